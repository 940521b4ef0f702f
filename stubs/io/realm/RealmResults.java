// Stand-in for Realm's io.realm.RealmResults (Realm Java 10): the live result of a query. Realm's Android library
// needs its own native library, which does not load on the JVM; here the query runs again whenever the in-memory
// store has changed since it last ran, so the results always show the latest writes, and listeners are told after
// each committed transaction on the thread that added them. Only the members the app calls are offered.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private Handler handler;
    private List<E> rows;
    private long evaluatedVersion = -1;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates over the rows as they were when the iteration began. */
    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public boolean deleteAllFromRealm() {
        query.getRealm().checkInTransaction();
        List<E> deleted = rows();
        if (deleted.isEmpty()) {
            return false;
        }
        synchronized (Realm.lock) {
            for (E row : deleted) {
                Realm.table(row.getClass()).remove(row);
            }
            Realm.version++;
        }
        return true;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        if (handler == null) {
            handler = new Handler(looper);
            synchronized (Realm.lock) {
                Realm.observed.add(new WeakReference<>(this));
            }
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Called after a commit: the listeners run later on their own thread. */
    void postChange() {
        handler.post(() -> {
            for (RealmChangeListener<RealmResults<E>> listener : listeners) {
                listener.onChange(this);
            }
        });
    }

    private List<E> rows() {
        // Realm throws IllegalStateException when results are read on a thread other than that of
        // the Realm that made them; this stub reads them on any thread.
        synchronized (Realm.lock) {
            if (evaluatedVersion != Realm.version) {
                rows = query.evaluate();
                evaluatedVersion = Realm.version;
            }
            return rows;
        }
    }
}
