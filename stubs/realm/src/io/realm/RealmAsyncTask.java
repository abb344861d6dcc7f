// Stand-in for Realm Java's io.realm.RealmAsyncTask: in-memory, only the members the app calls.
package io.realm;

/** A posted asynchronous transaction that can still be cancelled before it runs. */
public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
