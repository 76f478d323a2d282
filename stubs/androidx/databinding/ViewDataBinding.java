package androidx.databinding;

import android.view.View;

import java.lang.reflect.Field;

/** Stand-in for data binding's base class: each public view field gets the view whose id has its name. */
public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
        // The real base class leaves view fields to generated subclasses; here reflection fills
        // them.
        for (Field field : getClass().getFields()) {
            int id = root.getResources().getIdentifier(field.getName(), "id", root.getContext().getPackageName());
            try {
                if (id != 0) field.set(this, root.findViewById(id));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public View getRoot() {
        return root;
    }
}
