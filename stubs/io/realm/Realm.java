// Stand-in for Realm's io.realm.Realm (Realm Java 10). Realm's Android library needs its own native library, which
// does not load on the JVM, so this keeps one table per model class in memory for the life of the process, with
// write transactions, queries and change listeners, and offers only the members the app calls.
// Limits: nothing is written to disk; a cancelled transaction restores which rows each table holds, but not the
// field values that setters changed on stored rows meanwhile; readers on other threads see a transaction's rows
// before it commits.
package io.realm;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {

    /** Guards the tables, the version and the list of observed results. */
    static final Object lock = new Object();
    /** Stored rows per model class, in insertion order. */
    static final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    /** Raised by every change, so results know when to run their query again. */
    static long version;
    /** Results with change listeners; dropped once the results are no longer referenced. */
    static final List<WeakReference<RealmResults<?>>> observed = new ArrayList<>();

    private static final ReentrantLock writeLock = new ReentrantLock();
    private static final ThreadLocal<Realm> instances = new ThreadLocal<>();
    private static boolean initialized;

    /** Which rows each table held when the running transaction began. */
    private Map<Class<?>, List<RealmModel>> snapshot;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        initialized = true;
    }

    /** One instance per thread, as Realm caches it. */
    public static Realm getDefaultInstance() {
        synchronized (Realm.class) {
            if (!initialized) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
        }
        Realm realm = instances.get();
        if (realm == null) {
            realm = new Realm();
            instances.set(realm);
        }
        return realm;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    private void beginTransaction() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        synchronized (lock) {
            snapshot = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
                snapshot.put(table.getKey(), new ArrayList<>(table.getValue()));
            }
        }
    }

    private void commitTransaction() {
        checkInTransaction();
        snapshot = null;
        synchronized (lock) {
            version++;
        }
        writeLock.unlock();
        notifyListeners();
    }

    private void cancelTransaction() {
        checkInTransaction();
        synchronized (lock) {
            tables.clear();
            tables.putAll(snapshot);
            version++;
        }
        snapshot = null;
        writeLock.unlock();
    }

    private boolean isInTransaction() {
        return snapshot != null;
    }

    /** Stores a copy of the object; the object passed in stays unmanaged. */
    public void insertOrUpdate(RealmModel object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        // Always appends a new row, even when one with the same primary key is stored; Realm would
        // update that row in place.
        RealmModel copy = copyOf(object);
        synchronized (lock) {
            table(object.getClass()).add(copy);
            version++;
        }
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        for (RealmModel object : objects) {
            insertOrUpdate(object);
        }
    }

    /** Empties every table. */
    public void deleteAll() {
        checkInTransaction();
        synchronized (lock) {
            for (List<RealmModel> rows : tables.values()) {
                rows.clear();
            }
            version++;
        }
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** The rows of one model class; the caller holds the lock. */
    static List<RealmModel> table(Class<?> clazz) {
        List<RealmModel> rows = tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(clazz, rows);
        }
        return rows;
    }

    /** A field of a model class by its name, which is also its column name. */
    static Field field(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    return field;
                }
            } catch (NoSuchFieldException e) {
                // looked up in the superclass next
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    /**
     * Copies field values one level deep, so a list or object field of the copy is the same Java
     * object as the original's. Realm keeps its own copy of those.
     */
    private static RealmModel copyOf(RealmModel object) {
        try {
            RealmModel copy = object.getClass().getDeclaredConstructor().newInstance();
            for (Class<?> c = object.getClass(); c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(object));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(object.getClass().getName()
                    + " must have a public no-argument constructor to be stored in Realm.", e);
        }
    }

    /** Each observed result set tells its listeners on the thread that added them. */
    private static void notifyListeners() {
        List<RealmResults<?>> targets = new ArrayList<>();
        synchronized (lock) {
            Iterator<WeakReference<RealmResults<?>>> iterator = observed.iterator();
            while (iterator.hasNext()) {
                RealmResults<?> results = iterator.next().get();
                if (results == null) {
                    iterator.remove();
                } else {
                    targets.add(results);
                }
            }
        }
        for (RealmResults<?> results : targets) {
            results.postChange();
        }
    }

    public interface Transaction {

        void execute(Realm realm);
    }
}
