// Stand-in for Realm Java's io.realm.RealmModel: in-memory, only the members the app calls.
package io.realm;

/** Marker of the classes that Realm stores. */
public interface RealmModel {
}
