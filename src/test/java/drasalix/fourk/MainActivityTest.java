/*
 * Drives MainActivity's series page, a SeriesDetailFragment, under Robolectric on a 960x540 dp
 * landscape screen, launched by AppTry.launch on the sample database with a given password. The
 * helpers send key-down events or click grid items and then call AppTry.settle(), so every assert
 * sees the page after pending work has run. The tests check the page's category index, series
 * list, focus and detail texts. CategoryLoaderTest also uses names.
 */
package drasalix.fourk;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import bindings.SeriesFragmentBinding;
import drasalix.fourk.base.CategoryLoader;
import drasalix.fourk.models.CategoryModel;
import drasalix.fourk.models.SeriesModel;
import drasalix.fourk.pages.MainActivity;
import drasalix.fourk.pages.series.SeriesDetailFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private SeriesDetailFragment page;
    private SeriesFragmentBinding views;

    private void open(String password) throws Exception {
        controller = AppTry.launch("stubs/sample.json", password);
        page = controller.get().page;
        views = page.binding;
    }

    /**
     * Each item is taken as a SeriesModel or else as a CategoryModel, so any other element type
     * throws ClassCastException; the input order is kept.
     */
    static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) names.add(item instanceof SeriesModel ? ((SeriesModel) item).getName() : ((CategoryModel) item).getName());
        return names;
    }

    /**
     * INVISIBLE and GONE both give "(hidden)", so a single string compare checks both the
     * visibility and the text of several views.
     */
    private static String text(TextView view) {
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "(hidden)";
    }

    /**
     * Sends only a key-down event; the result says whether the activity reported the key as
     * handled, and it is taken before settling.
     */
    private boolean key(int code) throws Exception {
        boolean handled = controller.get().dispatchKeyEvent(new KeyEvent(ACTION_DOWN, code));
        AppTry.settle();
        return handled;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that has no bound view holder, so
     * asking for such a position throws NullPointerException.
     */
    private View item(boolean series, int position) {
        return (series ? views.seriesGrid : views.categoryGrid).findViewHolderForAdapterPosition(position).itemView;
    }

    private void pick(boolean series, int position) throws Exception {
        item(series, position).performClick();
        AppTry.settle();
    }

    @Test
    public void opensTheSeriesPageOnTheFirstCategoryWithSeriesAfterTheFirst() throws Exception {
        open("demo");
        assertEquals("Series", text(views.titleText));
        assertEquals(1, page.categoryIndex);
        assertEquals(List.of("Attic", "Bakers", "Late Show", "The Harbour"), names(page.seriesAdapter.items));
        assertTrue(key(KEYCODE_DPAD_RIGHT));
        assertTrue(views.seriesGrid.hasFocus());
    }

    @Test
    public void pickingAnOrderOrACategoryReloadsTheGrid() throws Exception {
        open("demo");
        views.sortSpinner.setSelection(2);
        AppTry.settle();
        // Spinner position 2 is stored as series_order 2; the default of 1 passed to getInt would
        // apply only if the key were absent.
        assertEquals(2, ((SharedPreferences) page.appPrefs.store).getInt("series_order", 1));
        assertEquals(List.of("The Harbour", "Late Show", "Bakers", "Attic"), names(page.seriesAdapter.items));
        views.sortSpinner.setSelection(0);
        AppTry.settle();
        assertEquals(List.of("The Harbour", "Bakers", "Attic", "Late Show"), names(page.seriesAdapter.items));
        // Clicking category position 3 narrows the grid to two series, and position 2 narrows it
        // to one, each kept in the sort order chosen last.
        pick(false, 3);
        assertEquals(List.of("The Harbour", "Attic"), names(page.seriesAdapter.items));
        pick(false, 2);
        assertEquals(List.of("The Harbour"), names(page.seriesAdapter.items));
    }

    @Test
    public void hiddenCategoriesLeaveTheListAndTheFixedCategories() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putBoolean("adult_name_filter", true).putBoolean("category_filter", true).commit();
        // Both filters are set before open, so the page starts filtered: xxx night is gone, and
        // the four series of the first test drop to three, without Late Show.
        open("demo");
        assertFalse(names(page.categories).contains("xxx night"));
        assertEquals(List.of("Attic", "Bakers", "The Harbour"), names(page.seriesAdapter.items));
    }

    @Test
    public void keysMoveFocusBetweenTheListsTheGridAndTheSpinner() throws Exception {
        open("demo");
        key(KEYCODE_DPAD_RIGHT);
        assertTrue(key(KEYCODE_DPAD_UP) && views.sortSpinner.hasFocus());
        assertTrue(key(KEYCODE_DPAD_DOWN) && views.seriesGrid.hasFocus());
        assertTrue(key(KEYCODE_DPAD_LEFT) && views.categoryGrid.hasFocus());
        // Fast-forward is not reported as handled, yet it moves focus to category position 11 and
        // makes it the current category.
        assertFalse(key(KEYCODE_MEDIA_FAST_FORWARD));
        assertTrue(item(false, 11).hasFocus());
        assertEquals(11, page.categoryIndex);
        // Category 11 has no series: RIGHT goes to the spinner.
        assertTrue(key(KEYCODE_DPAD_RIGHT) && views.sortSpinner.hasFocus());
        key(KEYCODE_DPAD_LEFT);
        key(KEYCODE_MEDIA_REWIND);
        assertTrue(item(false, 1).hasFocus());
    }

    @Test
    public void leavingAndComingBackRestoresFocusAndReloadsChangedCategories() throws Exception {
        open("demo");
        key(KEYCODE_DPAD_RIGHT);
        item(true, 2).requestFocus();
        controller.pause();
        // While the page is paused, neither a series item nor a category item can take focus, so
        // both requestFocus calls return false.
        assertFalse(item(true, 1).requestFocus() || item(false, 1).requestFocus());
        views.sortSpinner.requestFocus();
        // The series categories are reloaded without id 7 while the page is paused; resume has to
        // pick this up, so Drama must be gone afterwards.
        CategoryLoader.loadSeriesCategories(List.of("7"), page.appPrefs);
        controller.resume();
        AppTry.settle();
        assertFalse(names(page.categories).contains("Drama"));
        // Focus comes back to series item 2 even though the spinner took focus before the pause.
        assertTrue(item(true, 2).hasFocus());
        // With the index at 11 and ids 7, 8 and 9 dropped under category_filter, a pause and
        // resume sets the index back to 0.
        page.categoryIndex = 11;
        ((SharedPreferences) page.appPrefs.store).edit().putBoolean("category_filter", true).commit();
        CategoryLoader.loadSeriesCategories(List.of("7", "8", "9"), page.appPrefs);
        controller.pause().resume();
        assertEquals(0, page.categoryIndex);
    }

    @Test
    public void pickingASeriesShowsItsDetailsFromTheServer() throws Exception {
        open("demo");
        pick(true, 3);
        // The Harbour's details come from the server's answer: three seasons, the year followed by
        // a bullet, genre Drama and rating 7.5, with one backdrop loaded into the image.
        assertEquals("The Harbour|3 Seasons|2019 •|Drama|7.5", text(views.nameText) + "|" + text(views.seasonsText) + "|"
                + text(views.yearText) + "|" + text(views.genreText) + "|" + text(views.ratingText));
        assertEquals(List.of("stubs/backdrop.png"), page.backdropImages);
        assertNotNull(views.backdropImage.getDrawable());
        assertEquals(View.VISIBLE, views.favoriteIcon.getVisibility());
        pick(true, 1);
        // For Bakers, at position 1, the text reads one season, the rating and cast views are
        // hidden and the genre layout is gone.
        assertEquals("1 Season|(hidden)|(hidden)", text(views.seasonsText) + "|" + text(views.ratingText) + "|" + text(views.castText));
        assertEquals(View.GONE, views.genreLayout.getVisibility());
    }

    @Test
    public void withoutTheServersAnswerASeriesShowsItsOwnFields() throws Exception {
        open("wrong");
        for (String url : new String[]{null, "http://127.0.0.1:1/", "no url"}) {
            if (url != null) ((SharedPreferences) page.appPrefs.store).edit().putString("server_url", url).commit();
            pick(true, 3);
            assertEquals("The Harbour|1 Season", text(views.nameText) + "|" + text(views.seasonsText));
            assertTrue(page.backdropImages.isEmpty());
            // Series 0 is picked after each round, so the next pick of series 3 changes the
            // selection.
            pick(true, 0);
        }
    }
}
