package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.e_2;

import com.valueproplayer.app.R;

import views.TvGridView;

/** The views of res/layout/fragment_series.xml. */
public class SeriesFragmentBinding extends e_2 {
    public final TextView titleText, placeholderView, nameText, plotText, genreText, yearText, seasonsText,
            qualityText, ageText, ratingText, castText, directorText;
    public final TvGridView categoryGrid, seriesGrid;
    public final Spinner sortSpinner;
    public final ImageView backdropImage;
    public final View favoriteIcon, genreLayout;

    public SeriesFragmentBinding(View root) {
        super(root);
        titleText = root.findViewById(R.id.titleText);
        categoryGrid = root.findViewById(R.id.categoryGrid);
        seriesGrid = root.findViewById(R.id.seriesGrid);
        sortSpinner = root.findViewById(R.id.sortSpinner);
        backdropImage = root.findViewById(R.id.backdropImage);
        placeholderView = root.findViewById(R.id.placeholderView);
        favoriteIcon = root.findViewById(R.id.favoriteIcon);
        nameText = root.findViewById(R.id.nameText);
        plotText = root.findViewById(R.id.plotText);
        genreLayout = root.findViewById(R.id.genreLayout);
        genreText = root.findViewById(R.id.genreText);
        yearText = root.findViewById(R.id.yearText);
        seasonsText = root.findViewById(R.id.seasonsText);
        qualityText = root.findViewById(R.id.qualityText);
        ageText = root.findViewById(R.id.ageText);
        ratingText = root.findViewById(R.id.ratingText);
        castText = root.findViewById(R.id.castText);
        directorText = root.findViewById(R.id.directorText);
    }
}
