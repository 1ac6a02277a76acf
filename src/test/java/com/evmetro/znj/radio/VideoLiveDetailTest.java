/*
 * Robolectric drives the signed-in app against the stub server from the main screen's first
 * bottom-bar tab to a listed programme and opens its detail screen. The test then checks the live
 * status, name and description shown there. It also checks that a sent message brings a failure
 * toast, leaves the message list empty and keeps the typed text. The server is started once for
 * the class, and the static fragment cache is cleared first so the pages are built fresh.
 */
package com.evmetro.znj.radio;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.idle;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static com.evmetro.znj.radio.BroadcastJobsTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.broadcast.vdetail.VDetailActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.radio.broadcast.factory.FragmentFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The video-live detail, from a programme live of the main screen's live page, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class VideoLiveDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test in the class, so every screen below reads its data from this
        // server.
        Screens.startServer();
    }

    @Test
    public void aProgrammeLiveShowsItsInfoAndAMessageSentWithoutTheEngineReportsFailure() throws Exception {
        // a new start of the app: the broadcast pages' fragment cache (static) starts empty
        java.lang.reflect.Field cache = FragmentFactory.class.getDeclaredField("mBaseFragments");
        // getDeclaredField can return a non-public field, so access checks are turned off before
        // reading it; get(null) works because the field is static.
        cache.setAccessible(true);
        ((android.support.v4.util.SparseArrayCompat<?>) cache.get(null)).clear();
        // Sign-in comes before the main activity is built, so that screen starts as a signed-in
        // user.
        Screens.signIn();
        // the user has allowed what the live's interaction asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.GET_ACCOUNTS);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        idle();
        ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(0).performClick();
        idle();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_fm);
        // The assert turns a false result from waitFor into a test failure instead of letting the
        // steps below run on a missing adapter.
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        // The programme list is on the first of the three pages, so the pager is moved there
        // explicitly.
        pager.setCurrentItem(0);
        assertTrue(waitFor(() -> main.findViewById(R.id.fm_rv_back) != null
                && shows(main.findViewById(R.id.fm_rv_back), "秦淮灯会开灯仪式")));
        // item picks the row of the list that shows the programme's title, and click taps it.
        click(item(main.findViewById(R.id.fm_rv_back), "秦淮灯会开灯仪式"));
        // next returns the activity that main started with the tap.
        VDetailActivity detail = next(main);

        // the live's info as the server listed it; it is on now
        assertTrue(waitFor(() -> shows(detail, "正在直播")));
        assertTrue(shows(detail.findViewById(R.id.v_detail_name), "秦淮灯会开灯仪式"));
        assertTrue(shows(detail, "夫子庙现场直播开灯仪式"));

        // no live-video engine: the topic brings no messages and a sent one is reported failed
        RecyclerView messages = (RecyclerView) detail.findViewById(R.id.v_detail_messages);
        ((EditText) detail.findViewById(R.id.v_detail_input)).setText("开灯啦");
        click(detail.findViewById(R.id.v_detail_send));
        assertEquals("消息发送失败", ShadowToast.getTextOfLatestToast());
        // Zero items shows that a failed message is not added to the list.
        assertEquals(0, messages.getAdapter().getItemCount());
        // After the failure the typed text is still in the input.
        assertEquals("开灯啦", ((EditText) detail.findViewById(R.id.v_detail_input)).getText().toString());
    }
}
