/*
 * Shows category names in a PickAdapter list and forwards each pick, by position, to a
 * FocusListener. PickAdapter draws the rows and tracks which one is selected; this class supplies
 * the names from items and the target for a pick.
 */
package adapters;

import android.content.Context;

import java.util.List;

import drasalix.fourk.models.CategoryModel;
import focus.FocusListener;

/** The category list; a pick goes to the listener. */
public class CategoryAdapter extends PickAdapter {
    public List<CategoryModel> items;
    private final FocusListener listener;

    /**
     * selected is the row marked before any pick, and -1 marks none.
     */
    public CategoryAdapter(Context context, List<CategoryModel> items, int selected, boolean filterOn, boolean showCounts, FocusListener listener) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selected;
        this.listener = listener;
    }

    @Override
    String name(int position) {
        return items.get(position).getName();
    }

    @Override
    void picked(int position) {
        listener.onCategoryPicked(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
