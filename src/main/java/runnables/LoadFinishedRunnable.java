/*
 * The step that runs once a category's series have loaded: the grid is reset to its first series
 * with no series marked as picked.
 */
package runnables;

import drasalix.fourk.pages.series.SeriesDetailFragment;

/** 10: the series page's step once a category's series are loaded: the grid starts at its first item. */
public class LoadFinishedRunnable implements Runnable {
    private final int kind;
    private final SeriesDetailFragment page;

    public LoadFinishedRunnable(int kind, SeriesDetailFragment page) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                page.seriesPosition = 0;
                // -1 clears the mark, so no series shows as selected until one is picked, and
                // PickAdapter skips redrawing a -1 row.
                page.seriesAdapter.selectedPosition = -1;
                // This scrolls the grid to the top; it moves focus only if the grid already holds
                // focus.
                page.binding.seriesGrid.setSelectedPosition(0);
                break;
        }
    }
}
