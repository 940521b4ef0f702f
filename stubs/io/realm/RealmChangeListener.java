// Stand-in for Realm's io.realm.RealmChangeListener (Realm Java 10): told after a write transaction is committed.
// Realm's Android library needs its own native library, which does not load on the JVM.
package io.realm;

public interface RealmChangeListener<T> {

    void onChange(T t);
}
