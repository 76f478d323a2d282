/*
 * Base for the remote-driven name lists: a subclass gives each row's name and handles a pick,
 * while this class binds the rows and keeps selectedPosition. A click on a row and focus moving
 * onto it both call pick. pick moves the mark, rebinds the old and the new row, then calls the
 * subclass's picked.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valueproplayer.app.R;

/** A list of names for the remote: the selected one is marked, and one clicked or focused is picked. */
public abstract class PickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int selectedPosition;
    public Context context;

    abstract String name(int position);

    abstract void picked(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty subclass; the root of item_text must be a
        // TextView, because binding casts it.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(name(position));
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> pick(holder.getBindingAdapterPosition()));
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            // Focus alone picks, so moving through the list with the remote picks every row it
            // passes over.
            if (hasFocus) pick(holder.getBindingAdapterPosition());
        });
    }

    private void pick(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        // previous is -1 when nothing was marked, and then there is no old row to redraw.
        if (previous >= 0) notifyItemChanged(previous);
        notifyItemChanged(position);
        picked(position);
    }
}
