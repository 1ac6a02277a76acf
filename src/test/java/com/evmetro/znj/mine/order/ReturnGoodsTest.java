/*
 * Drives the after-sales screens under Robolectric against the stub server and checks both the UI
 * and the returns the server stores. Tests start from the Mine tab and reach an order detail
 * through the order list or its search. From there they go to the return form, the returns list or
 * a return's progress screen. The Screens helpers click, poll and take the next started activity.
 * Server state is read back through serverReturn, keyed by order item id, so each test checks its
 * own item: 8009, 8010 or 8004.
 */
package com.evmetro.znj.mine.order;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static com.evmetro.znj.mine.order.OrderReceiveDeleteTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.ListView;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.order.aftersales.ReturnGoodsListActivity;
import com.evmetro.znj.mine.order.detail.PhysicalOrderDetailActivity;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;
import com.evmetro.znj.mine.order.list.UserOrderListFragment;
import com.evmetro.znj.mine.order.list.search.UserOrderSearchActivity;
import com.evmetro.znj.mine.refund.protocol.RefundProtocolActivity;
import com.evmetro.znj.mine.returngoods.ReGoodsDetailActivity;
import com.evmetro.znj.mine.returngoods.ReGoodsSuccessActivity;
import com.evmetro.znj.mine.returngoods.ReturnGoodsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** After-sales: applying to return goods from the order detail, the Mine tab's list of returns and a return's progress. */
@RunWith(RobolectricTestRunner.class)
public class ReturnGoodsTest {

    /**
     * Runs once before the tests, since each of them loads its screens and data from the stub
     * server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /** The server's return of this order item, or null. */
    private static JsonObject serverReturn(int orderItemId) throws Exception {
        // Scans the refunds array of the server's orders state and returns the first entry whose
        // orderItemId matches. No match gives null, which tests use to check that nothing was
        // sent.
        for (JsonElement e : StubServer.start(StubServer.DEFAULT_PORT).state("orders").getAsJsonArray("refunds")) {
            if (e.getAsJsonObject().get("orderItemId").getAsInt() == orderItemId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The detail of an order of the Mine tab's list, and its goods' return button. */
    private static ReturnGoodsActivity applyFor(MainActivity main, String goods, String orderSn) throws Exception {
        // Path: the Mine tab's all-orders entry, then the order row found by goods name, then its
        // detail, then the item's right-hand button, which opens the return form here.
        click(main.findViewById(R.id.user_info_query_all_order));
        final UserOrderListActivity list = next(main);
        // Rows load asynchronously, so the row is polled for before it is clicked.
        assertTrue(waitFor(() -> row(list, goods) != null));
        click(row(list, goods));
        final PhysicalOrderDetailActivity detail = next(list);
        assertTrue(waitFor(() -> shows(detail, orderSn)));
        // findViewById inside the recycler returns the first item's button, so the goods must be
        // the order's first item.
        click(detail.findViewById(R.id.order_detail_recycler_view).findViewById(R.id.item_order_right_button));
        return next(detail);
    }

    /**
     * Depth-first search of the view tree that returns the first ListView found, or null. It is
     * used to reach the express picker's list through the activity's decor view.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void returnFromTheOrderDetailShowsInTheAfterSalesList() throws Exception {
        MainActivity main = OrderListTest.mineTab();
        ReturnGoodsActivity apply = applyFor(main, "秦淮桂花糕礼盒", "201611056009");
        assertTrue(shows(apply, "秦淮桂花糕礼盒"));
        // One click on the add button; the server then records a refund quantity of 2.
        click(apply.findViewById(R.id.add_btn_tv));
        ((EditText) apply.findViewById(R.id.return_goods_reason)).setText("包装破损");
        // a picture chosen from the gallery
        ArrayList<String> chosen = new ArrayList<>();
        // Screens.picture supplies the path of a 40 by 30 image as the chosen file.
        chosen.add(Screens.picture(40, 30));
        // The return screen's first fragment receives the gallery result. Handing it the extra
        // directly skips the picker activity.
        Fragment photos = apply.getSupportFragmentManager().getFragments().get(0);
        photos.onActivityResult(7, Activity.RESULT_OK, new Intent().putStringArrayListExtra("intent_key_choose_image_list", chosen));
        click(apply.findViewById(R.id.return_goods_submit));

        // The submit goes over the network, so the test polls the server state until the return
        // for item 8009 appears.
        assertTrue(waitFor(() -> serverReturnOf8009() != null));
        JsonObject held = serverReturn(8009);
        assertEquals(2, held.get("refundNum").getAsInt());
        assertEquals("包装破损", held.get("reason").getAsString());
        // A new return is stored with status 0, and the list row checked below must show the
        // matching under-review label.
        assertEquals(0, held.get("status").getAsInt());
        assertEquals(1, held.getAsJsonArray("imgList").size());
        // The success screen starts only after the server answers, so the test waits for a started
        // activity before calling next(apply).
        assertTrue(waitFor(() -> org.robolectric.Shadows.shadowOf(apply).peekNextStartedActivity() != null));
        ReGoodsSuccessActivity success = next(apply);
        assertTrue(shows(success, "提交退款成功"));

        // the Mine tab's refund row lists it; its detail shows the return
        click(main.findViewById(R.id.user_info_refund));
        final ReturnGoodsListActivity returns = next(main);
        assertTrue(waitFor(() -> shows(returns, "秦淮桂花糕礼盒")));
        // The loop keeps the last child of the container that shows the goods name.
        View row = null;
        ViewGroup rows = (ViewGroup) returns.findViewById(R.id.return_goods_list_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), "秦淮桂花糕礼盒")) {
                row = rows.getChildAt(i);
            }
        }
        assertTrue(shows(row, "审核中"));
        click(row);
        final ReGoodsDetailActivity detail = next(returns);
        assertTrue(waitFor(() -> shows(detail, "包装破损")));
        assertTrue(shows(detail, "提交退货申请，等待商家审核"));
        // One image was uploaded, so the detail's image container must hold exactly one child.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.regoods_imgs_container)).getChildCount());
    }

    /**
     * Wraps serverReturn's checked exception in an AssertionError, so the lookup can run inside a
     * waitFor condition.
     */
    private static JsonObject serverReturnOf8009() {
        try {
            return serverReturn(8009);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void agreedReturnIsSentBackWithAnExpress() throws Exception {
        MainActivity main = OrderListTest.mineTab();
        click(main.findViewById(R.id.user_info_refund));
        final ReturnGoodsListActivity returns = next(main);
        // Item 8010's return is already in the server's agreed state, so its detail asks for the
        // goods to be sent back.
        assertTrue(waitFor(() -> shows(returns, "六合猪头肉")));
        ViewGroup rows = (ViewGroup) returns.findViewById(R.id.return_goods_list_container);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), "六合猪头肉")) {
                row = rows.getChildAt(i);
            }
        }
        click(row);
        final ReGoodsDetailActivity detail = next(returns);
        assertTrue(waitFor(() -> shows(detail, "商家同意退货，请寄回商品")));
        // The express companies are read from the activity's private list. Waiting until that list
        // is filled keeps the picker from opening empty.
        final List<?> expresses = expressesOf(detail);
        assertTrue(waitFor(() -> !expresses.isEmpty()));

        click(detail.findViewById(R.id.tv_select_express));
        // The picker's list is found by searching the whole window, not the activity's layout.
        ListView choices = listIn(detail.getWindow().getDecorView());
        assertNotNull(choices);
        // Position 1 picks the second express in the list, and the logistics asserts below expect
        // that entry's company.
        choices.performItemClick(null, 1, 1);
        // Idling lets the selection settle before the tracking number is typed.
        Screens.idle();
        ((EditText) detail.findViewById(R.id.regoods_returning_code_edit)).setText("ZT2016111500");
        click(detail.findViewById(R.id.sure_tv_button));

        assertTrue(waitFor(() -> shows(detail.findViewById(R.id.regoods_logistics_layout), "ZT2016111500")));
        assertTrue(shows(detail.findViewById(R.id.regoods_logistics_layout), "中通快递"));
        assertTrue(shows(detail, "买家已寄回商品，等待商家收货"));
        // Once the tracking number is sent, the server holds status 3 and the chosen company under
        // logistics.
        assertEquals(3, serverReturn(8010).get("status").getAsInt());
        assertEquals("中通快递", serverReturn(8010).getAsJsonObject("logistics").get("company").getAsString());
    }

    @Test
    public void returnRowOfTheDetailOpensTheReturnsProgress() throws Exception {
        MainActivity main = OrderListTest.mineTab();
        click(main.findViewById(R.id.user_info_query_all_order));
        final UserOrderListActivity list = next(main);
        // an old order: found through the list's search
        click(list.findViewById(R.id.toolbar_right));
        final UserOrderSearchActivity search = next(list);
        EditText input = (EditText) search.findViewById(R.id.order_search_input);
        input.setText("猪头肉");
        // Sending the IME search action runs the search as the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = null;
        // The loop keeps the view of the last UserOrderListFragment. results then holds it as a
        // final copy for the lambdas.
        for (Fragment fragment : search.getSupportFragmentManager().getFragments()) {
            found = fragment instanceof UserOrderListFragment ? fragment.getView() : found;
        }
        final View results = found;
        assertTrue(waitFor(() -> row(results, "六合猪头肉") != null));
        click(row(results, "六合猪头肉"));
        final PhysicalOrderDetailActivity detail = next(search);
        assertTrue(waitFor(() -> shows(detail, "201611016010")));
        View returnRow = detail.findViewById(R.id.linear_return_goods);
        assertTrue(shows(returnRow, "退货进度"));
        // The row must be shown and have a height above 0, so it is laid out visibly and not only
        // present with its text.
        assertTrue(returnRow.isShown() && returnRow.getHeight() > 0);
        click(returnRow);
        final ReGoodsDetailActivity progress = next(detail);
        assertTrue(waitFor(() -> shows(progress, "肉质不新鲜")));
        // No loading indicator may remain once the progress has loaded.
        assertTrue(Screens.noLoadingLeft());
    }

    @SuppressWarnings("unchecked")
    private static List<?> expressesOf(ReGoodsDetailActivity detail) throws Exception {
        // The field is looked up by name, so renaming expressBeen makes getDeclaredField throw
        // NoSuchFieldException.
        java.lang.reflect.Field field = ReGoodsDetailActivity.class.getDeclaredField("expressBeen");
        field.setAccessible(true);
        return (List<?>) field.get(detail);
    }

    @Test
    public void returnWithoutAReasonIsNotSent() throws Exception {
        MainActivity main = OrderListTest.mineTab();
        ReturnGoodsActivity apply = applyFor(main, "桂花糖芋苗礼盒", "201611206004");
        // Submitting with no reason typed must stop on the client: a toast appears and the server
        // holds no return for item 8004.
        click(apply.findViewById(R.id.return_goods_submit));
        Screens.idle();
        assertEquals("请填写退货原因", ShadowToast.getTextOfLatestToast());
        assertNull(serverReturn(8004));

        // the refund protocol is the server's
        click(apply.findViewById(R.id.return_goods_protocol));
        RefundProtocolActivity protocol = next(apply);
        // The protocol page is loaded through loadDataWithBaseURL, so the shadow's last call holds
        // the HTML. The test polls it until the return-window text appears.
        final ShadowWebView page = shadowOf((WebView) protocol.findViewById(R.id.refund_protocol_webview));
        assertTrue(waitFor(() -> page.getLastLoadDataWithBaseURL() != null
                && page.getLastLoadDataWithBaseURL().data.contains("商品签收之日起7天内可申请退货")));
    }
}
