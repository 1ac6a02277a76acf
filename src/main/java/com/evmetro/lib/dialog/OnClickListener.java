/*
 * Receives clicks on the dialog's views that have an id, together with the dialog.
 */
package com.evmetro.lib.dialog;

import android.view.View;

public interface OnClickListener {

    void onClick(DialogPlus dialog, View view);
}
