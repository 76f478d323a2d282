/*
 * Sets up the main screen. It turns the hidden-category settings for the live, VOD and series
 * lists into id lists for CategoryLoader. It then places the series page in the window's content
 * and offers every key to that page first.
 */
package drasalix.fourk.pages;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import drasalix.fourk.base.CategoryLoader;
import drasalix.fourk.base.helper.AppHelper;
import drasalix.fourk.models.CategoryModel;
import drasalix.fourk.pages.series.SeriesDetailFragment;

/** The main screen: loads the category lists and shows the series page. */
public class MainActivity extends Activity {
    public SeriesDetailFragment page;

    /**
     * Collects, in list order, the ids of the categories that CategoryLoader reports as hidden;
     * the fixed entries are checked the same way as the provider's categories.
     */
    private static List<String> hiddenIds(AppHelper settings, List<CategoryModel> categories) {
        List<String> ids = new ArrayList<>();
        for (CategoryModel category : categories) {
            if (CategoryLoader.isCategoryHidden(settings, category.getId(), category.getName())) {
                ids.add(category.getId());
            }
        }
        return ids;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper settings = AppHelper.getInstance(this);
        // Only the live load receives the activity; all three loads run before the page is
        // created.
        CategoryLoader.loadLiveCategories(hiddenIds(settings, settings.getLiveCategories()), this, settings);
        CategoryLoader.loadVodCategories(hiddenIds(settings, settings.getVodCategories()), settings);
        CategoryLoader.loadSeriesCategories(hiddenIds(settings, settings.getSeriesCategories()), settings);

        page = new SeriesDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("tag", "series");
        page.setArguments(arguments);
        // replace puts the page straight into android.R.id.content. commit takes effect later on
        // the main looper, not during this call.
        getFragmentManager().beginTransaction().replace(android.R.id.content, page).commit();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The page sees each key first. Only a key it leaves unhandled goes on to the window's
        // normal dispatch.
        return page.onKeyDown(event) || super.dispatchKeyEvent(event);
    }
}
