/** Stand-in for Realm (io.realm), which no registry serves: the order of sorted results. */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
