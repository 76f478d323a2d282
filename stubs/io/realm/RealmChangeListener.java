package io.realm;

/** Stand-in for Realm's listener of loaded results. */
public interface RealmChangeListener<T> {
    void onChange(T results);
}
