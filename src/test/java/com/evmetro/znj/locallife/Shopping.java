package com.evmetro.znj.locallife;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.main.ui.MainActivity;

import org.robolectric.Robolectric;

/** What the shopping tests share: the main screen's local life tab and the product detail opened from its hot recommend list. */
final class Shopping {

    /** Position of the first hot recommend goods in the local life list. */
    static final int FIRST_HOT_RECOMMEND = 10;

    private Shopping() {
    }

    /** The visible text view under root whose text is text, or null. */
    static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the main screen (the local life tab) and clicks the hot recommend goods at index (0: the first). */
    static GoodsDetailActivity openHotRecommend(int index) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PullToRefreshRecyclerView ptr = (PullToRefreshRecyclerView) main.findViewById(R.id.ptr_local_life);
        final RecyclerView list = ptr.getRefreshableView();
        final int position = FIRST_HOT_RECOMMEND + index;
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position));
        list.scrollToPosition(position);
        Screens.idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        Screens.click(holder.itemView);
        GoodsDetailActivity detail = Screens.next(main);
        assertTrue(Screens.waitFor(() -> detail.getDetailInfo() != null && detail.getShopInfo() != null));
        return detail;
    }
}
