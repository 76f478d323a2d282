package drasalix.fourk.base;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import drasalix.fourk.base.helper.AppHelper;
import drasalix.fourk.models.WordModels;

/** A page of the main screen: v and w are its create and create-view steps. */
public abstract class BaseFragment extends Fragment {
    public String fragmentTag;
    public boolean P;
    public Bundle s;
    public AppHelper appPrefs;
    public WordModels wordModels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        v(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return w(inflater, container);
    }

    public void v(Bundle savedInstanceState) {
        s = getArguments();
        appPrefs = AppHelper.getInstance(j());
    }

    public abstract View w(LayoutInflater inflater, ViewGroup container);

    public Context j() {
        return getActivity();
    }

    /** The page is left. */
    public void B() {
    }

    /** The page is back. */
    public void C() {
    }

    /** A key for the page; true when it handled it. */
    public boolean onKeyDown(KeyEvent event) {
        return false;
    }

    public void reloadSeries() {
    }

    public boolean restoreFocus() {
        return false;
    }

    public void showSeriesTitle() {
    }
}
