package com.evmetro.lib.widget.label;

/**
 * Told which label was clicked.
 */
public interface LabelWithListener<T> {

    /**
     * Gets the data item behind the clicked label, not its view.
     */
    void onItemSelect(T item);
}
