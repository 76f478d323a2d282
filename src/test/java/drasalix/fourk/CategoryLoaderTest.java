/*
 * Runs CategoryLoader on the sample database under Robolectric and checks the lists it leaves in
 * MyApp's static fields, the rule for hidden categories, and the version name MyApp reads. The
 * @Before method loads the database through AppTry before each test. Settings go into the
 * "settings" preferences with commit(), so they are stored before the loaders run.
 */
package drasalix.fourk;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import java.lang.reflect.Method;
import java.util.List;

import static drasalix.fourk.MainActivityTest.names;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import drasalix.fourk.app.MyApp;
import drasalix.fourk.base.CategoryLoader;
import drasalix.fourk.base.helper.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class CategoryLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("settings", 0);
    private final AppHelper settings = AppHelper.getInstance(context);

    @Before
    public void database() throws Exception {
        AppTry.database("stubs/sample.json");
    }

    @Test
    public void eachOrderKeepsTheFixedEntriesOnTop() {
        prefs.edit().putString("live_category_custom_order", "1,3").commit();
        // One expected sequence for each live_category_order value from 0 to 3; order 1, for
        // instance, expects Kids, News, Sport.
        String[][] orders = {{"News", "Sport", "Kids"}, {"Kids", "News", "Sport"}, {"Sport", "News", "Kids"}, {"News", "Kids", "Sport"}};
        for (int order = 0; order < 4; order++) {
            prefs.edit().putInt("live_category_order", order).commit();
            CategoryLoader.loadLiveCategories(null, context, settings);
            // Whatever the order, All, Favourites, Recently watched and Catch-up stay ahead of the
            // sorted names.
            assertEquals("[All, Favourites, Recently watched, Catch-up, " + String.join(", ", orders[order]) + "]", names(MyApp.liveCategories).toString());
        }
    }

    @Test
    public void vodAndSeriesListsDropTheGivenIds() {
        prefs.edit().putInt("vod_category_order", 2).putInt("series_category_order", 3).putString("series_category_custom_order", "8,7").commit();
        // Passing "all" drops the All entry itself, which leaves the two other fixed entries and
        // Films.
        CategoryLoader.loadVodCategories(List.of("all"), settings);
        assertEquals(List.of("Favourites", "Recently watched", "Films"), names(MyApp.vodCategories));
        CategoryLoader.loadSeriesCategories(List.of("9", "20"), settings);
        // With series order 3 and custom order "8,7", Recently watched leads; only the first six
        // of the eleven entries are checked by name.
        assertEquals(List.of("Recently watched", "All", "Favourites", "Comedy", "Drama", "Crime"), names(MyApp.seriesCategories).subList(0, 6));
        assertEquals(11, MyApp.seriesCategories.size());
    }

    @Test
    public void catchUpKeepsTheLiveCategoriesWithArchivedChannels() throws Exception {
        CategoryLoader.loadLiveCategories(null, context, settings);
        // extraCategories is read only after AppTry.settle(), so any work that runs after the load
        // has returned is included.
        AppTry.settle();
        assertEquals(List.of("News"), names(MyApp.extraCategories));
    }

    @Test
    public void hiddenCategoriesGoByNameWhenTheFilterIsOnElseById() {
        // excludedIds is static, so the id added here is cleared again at the end.
        CategoryLoader.excludedIds.add("7");
        // With the name filter off, hiding goes by id: id 7 is hidden although it is named Drama,
        // while id 9 named xxx night is shown.
        assertTrue(CategoryLoader.isCategoryHidden(settings, "7", "Drama"));
        assertFalse(CategoryLoader.isCategoryHidden(settings, "9", "xxx night"));
        prefs.edit().putBoolean("adult_name_filter", true).commit();
        // With adult_name_filter on, the id list no longer counts: 7 shows, and both xxx night and
        // Adult Movies are hidden by name.
        assertFalse(CategoryLoader.isCategoryHidden(settings, "7", "Drama"));
        assertTrue(CategoryLoader.isCategoryHidden(settings, "9", "xxx night"));
        assertTrue(CategoryLoader.isCategoryHidden(settings, "9", "Adult Movies"));
        CategoryLoader.excludedIds.clear();
    }

    @Test
    public void versionNameComesFromTheManifest() throws Exception {
        MyApp app = new MyApp();
        // attachBaseContext is protected, so reflection is used to give the bare MyApp the test
        // application as its base context before loadVersionName runs.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, context);
        app.loadVersionName();
        assertEquals("1.2", MyApp.appVersion);
    }
}
