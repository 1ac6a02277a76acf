package com.evmetro.znj.community;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.community.forum.GoodsAllDiscussActivity;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A product's discussion: the goods detail's "more" opens the forum posts about that product. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDiscussTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Test
    public void goodsDiscussionListsItsPosts() throws Exception {
        // the local life tab's first hot recommend goods (桂花盐水鸭)
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = ((PullToRefreshRecyclerView) main.findViewById(R.id.ptr_local_life)).getRefreshableView();
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 10));
        list.scrollToPosition(10);
        Screens.idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(10).itemView);
        final GoodsDetailActivity detail = next(main);
        assertTrue(waitFor(() -> shows(detail, "韩复兴和章云板鸭哪家好吃？")));

        click(detail.findViewById(R.id.goods_detail_discuss_more));
        final GoodsAllDiscussActivity discuss = next(detail);
        assertTrue(waitFor(() -> shows(discuss, "都说是老字号，想买来送人，求推荐。")));
        assertFalse(shows(discuss, "老门东新开的鸭血粉丝汤，汤头真的鲜"));
    }
}
