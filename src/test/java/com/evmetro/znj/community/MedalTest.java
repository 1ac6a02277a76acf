package com.evmetro.znj.community;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.idle;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.signIn;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.medal.ui.MedalDetailsActivity;
import com.evmetro.znj.mine.medal.ui.MyMedalActivity;
import com.evmetro.znj.util.Util;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Medals: from the Mine tab, the medals with the user's state; receiving one the user has reached. */
@RunWith(RobolectricTestRunner.class)
public class MedalTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void receiveReachedMedal() throws Exception {
        // 10002 has a real name, so the 诚信用户 medal can be received
        signIn("13900000002", "zjs54321");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(4).performClick();
        idle();
        click(main.findViewById(R.id.user_info_medal));
        final MyMedalActivity medals = next(main);
        final RecyclerView list = (RecyclerView) medals.findViewById(R.id.medal_recycler);
        assertTrue(waitFor(() -> shows(list, "诚信用户")));
        assertTrue(shows(list, "小康勋章"));

        View button = row(list, "诚信用户").findViewById(R.id.my_medal_btn);
        assertTrue(button.isEnabled());
        click(button);
        assertTrue(waitFor(() -> shows(row(list, "诚信用户"), Util.getString(R.string.mine_received_it))));

        // a row opens the medal's details
        click(row(list, "诚信用户").findViewById(R.id.my_medal_container));
        MedalDetailsActivity details = next(medals);
        assertTrue(shows(details, Util.getString(R.string.title_activity_medal_details)));
    }
}
