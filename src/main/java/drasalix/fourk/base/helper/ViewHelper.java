/*
 * Reads the device's UI mode and the app's string resources for the pages.
 */
package drasalix.fourk.base.helper;

import android.content.Context;
import android.content.res.Configuration;

import com.valueproplayer.app.R;

import java.util.ArrayList;
import java.util.Arrays;

import drasalix.fourk.models.WordModels;

public class ViewHelper {

    public static boolean isTvLayout(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode;
        // uiMode also carries night-mode bits, so only the type bits under the mask are compared.
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * Fills a new WordModels on every call with the strings for the current locale.
     */
    public static WordModels getWordModels(Context context) {
        WordModels words = new WordModels();
        words.series = context.getString(R.string.series);
        words.season = context.getString(R.string.season);
        words.seasons = context.getString(R.string.seasons);
        words.orderDefault = context.getString(R.string.order_default);
        words.orderAToZ = context.getString(R.string.order_a_z);
        words.orderZToA = context.getString(R.string.order_z_a);
        return words;
    }

    /** The labels' positions are the series order codes: 0 as stored, 1 A to Z, 2 Z to A. */
    public static ArrayList<String> getSortOptions(WordModels words) {
        // SpinnerSelectionListener saves the spinner's position as series_order, and querySeries
        // reads positions 1 and 2 as ascending and descending order, so this order must not
        // change.
        return new ArrayList<>(Arrays.asList(words.orderDefault, words.orderAToZ, words.orderZToA));
    }
}
