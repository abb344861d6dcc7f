// Stand-in for Realm Java's io.realm.RealmChangeListener: in-memory, only the members the app calls.
package io.realm;

/** Told when an observed object or result set has changed, or has finished loading. */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
