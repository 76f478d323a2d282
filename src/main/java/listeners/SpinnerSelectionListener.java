/*
 * Reacts to the series sort spinner: the chosen position is stored as the series order, then the
 * page reloads its series.
 */
package listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import drasalix.fourk.base.BaseFragment;

/** 2: the series sort spinner; its position is saved as the series order and the series reload. */
public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    private final int kind;
    private final BaseFragment page;

    public SpinnerSelectionListener(int kind, BaseFragment page) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            // The cast holds because BaseFragment.onCreate builds appPrefs over SharedPreferences.
            // apply updates the value in memory at once and writes it to disk later.
            case 2:
                ((SharedPreferences) page.appPrefs.store).edit().putInt("series_order", position).apply();
                page.reloadSeries();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
