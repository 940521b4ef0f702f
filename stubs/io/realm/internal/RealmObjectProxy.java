// Stand-in for Realm's io.realm.internal.RealmObjectProxy (Realm Java 10): the interface of the proxy classes that
// Realm's annotation processor generates for managed objects. The in-memory stand-in stores the models themselves
// and generates no proxies, so no class implements it; EPGChannel's constructor tests for it.
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
