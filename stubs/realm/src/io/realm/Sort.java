// Stand-in for Realm Java's io.realm.Sort: in-memory, only the members the app calls.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
