package com.evmetro.znj.locallife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.twolevel.GoodsListActivity;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A local life category opens the area goods list through the common ad screen (linkModid 12). */
@RunWith(RobolectricTestRunner.class)
public class AreaGoodsListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Test
    public void categoryOpensTheAreaGoodsList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View content = main.findViewById(R.id.main_content_frame);
        assertTrue(Screens.waitFor(() -> Shopping.find(content, "美食") != null));
        View category = Shopping.find(content, "美食");
        while (!category.hasOnClickListeners()) {
            category = (View) category.getParent();
        }
        Screens.click(category);
        Activity commonAd = Screens.next(main);
        GoodsListActivity list = Screens.next(commonAd);
        assertEquals(1, list.getIntent().getIntExtra("intent_key_area_id", 0));
        assertTrue(Screens.shows(list, "二级分类列表"));
    }
}
