/*
 * Confirms receipt and deletes orders for the seeded user, from the all-orders list and from a
 * physical order's detail. Each result is checked on the stub server's order state and in the
 * order statistics. The class also holds helpers the other order tests import. serverOrder reads
 * one order from the server's state, and row finds a list row by its texts, scrolling one position
 * at a time. allOrders opens the Mine tab's all-orders list and waits until it has loaded. Each
 * action taps a row button, then the confirm dialog's confirm view, then waits for the list or the
 * server to change.
 */
package com.evmetro.znj.mine.order;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.model.OrderStatisticsNumBean;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.order.detail.PhysicalOrderDetailActivity;
import com.evmetro.znj.mine.order.detail.TradingSuccessActivity;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;
import com.evmetro.znj.util.RetrofitManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Confirming receipt and deleting an order, from the list and from the detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderReceiveDeleteTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /** The server's order with this id, or null. */
    static JsonObject serverOrder(int orderId) throws Exception {
        // A linear scan of the server's orders by orderId; an id that is not there gives null,
        // which the delete test asserts.
        for (JsonElement e : StubServer.start(StubServer.DEFAULT_PORT).state("orders").getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("orderId").getAsInt() == orderId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * blockingFirst blocks the test thread until the statistics response arrives, so counts can be
     * read before and after an action with no looper idling.
     */
    static OrderStatisticsNumBean counts() {
        return RetrofitManager.getInstance().getUserService().getOrderStatisticsNum("gdmmOrder", "statisticsNum")
                .blockingFirst().getData();
    }

    /** The list row showing all the texts, scrolled into view. */
    static View row(Activity list, String... texts) {
        // Searches the activity's whole decor view, so the list must be inside this activity's own
        // window.
        return row(list.getWindow().getDecorView(), texts);
    }

    /** The row showing all the texts of the list under root, scrolled into view. */
    static View row(View root, String... texts) {
        // getItemCount is read again on each pass, so the loop follows the adapter's size while
        // scrolling.
        RecyclerView recycler = ((PullToRefreshRecyclerView) root.findViewById(R.id.base_ptr_recycler_view)).getRefreshableView();
        for (int position = 0; position < recycler.getAdapter().getItemCount(); position++) {
            // Only laid-out children can be read, so each position is scrolled to and the looper
            // idled before the attached children are checked; a row is returned at the first
            // position that brings it on screen.
            recycler.scrollToPosition(position);
            Screens.idle();
            for (int i = 0; i < recycler.getChildCount(); i++) {
                View child = recycler.getChildAt(i);
                boolean all = true;
                for (String text : texts) {
                    // Every text must be shown; after the first miss all stays false. With no
                    // texts given, all stays true and the first attached child is returned.
                    all &= shows(child, text);
                }
                if (all) {
                    return child;
                }
            }
        }
        // null when no row shows all the texts, which callers use to see that an order has left
        // the list.
        return null;
    }

    /** Opens the Mine tab's list of all orders. */
    static UserOrderListActivity allOrders() throws Exception {
        MainActivity main = OrderListTest.mineTab();
        click(main.findViewById(R.id.user_info_query_all_order));
        final UserOrderListActivity list = next(main);
        // Waiting for one known row means the list has loaded from the server before callers
        // search it.
        assertTrue(waitFor(() -> row(list, "南京盐水鸭礼盒") != null));
        return list;
    }

    @Test
    public void confirmReceiptAndDeleteFromTheList() throws Exception {
        final UserOrderListActivity list = allOrders();
        // Counts taken before the action, so the checks below compare changes: 2 waiting for
        // receipt before must become 1 after, and complete rises by one.
        OrderStatisticsNumBean before = counts();

        // 雨花茶 is on its way: confirm receipt
        View delivered = row(list, "雨花茶特级250克");
        // 查看物流 and 确认收货 side by side, each text inside its outline
        TextView logistics = (TextView) delivered.findViewById(R.id.item_order_middle_button);
        TextView receive = (TextView) delivered.findViewById(R.id.item_order_right_button);
        // Equal tops, and the middle button's right edge at or before the right button's left
        // edge: side by side with no overlap.
        assertTrue(logistics.getTop() == receive.getTop() && logistics.getRight() <= receive.getLeft());
        assertTrue(Screens.textInside(logistics) && Screens.textInside(receive));
        click(delivered.findViewById(R.id.item_order_right_button));
        // The confirm view is found through the list activity, so the dialog's views must be
        // reachable from it.
        click(list.findViewById(R.id.dialod_confirm_tv));
        // The row leaving the list shows the server has answered; only then is the started success
        // screen taken with next.
        assertTrue(waitFor(() -> row(list, "雨花茶特级250克") == null));
        final TradingSuccessActivity success = next(list);
        assertTrue(waitFor(() -> shows(success, "立即评价")));
        // with the goods the buyer may like
        assertFalse(success.getIntent().getParcelableArrayListExtra("you_like").isEmpty());
        assertEquals(30, serverOrder(6002).get("status").getAsInt());
        OrderStatisticsNumBean after = counts();
        assertEquals(before.getWaitForReceive() - 1, after.getWaitForReceive());
        assertEquals(before.getHaveComplete() + 1, after.getHaveComplete());

        // the cancelled order is deleted
        click(row(list, "明城墙明信片").findViewById(R.id.item_order_right_button));
        click(list.findViewById(R.id.dialod_confirm_tv));
        assertTrue(waitFor(() -> row(list, "明城墙明信片") == null));
        // After the delete, serverOrder no longer finds order 6006 in the server's state.
        assertNull(serverOrder(6006));
    }

    @Test
    public void confirmReceiptFromTheDetail() throws Exception {
        final UserOrderListActivity list = allOrders();
        click(row(list, "云锦书签套装"));
        final PhysicalOrderDetailActivity detail = next(list);
        assertTrue(waitFor(() -> shows(detail, "201612036003")));
        assertTrue(shows(detail, "云锦书签套装"));
        assertTrue(shows(detail, "孙丽   13600000006"));

        // Searching inside the detail's status layout picks its right button rather than any other
        // view with the same id.
        click(detail.findViewById(R.id.order_detail_status_layout).findViewById(R.id.item_order_right_button));
        click(detail.findViewById(R.id.dialod_confirm_tv));
        // serverOrder6003Status wraps the lookup so it can run inside the BooleanSupplier lambda.
        assertTrue(waitFor(() -> serverOrder6003Status() == 30));
        // the app opens the next screen once the server's answer is back on the main thread
        assertTrue(waitFor(() -> org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() != null));
        final TradingSuccessActivity success = next(detail);
        assertTrue(waitFor(() -> shows(success, "订单详情")));
    }

    private static int serverOrder6003Status() {
        try {
            return serverOrder(6003).get("status").getAsInt();
        } catch (Exception e) {
            // A BooleanSupplier cannot throw checked exceptions, so the lookup's Exception is
            // rethrown as an AssertionError, which fails the test.
            throw new AssertionError(e);
        }
    }
}
