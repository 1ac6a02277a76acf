/*
 * Checks the tag screens and the shielded user list reached from the Mine tab, with
 * Screens.startServer called once before the class. The first test signs in and opens the tags
 * screen from the Mine tab. It checks the all-tags fragment for both states and the got-tags
 * fragment for the user's tags, then opens the help centre from the toolbar. The second test signs
 * in as another user and checks that user's shielded list from settings.
 */
package com.evmetro.znj.community;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.idle;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.signIn;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.help.HelpCenterActivity;
import com.evmetro.znj.mine.settings.setting.ui.SettingsActivity;
import com.evmetro.znj.mine.shielduser.ShieldUserListActivity;
import com.evmetro.znj.mine.tag.ui.AllTagsFragment;
import com.evmetro.znj.mine.tag.ui.TagsActivity;
import com.evmetro.znj.mine.tag.ui.TagsUserGotFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tags: from the Mine tab, all the tags with the user's state, the ones the user has; the help centre from the toolbar; the shielded users from settings. */
@RunWith(RobolectricTestRunner.class)
public class TagsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Test
    public void tagsAndHelp() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        idle();
        ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(4).performClick();
        idle();
        click(main.findViewById(R.id.user_info_tag));
        final TagsActivity tags = next(main);
        // The all-tags fragment is looked up by class from the support fragment manager, and its
        // view is searched.
        final View all = ForumModuleTest.fragment(tags.getSupportFragmentManager(), AllTagsFragment.class).getView();
        assertTrue(waitFor(() -> shows(all, "吃货月卡")));
        // Both the apply label and the already-got label must appear, so the list shows tags in
        // both states.
        assertTrue(shows(all, "去申请"));
        assertTrue(shows(all, "已获得"));

        ((ViewPager) tags.findViewById(R.id.tags_view_pager)).setCurrentItem(1);
        idle();
        final View got = ForumModuleTest.fragment(tags.getSupportFragmentManager(), TagsUserGotFragment.class).getView();
        assertTrue(waitFor(() -> shows(got, "美食达人")));
        // A tag the user can only apply for must not appear among the tags the user has.
        assertTrue(!shows(got, "吃货月卡"));

        // The toolbar's right view opens the help centre, whose title and tag help entry are then
        // checked.
        click(tags.findViewById(R.id.toolbar_right));
        final HelpCenterActivity help = next(tags);
        assertTrue(shows(help, "帮助中心"));
        assertTrue(waitFor(() -> shows(help, "标签：在“我的标签”中申请")));
    }

    @Test
    public void shieldedUsersFromSettings() throws Exception {
        // 10003 shields 钟山风雨 (10021)
        signIn("13700000003", "qhm13579");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        idle();
        ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(4).performClick();
        idle();
        click(main.findViewById(R.id.user_info_settings));
        SettingsActivity settings = next(main);
        click(settings.findViewById(R.id.settings_shield_user));
        final ShieldUserListActivity shielded = next(settings);
        assertTrue(waitFor(() -> shows(shielded, "钟山风雨")));
        // Besides the shielded user's name, the list screen shows its title.
        assertTrue(shows(shielded, "屏蔽用户"));
    }
}
