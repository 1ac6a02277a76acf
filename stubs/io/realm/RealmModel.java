/** Stand-in for Realm (io.realm), which no registry serves: the marker of classes kept in a Realm. */
package io.realm;

public interface RealmModel {
}
