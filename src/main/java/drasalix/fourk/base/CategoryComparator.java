/*
 * Ranks each category by the index of its id in orderedIds; because indexOf is used, every compare
 * scans the list.
 */
package drasalix.fourk.base;

import java.util.Comparator;
import java.util.List;

import drasalix.fourk.models.CategoryModel;

/**
 * The user's custom category order (kind 0 live, 1 VOD, 2 series): categories by their place in
 * orderedIds, those missing from it after the rest, in the order they came.
 */
public class CategoryComparator implements Comparator<CategoryModel> {
    private final List<String> orderedIds;

    public CategoryComparator(int kind, List<String> orderedIds) {
        this.orderedIds = orderedIds;
    }

    private int place(CategoryModel category) {
        int index = orderedIds.indexOf(category.getId());
        // For the order [b, a], category a ranks 1, b ranks 0, and c, which is missing, ranks
        // MAX_VALUE.
        return index < 0 ? Integer.MAX_VALUE : index;
    }

    @Override
    public int compare(CategoryModel first, CategoryModel second) {
        // Integer.compare avoids the overflow that subtracting MAX_VALUE would cause.
        return Integer.compare(place(first), place(second));
    }
}
