/*
 * Checks the photo preview from two callers. From an article, calling the page's JS bridge opens
 * the preview at the tapped picture with its edit actions hidden. From a bare fragment,
 * NavigationUtil.toPreviewAlbum with the edit flag starts the preview for a result. The delete and
 * cover buttons each finish it with the shown picture's id and a flag telling which was pressed.
 */
package com.evmetro.znj.news;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static com.evmetro.znj.news.NewsDetailTest.openFromNewsTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.photo.preview.PreviewAlbumActivity;
import com.evmetro.znj.util.NavigationUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The photo preview: an article's pictures from the tapped one; opened for request 8 it answers the picture to make the cover or delete. */
@RunWith(RobolectricTestRunner.class)
public class PreviewAlbumTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Test
    public void tappingAnArticlesPictureOpensThePreviewAtIt() throws Exception {
        NewsDetailActivity detail = openFromNewsTab("南京地铁5号线南段今日开通运营");
        assertTrue(waitFor(() -> shows(detail, "南京日报")));
        // the body's page calls window.JS.lookPhoto("1") when its second picture is tapped
        WebView page = (WebView) ((ViewGroup) detail.findViewById(R.id.news_detail_webview)).getChildAt(0);
        // Robolectric runs no page script, so the body is checked for the call and the registered
        // JS object is then invoked directly.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("lookPhoto(\"1\")"));
        ((WebviewUtil) shadowOf(page).getJavascriptInterface("JS")).lookPhoto("1");

        PreviewAlbumActivity preview = next(detail);
        ViewPager pager = (ViewPager) preview.findViewById(R.id.preview_album_vp);
        // The page has two pictures and "1" is a zero-based index, so the pager starts on the
        // second and its label reads position plus one over the count: 2/2.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shows(preview, "2/2"));
        // Opened from an article rather than for editing, the cover and delete actions stay
        // hidden.
        assertEquals(View.GONE, preview.findViewById(R.id.preview_album_actions_ll).getVisibility());
        pager.setCurrentItem(0);
        assertTrue(shows(preview, "1/2"));
    }

    @Test
    public void albumOpenedForRequest8AnswersTheChosenPictureToCoverOrDelete() throws Exception {
        // EditMyPageFragment's photo wall opens it with NavigationUtil.toPreviewAlbum(this, images, i, ids, true)
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = new Fragment();
        // An empty fragment on the host is enough, since the preview is started through it and its
        // result returns to the host.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ArrayList<String> images = new ArrayList<>(Arrays.asList("http://127.0.0.1:8866/img/a.jpg",
                "http://127.0.0.1:8866/img/b.jpg", "http://127.0.0.1:8866/img/c.jpg"));
        ArrayList<String> ids = new ArrayList<>(Arrays.asList("31", "32", "33"));

        NavigationUtil.toPreviewAlbum(page, images, 1, ids, true);
        // A fragment's request through the support FragmentActivity carries the fragment's index
        // in the upper 16 bits, so only the low 16 bits are the request code 8.
        assertEquals(8, shadowOf(host).peekNextStartedActivityForResult().requestCode & 0xffff);
        PreviewAlbumActivity preview = next(host);
        // Start index 1 over three images shows 2/3.
        assertTrue(shows(preview, "2/3"));
        click(preview.findViewById(R.id.preview_album_delete_tv));
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        Intent answer = shadowOf(preview).getResultIntent();
        // The id at the shown position is ids[1] = 32, and the true flag marks delete.
        assertEquals("32", answer.getStringExtra("intent_key_string"));
        assertTrue(answer.getBooleanExtra("intent_key_boolean", false));

        // the third as the cover
        NavigationUtil.toPreviewAlbum(page, images, 1, ids, true);
        preview = next(host);
        ((ViewPager) preview.findViewById(R.id.preview_album_vp)).setCurrentItem(2);
        click(preview.findViewById(R.id.preview_album_cover_tv));
        answer = shadowOf(preview).getResultIntent();
        assertEquals("33", answer.getStringExtra("intent_key_string"));
        // Defaulting to true makes a missing flag fail. False marks the cover, with ids[2] = 33
        // for the third page.
        assertFalse(answer.getBooleanExtra("intent_key_boolean", true));
    }
}
