// Stand-in for Realm Java's io.realm.RealmObject: in-memory, only the members the app calls.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Base of the models. A row kept by Realm is a model instance whose realm is set; an object the app
 * builds itself is unmanaged. All state here is transient, so Gson neither writes nor reads it.
 */
public abstract class RealmObject implements RealmModel {
    transient Realm realm;
    /** Deleted, rolled back, or the placeholder of a findFirstAsync that matched nothing. */
    transient boolean gone;
    /** A findFirstAsync placeholder whose posted load has not run yet. */
    transient boolean loading;
    private final transient List<RealmChangeListener<RealmModel>> listeners = new ArrayList<>();
    /** The field values when the listeners last heard of them; null while the row is gone. */
    private transient Object baseline;

    public final boolean isValid() {
        return realm == null || !gone && !realm.closed;
    }

    public final boolean isLoaded() {
        return !loading;
    }

    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        if (realm == null) {
            throw new IllegalArgumentException("Only RealmObjects managed by Realm can be observed.");
        }
        if (listeners.isEmpty()) {
            realm.observedObjects.add(this);
        }
        listeners.add((RealmChangeListener<RealmModel>) listener);
        if (!loading) {
            baseline = fingerprint();
        }
    }

    public final void removeAllChangeListeners() {
        listeners.clear();
        if (realm != null) {
            realm.observedObjects.remove(this);
        }
    }

    /** The posted end of findFirstAsync: the listeners hear of the load once. */
    void load() {
        loading = false;
        baseline = fingerprint();
        notifyListeners();
    }

    /** Calls the listeners if the values changed since they last heard, or once when the row went. */
    void notifyIfChanged() {
        if (!loading) {
            Object now = fingerprint();
            if (!Objects.equals(now, baseline)) {
                baseline = now;
                notifyListeners();
            }
        }
    }

    private Object fingerprint() {
        return isValid() ? Realm.values(this) : null;
    }

    private void notifyListeners() {
        for (RealmChangeListener<RealmModel> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }
}
