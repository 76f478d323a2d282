/*
 * Holds a channel's category id, which ChannelCallback compares with each category's id.
 */
package drasalix.fourk.models;

/** A live channel; tv_archive "1" means it has catch-up. */
public class EPGChannel {
    private String category_id;
    private String tv_archive;

    public String getCategory_id() {
        return category_id;
    }
}
