// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy: in-memory, only the members the app calls.
package io.realm.internal;

import io.realm.RealmModel;

/** No class implements this here: the stand-in stores the model classes themselves. */
public interface RealmObjectProxy extends RealmModel {
    void realm$injectObjectContext();
}
