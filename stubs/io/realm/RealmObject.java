// Stand-in for Realm's io.realm.RealmObject (Realm Java 10): the base class of the stored models. Realm's Android
// library needs its own native library, which does not load on the JVM; none of its members are called by the app.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
