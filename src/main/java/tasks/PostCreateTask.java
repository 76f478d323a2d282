/*
 * Once run, gives focus to the series page's category list at the selected category.
 */
package tasks;

import drasalix.fourk.pages.series.SeriesDetailFragment;

/** 26: once the series page is up, focus goes to its selected category. */
public class PostCreateTask implements Runnable {
    private final int kind;
    private final SeriesDetailFragment page;

    public PostCreateTask(int kind, SeriesDetailFragment page) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public void run() {
        switch (kind) {
            case 26:
                page.binding.categoryGrid.setSelectedPosition(page.categoryIndex);
                // If that row is not laid out yet, TvGridView hands it focus after the grid's next
                // layout.
                page.binding.categoryGrid.requestFocus();
                break;
        }
    }
}
