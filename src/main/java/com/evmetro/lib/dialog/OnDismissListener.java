/*
 * Called by DialogPlus.dismiss after the overlay is removed.
 */
package com.evmetro.lib.dialog;

public interface OnDismissListener {

    void onDismiss(DialogPlus dialog);
}
