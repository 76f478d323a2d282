/*
 * Wraps either the settings SharedPreferences or the Realm catalogue and reads from both. It
 * returns string and flag settings, the comma-separated custom category orders, category lists
 * that begin with fixed entries, and the series query. The Realm reads open their own Realm from
 * context and do not use store.
 */
package drasalix.fourk.base.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import drasalix.fourk.app.MyApp;
import drasalix.fourk.models.CategoryModel;
import drasalix.fourk.models.SeriesModel;
import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * The app's two stores: its settings (a SharedPreferences, getInstance) and the provider's catalogue
 * (a Realm, getRealmHelper). store holds the one this helper was made for.
 */
public class AppHelper {
    /**
     * Holds either a SharedPreferences or a Realm. The setting readers cast it to
     * SharedPreferences, so on a getRealmHelper instance they throw ClassCastException.
     */
    public final Object store;
    private final Context context;

    private AppHelper(Context context, Object store) {
        this.context = context;
        this.store = store;
    }

    public static AppHelper getInstance(Context context) {
        // Each call creates a new helper over the private "settings" file; no instance is kept.
        return new AppHelper(context, context.getSharedPreferences("settings", Context.MODE_PRIVATE));
    }

    public static AppHelper getRealmHelper(Context context) {
        return new AppHelper(context, Realm.getInstance(context));
    }

    private String setting(String key) {
        // A missing key gives an empty string, never null, so the getters below need no null
        // check.
        return ((SharedPreferences) store).getString(key, "");
    }

    private boolean isOn(String key) {
        return ((SharedPreferences) store).getBoolean(key, false);
    }

    public String getServerUrl() {
        return setting("server_url");
    }

    public String getUsername() {
        return setting("username");
    }

    public String getPassword() {
        return setting("password");
    }

    public boolean isCategoryFilterOn() {
        return isOn("category_filter");
    }

    public boolean isAdultNameFilterEnabled() {
        return isOn("adult_name_filter");
    }

    /** Custom orders: category ids, comma separated. */
    public List<String> getLiveCategoryCustomOrder() {
        // "3,1,7" gives [3, 1, 7]. An unset order gives a list with one empty element, not an
        // empty list. Arrays.asList returns a fixed-size list, so add and remove throw.
        return Arrays.asList(setting("live_category_custom_order").split(","));
    }

    public List<String> getVodCategoryCustomOrder() {
        return Arrays.asList(setting("vod_category_custom_order").split(","));
    }

    public List<String> getSeriesCategoryCustomOrder() {
        return Arrays.asList(setting("series_category_custom_order").split(","));
    }

    /** The fixed entries, then the provider's categories of that type, as stored. */
    private List<CategoryModel> categories(String type, CategoryModel... fixed) {
        // The fixed entries are copied into an ArrayList, because the list from Arrays.asList
        // could not take addAll.
        List<CategoryModel> categories = new ArrayList<>(Arrays.asList(fixed));
        // Each call opens a Realm and copies the matching categories after the fixed entries, in
        // the order they are stored.
        categories.addAll(Realm.getInstance(context).where(CategoryModel.class).equalTo("type", type).findAll());
        return categories;
    }

    public List<CategoryModel> getLiveCategories() {
        // Each fixed entry carries an id that a plain category id is not expected to match; for
        // series, querySeries switches on those ids.
        return categories("live", new CategoryModel("all", "All"), new CategoryModel("favorites", "Favourites"),
                new CategoryModel("recent", "Recently watched"), new CategoryModel("catchup", "Catch-up"));
    }

    public List<CategoryModel> getVodCategories() {
        return categories("vod", new CategoryModel("all", "All"), new CategoryModel("favorites", "Favourites"),
                new CategoryModel("recent", "Recently watched"));
    }

    public List<CategoryModel> getSeriesCategories() {
        // The series list starts with "watched", which querySeries turns into the is_watched
        // filter.
        return categories("series", new CategoryModel("watched", "Recently watched"),
                new CategoryModel("all", "All"), new CategoryModel("favorites", "Favourites"));
    }

    /**
     * The series of a category whose name contains search, in order 0 (as stored), 1 (A to Z) or
     * 2 (Z to A). With the category filter on, the fixed categories leave out the series of
     * categories that are not shown.
     */
    public RealmQuery<SeriesModel> querySeries(CategoryModel category, String search, boolean filterOn, int order) {
        // Realm's contains is case-sensitive by default, so the search "war" does not match "War".
        RealmQuery<SeriesModel> query = Realm.getInstance(context).where(SeriesModel.class).contains("name", search);
        // The fixed entries "watched", "favorites" and "all" span several categories; a real
        // category id is narrowed by the default branch instead.
        boolean fixed = true;
        switch (category.getId()) {
            case "watched":
                query.equalTo("is_watched", true);
                break;
            case "favorites":
                query.equalTo("is_favorite", true);
                break;
            case "all":
                break;
            default:
                fixed = false;
                query.equalTo("category_id", category.getId());
        }
        // With the filter on and "all" chosen, if the shown categories have ids 5 and 9, only
        // series whose category_id is 5 or 9 remain.
        if (filterOn && fixed) {
            List<String> shown = new ArrayList<>();
            for (Object shownCategory : MyApp.seriesCategories) shown.add(((CategoryModel) shownCategory).getId());
            query.in("category_id", shown);
        }
        // order 1 sorts by name ascending and 2 descending. Any other value, 0 included, keeps the
        // stored order.
        if (order == 1 || order == 2) query.sort("name", order == 1);
        return query;
    }
}
