// Stand-in for Realm Java's io.realm.RealmQuery: in-memory, only the members the app calls.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Conditions on the fields of one model class. Conditions in a row must all hold; or() and the
 * groups work as in the library, AND binding tighter than OR. Numbers compare by value, so an Integer
 * matches a long field.
 */
public class RealmQuery<E> {
    private static final Object BEGIN = new Object();
    private static final Object END = new Object();
    private static final Object OR = new Object();

    private final Realm realm;
    private final Class<E> clazz;
    /** Conditions (Predicate) and the markers BEGIN, END and OR, in the order they were given. */
    private final List<Object> tokens = new ArrayList<>();
    private Comparator<Object> order;
    private int pos;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        Field field = Realm.field(clazz, fieldName);
        return add((Predicate<Object>) row -> {
            Object stored = Realm.get(field, row);
            return stored instanceof String && ((String) stored).contains(value);
        });
    }

    public RealmQuery<E> beginGroup() {
        return add(BEGIN);
    }

    public RealmQuery<E> endGroup() {
        return add(END);
    }

    public RealmQuery<E> or() {
        return add(OR);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        order = comparator(clazz, fieldName, sortOrder, order);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, filter(), order, true);
    }

    /** Empty and not loaded until the posted load, which calls the listeners even if nothing matched. */
    public RealmResults<E> findAllAsync() {
        RealmResults<E> results = new RealmResults<>(realm, clazz, filter(), order, false);
        realm.post(results::loadAsync);
        return results;
    }

    public E findFirst() {
        List<E> rows = realm.find(clazz, filter(), order);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * The first matching row, or, when none matches, a placeholder that is not loaded and never valid.
     * Either way the listeners added to it are called once the posted load runs.
     */
    @SuppressWarnings("unchecked")
    public E findFirstAsync() {
        E row = findFirst();
        RealmObject object = (RealmObject) row;
        if (object == null) {
            object = Realm.model(clazz).create();
            object.realm = realm;
            object.gone = true;
            object.loading = true;
            row = (E) object;
        }
        realm.post(object::load);
        return row;
    }

    private RealmQuery<E> equal(String fieldName, Object value) {
        Field field = Realm.field(clazz, fieldName);
        return add((Predicate<Object>) row -> {
            Object stored = Realm.get(field, row);
            if (stored instanceof Number && value instanceof Number) {
                return ((Number) stored).longValue() == ((Number) value).longValue();
            }
            return Objects.equals(stored, value);
        });
    }

    private RealmQuery<E> add(Object token) {
        tokens.add(token);
        return this;
    }

    /** Orders rows by a field (nulls first when ascending), then by the order given before. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Comparator<Object> comparator(Class<?> clazz, String fieldName, Sort sortOrder, Comparator<Object> then) {
        Field field = Realm.field(clazz, fieldName);
        Comparator<Object> comparator = (a, b) -> {
            Comparable x = (Comparable) Realm.get(field, a);
            Object y = Realm.get(field, b);
            return x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
        };
        if (sortOrder == Sort.DESCENDING) {
            comparator = comparator.reversed();
        }
        return then == null ? comparator : comparator.thenComparing(then);
    }

    // expr := and (OR and)*; and := term*; term := condition | BEGIN expr END
    private Predicate<Object> filter() {
        pos = 0;
        Predicate<Object> filter = anyOf();
        if (pos < tokens.size()) {
            throw new UnsupportedOperationException("endGroup() without beginGroup()");
        }
        return filter;
    }

    private Predicate<Object> anyOf() {
        Predicate<Object> filter = allOf();
        while (pos < tokens.size() && tokens.get(pos) == OR) {
            pos++;
            filter = filter.or(allOf());
        }
        return filter;
    }

    @SuppressWarnings("unchecked")
    private Predicate<Object> allOf() {
        Predicate<Object> filter = row -> true;
        while (pos < tokens.size() && tokens.get(pos) != OR && tokens.get(pos) != END) {
            Object token = tokens.get(pos++);
            if (token == BEGIN) {
                token = anyOf();
                if (pos == tokens.size()) {
                    throw new UnsupportedOperationException("beginGroup() without endGroup()");
                }
                pos++;
            }
            filter = filter.and((Predicate<Object>) token);
        }
        return filter;
    }
}
