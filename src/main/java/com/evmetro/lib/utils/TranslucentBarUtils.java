/*
 * Switches a window's status bar between transparent, with content laid out underneath it, and a
 * solid color. Both methods clear FLAG_TRANSLUCENT_STATUS and add
 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, because setStatusBarColor has no effect unless the window
 * draws the bar background itself.
 */
package com.evmetro.lib.utils;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class TranslucentBarUtils {

    /**
     * 状态栏透明，内容延伸到状态栏下；lightStatusBar 为浅色背景（深色图标），hideNavigation 同时隐藏导航栏
     */
    public static void setStatusBarTransparent(Window window, boolean lightStatusBar, boolean hideNavigation) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets content extend under the status bar; LAYOUT_STABLE keeps the
        // insets steady when bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (hideNavigation) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        // Replaces all system UI visibility flags at once, so an earlier light-icon or
        // hidden-navigation setting is lost unless it is requested again.
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setStatusBarColor(Window window, int color) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // SYSTEM_UI_FLAG_VISIBLE is 0, which resets the layout and light-icon flags that
        // setStatusBarTransparent may have set.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        window.setStatusBarColor(color);
    }
}
