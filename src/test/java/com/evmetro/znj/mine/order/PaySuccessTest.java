package com.evmetro.znj.mine.order;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.PaymentActivity;
import com.evmetro.znj.locallife.pay.PayActivity;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.order.detail.PaySuccessActivity;
import com.evmetro.znj.mine.order.detail.PhysicalOrderDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After the shopping pay: the pay success screen shows the order it left and opens its detail from the order store. */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /** Local life's second hot recommend goods (鸭血粉丝汤套餐, 南京大牌档), bought now and paid from the balance. */
    private static PayActivity buyAndPay() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = ((PullToRefreshRecyclerView) main.findViewById(R.id.ptr_local_life)).getRefreshableView();
        final int position = 11;
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position));
        list.scrollToPosition(position);
        Screens.idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(position).itemView);
        final GoodsDetailActivity detail = next(main);
        assertTrue(waitFor(() -> detail.getDetailInfo() != null && detail.getShopInfo() != null));
        click(detail.findViewById(R.id.product_detail_buy_now));
        click(detail.findViewById(R.id.btn_buy));
        final PayActivity pay = next(detail);
        assertTrue(waitFor(() -> shows(pay, "鸭血粉丝汤套餐")));
        click(pay.findViewById(R.id.pay_submit));
        // the pay password screen answers (past the screens started before it)
        assertTrue(waitFor(() -> {
            while (shadowOf(pay).peekNextStartedActivityForResult() != null) {
                if (shadowOf(pay).peekNextStartedActivityForResult().intent.getComponent().getClassName()
                        .equals(PaymentActivity.class.getName())) {
                    return true;
                }
                shadowOf(pay).getNextStartedActivityForResult();
            }
            return false;
        }));
        Intent asked = shadowOf(pay).getNextStartedActivityForResult().intent;
        shadowOf(pay).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("intent_key_string", "123456"));
        assertTrue(waitFor(pay::isFinishing));
        return pay;
    }

    @Test
    public void paySuccessShowsTheOrderAndOpensItsDetail() throws Exception {
        Screens.signIn();
        PayActivity pay = buyAndPay();
        final PaySuccessActivity success = next(pay);
        assertTrue(waitFor(() -> shows(success, "实付款：¥37.90")));

        assertTrue(shows(success, "继续逛逛"));
        click(success.findViewById(R.id.query_order));
        final PhysicalOrderDetailActivity detail = next(success);
        assertTrue(waitFor(() -> shows(detail, "鸭血粉丝汤套餐")));
        assertTrue(shows(detail, "南京大牌档"));
    }
}
