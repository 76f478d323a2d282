/*
 * Runs when a series page's Realm results change. It points the grid adapter at the page's current
 * results, redraws the grid, then runs the step to take when a load finishes.
 */
package listeners;

import drasalix.fourk.pages.series.SeriesDetailFragment;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/** 1: the series page's latest results go to its grid, then its load-finished step runs. */
public class SeriesLoadCallback implements RealmChangeListener<RealmResults> {
    private final SeriesDetailFragment page;
    private final Runnable onLoadFinish;
    private final int kind;

    public SeriesLoadCallback(SeriesDetailFragment page, Runnable onLoadFinish, int kind) {
        this.page = page;
        this.onLoadFinish = onLoadFinish;
        this.kind = kind;
    }

    @Override
    public void onChange(RealmResults results) {
        switch (kind) {
            case 1:
                // A later load may have replaced these results; the page's own are the ones to show.
                page.seriesAdapter.items = page.seriesResults;
                // Every row is rebound, because the new list can differ entirely from the old one.
                page.seriesAdapter.notifyDataSetChanged();
                // This runs on every change to the results, not only after the first load.
                onLoadFinish.run();
                break;
        }
    }
}
