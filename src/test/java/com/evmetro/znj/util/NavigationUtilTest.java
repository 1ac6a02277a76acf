/*
 * Checks that toCCBPay sends an intent to Html5Activity carrying the URL as its data and fixed
 * extras. The test then builds that activity from the same intent. It checks that the URL is
 * loaded during create, that the activity survives the rest of the lifecycle, and that a title
 * reported by the web view ends up in the toolbar.
 */
package com.evmetro.znj.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.html5.Html5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** NavigationUtil opening the app's web page screen, and that screen starting from the intent it was given. */
@RunWith(RobolectricTestRunner.class)
public class NavigationUtilTest {

    @Test
    public void toCCBPayOpensHtml5ActivityWhichLoadsThePageAndShowsItsTitle() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Any URL works here, since the test only checks that it comes back unchanged in the
        // intent and the load.
        String url = Constants.Agreement.REFUND_AGREEMENT;

        NavigationUtil.toCCBPay(from, url);

        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getDataString());
        assertEquals("load", intent.getStringExtra("flag"));
        // The title extra is empty, so the toolbar text checked at the end can only come from the
        // page itself.
        assertEquals("", intent.getStringExtra("title"));
        assertEquals("ccb_recharge", intent.getStringExtra("type"));
        assertTrue(intent.getBooleanExtra("isNoShowShare", false));

        // Robolectric.buildActivity(...).setup(), with a look at the web view after create
        ActivityController<Html5Activity> controller = Robolectric.buildActivity(Html5Activity.class, intent).create();
        Html5Activity html5 = controller.get();
        // The web view is the first child of the webview container, read right after create,
        // before start or resume run.
        WebView page = (WebView) ((ViewGroup) html5.findViewById(R.id.webview)).getChildAt(0);
        ShadowWebView shadowPage = shadowOf(page);
        // The URL must already have been loaded by the end of create, not in a later lifecycle
        // step.
        assertEquals(url, shadowPage.getLastLoadedUrl());
        controller.start().postCreate(null).resume().visible();
        // Running the main looper's posted tasks means anything that would finish the activity has
        // had its chance before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(html5.isFinishing());

        // the page's title, as the web view reports it, is what the screen's toolbar shows
        shadowPage.getWebChromeClient().onReceivedTitle(page, "退款协议");
        assertEquals("退款协议", ((TextView) html5.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
