// Stand-in for Realm Java's io.realm.RealmResults: in-memory, only the members the app calls.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

/**
 * The live rows of a query: read again (filtered, then sorted) whenever the store has been written
 * since the last read. Results from findAllAsync stay empty until their posted load.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Predicate<Object> filter;
    private final Comparator<Object> order;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private boolean loaded;
    private List<E> rows = new ArrayList<>();
    private long version = -1;
    /** The rows and their values when the listeners last heard of them. */
    private Object baseline;

    RealmResults(Realm realm, Class<E> clazz, Predicate<Object> filter, Comparator<Object> order, boolean loaded) {
        this.realm = realm;
        this.clazz = clazz;
        this.filter = filter;
        this.order = order;
        this.loaded = loaded;
    }

    private List<E> rows() {
        if (loaded && version != realm.version) {
            rows = realm.find(clazz, filter, order);
            version = realm.version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Walks the rows as they are now, so that writes during the walk do not disturb it. */
    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isValid() {
        return !realm.closed;
    }

    public boolean load() {
        loaded = true;
        return true;
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(realm, clazz, filter, RealmQuery.comparator(clazz, fieldName, sortOrder, order),
                loaded);
    }

    /** Deletes the matching rows, loaded or not yet; true if there were any. */
    public boolean deleteAllFromRealm() {
        List<E> found = realm.find(clazz, filter, order);
        realm.delete(found);
        return !found.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listeners.isEmpty()) {
            realm.observedResults.add(this);
        }
        listeners.add(listener);
        if (loaded) {
            baseline = fingerprint();
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            realm.observedResults.removeIf(observed -> observed == this);
        }
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        realm.observedResults.removeIf(observed -> observed == this);
    }

    /** The posted end of findAllAsync: the listeners hear of the load even when nothing matched. */
    void loadAsync() {
        loaded = true;
        baseline = fingerprint();
        notifyListeners();
    }

    void notifyIfChanged() {
        if (loaded) {
            Object now = fingerprint();
            if (!now.equals(baseline)) {
                baseline = now;
                notifyListeners();
            }
        }
    }

    private Object fingerprint() {
        List<Object> rowsAndValues = new ArrayList<>();
        for (E row : rows()) {
            rowsAndValues.add(row);
            rowsAndValues.add(Realm.values((RealmObject) row));
        }
        return rowsAndValues;
    }

    private void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }
}
