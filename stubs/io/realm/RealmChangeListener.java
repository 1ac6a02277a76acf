/** Stand-in for Realm (io.realm), which no registry serves: told on its thread's looper when results change. */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
