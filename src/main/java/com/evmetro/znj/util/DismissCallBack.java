/*
 * Single-method callback with no arguments and no result.
 */
package com.evmetro.znj.util;

public interface DismissCallBack {
    void callDismiss();
}
