/*
 * A category's id and display name; type is the field AppHelper filters on to split live, VOD and
 * series categories.
 */
package drasalix.fourk.models;

/** A live, VOD or series category ("type"), as the provider lists it. */
public class CategoryModel {
    private String category_id;
    private String category_name;
    private String type;

    /**
     * Used for the fixed entries; type stays null, so a query by type never returns these.
     */
    public CategoryModel(String category_id, String category_name) {
        this.category_id = category_id;
        this.category_name = category_name;
    }

    public String getId() {
        return category_id;
    }

    public String getName() {
        return category_name;
    }
}
