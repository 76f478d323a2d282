/*
 * Selects a position in one of a page's lists and then gives that list focus.
 */
package runnables;

import android.view.View;

import drasalix.fourk.base.BaseFragment;
import views.TvGridView;

/** 4: selects a position of a page's list and gives it focus. */
public class PostDelayedRunnable implements Runnable {
    private final View view;
    private final int position;
    private final int kind;

    public PostDelayedRunnable(BaseFragment page, View view, int position, int kind) {
        this.view = view;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                ((TvGridView) view).setSelectedPosition(position);
                // The position is selected first so this request lands on that item. view must be
                // a TvGridView; if the item is not laid out yet, focus waits for the next layout.
                view.requestFocus();
                break;
        }
    }
}
