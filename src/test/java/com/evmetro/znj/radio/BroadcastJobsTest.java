package com.evmetro.znj.radio;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.idle;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.broadcast.radio.GbAllFmListActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.radio.bcastlive.BroadCastLiveActivity;
import com.evmetro.znj.radio.bcastlive.infomation.PostInfoActivity;
import com.evmetro.znj.radio.broadcast.factory.FragmentFactory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.evmetro.znj.radio.hear.service.AudioPlayService;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The broadcast area's jobs, each from the main screen's broadcast tab on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    private static StubServer server() {
        try {
            return StubServer.start(StubServer.DEFAULT_PORT);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Each test is a new start of the app: the broadcast pages' fragment cache (static) starts empty. */
    @Before
    public void newProcess() throws Exception {
        java.lang.reflect.Field cache = FragmentFactory.class.getDeclaredField("mBaseFragments");
        cache.setAccessible(true);
        ((android.support.v4.util.SparseArrayCompat<?>) cache.get(null)).clear();
        // the system's part: binding AudioPlayService reaches the service; Robolectric's MediaPlayer plays any url for 3 minutes
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, AudioPlayService.class);
        AudioPlayService service = Robolectric.buildService(AudioPlayService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, AudioPlayService.class), service.onBind(intent));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
    }

    /** The main screen on the broadcast tab, its pager on the page at index (0 live, 1 TV, 2 radio). */
    private static MainActivity broadcastPage(int index) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((ViewGroup) activity.findViewById(R.id.main_bottom_bar)).getChildAt(0).performClick();
        idle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_fm);
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        pager.setCurrentItem(index);
        idle();
        return activity;
    }

    /** The item view of a list (a RecyclerView's child) that shows text. */
    private static View item(View root, String text) {
        for (TextView shown : textViews(root, new java.util.ArrayList<>())) {
            if (shown.getText().toString().equals(text)) {
                View v = shown;
                while (!(v.getParent() instanceof RecyclerView)) {
                    v = (View) v.getParent();
                }
                return v;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    private static java.util.List<TextView> textViews(View view, java.util.List<TextView> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return into;
        }
        if (view instanceof TextView) {
            into.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textViews(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void aStationOpensItsProgrammesOnATabOfEveryStation() throws Exception {
        MainActivity main = broadcastPage(2);
        View radio = main.findViewById(R.id.vp_fm);
        assertTrue(waitFor(() -> shows(radio, "南京交通广播")));
        click(item(radio, "南京交通广播"));
        GbAllFmListActivity stations = next(main);

        TabLayout tabs = (TabLayout) stations.findViewById(R.id.tab_fm);
        ViewPager pager = (ViewPager) stations.findViewById(R.id.vp_fm);
        assertTrue(waitFor(() -> tabs.getTabCount() == 4));
        assertEquals("南京新闻广播", tabs.getTabAt(0).getText().toString());
        assertEquals(1, pager.getCurrentItem());
        // the chosen station's programmes only
        assertTrue(waitFor(() -> shows(page(pager), "路况直通车")));
        assertFalse(shows(page(pager), "早安南京"));

        tabs.getTabAt(0).select();
        idle();
        assertTrue(waitFor(() -> shows(page(pager), "金陵夜话")));
        assertTrue(shows(page(pager), "早安南京"));
        assertFalse(shows(page(pager), "路况直通车"));
    }

    /** Opens the live room of the programme name from the radio page's hot interaction. */
    private static BroadCastLiveActivity liveRoom(String name) throws InterruptedException {
        MainActivity main = broadcastPage(2);
        View radio = main.findViewById(R.id.vp_fm);
        assertTrue(waitFor(() -> shows(radio, name)));
        click(item(radio, name));
        BroadCastLiveActivity room = next(main);
        assertTrue(waitFor(() -> shows(room, "主播:")));
        return room;
    }

    @Test
    public void liveRoomShowsTheProgrammeAndItsPostsAndCollectsAndDeletesOnesOwn() throws Exception {
        Screens.signIn();
        BroadCastLiveActivity room = liveRoom("早安南京");
        assertTrue(shows(room, "主播:晓雯"));
        assertTrue(shows(room, "每天早上七点，陪你了解城市新鲜事"));
        assertTrue(waitFor(() -> shows(room, "主播今天声音真好听")));
        assertTrue(shows(room, "想听一首《南京南京》，送给加班的同事"));

        // collect the programme (ctype 5): the server's collect store holds it
        TextView collect = (TextView) room.findViewById(R.id.tv_collected);
        click(collect);
        assertTrue(waitFor(() -> "已收藏".equals(collect.getText().toString())));
        assertTrue(collected("11"));
        click(collect);
        assertTrue(waitFor(() -> "收藏".equals(collect.getText().toString())));
        assertFalse(collected("11"));

        // delete one's own post: long press, delete, confirm
        View own = item(room.findViewById(R.id.recycler_view), "想听一首《南京南京》，送给加班的同事");
        own.findViewById(R.id.forum_home_item_content).performLongClick();
        idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.id_forum_delete));
        click(room.getWindow().getDecorView().findViewById(R.id.dialod_confirm_tv));
        assertTrue(waitFor(() -> !shows(room, "想听一首《南京南京》，送给加班的同事")));
        assertTrue(shows(room, "主播今天声音真好听"));

        // the programme's description
        click(room.findViewById(R.id.tv_desc));
        PostInfoActivity info = next(room);
        assertTrue(shows(info, "早安南京"));
        assertTrue(shows(info, "每天早上七点，陪你了解城市新鲜事"));
    }

    /** Whether the signed-in user's collect store holds the programme (ctype 5). */
    private static boolean collected(String forumId) {
        for (com.google.gson.JsonElement e : server().state("common").getAsJsonArray("collects")) {
            com.google.gson.JsonObject c = e.getAsJsonObject();
            if (c.get("ctype").getAsString().equals("5") && c.get("itemid").getAsString().equals(forumId)
                    && c.get("uid").getAsInt() == 10001) {
                return true;
            }
        }
        return false;
    }

    /** The view of the pager's current page. */
    private static View page(ViewPager pager) {
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }
}
