/*
 * Checks a product's discussion section by driving the app's screens under Robolectric, with
 * Screens.startServer called once before the class. Each test builds its own main screen through
 * openGoods and reaches the goods detail from the local life list. One test follows the more link
 * to the product's discussion list. One signs in, posts from the product, and then checks the post
 * in three places: the discussion list, a freshly opened goods detail and the forum module. One
 * opens a seeded discussion and follows its buy button back to the goods. Screens are picked up
 * with next in the order the app starts them.
 */
package com.evmetro.znj.community;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.signIn;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.forum.ForumDetailActivity;
import com.evmetro.znj.community.forum.GoodsAllDiscussActivity;
import com.evmetro.znj.community.forum.PostNewForumActivity;
import com.evmetro.znj.community.forum.ui.ForumModuleDetailActivity;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.main.ui.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A product's discussion: the goods detail's "more" opens the forum posts about that product; one posted from the product shows there. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDiscussTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the whole class, before any test, so every test reads the same seeded
        // data.
        Screens.startServer();
    }

    /** The local life tab's first hot recommend goods (桂花盐水鸭), opened from a new main screen. */
    static GoodsDetailActivity openGoods() throws Exception {
        // Each call builds a new main activity, so a test can call openGoods again later and see a
        // freshly loaded detail.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        final RecyclerView list = ((PullToRefreshRecyclerView) main.findViewById(R.id.ptr_local_life)).getRefreshableView();
        // The wait needs more than 10 items because the row at adapter position 10, the eleventh,
        // is the one clicked below.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 10));
        list.scrollToPosition(10);
        Screens.idle();
        // Measuring and laying out the list at a fixed 1080 by 1920 size gives it real bounds.
        // That lets findViewHolderForAdapterPosition(10) return a bound holder; if it returned
        // null, the click below would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(10).itemView);
        // Returns whatever screen next reports as started from main, cast to the goods detail type
        // the caller expects.
        return next(main);
    }

    @Test
    public void goodsDiscussionListsItsPosts() throws Exception {
        final GoodsDetailActivity detail = openGoods();
        // The seeded discussion title must load before the more view is looked up and checked for
        // size.
        assertTrue(waitFor(() -> shows(detail, "韩复兴和章云板鸭哪家好吃？")));

        View more = detail.findViewById(R.id.goods_detail_discuss_more);
        // The view must be shown with a non-zero size, so the test fails if the link is present
        // but collapsed or hidden.
        assertTrue(more.isShown() && more.getWidth() > 0 && more.getHeight() > 0);
        click(more);
        final GoodsAllDiscussActivity discuss = next(detail);
        assertTrue(waitFor(() -> shows(discuss, "都说是老字号，想买来送人，求推荐。")));
        // A post that is not about this product must not appear, which shows the list is filtered
        // to the goods.
        assertFalse(shows(discuss, "老门东新开的鸭血粉丝汤，汤头真的鲜"));
    }

    @Test
    public void discussionPostedFromProductShowsThere() throws Exception {
        signIn();
        final GoodsDetailActivity detail = openGoods();
        // the seeded discussion with its day (its time in ms)
        assertTrue(waitFor(() -> shows(detail, "韩复兴和章云板鸭哪家好吃？")));
        // The seeded post's timestamp in milliseconds is formatted as yyyy-MM-dd in the JVM's
        // default time zone, and the detail must show that day.
        assertTrue(shows(detail, new SimpleDateFormat("yyyy-MM-dd").format(new Date(1764900000000L))));
        View publish = detail.findViewById(R.id.goods_detail_discuss_publish);
        assertTrue(publish.isShown() && publish.getWidth() > 0 && publish.getHeight() > 0);
        click(publish);
        final PostNewForumActivity post = next(detail);
        ((EditText) post.findViewById(R.id.et_forum_post_topic)).setText("盐水鸭配什么酒好？");
        ((EditText) post.findViewById(R.id.et_forum_post_content)).setText("想买半只晚上下酒。");
        ((ToolbarActionbar) post.findViewById(R.id.toolbar)).getRightText().performClick();
        // Submitting must close the posting screen. Only after that does the test fetch the screen
        // it started next.
        assertTrue(waitFor(post::isFinishing));
        // the app shows the product's discussions, which hold it; so does the product, in 吃在南京
        final GoodsAllDiscussActivity discuss = next(post);
        assertTrue(waitFor(() -> shows(discuss, "盐水鸭配什么酒好？")));
        // A second openGoods builds a new main screen and detail, so the new post must come back
        // from the server rather than from the earlier screen's state.
        final GoodsDetailActivity again = openGoods();
        assertTrue(waitFor(() -> shows(again, "盐水鸭配什么酒好？")));
        // The new post is dated with today's date, formatted the same way as the seeded one.
        assertTrue(shows(again, new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        final ForumModuleDetailActivity forum = ForumModuleTest.openForum("吃在南京");
        assertTrue(waitFor(() -> shows(forum, "盐水鸭配什么酒好？")));
        // Ends only once no loading indicator remains, so later tests start from a quiet state.
        assertTrue(waitFor(Screens::noLoadingLeft));
    }

    @Test
    public void aDiscussionShowsItsGoodsAndBuyOpensThem() throws Exception {
        final GoodsDetailActivity detail = openGoods();
        assertTrue(waitFor(() -> shows(detail, "韩复兴和章云板鸭哪家好吃？")));
        ViewGroup list = (ViewGroup) detail.findViewById(R.id.goods_detail_discuss_list);
        // Clicks every discussion row that shows the seeded title. If no row matches, nothing is
        // clicked and next(detail) below has no screen to return.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), "韩复兴和章云板鸭哪家好吃？")) {
                click(list.getChildAt(i));
            }
        }
        final ForumDetailActivity post = next(detail);
        // the goods box: the product's name, its line and price, and 购买 with a size
        assertTrue(waitFor(() -> shows(post.findViewById(R.id.layout_forum_detail_goods_info), "桂花盐水鸭（半只）")));
        View box = post.findViewById(R.id.layout_forum_detail_goods_info);
        assertTrue(shows(box, "百年老店，皮白肉嫩"));
        assertTrue(shows(box, "38.00"));
        View buy = post.findViewById(R.id.into_buy);
        // The buy view must also have a non-zero height, so a collapsed button fails the test even
        // though its text exists.
        assertTrue(shows(box, "购买") && buy.getHeight() > 0);
        click(buy);
        final GoodsDetailActivity goods = next(post);
        // getIntExtra falls back to 0 when the extra is absent, so a missing goods id fails this
        // equality instead of throwing.
        assertEquals(201, goods.getIntent().getIntExtra("intent_key_goods_id", 0));
        assertTrue(waitFor(() -> shows(goods, "桂花盐水鸭（半只）")));
        assertTrue(waitFor(Screens::noLoadingLeft));
    }
}
