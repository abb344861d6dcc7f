// Stand-in for Realm Java's io.realm.exceptions.RealmPrimaryKeyConstraintException: in-memory, only
// the members the app calls.
package io.realm.exceptions;

/** Thrown when an insert meets a row that already has the same primary key. */
public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
