/*
 * Drives a series browser screen: categories come from MyApp.seriesCategories, the chosen category
 * is queried through AppHelper into a Realm result that feeds the series grid, and
 * bindSeriesDetails fills the details panel for a series, with fetchSeries requesting extra info
 * over the API. onCreateView builds everything in a fixed order: title words, then categories and
 * the series query, then adapters, the sort spinner and a posted task. onPause and onResume block
 * and restore focus on both grids, and onKeyDown moves focus between the category list, the sort
 * spinner and the series grid. The listener and runnable objects built here are each handed this
 * fragment.
 */
package drasalix.fourk.pages.series;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.valueproplayer.app.R;

import listeners.SeriesLoadCallback;
import listeners.SeriesResponseCallback;
import listeners.SpinnerSelectionListener;

import io.realm.RealmResults;

import java.util.ArrayList;

import drasalix.fourk.app.MyApp;
import drasalix.fourk.base.BaseFragment;
import drasalix.fourk.base.helper.AppHelper;
import drasalix.fourk.base.helper.ViewHelper;
import drasalix.fourk.models.CategoryModel;
import drasalix.fourk.models.InfoSerie;
import drasalix.fourk.models.SeriesModel;
import drasalix.fourk.pages.EpisodeClickListener;
import drasalix.fourk.pages.MainActivity;

import kotlin.jvm.functions.Function1;

import adapters.CategoryAdapter;
import adapters.SeriesGridAdapter;
import adapters.SortSpinnerAdapter;

import api.ApiClient;

import formatting.PluralFormatter;

import bindings.SeriesFragmentBinding;

import focus.FocusListener;

import runnables.PostDelayedRunnable;

import tasks.PostCreateTask;

/**
 * Shows series categories in a one-column list beside a five-column series grid, with a sort
 * spinner and a details panel for the selected series. It keeps per-list selections so focus can
 * come back after onPause() and onResume().
 */
public class SeriesDetailFragment extends BaseFragment {
    
    /**
     * Index into categories of the category whose series are loaded. loadSeries reads it, and
     * reloadCategories resets it to 0 when it is out of range.
     */
    public int categoryIndex = 0;
    /**
     * Current position in the category list, which onKeyDown moves by ten for the rewind and
     * fast-forward jumps.
     */
    public int categoryPosition = 0;
    /**
     * seriesPosition is read by onKeyDown as a five-column index, so 0-4 is the top row and
     * multiples of 5 are the left edge. focusedList chooses the entry of selectedPositions that
     * restoreFocus uses, and -1 means there is nothing to restore.
     */
    public int seriesPosition = 0, focusedList = -1;
    /**
     * Backdrop candidates for the series last passed to bindSeriesDetails; only the first one is
     * loaded into the view.
     */
    public ArrayList<String> backdropImages = new ArrayList<>();
    /**
     * Passed by loadSeries as the second argument of querySeries; the no-arg constructor sets it
     * to an empty string.
     */
    public final String filterKey;
    public String searchQuery = "";
    /**
     * Entry 0 belongs to the category list and entry 1 to the series grid, matching focusedList
     * values 0 and 1.
     */
    public final int[] selectedPositions = {-1, -1}; // category, series
    public androidx.media3.common.Player player;
    /**
     * Main-looper handler created in onCreateView, and null before that.
     */
    public Handler handler;
    public ArrayList<CategoryModel> categories = new ArrayList<>();
    /**
     * Realm result from the latest loadSeries call, which is also the data seriesAdapter is built
     * with; each load replaces it.
     */
    public RealmResults seriesResults = null;
    /**
     * Spinner labels; their order has to match the series_order codes, because the saved code is
     * used directly as the spinner position.
     */
    public ArrayList<String> sortOptions = new ArrayList<>();
    /**
     * Kept after the first onCreateView so that later calls return the same view tree.
     */
    public SeriesFragmentBinding binding;
    public MainActivity mainActivity;
    public SeriesGridAdapter seriesAdapter;
    public CategoryAdapter categoryAdapter;

    /**
     * Static, so it is shared by every instance. refreshCategories points it at the same list
     * object as MyApp.seriesCategories. onResume() reloads only when the two sizes differ.
     */
    public static ArrayList<CategoryModel> cachedItems = new ArrayList<>();

    
    public SeriesDetailFragment() {
        filterKey = "";
    }

    
    /**
     * A null or empty value hides the view with GONE so it takes no space; any other value is
     * shown and the view is made visible.
     */
    public static void setTextOrHide(TextView textView, String value) {
        if (!TextUtils.isEmpty(value)) {
            textView.setText(value);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    
    /**
     * Reads the server URL and credentials from appPrefs on every call and enqueues an
     * asynchronous series-info request for seriesId. If building or enqueuing the request throws,
     * callback is invoked at once with null, so callers must handle a null result.
     */
    public final void fetchSeries(String seriesId, Function1 callback) {
        try {
            String url = appPrefs.getServerUrl();
            String username = appPrefs.getUsername();
            String password = appPrefs.getPassword();
            ApiClient.getService(url).getSeriesInfo(username, password, seriesId).enqueue(new SeriesResponseCallback(callback, 1));
        } catch (Exception e) {
            callback.invoke(null);
        }
    }

    /**
     * Takes both grids out of focus. FOCUS_BLOCK_DESCENDANTS also stops their items from taking
     * focus. onResume() undoes this.
     */
    @Override
    public final void onPause() {
        super.onPause();
        P = true;
        binding.seriesGrid.setFocusable(false);
        binding.seriesGrid.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        binding.categoryGrid.setFocusable(false);
        binding.categoryGrid.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public final void onResume() {
        super.onResume();
        P = true;
        // Only a change in category count triggers a reload; lists of equal size with different
        // contents are not reloaded here.
        if (cachedItems.size() != MyApp.seriesCategories.size()) {
            reloadCategories();
        }
        // Category rows 0 and 2 are rebound on every resume, whether or not a reload happened.
        categoryAdapter.notifyItemChanged(0);
        categoryAdapter.notifyItemChanged(2);
        binding.seriesGrid.setFocusable(true);
        binding.seriesGrid.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        binding.categoryGrid.setFocusable(true);
        binding.categoryGrid.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        // Runs last, after both grids take focus again, because items inside a grid set to
        // FOCUS_BLOCK_DESCENDANTS cannot receive focus.
        restoreFocus();
    }

    /**
     * The series checks assume five columns, matching setNumColumns(5) and GridLayoutManager(5) in
     * onCreateView. Returns true only when this handler moved focus. Rewind and fast-forward return
     * false even after jumping.
     */
    @Override
    public final boolean onKeyDown(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (binding.sortSpinner.hasFocus()) {
                        binding.seriesGrid.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Only the top row (positions 0-4) sends focus up to the spinner; lower rows
                    // leave the move to the grid.
                    if (binding.seriesGrid.hasFocus() && (seriesPosition < 5)) {
                        binding.sortSpinner.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // The left edge of a row, e.g. position 10 where 10 % 5 == 0, sends focus to
                    // the category list, as does the spinner.
                    if ((binding.seriesGrid.hasFocus() && seriesPosition % 5 == 0) || binding.sortSpinner.hasFocus()) {
                        binding.categoryGrid.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (binding.categoryGrid.hasFocus()) {
                        // When the series grid has no items, focus goes to the spinner instead, so
                        // it never lands on an empty grid.
                        if (binding.seriesGrid.getAdapter().getItemCount() > 0) {
                            binding.seriesGrid.requestFocus();
                        } else {
                            binding.sortSpinner.requestFocus();
                        }
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    // Jump ten rows back in the focused list
                    if (binding.categoryGrid.hasFocus()) {
                        if (categoryPosition > 10) {
                            // The compound assignment updates categoryPosition and passes the new
                            // value, e.g. 25 becomes 15.
                            binding.categoryGrid.setSelectedPosition(categoryPosition -= 10);
                        }
                    } else if (binding.seriesGrid.hasFocus()) {
                        if (seriesPosition > 10) {
                            binding.seriesGrid.setSelectedPosition(seriesPosition -= 10);
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    // Jump ten rows forward in the focused list
                    if (binding.categoryGrid.hasFocus()) {
                        // With 30 categories the jump is allowed only while categoryPosition is
                        // below 19, so the target stays at 28 or less.
                        if (categoryPosition < categories.size() - 11) {
                            binding.categoryGrid.setSelectedPosition(categoryPosition += 10);
                        }
                    } else if (binding.seriesGrid.hasFocus()) {
                        if (seriesPosition < seriesResults.size() - 11) {
                            binding.seriesGrid.setSelectedPosition(seriesPosition += 10);
                        }
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public final void reloadSeries() {
        // Queries the current category again with a fresh LoadFinishedRunnable and leaves
        // categories as they are.
        loadSeries(new runnables.LoadFinishedRunnable(10, this));
    }

    @Override
    public final boolean restoreFocus() {
        // focusedList has to be -1, 0 or 1, because it indexes the two-entry selectedPositions
        // array.
        if (focusedList != -1 && selectedPositions[focusedList] != -1) {
            View viewToFocus = null;
            switch (focusedList) {
                case 0:
                    viewToFocus = binding.categoryGrid;
                    break;
                case 1:
                    viewToFocus = binding.seriesGrid;
                    break;
            }
            if (viewToFocus != null) {
                // The runnable is posted on the target grid with a 100 ms delay rather than run at
                // once, and it receives the saved position for that list.
                viewToFocus.postDelayed(new PostDelayedRunnable(this, viewToFocus, selectedPositions[focusedList], 4), 100);
            }
            // True means the request was scheduled; focus has not moved yet when this returns.
            return true;
        }
        return false;
    }

    /**
     * Refreshes wordModels. bindSeriesDetails and the sort options read it, so this must run
     * before them; onCreateView calls it first.
     */
    @Override
    public final void showSeriesTitle() {
        wordModels = ViewHelper.getWordModels(getContext());
        binding.titleText.setText(wordModels.getSeries());

    }


    /**
     * Backdrops are chosen in order: the info's backdrop list, then the item image, then the
     * stream icon. For example, no info, an empty image and icon "x.png" give ["x.png"]. The text
     * fields are filled afterwards, and a null item updates only the backdrop and placeholder.
     */
    public final void bindSeriesDetails(InfoSerie seriesInfo, SeriesModel item) {
        ArrayList<String> imageUrls = new ArrayList<>();
        if (item != null) {
            if (seriesInfo != null) {
                imageUrls.addAll(seriesInfo.getInfo().getBackdrop_path());
            }
            if (imageUrls.isEmpty()) {
                if (item.getImage() != null && !item.getImage().isEmpty()) imageUrls.add(item.getImage());
                else if (item.getStream_icon() != null && !item.getStream_icon().isEmpty())
                    imageUrls.add(item.getStream_icon());
            }
        }
        backdropImages = imageUrls;

        // The image load needs a context. When it is null, the backdrop view is left as it was.
        if (getContext() != null) {
            if (!imageUrls.isEmpty()) {
                Glide.with(getContext()).load(imageUrls.get(0)).into(binding.backdropImage);
            } else {
                // When there is no candidate URL, the bundled splash drawable is shown instead.
                binding.backdropImage.setImageResource(R.drawable.background_splash);
            }
        }

        // Hidden before the null-item return, so a null item also removes the placeholder.
        binding.placeholderView.setVisibility(View.GONE);
        if (item == null) {
            return;
        }

        if (item.isIs_favorite()) binding.favoriteIcon.setVisibility(View.VISIBLE);
        else binding.favoriteIcon.setVisibility(View.GONE);
        binding.nameText.setText(item.getName());
        binding.plotText.setText(item.getPlot());
        if (item.getGenre().isEmpty()) binding.genreLayout.setVisibility(View.GONE);
        else {
            binding.genreLayout.setVisibility(View.VISIBLE);
            binding.genreText.setText(item.getGenre());
        }

        // Keeps the part before the first dash: "2019-05-01" shows "2019 •", while a null date or
        // one starting with "-" shows nothing.
        binding.yearText.setText(item.getReleaseDate() == null || item.getReleaseDate().split("-")[0].isEmpty() ? "" : item.getReleaseDate().split("-")[0] + " •");
        // A non-empty season list is passed to PluralFormatter with its size; otherwise the text
        // falls back to one season.
        if (seriesInfo != null && seriesInfo.getSeasons() != null && !seriesInfo.getSeasons().isEmpty()) {
            binding.seasonsText.setVisibility(View.VISIBLE);
            binding.seasonsText.setText(PluralFormatter.format(" " + wordModels.getSeason(), seriesInfo.getSeasons().size(), " " + wordModels.getSeasons()));
        } else {
            binding.seasonsText.setVisibility(View.VISIBLE);
            binding.seasonsText.setText("1 " + wordModels.getSeason());
        }
        binding.qualityText.setText("HD");
        setTextOrHide(binding.ageText, item.getAge());
        setTextOrHide(binding.ratingText, String.valueOf(item.getRating()));
        setTextOrHide(binding.castText, item.getCast());
        setTextOrHide(binding.directorText, item.getDirector());
    }

    /**
     * categories is a fresh copy, while cachedItems shares MyApp's list. The adapter receives the
     * copy before notifyDataSetChanged() is called.
     */
    public final void refreshCategories() {
        cachedItems = MyApp.seriesCategories;
        categories = new ArrayList<>(cachedItems);
        if (categoryAdapter != null) {
            categoryAdapter.items = categories;
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The search starts at index 1. If no later category has series, categoryIndex keeps its
     * previous value, or 0 when the list has shrunk below it.
     */
    public final void reloadCategories() {
        refreshCategories();
        // Resetting before the search keeps categories.get(categoryIndex) in loadSeries within
        // range after the list has shrunk.
        if (categoryIndex >= categories.size()) categoryIndex = 0;
        if (!categories.isEmpty()) {
            // Select the first category after the initial one that has any series
            for (int i = 1; i < categories.size(); i++) {
                // Each candidate is counted with an empty filter, the category filter flag and
                // order 0. For example, counts [-, 0, 4, 7] select index 2.
                long count = AppHelper.getInstance(getContext()).querySeries(
                        categories.get(i), "", appPrefs.isCategoryFilterOn(), 0
                ).count();
                if (count > 0) {
                    categoryIndex = i;
                    break;
                }
            }
        }
        // Series are loaded for the selected category even when no category had any.
        loadSeries(new runnables.LoadFinishedRunnable(10, this));
    }

    public final void loadSeries(runnables.LoadFinishedRunnable onLoadFinishListener) {

        // The sort order comes from "series_order" (default 1), the same value used as the spinner
        // position in onCreateView. The order codes and the order of sortOptions must therefore
        // line up.
        seriesResults = AppHelper.getInstance(getContext()).querySeries(
                        categories.get(categoryIndex),
                        filterKey,
                        appPrefs.isCategoryFilterOn(),
                        ((SharedPreferences) appPrefs.store).getInt("series_order", 1)
                )
                .findAll();
        // Registered on the fresh result on every load, so Realm notifies this callback, which
        // holds this fragment and onLoadFinishListener, when these results change.
        seriesResults.addChangeListener(new SeriesLoadCallback(this, onLoadFinishListener, 1));
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // fragmentTag comes from the "tag" argument; without arguments it keeps the value it
        // already had.
        if (getArguments() != null) {
            fragmentTag = getArguments().getString("tag");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An existing binding means the view was already built, so its root is returned with
        // adapters, positions and listeners kept instead of inflating again.
        if (binding != null) {
            return binding.getRoot();
        }

        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_series, container,
                false, null);

        showSeriesTitle();
        // TV grids get their own column counts, no looping and focus kept across layout passes;
        // other devices get standard RecyclerView layout managers with the same one and five
        // columns.
        if (ViewHelper.isTvLayout(getContext())) {
            binding.categoryGrid.setNumColumns(1);
            binding.categoryGrid.setLoop(false);
            binding.categoryGrid.setPreserveFocusAfterLayout(true);
            binding.seriesGrid.setNumColumns(5);
            binding.seriesGrid.setLoop(false);
            binding.seriesGrid.setPreserveFocusAfterLayout(true);
        } else {
            binding.categoryGrid.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.seriesGrid.setLayoutManager(new GridLayoutManager(getContext(), 5));
        }

        // Has to run before the adapters below, because it sets categories, categoryIndex and
        // seriesResults, which they are built from. On the first build categoryAdapter is still
        // null, so refreshCategories skips notifying it.
        reloadCategories();

        categoryAdapter = new CategoryAdapter(getContext(), categories, categoryIndex, appPrefs.isCategoryFilterOn(), false, new FocusListener(10, this));
        binding.categoryGrid.setAdapter(categoryAdapter);
        binding.categoryGrid.setSelectedPosition(categoryIndex);
        binding.categoryGrid.requestFocus();
        seriesAdapter = new SeriesGridAdapter(seriesResults, 0);
        seriesAdapter.selectedPosition = -1;
        seriesAdapter.context = getContext();
        seriesAdapter.clickListener = new EpisodeClickListener(3, this);
        binding.seriesGrid.setAdapter(seriesAdapter);

        sortOptions = ViewHelper.getSortOptions(wordModels);

        SortSpinnerAdapter sortAdapter = new SortSpinnerAdapter(getContext(), sortOptions);
        binding.sortSpinner.setAdapter(sortAdapter);
        // Uses the same preference key and default as loadSeries, so the spinner shows the order
        // the results were queried with.
        int savedPos = ((SharedPreferences) appPrefs.store).getInt("series_order", 1);
        binding.sortSpinner.setSelection(savedPos);


        binding.sortSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(2, this));

        handler = new Handler(Looper.getMainLooper());

        // The task is posted to the main looper, so it runs after onCreateView has returned the view.
        handler.post(new PostCreateTask(26, this));

        return binding.getRoot();
    }


}
