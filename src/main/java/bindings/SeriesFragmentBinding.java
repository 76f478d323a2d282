/*
 * Holds references to the series page's views, so code can reach them as plain fields.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import views.TvGridView;

/** The views of res/layout/fragment_series.xml, each under its id's name. */
public class SeriesFragmentBinding extends ViewDataBinding {
    public TextView titleText, placeholderView, nameText, plotText, genreText, yearText, seasonsText,
            qualityText, ageText, ratingText, castText, directorText;
    public TvGridView categoryGrid, seriesGrid;
    public Spinner sortSpinner;
    public ImageView backdropImage;
    public View favoriteIcon, genreLayout;

    /**
     * Only the root goes to ViewDataBinding; every view field starts out null and must be assigned
     * before anything reads it.
     */
    public SeriesFragmentBinding(View root) {
        super(root);
    }
}
