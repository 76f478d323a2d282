/*
 * Turns the bytes into a String with the platform's default charset and changes nothing else.
 */
package decoder;

/**
 * The app's hidden strings are not decoded here: this gives the bytes back as text, as they are.
 * The arrays that CategoryLoader hands in are empty.
 */
public final class StringDecoder {
    public static String decode(byte[] data) {
        return new String(data);
    }
}
