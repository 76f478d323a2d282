package androidx.media3.common;

/** Stand-in for media3's minified player type; the series page only declares a field of it. */
public interface o_2 {
}
