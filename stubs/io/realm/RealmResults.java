package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for Realm's query results. */
public class RealmResults<T> extends ArrayList<T> {
    RealmResults(Collection<T> objects) {
        super(objects);
    }

    /** Hands the results to the listener on the main looper, as an async find does once loaded. */
    public void addChangeListener(RealmChangeListener<RealmResults<T>> listener) {
        // Calls the listener once only; Realm also calls it on every later change.
        new Handler(Looper.getMainLooper()).post(() -> listener.onChange(this));
    }
}
