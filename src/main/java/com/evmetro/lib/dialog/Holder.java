/*
 * getView is called while a DialogPlus is built; getInflatedView later returns that view.
 */
package com.evmetro.lib.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Content of a {@link DialogPlus}.
 */
public interface Holder {

    View getView(LayoutInflater inflater, ViewGroup parent);

    View getInflatedView();
}
