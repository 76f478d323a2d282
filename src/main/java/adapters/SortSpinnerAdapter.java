/*
 * Supplies the sort labels to a Spinner, each shown in the platform's simple dropdown row.
 */
package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The sort spinner's labels. */
public class SortSpinnerAdapter extends ArrayAdapter<String> {
    public SortSpinnerAdapter(Context context, List<String> options) {
        super(context, android.R.layout.simple_spinner_dropdown_item, options);
    }
}
