package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.e_2;

import views.TvGridView;

/** The views of res/layout/fragment_series.xml, each under its id's name. */
public class SeriesFragmentBinding extends e_2 {
    public TextView titleText, placeholderView, nameText, plotText, genreText, yearText, seasonsText,
            qualityText, ageText, ratingText, castText, directorText;
    public TvGridView categoryGrid, seriesGrid;
    public Spinner sortSpinner;
    public ImageView backdropImage;
    public View favoriteIcon, genreLayout;

    public SeriesFragmentBinding(View root) {
        super(root);
    }
}
