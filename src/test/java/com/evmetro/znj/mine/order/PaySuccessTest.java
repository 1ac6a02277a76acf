/*
 * Buys goods from the local-life list on the main screen and pays from the balance through the pay
 * screen and its password screen. The tests then check the screens that follow. One is the pay
 * success screen and the order detail it opens. Another is a single voucher's success screen,
 * showing the code the stub server issued, and that order's entry in the Mine tab's list. The last
 * is two vouchers bought together that make one QR code. buyAndPay builds its own main activity
 * and returns the pay activity once it finishes, so signing in must come first, and each test
 * takes the next screen from the returned activity.
 */
package com.evmetro.znj.mine.order;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static com.evmetro.znj.locallife.bianmin.BianminTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.PaymentActivity;
import com.evmetro.znj.locallife.PayTest;
import com.evmetro.znj.locallife.bianmin.MobileRechargeTest;
import com.evmetro.znj.locallife.pay.PayActivity;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.order.detail.OrderDetailVoucherActivity;
import com.evmetro.znj.mine.order.detail.PaySuccessActivity;
import com.evmetro.znj.mine.order.detail.PaySuccessCouponActivity;
import com.evmetro.znj.mine.order.detail.PhysicalOrderDetailActivity;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;
import com.evmetro.znj.mine.vouchers.SelectVouchersActivity;
import com.evmetro.znj.util.Tool;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** After the shopping pay: the pay success screen shows the order it left and opens its detail from the order store. */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the stub server once, so the goods, balance and orders exist for every purchase.
        Screens.startServer();
    }

    /** Local life's goods at this position of its list (11: 鸭血粉丝汤套餐 of 南京大牌档), bought now and paid from the balance. */
    private static PayActivity buyAndPay(final int position, String goods, String payPassword) throws Exception {
        // A quantity of 1 means the plus is never tapped.
        return buyAndPay(position, goods, payPassword, 1);
    }

    /** As above, num of the goods (the standard's plus tapped). */
    private static PayActivity buyAndPay(final int position, String goods, String payPassword, int num) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        final RecyclerView list = ((PullToRefreshRecyclerView) main.findViewById(R.id.ptr_local_life)).getRefreshableView();
        // Waits until the list holds more than position items, so position 11 needs at least 12
        // loaded items before the scroll.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position));
        list.scrollToPosition(position);
        Screens.idle();
        // Measures and lays out the list at a fixed 1080 by 1920 after the scroll, so the item at
        // position has a laid-out view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(position).itemView);
        final GoodsDetailActivity detail = next(main);
        // Buy-now is tapped only after both the goods and the shop information have loaded.
        assertTrue(waitFor(() -> detail.getDetailInfo() != null && detail.getShopInfo() != null));
        click(detail.findViewById(R.id.product_detail_buy_now));
        // Starts at 1 because one of the goods is the starting quantity; a num of 2 taps the plus
        // once.
        for (int i = 1; i < num; i++) {
            click(detail.findViewById(R.id.plus_imageview));
        }
        click(detail.findViewById(R.id.btn_buy));
        final PayActivity pay = next(detail);
        assertTrue(waitFor(() -> shows(pay, goods)));
        click(PayTest.payButton(pay));
        // the pay password screen answers (past the screens started before it)
        assertTrue(waitFor(() -> {
            // Intents started for a result are taken in order, and each that does not target
            // PaymentActivity is dropped. The peek leaves the match queued, so it is taken just
            // after the wait.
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
        // Hands the password back under intent_key_string with RESULT_OK, as the password screen's
        // own result, so the pay screen goes on to pay.
        shadowOf(pay).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("intent_key_string", payPassword));
        // The pay screen finishing marks the end of the payment; its next started activity is the
        // success screen.
        assertTrue(waitFor(pay::isFinishing));
        return pay;
    }

    @Test
    public void paySuccessShowsTheOrderAndOpensItsDetail() throws Exception {
        Screens.signIn();
        PayActivity pay = buyAndPay(11, "鸭血粉丝汤套餐", "123456");
        final PaySuccessActivity success = next(pay);
        // The paid amount appears once the success screen has loaded the order.
        assertTrue(waitFor(() -> shows(success, "实付款：¥37.90")));

        assertTrue(shows(success, "继续逛逛"));
        // query_order opens the paid order as a physical order detail.
        click(success.findViewById(R.id.query_order));
        final PhysicalOrderDetailActivity detail = next(success);
        assertTrue(waitFor(() -> shows(detail, "鸭血粉丝汤套餐")));
        assertTrue(shows(detail, "南京大牌档"));
    }

    @Test
    public void voucherBoughtAloneShowsItsCodes() throws Exception {
        // Another seeded user, whose orders the lookup below finds by uid.
        Screens.signIn("13700000003", "qhm13579");
        PayActivity pay = buyAndPay(13, "汤山温泉双人票", "135790");
        final PaySuccessCouponActivity success = next(pay);
        assertTrue(waitFor(() -> shows(success, "汤山温泉双人票 (1张)")));

        // the server's order waits for use, with one code
        JsonObject order = null;
        // The last stored order with uid 10003 is taken as the one just paid.
        for (JsonElement e : StubServer.start(StubServer.DEFAULT_PORT).state("orders").getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == 10003) {
                order = e.getAsJsonObject();
            }
        }
        assertEquals(12, order.get("status").getAsInt());
        JsonArray cards = order.getAsJsonArray("orderItemList").get(0).getAsJsonObject().getAsJsonArray("goodsCardList");
        assertEquals(1, cards.size());
        String code = cards.get(0).getAsJsonObject().get("cardSn").getAsString();
        // The success screen is checked for Tool.formString of the code, while the detail screens
        // below are checked for the raw code.
        assertTrue(shows(success, Tool.formString(code)));
        // 查看订单 opens the order as a voucher with its code
        click(success.findViewById(R.id.query_order_goback_home_container));
        final OrderDetailVoucherActivity detail = next(success);
        assertTrue(waitFor(() -> shows(detail, code)));

        // the Mine tab's orders open it as a voucher with its code
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        Screens.idle();
        ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(4).performClick();
        Screens.idle();
        click(main.findViewById(R.id.user_info_query_all_order));
        final UserOrderListActivity list = next(main);
        // The list must hold the new voucher order, and its row must read 待消费.
        assertTrue(waitFor(() -> OrderReceiveDeleteTest.row(list, "汤山温泉双人票") != null));
        assertTrue(shows(OrderReceiveDeleteTest.row(list, "汤山温泉双人票"), "待消费"));
        click(OrderReceiveDeleteTest.row(list, "汤山温泉双人票"));
        final OrderDetailVoucherActivity voucher = next(list);
        assertTrue(waitFor(() -> shows(voucher, code)));
        // One voucher bought means one usable code out of one.
        assertTrue(shows(voucher, "可使用 1 张 / 共 1 张"));
        assertTrue(Screens.noLoadingLeft());
    }

    @Test
    public void vouchersBoughtTogetherMakeOneQrCode() throws Exception {
        Screens.signIn("13700000003", "qhm13579");
        // Raises the buyer's available balance on the stub server by 596 before paying for two
        // vouchers, so this payment draws on a larger balance than the single voucher above.
        JsonObject balance = MobileRechargeTest.user(10003).getAsJsonObject("balance");
        balance.addProperty("availableAmount", balance.get("availableAmount").getAsDouble() + 596);
        // num 2 taps the plus once on the goods detail.
        PayActivity pay = buyAndPay(13, "汤山温泉双人票", "135790", 2);
        final PaySuccessCouponActivity success = next(pay);
        assertTrue(waitFor(() -> shows(success, "汤山温泉双人票 (2张)")));
        click(success.findViewById(R.id.img_qr));
        final SelectVouchersActivity select = next(success);
        assertTrue(shows(select, "消费码2"));
        // Selecting all codes before generating makes the QR code hold both.
        click(select.findViewById(R.id.item_select_coupon_select_all));
        View generate = findText(select.getWindow().getDecorView(), "生成二维码");
        // Checked for being shown with a real size before the click, so a collapsed button fails
        // here even though findText found it.
        assertTrue(generate.isShown() && generate.getWidth() > 0 && generate.getHeight() > 0);
        click(generate);
        // getLatestDialog gives the dialog shown by the click, which must say it holds both codes.
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing() && shows(qr.getWindow().getDecorView(), "此二维码包含2张消费码"));
        click(findText(qr.getWindow().getDecorView(), "取消"));
        // Cancel closes the QR dialog, and no loading indicator is left behind.
        assertTrue(!qr.isShowing() && Screens.noLoadingLeft());
    }
}
