/*
 * Tests the delivery address screens under Robolectric against the stub server, opened the way the
 * checkout opens them. openList starts a PayActivity and navigates to the address list with type 1
 * and tag 1. find and pick search the window for a ListView and click an entry by its text, which
 * drives the region picker. One test adds an address, checks the result handed back and the chosen
 * address in preferences, then reloads the list. The other adds a third server address, deletes
 * the chosen one and checks that an empty consignee cannot be saved.
 */
package com.evmetro.znj.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.locallife.pay.PayActivity;
import com.evmetro.znj.mine.address.AddressAddOrEditActivity;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.address.AddressManageActivity;
import com.evmetro.znj.util.NavigationUtil;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The checkout's delivery address (request 1): list, add with a region from the region store, choose, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /** Opens the address list from the checkout, as its RecipientLayout does when an address is shown. */
    private static AddressManageActivity openList() {
        // A fully set-up PayActivity acts as the caller, so Screens.next can take the list
        // activity it starts.
        Activity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_type", 1);
        bundle.putInt("key_tag_id", 1);
        NavigationUtil.toAddressListActivity(pay, bundle);
        return Screens.next(pay);
    }

    /**
     * Depth-first, pre-order search that returns the first view of the given type under root, or
     * null.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the entry of the window's first ListView whose adapter item equals name, then idles
     * so the picker's next level shows. An item matches only if it equals the string, and the test
     * fails when no entry does.
     */
    private static void pick(Activity activity, String name) {
        ListView list = find(activity.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                Screens.idle();
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    @Test
    public void addAnAddressWithItsRegionAndUseItForTheOrder() throws Exception {
        Screens.signIn();
        final AddressManageActivity list = openList();
        assertTrue(Screens.waitFor(() -> Screens.shows(list, "夫子庙贡院街 88 号")));

        Screens.click(list.findViewById(R.id.address_add_tv));
        final AddressAddOrEditActivity edit = Screens.next(list);
        ((EditText) edit.findViewById(R.id.address_consignee_et)).setText("张三");
        ((EditText) edit.findViewById(R.id.address_phone_et)).setText("13700000003");
        ((EditText) edit.findViewById(R.id.address_detail_et)).setText("汉中路 1 号");
        // Consignee, phone and detail are filled but the region is not, so saving stays disabled.
        assertFalse(edit.findViewById(R.id.address_save_tv).isClickable());

        Screens.click(edit.findViewById(R.id.address_region_tv));
        assertTrue(Screens.waitFor(() -> find(edit.getWindow().getDecorView(), ListView.class) != null));
        // Province, city and district are picked in turn from the same picker list.
        pick(edit, "江苏省");
        pick(edit, "南京市");
        pick(edit, "鼓楼区");
        assertTrue(Screens.shows(edit, "江苏省 南京市 鼓楼区"));
        // With the region set, the save button becomes clickable.
        assertTrue(edit.findViewById(R.id.address_save_tv).isClickable());

        Screens.click(edit.findViewById(R.id.address_save_tv));
        assertTrue(Screens.waitFor(edit::isFinishing));
        Intent result = shadowOf(edit).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The saved address comes back in the result intent under addressitemBean.
        AddressItemBean added = (AddressItemBean) result.getSerializableExtra("addressitemBean");
        assertEquals("张三", added.getConsignee());
        // The picked district is stored with region id 320106.
        assertEquals("320106", added.getRegionId());
        // Saving also marks the new address as the chosen one in preferences.
        assertEquals(added.getUserAddressId(), SharedPreferenceManager.instance().getSelectAddress());

        // the list hands the new address on to the checkout, and the server now holds it
        shadowOf(list).receiveResult(new Intent(edit, AddressAddOrEditActivity.class), Activity.RESULT_OK, result);
        assertTrue(list.isFinishing());
        // A fresh list loads from the server, which shows the address was stored there.
        final AddressManageActivity again = openList();
        assertTrue(Screens.waitFor(() -> Screens.shows(again, "江苏省 南京市 鼓楼区 汉中路 1 号")));
    }

    @Test
    public void deleteAnAddressAndAnEmptyConsigneeIsNotSaved() throws Exception {
        Screens.signIn();
        // a third address after the one chosen at the checkout and then deleted
        JsonObject third = StubServer.start(StubServer.DEFAULT_PORT).state("wallet").getAsJsonArray("addresses").get(0).getAsJsonObject().deepCopy();
        third.addProperty("userAddressId", "21");
        third.addProperty("isDefault", 0);
        third.addProperty("addressName", "新街口 21 号");
        StubServer.start(StubServer.DEFAULT_PORT).state("wallet").getAsJsonArray("addresses").add(third);
        // Preferences mark address 2 as chosen, so its row carries the chosen mark.
        SharedPreferenceManager.instance().setSelectAddress("2");
        final AddressManageActivity list = openList();
        final RecyclerView recycler = (RecyclerView) list.findViewById(R.id.address_recycler_view);
        assertTrue(Screens.waitFor(() -> Screens.shows(list, "新街口 21 号")));
        assertTrue(Screens.shows(list, "已选择"));
        // Counts adapter items rather than child views, so rows off screen are counted too.
        int before = recycler.getAdapter().getItemCount();
        View second = null;
        // The loop keeps the last row that shows that street text.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (Screens.shows(recycler.getChildAt(i), "中山路 321 号 5 楼")) {
                second = recycler.getChildAt(i);
            }
        }
        Screens.click(second.findViewById(R.id.address_delete_tv));
        // The delete goes to the server, and the adapter shrinks by one once it answers.
        assertTrue(Screens.waitFor(() -> recycler.getAdapter().getItemCount() == before - 1));
        assertFalse(Screens.shows(list, "中山路 321 号 5 楼"));
        // the chosen address is gone: no row keeps its mark
        assertFalse(Screens.shows(list, "已选择"));

        // editing the first address: with the consignee emptied the save button does nothing
        View first = recycler.getChildAt(0);
        Screens.click(first.findViewById(R.id.address_edit_tv));
        AddressAddOrEditActivity edit = Screens.next(list);
        assertEquals("王小明", ((EditText) edit.findViewById(R.id.address_consignee_et)).getText().toString());
        ((EditText) edit.findViewById(R.id.address_consignee_et)).setText("");
        assertFalse(edit.findViewById(R.id.address_save_tv).isClickable());
        Screens.click(edit.findViewById(R.id.address_save_tv));
        // Sleeps and then idles to give any save request time to start, so a save that went
        // through would show as a finishing screen.
        Thread.sleep(300);
        Screens.idle();
        assertFalse(edit.isFinishing());
        // Reopening the list still shows the first address's original consignee, so nothing was
        // saved.
        final AddressManageActivity again = openList();
        assertTrue(Screens.waitFor(() -> Screens.shows(again, "王小明")));
        assertTrue(Screens.noLoadingLeft());
    }
}
