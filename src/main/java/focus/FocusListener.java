/*
 * Handles a category picked on the series page. It records the position in the page's category
 * index, position and selection, marks the category list as focused, and reloads the series with a
 * LoadFinishedRunnable for when the load ends.
 */
package focus;

import drasalix.fourk.pages.series.SeriesDetailFragment;

/** 10: a category picked on the series page loads its series. */
public class FocusListener {
    private final int kind;
    private final SeriesDetailFragment page;

    public FocusListener(int kind, SeriesDetailFragment page) {
        this.kind = kind;
        this.page = page;
    }

    public void onCategoryPicked(int position) {
        switch (kind) {
            case 10:
                page.categoryIndex = position;
                page.categoryPosition = position;
                page.selectedPositions[0] = position;
                page.focusedList = 0;
                page.loadSeries(new runnables.LoadFinishedRunnable(10, page));
                break;
        }
    }
}
