/*
 * Builds the category lists shown for live TV, VOD and series, and stores them in MyApp's static
 * fields. Each loader copies the first fixed-count categories unchanged. It then sorts the rest by
 * the mode saved in SharedPreferences, appends them, and removes any category whose ID matches an
 * entry in the given list. The live loader also adds a Realm change listener on EPG channels whose
 * tv_archive is "1". isCategoryHidden chooses between a name-based adult filter and the
 * excludedIds list.
 */
package drasalix.fourk.base;

import android.content.Context;
import android.content.SharedPreferences;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import drasalix.fourk.app.MyApp;
import drasalix.fourk.base.helper.AppHelper;
import drasalix.fourk.models.CategoryModel;
import drasalix.fourk.models.EPGChannel;

import sorting.SortComparator;
import callback.ChannelCallback;
import decoder.StringDecoder;

public abstract class CategoryLoader {
    // Encoded strings, decoded when the class is loaded
    public static final String stringOne = StringDecoder.decode(new byte[]{});
    public static final String stringTwo = StringDecoder.decode(new byte[]{});
    public static final String stringThree = StringDecoder.decode(new byte[]{});
    public static final String stringFour = StringDecoder.decode(new byte[]{});
    public static final String stringFive = StringDecoder.decode(new byte[]{});
    public static final String stringSix = StringDecoder.decode(new byte[]{});
    public static final String stringSeven = StringDecoder.decode(new byte[]{});
    public static final String stringEight = StringDecoder.decode(new byte[]{});
    public static final String stringNine = StringDecoder.decode(new byte[]{});
    public static final String stringTen = StringDecoder.decode(new byte[]{});
    public static final String stringEleven = StringDecoder.decode(new byte[]{});
    public static final String stringTwelve = StringDecoder.decode(new byte[]{});
    public static final String stringThirteen = StringDecoder.decode(new byte[]{});
    public static final String stringFourteen = StringDecoder.decode(new byte[]{});
    public static final String stringFifteen = StringDecoder.decode(new byte[]{});
    public static final String stringSixteen = StringDecoder.decode(new byte[]{});

    // IDs of categories hidden when name filtering is off
    public static final ArrayList excludedIds = new ArrayList();
    public static final ArrayList reservedIds = new ArrayList();

    /**
     * Shared pattern for 24-hour date-time strings, with the year first and seconds included.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Check if a category should be hidden. Uses name matching for adult content when
     * enabled, otherwise the list of excluded IDs.
     */
    public static boolean isCategoryHidden(AppHelper mAppHelper, String categoryId, String categoryName) {
        // When the name filter is on, excludedIds is ignored entirely. For example, "XXX Cinema"
        // becomes "xxx cinema" and is hidden, while an ID in excludedIds stays visible.
        // categoryName must be non-null, or toLowerCase throws.
        if (mAppHelper.isAdultNameFilterEnabled()) {
            // Only hide adult content by name pattern — everything else stays visible
            categoryName = categoryName.toLowerCase();
            return categoryName.contains("adult") || categoryName.contains("xxx") || categoryName.contains("porn");
        } else {
            // Hide categories whose ID is in the excluded list
            return excludedIds.contains(categoryId);
        }
    }

    /**
     * Requires at least liveFixedCount (4) categories, because subList(0, 4) throws
     * IndexOutOfBoundsException on a shorter list. cats holds category IDs to remove from the
     * result and may be null or empty.
     */
    public static void loadLiveCategories(List cats, Context mContext, AppHelper mAppHelper) {
        MyApp.liveCategories = new ArrayList();
        List allCats = mAppHelper.getLiveCategories();
        // Fixed categories always at the top
        MyApp.liveCategories.addAll(allCats.subList(0, MyApp.liveFixedCount));
        
        int sortOrder = ((SharedPreferences) mAppHelper.store).getInt("live_category_order", 0);
        List orderedCats = mAppHelper.getLiveCategoryCustomOrder();
        // Remaining categories - exclude fixed ones from sort
        List dynamicCats = allCats.subList(MyApp.liveFixedCount, allCats.size());
        
        // Mode 0, or any value other than 1 to 3, keeps the order the helper returned. Mode 3
        // ranks the categories by the saved custom order.
        switch (sortOrder) {
            case 1:
                java.util.Collections.sort(dynamicCats, new SortComparator(14));
                break;
            case 2:
                java.util.Collections.sort(dynamicCats, new SortComparator(15));
                break;
            case 3:
                // Custom order
                java.util.Collections.sort(dynamicCats, new CategoryComparator(0, orderedCats));
                break;
        }
        
        MyApp.liveCategories.addAll(dynamicCats);

        // Removal also applies to pinned categories, and IDs are compared without case. For
        // example, cats = ["ab1"] removes a category with ID "AB1" even if it is one of the first
        // four. A repeated ID just calls remove again and finds nothing more to remove.
        if (cats != null && !cats.isEmpty()) {
            for (int n = 0; n < allCats.size(); n++) {
                CategoryModel cm = (CategoryModel) allCats.get(n);
                for (String catID : (List<String>) cats) {
                    if (catID.equalsIgnoreCase(cm.getId())) {
                        MyApp.liveCategories.remove(cm);
                    }
                }
            }

        }

        // The listener receives the archived-channel results together with allCats, which by now
        // has its tail sorted.
        Realm mRealm = (Realm) AppHelper.getRealmHelper(mContext).store;
        RealmQuery<EPGChannel> query = mRealm.where(EPGChannel.class);
        query.equalTo("tv_archive", "1");
        query.findAll().addChangeListener(new ChannelCallback(1, allCats));
    }

    /**
     * Follows the same steps as the live loader, using seriesFixedCount (3) and the series sort
     * preference, but registers no channel listener. It needs at least three series categories, or
     * subList throws.
     */
    public static void loadSeriesCategories(List cats, AppHelper mAppHelper) {
        MyApp.seriesCategories = new ArrayList<>();
        List allCats = mAppHelper.getSeriesCategories();
        // Fixed categories always at the top
        MyApp.seriesCategories.addAll(allCats.subList(0, MyApp.seriesFixedCount));
        
        int sortOrder = ((SharedPreferences) mAppHelper.store).getInt("series_category_order", 0);
        List orderedCats = mAppHelper.getSeriesCategoryCustomOrder();
        // Remaining categories - exclude fixed ones from sort
        List dynamicCats = allCats.subList(MyApp.seriesFixedCount, allCats.size());
        
        switch (sortOrder) {
            case 1:
                java.util.Collections.sort(dynamicCats, new SortComparator(18));
                break;
            case 2:
                java.util.Collections.sort(dynamicCats, new SortComparator(19));
                break;
            case 3:
                // Custom order
                java.util.Collections.sort(dynamicCats, new CategoryComparator(2, orderedCats));
                break;
        }
        
        MyApp.seriesCategories.addAll(dynamicCats);

        // Hidden IDs can also remove pinned series categories, because the loop goes over every
        // category in allCats.
        if (cats != null && !cats.isEmpty()) {
            for (int n = 0; n < allCats.size(); n++) {
                CategoryModel cm = (CategoryModel) allCats.get(n);
                for (String catID : (List<String>) cats) {
                    if (catID.equalsIgnoreCase(cm.getId())) {
                        MyApp.seriesCategories.remove(cm);
                    }
                }
            }
        }
    }

    /**
     * Builds the VOD list the same way, using vodFixedCount (3), the VOD sort preference and
     * custom-order index 1. Fewer than three VOD categories makes subList throw.
     */
    public static void loadVodCategories(List cats, AppHelper mAppHelper) {
        MyApp.vodCategories = new ArrayList<>();
        List allCats = mAppHelper.getVodCategories();
        // Fixed categories always at the top
        MyApp.vodCategories.addAll(allCats.subList(0, MyApp.vodFixedCount));
        
        int sortOrder = ((SharedPreferences) mAppHelper.store).getInt("vod_category_order", 0);
        List orderedCats = mAppHelper.getVodCategoryCustomOrder();
        // Remaining categories - exclude fixed ones from sort
        List dynamicCats = allCats.subList(MyApp.vodFixedCount, allCats.size());
        
        switch (sortOrder) {
            case 1:
                java.util.Collections.sort(dynamicCats, new SortComparator(16));
                break;
            case 2:
                java.util.Collections.sort(dynamicCats, new SortComparator(17));
                break;
            case 3:
                // Custom order
                java.util.Collections.sort(dynamicCats, new CategoryComparator(1, orderedCats));
                break;
        }
        
        MyApp.vodCategories.addAll(dynamicCats);

        // IDs are matched without case against every VOD category, including the pinned ones.
        if (cats != null && !cats.isEmpty()) {
            for (int n = 0; n < allCats.size(); n++) {
                CategoryModel cm = (CategoryModel) allCats.get(n);
                for (String catID : (List<String>) cats) {
                    if (catID.equalsIgnoreCase(cm.getId())) {
                        MyApp.vodCategories.remove(cm);
                    }
                }
            }
        }
    }
}
