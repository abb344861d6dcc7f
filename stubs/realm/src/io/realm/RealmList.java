// Stand-in for Realm Java's io.realm.RealmList: in-memory, only the members the app calls.
package io.realm;

import java.util.ArrayList;

/** A list field of a model; the copy kept by Realm is another RealmList of managed objects. */
public class RealmList<E> extends ArrayList<E> {
}
