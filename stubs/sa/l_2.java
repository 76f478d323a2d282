package sa;

/** Stand-in for the minified one-argument function type. */
public interface l_2 {
    void invoke(Object value);
}
