// Stand-in for Realm Java's io.realm.exceptions.RealmException: in-memory, only the members the app calls.
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String message, Throwable cause) {
        super(message, cause);
    }
}
