/*
 * Checks that tapping a local life category on the main screen leads to the area goods list
 * through an intermediate common ad screen, with Screens.startServer called once before the class.
 * The test finds the category by its label and climbs to a clickable ancestor. It follows two
 * screen starts to the list and checks the area id, title, type filter and goods count. It then
 * filters by one type and opens a goods row's detail.
 */
package com.evmetro.znj.locallife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.twolevel.GoodsListActivity;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A local life category opens the area goods list through the common ad screen (linkModid 12): the area's goods, by type. */
@RunWith(RobolectricTestRunner.class)
public class AreaGoodsListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Test
    public void categoryOpensTheAreaGoodsList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        View content = main.findViewById(R.id.main_content_frame);
        assertTrue(Screens.waitFor(() -> Shopping.find(content, "美食") != null));
        View category = Shopping.find(content, "美食");
        // The label itself may not take clicks, so the loop climbs parents until it reaches a view
        // with a click listener.
        while (!category.hasOnClickListeners()) {
            category = (View) category.getParent();
        }
        Screens.click(category);
        // The intermediate screen is held as a plain Activity because the test only needs the
        // screen it starts next.
        Activity commonAd = Screens.next(main);
        GoodsListActivity list = Screens.next(commonAd);
        // The area id extra defaults to 0 when absent, so the list must have been opened for area
        // 1.
        assertEquals(1, list.getIntent().getIntExtra("intent_key_area_id", 0));
        // the area's name as the title, its goods types to filter by, its goods in the goods rows; a row opens its detail
        RecyclerView goods = (RecyclerView) list.findViewById(R.id.goods_list_rv);
        // Three goods before filtering; the type filter below narrows them to two.
        assertTrue(Screens.waitFor(() -> Screens.shows(list.findViewById(R.id.toolbar), "美食") && Screens.shows(list, "茶饮")
                && goods.getAdapter().getItemCount() == 3));
        Screens.click(Shopping.find(list.getWindow().getDecorView(), "金陵名菜"));
        assertTrue(Screens.waitFor(() -> goods.getAdapter().getItemCount() == 2));
        Screens.click(Shopping.goodsRow(goods, "桂花盐水鸭（半只）"));
        GoodsDetailActivity detail = Screens.next(list);
        // The detail must have its detail info loaded, not just the name shown, before the test
        // checks that no loading remains.
        assertTrue(Screens.waitFor(() -> detail.getDetailInfo() != null && Screens.shows(detail, "桂花盐水鸭（半只）")));
        assertTrue(Screens.noLoadingLeft());
    }
}
