/*
 * Handles a series picked on the series page. It records the position in the page's series
 * position, its grid selection and its focused-list marker. It then fetches the series' info and
 * hands that info, together with the picked model, to the page to show.
 */
package drasalix.fourk.pages;

import drasalix.fourk.models.InfoSerie;
import drasalix.fourk.models.SeriesModel;
import drasalix.fourk.pages.series.SeriesDetailFragment;

/** 3: a series picked on the series page shows its details, fetched from the provider. */
public class EpisodeClickListener {
    private final int kind;
    private final SeriesDetailFragment page;

    public EpisodeClickListener(int kind, SeriesDetailFragment page) {
        this.kind = kind;
        this.page = page;
    }

    public void onSeriesPicked(int position) {
        // Only kind 3 acts; any other kind ignores the pick.
        switch (kind) {
            case 3:
                page.seriesPosition = position;
                page.selectedPositions[1] = position;
                page.focusedList = 1;
                SeriesModel item = (SeriesModel) page.seriesResults.get(position);
                // item is captured now, so the details that get bound belong to the series picked
                // here. The lambda returns null because a Kotlin Function1 must return a value.
                page.fetchSeries(item.getSeries_id(), info -> {
                    page.bindSeriesDetails((InfoSerie) info, item);
                    return null;
                });
                break;
        }
    }
}
