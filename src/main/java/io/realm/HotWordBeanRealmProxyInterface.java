/*
 * Name accessors used on both standalone HotWordBean objects and their proxies.
 */
package io.realm;

public interface HotWordBeanRealmProxyInterface {
    String realmGet$name();

    void realmSet$name(String str);
}
