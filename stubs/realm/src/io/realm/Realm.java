// Stand-in for Realm Java's io.realm.Realm: in-memory, only the members the app calls.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * One store in memory per configuration name. Its rows are instances of the model classes; writes
 * deep-copy the caller's objects into new rows or, by primary key, into the rows already there.
 * Everything runs on the main looper: the asynchronous calls post their work to it, and change
 * listeners are called at the end of each commit.
 */
public final class Realm {
    private static Context appContext;
    private static final Map<String, Realm> instances = new HashMap<>();
    private static final Map<Class<?>, Model> models = new HashMap<>();

    final List<RealmResults<?>> observedResults = new ArrayList<>();
    final List<RealmObject> observedObjects = new ArrayList<>();
    /** Goes up on every write, so result sets know when to look again. */
    long version;
    boolean closed;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private boolean inTransaction;
    /** At beginTransaction: the tables, each row's field values and each list's items. */
    private Map<Class<?>, List<RealmObject>> savedTables;
    private final Map<Object, Object> saved = new IdentityHashMap<>();

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /** A new application (each Robolectric test has its own) starts with empty stores. */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        // When the application context changes, every store is dropped and the old instances are
        // marked closed; the library's Realm.init does not discard data this way, because its data
        // lives in files.
        if (app != appContext) {
            appContext = app;
            for (Realm realm : instances.values()) {
                realm.closed = true;
            }
            instances.clear();
        }
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (appContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // A store is keyed by the configuration's name alone, and one instance is shared by every
        // caller and thread with no thread check. The library keys its files by full path, and
        // each of its instances belongs to one thread and throws when used from another.
        return instances.computeIfAbsent(configuration.name, name -> new Realm());
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        savedTables = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
            savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
            for (RealmObject row : table.getValue()) {
                List<Field> fields = model(row.getClass()).fields;
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = get(fields.get(i), row);
                    if (values[i] instanceof List) {
                        saved.put(values[i], new ArrayList<>((List<?>) values[i]));
                    }
                }
                saved.put(row, values);
            }
        }
        inTransaction = true;
    }

    /** Ends the transaction, then calls the listeners of every result set and row it changed. */
    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        saved.clear();
        version++;
        for (RealmResults<?> results : new ArrayList<>(observedResults)) {
            results.notifyIfChanged();
        }
        for (RealmObject object : new ArrayList<>(observedObjects)) {
            object.notifyIfChanged();
        }
    }

    /** Puts every table, row and list back as beginTransaction found them. */
    @SuppressWarnings("unchecked")
    public void cancelTransaction() {
        checkInTransaction();
        for (List<RealmObject> rows : tables.values()) {
            for (RealmObject row : rows) {
                row.gone = true;
            }
        }
        tables = savedTables;
        for (Map.Entry<Object, Object> entry : saved.entrySet()) {
            if (entry.getKey() instanceof RealmObject) {
                RealmObject row = (RealmObject) entry.getKey();
                List<Field> fields = model(row.getClass()).fields;
                for (int i = 0; i < fields.size(); i++) {
                    set(fields.get(i), row, ((Object[]) entry.getValue())[i]);
                }
                row.gone = false;
            } else {
                List<Object> list = (List<Object>) entry.getKey();
                list.clear();
                list.addAll((List<?>) entry.getValue());
            }
        }
        inTransaction = false;
        saved.clear();
        version++;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
        commitTransaction();
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    /** Posts the whole transaction to the main looper; a failure rolls back and goes to onError. */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                                 Transaction.OnError onError) {
        // The work runs later on the main looper with this same instance, so the rows the
        // transaction touches are the ones the caller holds; the library runs it on a background
        // thread with a Realm instance of its own.
        Runnable task = () -> {
            beginTransaction();
            try {
                transaction.execute(this);
            } catch (Throwable e) {
                if (inTransaction) {
                    cancelTransaction();
                }
                if (onError == null) {
                    throw new RealmException("Async transaction failed", e);
                }
                onError.onError(e);
                return;
            }
            commitTransaction();
            if (onSuccess != null) {
                onSuccess.onSuccess();
            }
        };
        handler.post(task);
        return new RealmAsyncTask() {
            private boolean cancelled;

            @Override
            public void cancel() {
                handler.removeCallbacks(task);
                cancelled = true;
            }

            @Override
            public boolean isCancelled() {
                return cancelled;
            }
        };
    }

    /** Adds each object; one whose primary key is already stored is refused. */
    public void insert(Collection<? extends RealmModel> objects) {
        copyAll(objects, false);
    }

    /** Adds each object, or overwrites the stored row with the same primary key. */
    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        copyAll(objects, true);
    }

    public void insertOrUpdate(RealmModel object) {
        copyAll(Collections.singletonList(object), true);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        return copy(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (model(object.getClass()).key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + object.getClass());
        }
        checkInTransaction();
        return copy(object, true, new IdentityHashMap<>());
    }

    private void copyAll(Collection<? extends RealmModel> objects, boolean update) {
        checkInTransaction();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            copy(object, update, done);
        }
    }

    /**
     * Copies an unmanaged object, its linked objects and its lists into rows. An upsert writes into
     * the stored row, so whoever holds that row sees the new values. done maps each source object to
     * its row, which keeps shared and cyclic links intact.
     */
    @SuppressWarnings("unchecked")
    private <E> E copy(E object, boolean update, Map<Object, Object> done) {
        RealmObject source = (RealmObject) object;
        if (source.realm == this) {
            return object;
        }
        if (done.containsKey(source)) {
            return (E) done.get(source);
        }
        Model model = model(source.getClass());
        List<RealmObject> table = table(source.getClass());
        RealmObject row = null;
        if (model.key != null) {
            Object key = get(model.key, source);
            for (RealmObject stored : table) {
                if (Objects.equals(get(model.key, stored), key)) {
                    row = stored;
                }
            }
            if (row != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key);
            }
        }
        if (row == null) {
            row = model.create();
            row.realm = this;
            table.add(row);
        }
        done.put(source, row);
        for (Field field : model.fields) {
            Object value = get(field, source);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (List<?>) value) {
                    list.add(item instanceof RealmObject ? copy(item, update, done) : item);
                }
                value = list;
            } else if (value instanceof RealmObject) {
                value = copy(value, update, done);
            }
            set(field, row, value);
        }
        version++;
        return (E) row;
    }

    void delete(List<?> rows) {
        checkInTransaction();
        for (Object row : rows) {
            table(row.getClass()).remove(row);
            ((RealmObject) row).gone = true;
        }
        version++;
    }

    /** The rows of a class that pass the filter, in the given order (stable) or as stored. */
    @SuppressWarnings("unchecked")
    <E> List<E> find(Class<E> clazz, Predicate<Object> filter, Comparator<Object> order) {
        List<E> rows = new ArrayList<>();
        for (RealmObject row : table(clazz)) {
            if (filter.test(row)) {
                rows.add((E) row);
            }
        }
        if (order != null) {
            rows.sort(order);
        }
        return rows;
    }

    void post(Runnable task) {
        handler.post(task);
    }

    private List<RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** The stored fields of a model class, its primary key and its no-argument constructor. */
    static final class Model {
        final List<Field> fields = new ArrayList<>();
        Field key;
        Constructor<?> constructor;

        RealmObject create() {
            try {
                return (RealmObject) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RealmException("Cannot create " + constructor.getName(), e);
            }
        }
    }

    static synchronized Model model(Class<?> clazz) {
        Model model = models.get(clazz);
        if (model == null) {
            model = new Model();
            for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Only static and transient fields are left out; a field marked @Ignore is
                    // still stored here, unlike the library, which skips such fields.
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !field.isSynthetic()) {
                        field.setAccessible(true);
                        model.fields.add(field);
                        if (field.isAnnotationPresent(PrimaryKey.class)) {
                            model.key = field;
                        }
                    }
                }
            }
            try {
                model.constructor = clazz.getDeclaredConstructor();
            } catch (NoSuchMethodException e) {
                throw new RealmException(clazz.getName() + " needs a constructor without arguments", e);
            }
            model.constructor.setAccessible(true);
            models.put(clazz, model);
        }
        return model;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : model(clazz).fields) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    static Object get(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new RealmException(field.getName(), e);
        }
    }

    private static void set(Field field, Object row, Object value) {
        try {
            field.set(row, value);
        } catch (IllegalAccessException e) {
            throw new RealmException(field.getName(), e);
        }
    }

    /** A row's field values, lists copied, to tell later whether the row has changed. */
    static List<Object> values(RealmObject row) {
        List<Object> values = new ArrayList<>();
        for (Field field : model(row.getClass()).fields) {
            Object value = get(field, row);
            values.add(value instanceof List ? new ArrayList<>((List<?>) value) : value);
        }
        return values;
    }
}
