// Stand-in for Realm's io.realm.Case (Realm Java 10): whether string conditions heed letter case.
// Realm's Android library needs its own native library, which does not load on the JVM.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
