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
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.community.forum.PostNewForumActivity;
import com.evmetro.znj.broadcast.radio.GbAllFmListActivity;
import com.evmetro.znj.broadcast.vdetail.VDetailActivity;
import com.evmetro.znj.broadcast.video.VideoLiveAllListActivity;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.collect.CollectActivity;
import com.evmetro.znj.mine.topic.ui.TopicActivity;
import com.evmetro.znj.radio.allhear.AllReturnHearActivity;
import com.evmetro.znj.radio.bcastlive.BroadCastLiveActivity;
import com.evmetro.znj.radio.bcastlive.infomation.PostInfoActivity;
import com.evmetro.znj.radio.broadcast.factory.FragmentFactory;
import com.evmetro.znj.radio.formdetail.RadioFormDetailActivity;
import com.evmetro.znj.radio.formdetail.RadioFormDetailFragment;
import com.evmetro.znj.radio.hear.AllHearCommentActivity;
import com.evmetro.znj.radio.playvido.PlayVideoActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorverio.lib.ijkplayer.VideoView;
import com.evmetro.znj.common.ToolbarActionbar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.evmetro.znj.radio.hear.service.AudioPlayService;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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

    /** The radio player service the screens bind to. */
    private AudioPlayService service;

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
        service = Robolectric.buildService(AudioPlayService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, AudioPlayService.class), service.onBind(intent));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        // a new install has not yet been allowed to play on the mobile network (the settings object outlives a test)
        SharedPreferenceManager.instance().setAudioCanPlayIn3G(false);
    }

    /** The main screen on the broadcast tab, its pager on the page at index (0 live, 1 TV, 2 radio). */
    private static MainActivity broadcastPage(int index) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(activity);
        idle();
        ((ViewGroup) activity.findViewById(R.id.main_bottom_bar)).getChildAt(0).performClick();
        idle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_fm);
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        pager.setCurrentItem(index);
        idle();
        return activity;
    }

    /** Scrolls the live room's list until it shows text. */
    private static boolean scrolledTo(android.app.Activity screen, String text) {
        RecyclerView list = ((com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView) screen.findViewById(R.id.recycler_view)).getRefreshableView();
        for (int i = 0; i < list.getAdapter().getItemCount() && !shows(list, text); i++) {
            list.scrollToPosition(i);
            idle();
        }
        return shows(list, text);
    }

    /** The item view of a list (a RecyclerView's child) that shows text. */
    static View item(View root, String text) {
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
        assertTrue(scrolledTo(room, "想听一首《南京南京》，送给加班的同事"));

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
        assertTrue(waitFor(() -> !scrolledTo(room, "想听一首《南京南京》，送给加班的同事")));
        assertTrue(scrolledTo(room, "主播今天声音真好听"));

        // the programme's description
        click(room.findViewById(R.id.tv_desc));
        PostInfoActivity info = next(room);
        assertTrue(shows(info, "早安南京"));
        assertTrue(shows(info, "每天早上七点，陪你了解城市新鲜事"));
    }

    @Test
    public void aCollectedLiveRoomOpensFromMyCollection() throws Exception {
        Screens.signIn();
        MainActivity main = broadcastPage(2);
        View radio = main.findViewById(R.id.vp_fm);
        assertTrue(waitFor(() -> shows(radio, "早安南京")));
        click(item(radio, "早安南京"));
        TextView collect = (TextView) next(main).findViewById(R.id.tv_collected);
        assertTrue(waitFor(() -> "收藏".equals(collect.getText().toString())));
        click(collect);
        assertTrue(waitFor(() -> "已收藏".equals(collect.getText().toString())));

        // 我的收藏's radio tab: the room's station and name; a tap opens the room
        click(((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(4));
        click(main.findViewById(R.id.user_info_collection));
        CollectActivity mine = next(main);
        click(((ViewGroup) ((ViewGroup) mine.findViewById(R.id.collect_tabs)).getChildAt(0)).getChildAt(1));
        View fm = ((ViewPager) mine.findViewById(R.id.collect_pager)).getChildAt(1);
        assertTrue(waitFor(() -> shows(fm, "南京新闻广播") && shows(fm, "早安南京")));
        click(item(fm, "早安南京"));
        BroadCastLiveActivity room = next(mine);
        assertTrue(waitFor(() -> shows(room, "每天早上七点，陪你了解城市新鲜事")));
        assertTrue(shows(room, "已收藏"));
        assertTrue(Screens.noLoadingLeft());
        click(room.findViewById(R.id.tv_collected));
        assertTrue(waitFor(() -> !collected("11")));
    }

    @Test
    public void aPostInTheLiveRoomReachesTheRoomsList() throws Exception {
        Screens.signIn();
        BroadCastLiveActivity room = liveRoom("早安南京");
        assertTrue(waitFor(() -> shows(room, "主播今天声音真好听")));
        // 我要发言: the post screen for the programme, 发表
        click(room.findViewById(R.id.m_gb_forum_goto_ll));
        PostNewForumActivity post = next(room);
        ((EditText) post.findViewById(R.id.et_forum_post_content)).setText("中山陵的银杏黄了，周末去看看");
        ((ToolbarActionbar) post.findViewById(R.id.toolbar)).getRightText().performClick();
        assertTrue(waitFor(post::isFinishing));

        // back in the room, its list shows the post first
        shadowOf(room).receiveResult(post.getIntent(), android.app.Activity.RESULT_OK, null);
        RecyclerView list = ((com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView) room.findViewById(R.id.recycler_view)).getRefreshableView();
        assertTrue(waitFor(() -> shows(list, "中山陵的银杏黄了，周末去看看")));
        assertTrue(shows(item(list, "中山陵的银杏黄了，周末去看看"), "秦淮小吃货"));
        assertTrue(Screens.noLoadingLeft());
    }

    @Test
    public void playingALiveProgrammeAsksOnMobileNetworkThenPlaysItsUrlAndShowsItsTimes() throws Exception {
        BroadCastLiveActivity room = liveRoom("早安南京");
        assertTrue(waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty()));
        click(room.findViewById(R.id.iv_play));
        // on the mobile network the prompt asks first; nothing plays until it is confirmed
        assertTrue(waitFor(() -> room.getWindow().getDecorView().findViewById(R.id.dialod_confirm_tv) != null));
        assertFalse(service.isPlaying());
        click(room.getWindow().getDecorView().findViewById(R.id.dialod_confirm_tv));
        assertTrue(waitFor(() -> service.isPlaying()));
        assertEquals("http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/audio/forum_11.mp3", service.getCurrentAudioItem().getUri());

        // the programme runs 00:00 to 23:59; the time played is the time since its start
        TextView end = (TextView) room.findViewById(R.id.tv_time_end);
        TextView start = (TextView) room.findViewById(R.id.tv_time_start);
        assertEquals("23:59:00", end.getText().toString());
        assertTrue(waitFor(() -> {
            java.time.LocalTime now = java.time.LocalTime.now();
            String[] played = start.getText().toString().split(":");
            int minutes = played.length == 3 ? Integer.parseInt(played[0]) * 60 + Integer.parseInt(played[1]) : Integer.parseInt(played[0]);
            return Math.abs(now.getHour() * 60 + now.getMinute() - minutes) <= 1;
        }));

        // pause
        click(room.findViewById(R.id.iv_play));
        assertFalse(service.isPlaying());
    }

    @Test
    public void aProgrammeNotLivePlaysItsReplays() throws Exception {
        BroadCastLiveActivity room = liveRoom("午夜音乐厅");
        assertTrue(shows(room, "回听"));
        // the room binds the player service once the replays have come
        assertTrue(waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty()));
        click(room.findViewById(R.id.iv_play));
        assertTrue(waitFor(() -> room.getWindow().getDecorView().findViewById(R.id.dialod_confirm_tv) != null));
        click(room.getWindow().getDecorView().findViewById(R.id.dialod_confirm_tv));
        assertTrue(waitFor(() -> service.isPlaying()));
        // the replays of the programme, on the one of its url
        assertEquals(2, service.getAllAudioItems().size());
        assertEquals("http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/audio/forum_13.mp3", service.getCurrentAudioItem().getUri());
        assertTrue(waitFor(() -> "03:00".equals(((TextView) room.findViewById(R.id.tv_time_end)).getText().toString())));
    }

    @Test
    public void allReplaysListsTheProgrammesReplaysAndPlaysTheChosenOne() throws Exception {
        BroadCastLiveActivity room = liveRoom("午夜音乐厅");
        // the room has bound the player (once its replays came), so the screen after it is the player's last view
        assertTrue(waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty()));
        click(room.findViewById(R.id.tv_goall_hear));
        AllReturnHearActivity all = next(room);
        assertTrue(waitFor(() -> shows(all, "午夜音乐厅 12月9日")));
        assertTrue(shows(all, "午夜音乐厅 12月10日"));
        assertFalse(shows(all, "早安南京 12月9日"));

        // the screen binds the room's player service; the chosen replay plays after the mobile-network prompt
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().stream()
                .anyMatch(c -> c.getClass().getName().startsWith(AllReturnHearActivity.class.getName()))));
        // the service hands itself over through a message first
        final java.lang.reflect.Field playService = AllReturnHearActivity.class.getDeclaredField("mPlayService");
        playService.setAccessible(true);
        assertTrue(waitFor(() -> {
            try {
                return playService.get(all) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        android.widget.ListView list = (android.widget.ListView) all.findViewById(R.id.lv_all_hear);
        int chosen = "午夜音乐厅 12月9日".equals(list.getItemAtPosition(0)) ? 0 : 1;
        list.performItemClick(list.getChildAt(chosen), chosen, list.getItemIdAtPosition(chosen));
        assertTrue(waitFor(() -> all.getWindow().getDecorView().findViewById(R.id.dialod_confirm_tv) != null));
        click(all.getWindow().getDecorView().findViewById(R.id.dialod_confirm_tv));
        assertTrue(waitFor(() -> service.isPlaying()));
        assertEquals("http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/audio/forum_13_1209.mp3", service.getCurrentAudioItem().getUri());
        assertEquals(2, service.getAllAudioItems().size());
        assertEquals(chosen, list.getCheckedItemPosition());
    }

    @Test
    public void aStationsVideoLivesAndATvTypesLivesEachOpenTheirDetail() throws Exception {
        // the live page's station: its video lives only; one opens its detail with the live
        MainActivity main = broadcastPage(0);
        ViewPager pages = (ViewPager) main.findViewById(R.id.vp_fm);
        assertTrue(waitFor(() -> shows(pages, "南京新闻综合频道")));
        click(item(pages, "南京新闻综合频道"));
        VideoLiveAllListActivity station = next(main);
        assertTrue(waitFor(() -> shows(station, "玄武湖樱花直播")));
        assertFalse(shows(station, "秦淮灯会开灯仪式"));
        click(item(station.findViewById(R.id.rv_video_live), "玄武湖樱花直播"));
        Intent detail = shadowOf(station).getNextStartedActivity();
        assertEquals(VDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(33, ((VideoLiveInfoItem.BcProgramLiveListBean) detail.getSerializableExtra("intent_key_object")).getId());

        // the TV page's live type: its TV lives only; one opens the TV detail by its id
        pages.setCurrentItem(1);
        idle();
        assertTrue(waitFor(() -> shows(pages, "新闻频道")));
        click(item(pages, "新闻频道"));
        VideoLiveAllListActivity tv = next(main);
        assertTrue(waitFor(() -> shows(tv, "南京新闻综合频道直播")));
        assertFalse(shows(tv, "南京生活频道直播"));
        click(item(tv.findViewById(R.id.rv_video_live), "南京新闻综合频道直播"));
        detail = shadowOf(tv).getNextStartedActivity();
        assertEquals(VDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("intent_key_type", 0));
        assertEquals("51", detail.getStringExtra("intent_key_url"));
    }

    /** 直播互动's 更多 on the live page opens the list of all video lives, with no banner above it too. */
    @Test
    public void moreLivesOpensAllVideoLivesWithoutABanner() throws Exception {
        com.google.gson.JsonArray ads = server().state("fm").getAsJsonArray("ads");
        com.google.gson.JsonArray seeded = ads.deepCopy();
        for (int i = ads.size() - 1; i >= 0; i--) {
            if (ads.get(i).getAsJsonObject().get("position").getAsInt() == 4) {
                ads.remove(i);
            }
        }
        try {
            MainActivity main = broadcastPage(0);
            ViewPager pages = (ViewPager) main.findViewById(R.id.vp_fm);
            assertTrue(waitFor(() -> shows(page(pages), "直播互动")));
            assertFalse(page(pages).findViewById(R.id.fm_header_banner).isShown());
            click(textView(page(pages), "更多"));
            assertEquals(VideoLiveAllListActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue(Screens.noLoadingLeft());
        } finally {
            while (ads.size() > 0) {
                ads.remove(0);
            }
            ads.addAll(seeded);
        }
    }

    /** The visible text view under root whose text is text. */
    private static TextView textView(View root, String text) {
        for (TextView shown : textViews(root, new java.util.ArrayList<>())) {
            if (shown.getText().toString().equals(text)) {
                return shown;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** The seeded or added comment of the stub server with content, or null. */
    private static com.google.gson.JsonObject comment(String content) {
        for (com.google.gson.JsonElement e : server().state("fm").getAsJsonArray("comments")) {
            if (e.getAsJsonObject().get("content").getAsString().equals(content)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Opens the post that shows content from the live room of the programme. */
    private static RadioFormDetailActivity post(String programme, String content) throws InterruptedException {
        BroadCastLiveActivity room = liveRoom(programme);
        assertTrue(waitFor(() -> shows(room, content)));
        click(item(room.findViewById(R.id.recycler_view), content));
        RadioFormDetailActivity post = next(room);
        assertTrue(waitFor(() -> shows(post, content)));
        return post;
    }

    @Test
    public void aPostShowsItsCommentsAndTakesACommentAReplyADeleteAndAVoice() throws Exception {
        Screens.signIn();
        RadioFormDetailActivity post = post("早安南京", "主播今天声音真好听");
        assertTrue(waitFor(() -> shows(post, "同感！")));
        assertTrue(shows(post, "每天早上都听"));

        // a comment
        EditText reply = (EditText) post.findViewById(R.id.topic_et_reply);
        reply.setText("早上好，南京");
        click(post.findViewById(R.id.send_msg));
        assertTrue(waitFor(() -> comment("早上好，南京") != null));
        assertEquals(0, comment("早上好，南京").get("parentId").getAsInt());
        // the comments are shown again, with it, before one is chosen to reply to
        assertTrue(waitFor(() -> shows(post, "早上好，南京")));

        // a reply to a comment
        click(textView(post.getWindow().getDecorView(), "每天早上都听"));
        reply.setText("我也每天听");
        click(post.findViewById(R.id.send_msg));
        assertTrue(waitFor(() -> comment("我也每天听") != null));
        assertEquals(303, comment("我也每天听").get("parentId").getAsInt());
        assertTrue(waitFor(() -> shows(post, "我也每天听") && shows(post, "早上好，南京")));

        // delete one's own comment: long press, confirm
        textView(post.getWindow().getDecorView(), "早上好，南京").performLongClick();
        idle();
        click(post.getWindow().getDecorView().findViewById(R.id.dialod_confirm_tv));
        assertTrue(waitFor(() -> comment("早上好，南京").get("status").getAsInt() == 1));
        assertTrue(waitFor(() -> shows(post, "该评论已被删除")));

        // a recorded voice: the record button hands its file to the screen, which uploads it and comments with it
        java.io.File voice = java.io.File.createTempFile("voice", ".amr");
        java.nio.file.Files.write(voice.toPath(), new byte[]{35, 33, 65, 77, 82, 10, 1, 2, 3});
        ((RadioFormDetailFragment) post.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                .onFinished(3f, voice.getAbsolutePath());
        assertTrue(waitFor(() -> comment("[语音]") != null));
        assertEquals(3, comment("[语音]").get("audioSecond").getAsInt());
        assertEquals(1, comment("[语音]").getAsJsonArray("bcImgList").size());
    }

    @Test
    public void aCommentShowsItsFirstRepliesAndMoreOpensAllOfThem() throws Exception {
        Screens.signIn();
        RadioFormDetailActivity post = post("早安南京", "主播今天声音真好听");
        assertTrue(waitFor(() -> shows(post, "同感！")));
        // the comment's first two replies and "more" for the third
        assertTrue(waitFor(() -> shows(post, "哈哈谢谢")));
        assertTrue(shows(post, "明天还来留言"));
        assertFalse(shows(post, "一起听一起聊"));
        click(textView(post.getWindow().getDecorView(), "查看更多1条回复"));
        AllHearCommentActivity all = next(post);
        assertTrue(waitFor(() -> shows(all, "一起听一起聊")));
        assertTrue(shows(all, "同感！"));
        assertTrue(shows(all, "哈哈谢谢"));

        // delete one's own reply there
        textView(all.getWindow().getDecorView(), "一起听一起聊").performLongClick();
        idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.id_forum_delete));
        click(all.getWindow().getDecorView().findViewById(R.id.dialod_confirm_tv));
        assertTrue(waitFor(() -> comment("一起听一起聊").get("status").getAsInt() == 1));
        assertTrue(waitFor(() -> shows(all, "该评论已被删除")));
    }

    @Test
    public void aReplayPostShowsItsPlayerAndANormalPostItsTextAndReplyBox() throws Exception {
        // a replay: the player with its time, author and 收藏, play / previous / next and 全部回听, each with a size
        BroadCastLiveActivity room = liveRoom("早安南京");
        assertTrue(behindTitle(room, R.id.rl_top_parent_bg));
        assertTrue(waitFor(() -> scrolledTo(room, "早安南京 昨日回听")));
        click(item(room.findViewById(R.id.recycler_view), "早安南京 昨日回听"));
        RadioFormDetailActivity replay = next(room);
        assertTrue(waitFor(() -> shows(replay, "~")));
        assertTrue(behindTitle(replay, R.id.v_top_bg));
        for (int id : new int[]{R.id.tv_author, R.id.tv_collected, R.id.iv_previous, R.id.iv_play, R.id.iv_next, R.id.tv_goall_hear}) {
            assertTrue(sized(replay.findViewById(id)));
        }
        assertTrue(shows(replay, "全部回听"));
        assertFalse(replay.findViewById(R.id.tv_forum_content).isShown());

        // a normal (video) post: its text, its play icon and the reply box with 发送; no player, time, author or 收藏
        assertTrue(waitFor(() -> scrolledTo(room, "今晚夫子庙灯会现场视频")));
        click(item(room.findViewById(R.id.recycler_view), "今晚夫子庙灯会现场视频"));
        RadioFormDetailActivity post = next(room);
        for (int id : new int[]{R.id.tv_forum_content, R.id.iv_goto_playing, R.id.topic_et_reply, R.id.send_msg}) {
            assertTrue(waitFor(() -> sized(post.findViewById(id))));
        }
        assertTrue(shows(post, "发送"));
        assertFalse(shows(post, "~"));
        assertFalse(shows(post, "收藏"));
        assertFalse(post.findViewById(R.id.iv_play).isShown());
        assertTrue(waitFor(Screens::noLoadingLeft));
    }

    /** Whether the backdrop's bounds hold the white title of the screen's title bar. */
    private static boolean behindTitle(android.app.Activity screen, int backdrop) {
        android.graphics.Rect back = new android.graphics.Rect();
        android.graphics.Rect title = new android.graphics.Rect();
        screen.findViewById(backdrop).getGlobalVisibleRect(back);
        return screen.findViewById(R.id.tv_fm_nav_title).getGlobalVisibleRect(title) && back.contains(title);
    }

    /** Whether the view shows with a size. */
    private static boolean sized(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    @Test
    public void aVideoPostPlaysItsVideoAfterTheMobileNetworkPromptAndReleasesItOnLeaving() throws Exception {
        RadioFormDetailActivity post = post("早安南京", "今晚夫子庙灯会现场视频");
        assertTrue(waitFor(() -> post.findViewById(R.id.fl_play_parent).getVisibility() == View.VISIBLE));
        // the video box's cover: the post's picture (the controller names its request's uri)
        assertTrue(String.valueOf(((SimpleDraweeView) post.findViewById(R.id.iv_play_image)).getController()).contains("/img/post_205.jpg"));
        click(post.findViewById(R.id.iv_goto_playing));
        ActivityController<PlayVideoActivity> screen = Robolectric.buildActivity(PlayVideoActivity.class,
                shadowOf(post).getNextStartedActivity()).setup();
        PlayVideoActivity player = screen.get();
        VideoView video = (VideoView) player.findViewById(R.id.video_view);
        // on the mobile network it asks first
        assertEquals(View.VISIBLE, player.findViewById(R.id.player_mobile_network_container).getVisibility());
        assertFalse(video.isPlaying());
        click(player.findViewById(R.id.player_continue_tv));
        assertTrue(waitFor(video::isPlaying));

        // leaving releases the player
        screen.pause().stop().destroy();
        assertFalse(video.isPlaying());
    }

    @Test
    public void signedOutCollectingAsksToSignInAndOnlyOnesOwnPostsOfferDeleteOrHideShield() throws Exception {
        // signed out: collecting asks to sign in, nothing is stored
        BroadCastLiveActivity room = liveRoom("早安南京");
        click(room.findViewById(R.id.tv_collected));
        assertTrue(shadowOf(room).getNextStartedActivity().getComponent().getClassName().contains("Login"));
        assertFalse(collected("11"));

        // signed in, the list refreshed: another's post offers shield and no delete, one's own the opposite
        Screens.signIn();
        click(room.findViewById(R.id.tv_forum_refresh));
        assertTrue(waitFor(() -> shows(room, "主播今天声音真好听")));
        View others = item(room.findViewById(R.id.recycler_view), "主播今天声音真好听");
        assertEquals(View.VISIBLE, others.findViewById(R.id.iv_shield).getVisibility());
        others.findViewById(R.id.forum_home_item_content).performLongClick();
        idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(View.GONE, pop.getContentView().findViewById(R.id.id_forum_delete).getVisibility());
        pop.dismiss();
        assertTrue(scrolledTo(room, "周末去玄武湖划船，有人一起吗"));
        assertTrue(waitFor(() -> item(room.findViewById(R.id.recycler_view), "周末去玄武湖划船，有人一起吗")
                .findViewById(R.id.iv_shield).getVisibility() == View.GONE));
    }

    @Test
    public void rewardingAndShieldingAnothersPost() throws Exception {
        Screens.signIn();
        BroadCastLiveActivity room = liveRoom("早安南京");
        assertTrue(waitFor(() -> shows(room, "主播今天声音真好听")));
        View others = item(room.findViewById(R.id.recycler_view), "主播今天声音真好听");

        // reward: the server lets the writer be rewarded, the reward screen opens
        click(others.findViewById(R.id.forum_home_item_reward));
        assertTrue(waitFor(() -> shadowOf(room).peekNextStartedActivity() != null));
        assertTrue(shadowOf(room).getNextStartedActivity().getComponent().getClassName().endsWith("RewardDoActivity"));

        // shield: confirmed, the server holds it and the writer's posts leave the list
        click(others.findViewById(R.id.iv_shield));
        click(room.getWindow().getDecorView().findViewById(R.id.dialod_confirm_tv));
        com.google.gson.JsonArray shields = server().state("forum").getAsJsonArray("shields");
        try {
            assertTrue(waitFor(() -> !shows(room, "主播今天声音真好听")));
            assertFalse(shows(room, "新街口今天好堵，大家绕行吧"));
            assertTrue(scrolledTo(room, "周末去玄武湖划船，有人一起吗"));
            assertTrue(shields.toString().contains("\"uid\":10001,\"friendUid\":10002"));
        } finally {
            // the other tests read the writer's posts
            for (int i = shields.size() - 1; i >= 0; i--) {
                if (shields.get(i).getAsJsonObject().get("uid").getAsInt() == 10001) {
                    shields.remove(i);
                }
            }
        }
    }

    @Test
    public void myTopicsRadioTabListsOnesOwnPostsAndReplies() throws Exception {
        Screens.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        idle();
        ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(4).performClick();
        idle();
        click(main.findViewById(R.id.user_info_topic));
        TopicActivity topic = next(main);
        // the radio tab opens first: one's own posts with their programme, not another's
        ViewPager pages = (ViewPager) topic.findViewById(R.id.zijin_fm_view_pager);
        assertTrue(waitFor(() -> shows(pages, "周末去玄武湖划船，有人一起吗")));
        assertTrue(shows(pages, "早安南京"));
        assertFalse(shows(pages, "新街口今天好堵，大家绕行吧"));
        // one's replies with the post they answer
        pages.setCurrentItem(1);
        idle();
        assertTrue(waitFor(() -> shows(pages, "同感！")));
        assertTrue(shows(pages, "主播今天声音真好听"));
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

