/*
 * Opens order details from the signed-in user's all-orders list and checks what each shows for its
 * order type and status. The cases are a paid physical order, a complete one with its buttons, the
 * logistics steps, a voucher order and a scan-to-pay order. Each screen is started by a click on a
 * list row, taken with next, and waited on until the order number or another server value appears;
 * only then is anything else read. allOrders and row come from OrderReceiveDeleteTest, so the rows
 * are found by their texts after scrolling.
 */
package com.evmetro.znj.mine.order;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static com.evmetro.znj.mine.order.OrderReceiveDeleteTest.allOrders;
import static com.evmetro.znj.mine.order.OrderReceiveDeleteTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.shop.ShopHomeActivity;
import com.evmetro.znj.mine.order.detail.OrderDetailQRCodeActivity;
import com.evmetro.znj.mine.order.detail.OrderDetailVoucherActivity;
import com.evmetro.znj.mine.order.detail.PhysicalOrderDetailActivity;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;
import com.evmetro.znj.mine.order.logistics.LogisticsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The order details the list opens, by the order's goods and status. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the stub server once, so the seeded orders exist before any test opens the list.
        Screens.startServer();
    }

    @Test
    public void physicalOrderDetailShowsEachStatus() throws Exception {
        final UserOrderListActivity list = allOrders();

        // paid, waiting for delivery: no buttons under the goods
        click(row(list, "南京盐水鸭礼盒"));
        final PhysicalOrderDetailActivity paid = next(list);
        // Waiting on the order number means the detail response has arrived, so the checks after
        // it need no further wait.
        assertTrue(waitFor(() -> shows(paid, "201612016001")));
        assertTrue(shows(paid, "请尽快发货"));
        assertTrue(shows(paid, "余额支付"));
        // the order's number, time and pay method each read beside their label
        assertEquals(Arrays.asList("订单编号：", "201612016001"), Screens.texts((View) paid.findViewById(R.id.order_detail_no).getParent()));
        // Only the label is compared; the order time's value is not fixed by this test.
        assertEquals("下单时间：", Screens.texts((View) paid.findViewById(R.id.order_detail_pay_time).getParent()).get(0));
        assertEquals(Arrays.asList("支付方式：", "余额支付"), Screens.texts((View) paid.findViewById(R.id.order_detail_pay_category).getParent()));
        // findViewById returns null when no view with this id is in the hierarchy, so a paid order
        // has no button container at all.
        assertEquals(null, paid.findViewById(R.id.order_status_button_container));
        // the header's amounts read with their labels; the shop's row opens the shop
        assertTrue(shows(paid, "运费：¥10.00") && shows(paid, "（含运费）") && shows(paid, "优惠券 -¥") && shows(paid, "红包 -¥"));
        View shop = paid.findViewById(R.id.rel_shop_title);
        // The shop row must be shown and have a real width and height before the click, so a
        // collapsed or hidden row fails here, not on the click.
        assertTrue(shop.isShown() && shop.getWidth() > 0 && shop.getHeight() > 0 && shows(shop, "金陵土特产旗舰店"));
        click(shop);
        final ShopHomeActivity home = next(paid);
        assertTrue(waitFor(() -> shows(home.findViewById(R.id.shop_home_name), "金陵土特产旗舰店")));
        // Waits until Screens.noLoadingLeft holds on the opened shop page before the test goes
        // back to the list.
        assertTrue(waitFor(Screens::noLoadingLeft));

        // complete: a return button under the goods, delete / logistics / comment below
        click(row(list, "桂花糖芋苗礼盒"));
        final PhysicalOrderDetailActivity complete = next(list);
        assertTrue(waitFor(() -> shows(complete, "201611206004")));
        assertTrue(shows(complete.findViewById(R.id.order_detail_recycler_view), "申请退货"));
        View buttons = complete.findViewById(R.id.order_detail_status_layout);
        assertEquals(View.VISIBLE, buttons.getVisibility());
        // Exactly three texts in the status layout: one for each of delete, logistics and comment.
        assertEquals(3, Screens.texts(buttons).size());
    }

    @Test
    public void logisticsShowsTheServersStepsNewestFirst() throws Exception {
        final UserOrderListActivity list = allOrders();
        // The middle button of the complete order's row opens logistics rather than the detail.
        click(row(list, "桂花糖芋苗礼盒").findViewById(R.id.item_order_middle_button));
        final LogisticsActivity logistics = next(list);
        final View steps = logistics.findViewById(R.id.logistics_step_view);
        assertTrue(waitFor(() -> shows(logistics, "SF1002000001")));
        assertTrue(shows(logistics, "顺丰速运"));
        // The signed step coming first shows the newest step is drawn on top; the size of 2 pins
        // the number of steps the server returned.
        assertEquals("2016-11-21 10:00 玄武区营业点 已签收", Screens.texts(steps).get(0));
        assertEquals(2, Screens.texts(steps).size());
    }

    @Test
    public void voucherAndScanOrderDetailsShowTheirCodesAndAmount() throws Exception {
        final UserOrderListActivity list = allOrders();
        click(row(list, "鸭血粉丝汤双人套餐券"));
        final OrderDetailVoucherActivity voucher = next(list);
        assertTrue(waitFor(() -> shows(voucher, "201612046005")));
        // the order's number and time read beside their labels
        assertEquals(Arrays.asList("订单编号：", "201612046005"), Screens.texts((View) voucher.findViewById(R.id.order_detail_no).getParent()));
        assertEquals("下单时间：", Screens.texts((View) voucher.findViewById(R.id.order_detail_pay_time).getParent()).get(0));
        assertTrue(shows(voucher, "880123456701"));
        assertTrue(shows(voucher, "880123456702"));
        assertTrue(shows(voucher, "可使用 2 张 / 共 2 张"));
        assertTrue(shows(voucher, "¥40"));

        // row needs every given text, so adding 扫码付款 narrows the match among rows that show the
        // shop's name.
        click(row(list, "扫码付款", "老门东鸭血粉丝汤"));
        final OrderDetailQRCodeActivity scan = next(list);
        assertTrue(waitFor(() -> shows(scan, "201612066007")));
        assertTrue(shows(scan, "老门东鸭血粉丝汤"));
    }
}
