// Stand-in for Realm's io.realm.Sort (Realm Java 10): the direction of RealmQuery.sort.
// Realm's Android library needs its own native library, which does not load on the JVM.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
