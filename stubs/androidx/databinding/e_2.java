package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the minified data-binding base class. M inflates a layout and builds the binding
 * class that the layout's root tag names, from its root view.
 */
public abstract class e_2 {
    public final View c;

    protected e_2(View root) {
        c = root;
    }

    public static e_2 M(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object component) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        try {
            return (e_2) Class.forName((String) root.getTag()).getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding for layout " + layoutId, e);
        }
    }
}
