package com.evmetro.znj.locallife;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.main.ui.MainActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.io.IOException;

/** What the shopping tests share: the main screen's local life tab and the product detail opened from its hot recommend list. */
final class Shopping {

    /** Position of the first hot recommend goods in the local life list. */
    static final int FIRST_HOT_RECOMMEND = 10;

    private Shopping() {
    }

    /** The server's product (seed/shopping.json products[]) with id. */
    static JsonObject product(int id) throws IOException {
        // The returned object is the server's live state. Tests change its fields directly and
        // restore them afterwards.
        for (JsonElement e : StubServer.start(StubServer.DEFAULT_PORT).state("shopping").getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        // An unknown id fails the test here rather than returning null.
        throw new AssertionError("no product " + id);
    }

    /** Whether the whole of view lies within its screen's width, and is narrower than it. */
    static boolean withinTheScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int screen = view.getResources().getDisplayMetrics().widthPixels;
        // A width of 0 excludes a view that was never laid out. The view must also be strictly
        // narrower than the screen.
        return view.getWidth() > 0 && view.getWidth() < screen && at[0] >= 0 && at[0] + view.getWidth() <= screen;
    }

    private static JsonArray cartItems(int uid) throws IOException {
        for (JsonElement e : StubServer.start(StubServer.DEFAULT_PORT).state("shopping").getAsJsonArray("carts")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == uid) {
                return e.getAsJsonObject().getAsJsonArray("items");
            }
        }
        throw new AssertionError("no cart of " + uid);
    }

    /** Sets the server's cart of uid to the given product ids and numbers (productId, num, productId, num ...). */
    static void setCart(int uid, int... productAndNum) throws IOException {
        JsonArray items = cartItems(uid);
        // The server's items array is emptied in place; replacing it with a new array would leave
        // the server's cart unchanged.
        while (items.size() > 0) {
            items.remove(0);
        }
        // Arguments come in pairs, and an odd count throws on the last i + 1. For example, (10001,
        // 2002, 1, 2006, 1) gives items 900 → 2002 × 1 and 902 → 2006 × 1.
        for (int i = 0; i < productAndNum.length; i += 2) {
            JsonObject item = new JsonObject();
            item.addProperty("cartItemId", 900 + i);
            item.addProperty("productId", productAndNum[i]);
            item.addProperty("num", productAndNum[i + 1]);
            items.add(item);
        }
    }

    /** The number of productId in the server's cart of uid (0: not there). */
    static int cartNum(int uid, int productId) {
        try {
            for (JsonElement e : cartItems(uid)) {
                if (e.getAsJsonObject().get("productId").getAsInt() == productId) {
                    return e.getAsJsonObject().get("num").getAsInt();
                }
            }
            return 0;
        } catch (IOException e) {
            // The IOException is wrapped so that cartNum can be called inside wait lambdas, which
            // cannot throw checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** The cart row (its swipe layout) whose title is title. */
    static View cartItem(Activity cart, String title) {
        View titleView = find(cart.getWindow().getDecorView(), title);
        View row = titleView;
        // If the title is not shown, find returns null and this loop throws, failing the test.
        while (!(row instanceof SwipeLayout)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The visible text view under root whose text is text, or null. */
    static TextView find(View root, String text) {
        // Hidden or gone subtrees are skipped whole, so text that is not displayed never counts as
        // found. The search is depth-first and returns the first match.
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

    /** Whether view shows a user all of itself: visible, with a width and a height, inside its window. */
    static boolean onScreen(View view) {
        Rect seen = new Rect();
        // The visible rect equals the full size only when no part of the view is clipped.
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(seen)
                && seen.width() == view.getWidth() && seen.height() == view.getHeight();
    }

    /** Lays a goods list out as a screen would and returns its row (or grid cell) that shows name. */
    static View goodsRow(RecyclerView list, String name) {
        // The list is measured and laid out here so that the RecyclerView creates and binds its
        // child rows before they are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A name that is not shown gives null, and the loop below then throws.
        View row = find(list, name);
        // The loop climbs to the list's direct child, which is the whole row or grid cell.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Opens the main screen (the local life tab) and clicks the hot recommend goods at index (0: the first). */
    static GoodsDetailActivity openHotRecommend(int index) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        PullToRefreshRecyclerView ptr = (PullToRefreshRecyclerView) main.findViewById(R.id.ptr_local_life);
        final RecyclerView list = ptr.getRefreshableView();
        final int position = FIRST_HOT_RECOMMEND + index;
        // The adapter must hold the position before scrolling, or there would be no row to click.
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position));
        list.scrollToPosition(position);
        Screens.idle();
        // The list is laid out again after the scroll so that a view holder exists for that
        // position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        Screens.click(holder.itemView);
        GoodsDetailActivity detail = Screens.next(main);
        // The shop info is awaited too, because callers go on to tap the store entry.
        assertTrue(Screens.waitFor(() -> detail.getDetailInfo() != null && detail.getShopInfo() != null));
        return detail;
    }
}
