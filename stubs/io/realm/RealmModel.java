// Stand-in for Realm's io.realm.RealmModel (Realm Java 10): the marker every stored class carries. Realm's Android
// library needs its own native library, which does not load on the JVM, so the app's io.realm classes come from here.
package io.realm;

public interface RealmModel {
}
