/*
 * Checks where ads and headline entries lead, against the stub server. The news tab's banner ad
 * goes through CommonAdActivity to a news article, and the server records the click. One headline
 * ad brings MainActivity back on a news category, and another opens a web page whose JS bridge
 * refuses bad agent parameters. An article loaded as HTML data carries a picture-tap script that
 * opens a preview. The start-up loader stores version info that the main screen then offers.
 * tappable climbs from found text to the nearest view with a click listener, and page takes a web
 * container's first child as its WebView.
 */
package com.evmetro.znj.news;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static com.evmetro.znj.news.NewsDetailTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.ad.CommonAdActivity;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.photo.preview.PreviewAlbumActivity;
import com.evmetro.znj.splash.service.LoadIntentService;
import com.evmetro.znj.util.Util;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Ads and what they open, the China-search article's picture bridge, and the start-up load with the upgrade check. */
@RunWith(RobolectricTestRunner.class)
public class NewsAdsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the class.
        Screens.startServer();
    }

    /** The view the user taps for text: the nearest one that listens for clicks. */
    private static View tappable(View root, String text) {
        View view = find(root, text);
        // The found text view often has no listener of its own, so parents are climbed until one
        // does.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static WebView page(View x5) {
        // The web container is taken to hold its WebView as its first child.
        return (WebView) ((ViewGroup) x5).getChildAt(0);
    }

    @Test
    public void newsBannerShowsItsSlotAndItsAdOpensTheArticle() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 1 of the bottom bar is the news tab.
        click(((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(1));
        Screens.closePopupAd(main);
        StubServer server = StubServer.start(StubServer.DEFAULT_PORT);
        // The click count is read before the tap, so a later rise shows the ad click was reported.
        int clicks = server.state("common").getAsJsonArray("clicks").size();
        // The pager may not exist until the news tab's views are built, hence the null checks; two
        // banner slots are expected.
        assertTrue(waitFor(() -> main.findViewById(R.id.view_pager) != null
                && ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter() != null
                && ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount() == 2));
        ViewPager banner = (ViewPager) main.findViewById(R.id.view_pager);
        banner.setCurrentItem(0);
        // The looper pass lets the chosen page be laid out before its image is clicked.
        Screens.idle();
        click(banner.findViewById(R.id.ad_image));

        Activity commonAd = next(main);
        assertEquals(CommonAdActivity.class, commonAd.getClass());
        // The ad screen only passes through: it starts the article screen.
        NewsDetailActivity detail = next(commonAd);
        assertTrue(waitFor(() -> shows(detail, "南京发布今冬首个寒潮蓝色预警")));
        assertTrue(waitFor(() -> server.state("common").getAsJsonArray("clicks").size() > clicks));
    }

    @Test
    public void headlineAdOpensANewsCategoryOnTheOneMainScreen() throws Exception {
        // The controller is kept so the intent started later can be delivered to this same main
        // screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Screens.closePopupAd(main);
        View root = main.getWindow().getDecorView();
        assertTrue(waitFor(() -> find(root, "本周末秦淮河畔美食市集开张") != null));
        click(tappable(root, "本周末秦淮河畔美食市集开张"));
        Activity commonAd = next(main);
        // The ad screen sends the user back to MainActivity instead of opening a page of its own.
        Intent toMain = shadowOf(commonAd).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        // Delivered as a new intent to the existing main screen, followed by a resume, as when the
        // activity is already running.
        controller.newIntent(toMain);
        controller.resume();
        ViewPager news = (ViewPager) main.findViewById(R.id.news_pager);
        // The news pager must settle on index 1, and that page's title is checked.
        assertTrue(waitFor(() -> news.getAdapter() != null && news.getCurrentItem() == 1));
        assertEquals("民生", news.getAdapter().getPageTitle(news.getCurrentItem()).toString());
    }

    @Test
    public void headlineAdOpensAWebPageByItsResourceId() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        View root = main.getWindow().getDecorView();
        assertTrue(waitFor(() -> find(root, "南京地铁5号线南段今日开通") != null));
        click(tappable(root, "南京地铁5号线南段今日开通"));
        // The first screen started is the ad screen, which then starts the web screen.
        Html5Activity html5 = next(next(main));
        WebView page = page(html5.findViewById(R.id.webview));
        // the share's page is loaded (the page's own script calls come after it)
        assertTrue(waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("pages/metro5.html")));

        // the page's agent request with parameters that are not the base64 it names: refused, nothing thrown
        Html5Activity.WebviewUtil bridge = (Html5Activity.WebviewUtil) shadowOf(page).getJavascriptInterface("JS");
        // The bridge method is called directly on the test thread, standing where the page's
        // script would call it.
        bridge.toHtml5AgentRequestJs("1", "agent", "0", "abcde", "base64", "", "");
        assertTrue(waitFor(() -> "数据异常".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Screens.noLoadingLeft());
    }

    @Test
    public void chinaSearchArticleCarriesThePictureBridge() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        View root = main.getWindow().getDecorView();
        assertTrue(waitFor(() -> find(root, "玄武湖樱花进入最佳观赏期") != null));
        click(tappable(root, "玄武湖樱花进入最佳观赏期"));
        NewsDetailActivity detail = next(next(main));
        WebView page = page(detail.findViewById(R.id.news_chinaso_webview));
        // The article arrives as data with a base URL, not as a loaded URL, so its HTML can be
        // searched.
        assertTrue(waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("lookPhoto(1)"));
        // the page carries the head script that hands a picture tap on to window.JS
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("function lookPhoto(obj){"));

        // the page's picture tap calls window.JS.lookPhoto: the preview of the page's pictures opens there
        ((WebviewUtil) shadowOf(page).getJavascriptInterface("JS")).lookPhoto("1");
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(PreviewAlbumActivity.class.getName(), preview.getComponent().getClassName());
        ArrayList<String> pictures = preview.getStringArrayListExtra("intent_key_list");
        assertEquals(2, pictures.size());
        assertTrue(pictures.get(1).endsWith("chinaso_1_2.jpg"));
        // -1 as the default makes a missing index extra fail the check.
        assertEquals(1, preview.getIntExtra("intent_key_index", -1));
        assertTrue(Screens.noLoadingLeft());
    }

    @Test
    public void startUpLoadsTheNewestVersionAndTheMainScreenOffersIt() throws Exception {
        // the app starts its loader at start-up; the host runs it
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LoadIntentService.class.getName(), started.getComponent().getClassName());
        // handleIntent runs the service's work on the test thread.
        Robolectric.buildIntentService(LoadIntentService.class, started).create().handleIntent();
        assertTrue(waitFor(() -> Util.getRealmHelper().getAppVersionInfo() != null));
        // The stored version info carries the server's version code, 45.
        assertEquals(45, Util.getRealmHelper().getAppVersionInfo().getVersionCode());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        assertTrue(waitFor(() -> shows(main, "新增本地生活频道；优化播放体验")));
        // not forced: its close shows, and closes it
        final View close = main.findViewById(R.id.iv_close);
        // The close button must show with a real size, so the prompt is not a forced update.
        assertTrue(waitFor(() -> close.isShown() && close.getWidth() > 1 && close.getHeight() > 1));
        click(close);
        assertTrue(waitFor(() -> !shows(main, "新增本地生活频道；优化播放体验")));
        assertFalse(main.isFinishing());
        assertTrue(Screens.noLoadingLeft());
        // The stored version info is removed so it does not stay stored for later tests.
        Util.getRealmHelper().deleteAppVersionInfo();
    }
}
