package com.evmetro.znj.community;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.idle;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.signIn;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.mainpage.ui.EditMyPageActivity;
import com.evmetro.znj.mine.mainpage.ui.MyPageActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Editing my page: from the Mine tab's avatar to my page and its edit screen; a choice is stored on the server and shown. */
@RunWith(RobolectricTestRunner.class)
public class EditMyPageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /** The first visible list view under view. */
    static ListView list(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void editHasCar() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(4).performClick();
        idle();
        click(main.findViewById(R.id.user_info_avatar));
        final MyPageActivity page = next(main);
        assertTrue(waitFor(() -> shows(page, "秦淮小吃货")));
        click(page.findViewById(R.id.me_to_edit));
        final EditMyPageActivity edit = next(page);
        assertTrue(waitFor(() -> shows(edit, "吃遍南京")));
        assertTrue(shows(edit.findViewById(R.id.me_car_et), "无"));

        // has a car: 是 (the first of the dialog's choices)
        click(edit.findViewById(R.id.me_has_car));
        ListView choices = list(edit.getWindow().getDecorView());
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        idle();
        assertTrue(waitFor(() -> shows(edit.findViewById(R.id.me_car_et), "是")));
        assertEquals("是", user10001().get("hascar").getAsString());
    }

    static JsonObject user10001() throws java.io.IOException {
        for (JsonElement e : StubServer.start(StubServer.DEFAULT_PORT).state("user").getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == 10001) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no user 10001");
    }
}
