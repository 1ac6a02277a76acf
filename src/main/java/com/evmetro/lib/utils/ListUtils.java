/*
 * Null-safe emptiness check for any collection, where null counts as empty.
 */
package com.evmetro.lib.utils;

import java.util.Collection;

public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
