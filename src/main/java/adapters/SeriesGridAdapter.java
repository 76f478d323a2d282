/*
 * Shows series names in a PickAdapter list and sends the position of each pick to clickListener's
 * onSeriesPicked.
 */
package adapters;

import java.util.List;

import drasalix.fourk.models.SeriesModel;
import drasalix.fourk.pages.EpisodeClickListener;

/** The series grid; a pick goes to clickListener. */
public class SeriesGridAdapter extends PickAdapter {
    public List<SeriesModel> items;
    /**
     * This must be set before the first pick, since picked calls it with no null check.
     */
    public EpisodeClickListener clickListener;

    public SeriesGridAdapter(List<SeriesModel> items, int kind) {
        this.items = items;
    }

    @Override
    String name(int position) {
        return items.get(position).getName();
    }

    @Override
    void picked(int position) {
        clickListener.onSeriesPicked(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
