/*
 * Orders categories by name ignoring case; even kinds keep that order and odd kinds reverse it.
 */
package sorting;

import java.util.Comparator;

import drasalix.fourk.models.CategoryModel;

/** Category orders by name: 14 live, 16 VOD and 18 series A to Z; 15, 17 and 19 Z to A. */
public class SortComparator implements Comparator<CategoryModel> {
    private final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(CategoryModel first, CategoryModel second) {
        int byName = first.getName().compareToIgnoreCase(second.getName());
        // For "apple" and "Banana", byName is negative, so kind 18 puts apple first and kind 19
        // puts Banana first. Names must not be null.
        return kind % 2 == 0 ? byName : -byName;
    }
}
