package com.evmetro.lib.dialog;

import android.view.View;

/**
 * Receives ListHolder item clicks with the dialog and the clicked item.
 */
public interface OnItemClickListener {

    void onItemClick(DialogPlus dialog, Object item, View view, int position);
}
