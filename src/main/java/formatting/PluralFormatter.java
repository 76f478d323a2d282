/*
 * Builds count labels; the words must carry their own leading space, because none is added between
 * the count and the word.
 */
package formatting;

public final class PluralFormatter {
    /** The count, then the singular word for one, else the plural: "1 Season", "3 Seasons". */
    public static String format(String singular, int count, String plural) {
        return count + (count == 1 ? singular : plural);
    }
}
