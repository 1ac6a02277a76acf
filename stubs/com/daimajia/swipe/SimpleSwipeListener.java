/** Stand-in for daimajia's SwipeLayout (com.daimajia.swipe), which no registry serves: a listener that does nothing until overridden. */
package com.daimajia.swipe;

public class SimpleSwipeListener implements SwipeLayout.SwipeListener {
    @Override
    public void onClose(SwipeLayout layout) {
    }
}
