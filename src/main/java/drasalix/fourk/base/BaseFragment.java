/*
 * Base for the main screen's pages: gives each page its settings helper and hooks that do nothing,
 * which a page overrides.
 */
package drasalix.fourk.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.KeyEvent;

import drasalix.fourk.base.helper.AppHelper;
import drasalix.fourk.models.WordModels;

/** A page of the main screen. */
public abstract class BaseFragment extends Fragment {
    public String fragmentTag;
    public boolean P;
    public AppHelper appPrefs;
    public WordModels wordModels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appPrefs stays null until onCreate runs; it wraps the "settings" SharedPreferences, so
        // its store can be cast to that type.
        appPrefs = AppHelper.getInstance(getContext());
    }

    /** A key for the page; true when it handled it. */
    public boolean onKeyDown(KeyEvent event) {
        return false;
    }

    public void reloadSeries() {
    }

    public boolean restoreFocus() {
        return false;
    }

    public void showSeriesTitle() {
    }
}
