/** Stand-in for Realm (io.realm), which no registry serves: base class of the objects the in-memory Realm keeps. */
package io.realm;

public abstract class RealmObject implements RealmModel {
    // transient: Gson reads some of these classes straight from the server
    transient boolean managed;
    transient boolean deleted;

    /**
     * Stays true after the Realm closes; real Realm reports false.
     */
    public boolean isValid() {
        return !deleted;
    }
}
