/*
 * Walks user 10001 from the Mine tab's avatar to MyPageActivity and then to EditMyPageActivity,
 * and changes fields there: has-car, birthday, tags, motto, interests, nickname, avatar and photo
 * wall. Each change is checked both on screen and in the matching field of the stub server's user
 * state. user10001 returns the live JSON object, so tests read stored values directly from it and
 * put changed fields back in finally blocks for later tests. Screens started for a result are
 * finished, and their results are handed back by returnResult, because Robolectric does not
 * deliver them itself.
 */
package com.evmetro.znj.community;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.idle;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.signIn;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.mainpage.ui.CropImageActivity;
import com.evmetro.znj.mine.mainpage.ui.EditMyPageActivity;
import com.evmetro.znj.mine.mainpage.ui.EditUserInfoActivity;
import com.evmetro.znj.mine.mainpage.ui.EditUserNameActivity;
import com.evmetro.znj.mine.mainpage.ui.MottoActivity;
import com.evmetro.znj.mine.mainpage.ui.MyPageActivity;
import com.evmetro.znj.mine.tag.ui.TagsActivity;
import com.evmetro.znj.photo.gallery.GalleryActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

/** Editing my page: from the Mine tab's avatar to my page and its edit screen; each change is stored on the server and shown. */
@RunWith(RobolectricTestRunner.class)
public class EditMyPageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /** The first visible list view under view. */
    static ListView list(View view) {
        // A view that is not VISIBLE rules out its whole subtree, so a list inside a hidden
        // container is never returned; the search is depth-first in child order.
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
        // Null when no visible ListView exists, for example before a dialog has been shown.
        return null;
    }

    /** From the Mine tab's avatar to my page and its edit screen (user 10001). */
    static EditMyPageActivity openEdit() throws Exception {
        // Signs in with the default account; the wait for 13800000001 below ties this to user
        // 10001.
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        idle();
        ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(4).performClick();
        idle();
        click(main.findViewById(R.id.user_info_avatar));
        final MyPageActivity page = next(main);
        // The name is read from the server state, so the check follows whatever nickName the state
        // holds.
        final String name = user10001().get("nickName").getAsString();
        assertTrue(waitFor(() -> shows(page, name)));
        click(page.findViewById(R.id.me_to_edit));
        final EditMyPageActivity edit = next(page);
        // the user's page has arrived and no loading dialog is left over it
        assertTrue(waitFor(() -> shows(edit, "13800000001") && Screens.noLoadingLeft()));
        return edit;
    }

    /** Taps view as a user can: it shows, with a size, and no loading dialog is over it. */
    static void tap(View view) {
        // Asserting these before clicking keeps a test from passing on a view a user could not
        // reach, such as one that is hidden, has zero size, or is covered by loading.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && Screens.noLoadingLeft());
        click(view);
    }

    @Test
    public void editHasCar() throws Exception {
        final EditMyPageActivity edit = openEdit();
        assertTrue(shows(edit.findViewById(R.id.me_motto_et), user10001().get("title").getAsString()));
        assertTrue(shows(edit.findViewById(R.id.me_car_et), "无"));
        assertTrue(shows(edit.findViewById(R.id.me_gender_et), "男"));

        // has a car: 是 (the first of the dialog's choices)
        tap(edit.findViewById(R.id.me_has_car));
        // The choice dialog's list is searched from the activity window's decor view; its first
        // row is 是.
        ListView choices = list(edit.getWindow().getDecorView());
        // performItemClick with position 0 and id 0 fires the list's item listener as a tap on the
        // first row would.
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        idle();
        assertTrue(waitFor(() -> shows(edit.findViewById(R.id.me_car_et), "是")));
        // Read from the server state, so this shows that the choice was sent and stored, not only
        // displayed.
        assertEquals("是", user10001().get("hascar").getAsString());
        assertTrue(Screens.noLoadingLeft());
    }

    /** 生日: the date dialog starts at the user's birthday; the date picked is stored and shown. */
    @Test
    public void editBirthday() throws Exception {
        JsonObject user = user10001();
        String before = user.get("birthday").getAsString();
        try {
            final EditMyPageActivity edit = openEdit();
            tap(edit.findViewById(R.id.me_birthday));
            DatePicker picker = (DatePicker) edit.findViewById(R.id.choose_date_picker);
            // DatePicker months count from 0, so one is added before formatting as yyyy-MM-dd to
            // compare with the stored string.
            assertEquals(before, String.format("%d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()));
            assertTrue(picker.isShown() && Screens.shows(edit, "确定"));
            // Month 6 is July because of the zero-based month, so the expected text is 1991-07-08.
            picker.updateDate(1991, 6, 8);
            tap(edit.findViewById(R.id.choose_date_ok));
            assertTrue(waitFor(() -> shows(edit.findViewById(R.id.me_birthday_et), "1991-07-08")));
            assertEquals("1991-07-08", user.get("birthday").getAsString());
            assertTrue(Screens.noLoadingLeft());
        } finally {
            // Puts the stored birthday back in the shared state even when an assertion above
            // fails.
            user.addProperty("birthday", before);
        }
    }

    /** A user with tags: the edit screen shows them before the add button, the tags' last view, which opens the tags screen. */
    @Test
    public void aUserWithTagsSeesThemAndAddsMore() throws Exception {
        final EditMyPageActivity edit = openEdit();
        final ViewGroup tags = (ViewGroup) edit.findViewById(R.id.me_tags);
        int count = 0;
        // Counts the seeded labels owned by uid 10001 and checks that each name shows among the
        // tags.
        for (JsonElement e : StubServer.start(StubServer.DEFAULT_PORT).state("forum").getAsJsonArray("labels")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == 10001) {
                assertTrue(shows(tags, e.getAsJsonObject().get("name").getAsString()));
                count++;
            }
        }
        assertTrue(count > 0);
        // One child per label plus the add button, which must be the last child, at index count.
        assertEquals(count + 1, tags.getChildCount());
        View add = edit.findViewById(R.id.me_add_tag);
        assertEquals(add, tags.getChildAt(count));
        tap(add);
        assertEquals(TagsActivity.class, next(edit).getClass());
        assertTrue(waitFor(Screens::noLoadingLeft));
    }

    /** The screen edit started for a result has finished: its result goes back to edit's fragment. */
    static void returnResult(Activity edit, Activity shown) throws Exception {
        assertTrue(waitFor(shown::isFinishing));
        // Takes the recorded start-for-result request and feeds it the finished screen's result
        // code and data, so edit's onActivityResult runs with the original request.
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(started.intent, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        idle();
    }

    /** The select-picture dialog -> 从相册选择 -> the gallery answers these pictures. */
    static void choosePictures(Activity edit, String... paths) throws InterruptedException {
        // Granted through the application's shadow, so the album path runs with no system
        // permission prompt.
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(edit.findViewById(R.id.dialog_gallery));
        Intent gallery = MedalTest.startedForResult(edit, GalleryActivity.class);
        // The gallery's answer is supplied directly: RESULT_OK, with the paths as a string list
        // under intent_key_choose_image_list.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("intent_key_choose_image_list", new ArrayList<>(Arrays.asList(paths))));
        idle();
    }

    @Test
    public void editMottoInterestNameAvatarAndPhotos() throws Exception {
        JsonObject user = user10001();
        // deepCopy keeps the values from before the test, because user is the live object each
        // save changes.
        JsonObject before = user.deepCopy();
        try {
            final EditMyPageActivity edit = openEdit();

            tap(edit.findViewById(R.id.me_motto_et));
            MottoActivity motto = next(edit);
            EditText mottoText = (EditText) motto.findViewById(R.id.motto_et);
            // The motto screen must open with the seeded title already filled in.
            assertEquals("吃遍南京", mottoText.getText().toString());
            mottoText.setText("夫子庙常客");
            click(motto.findViewById(R.id.toolbar_right_text));
            returnResult(edit, motto);
            assertTrue(shows(edit.findViewById(R.id.me_motto_et), "夫子庙常客"));
            assertEquals("夫子庙常客", user.get("title").getAsString());

            // 兴趣爱好 takes more than one
            tap(edit.findViewById(R.id.me_interest));
            EditUserInfoActivity interest = next(edit);
            final RecyclerView choices = (RecyclerView) interest.findViewById(R.id.edit_user_info_rv);
            assertTrue(waitFor(() -> shows(choices, "摄影")));
            // Tapping 摄影 adds it to the already chosen 美食, giving the comma-joined 美食,摄影 checked
            // below.
            click(MedalTest.row(choices, "摄影"));
            click(interest.findViewById(R.id.toolbar_right_text));
            returnResult(edit, interest);
            assertTrue(shows(edit.findViewById(R.id.me_interest_et), "美食,摄影"));
            assertEquals("美食,摄影", user.get("favourite").getAsString());

            tap(edit.findViewById(R.id.me_username));
            EditUserNameActivity name = next(edit);
            ((EditText) name.findViewById(R.id.edit_user_name_et)).setText("秦淮老饕");
            click(name.findViewById(R.id.toolbar_right_text));
            returnResult(edit, name);
            assertTrue(shows(edit.findViewById(R.id.me_username), "秦淮老饕"));
            assertEquals("秦淮老饕", user.get("nickName").getAsString());

            // the avatar: one picture, its middle square uploaded
            tap(edit.findViewById(R.id.me_avatar));
            // A 300x200 picture: its middle square is 200x200 because of the shorter side, which
            // is the size the uploaded avatar must have.
            choosePictures(edit, Screens.picture(300, 200));
            CropImageActivity crop = next(edit);
            click(crop.findViewById(R.id.toolbar_right_text));
            returnResult(edit, crop);
            String avatar = user.get("headImg").getAsString();
            // headImg holds a URL under /files/ on the stub server; the file is downloaded and
            // decoded to check its size.
            assertTrue(avatar.contains("/files/"));
            Bitmap square;
            try (java.io.InputStream in = new java.net.URL(avatar).openStream()) {
                square = BitmapFactory.decodeStream(in);
            }
            assertEquals(200, square.getWidth());
            assertEquals(200, square.getHeight());

            // the photo wall: two pictures through the shared upload, shown before the add button
            tap(edit.findViewById(R.id.me_add_image));
            // Two pictures of different shapes; the wall then holds two photos plus the add
            // button, three children in all.
            choosePictures(edit, Screens.picture(120, 120), Screens.picture(160, 90));
            final ViewGroup wall = (ViewGroup) edit.findViewById(R.id.me_add_photo_box);
            assertTrue(waitFor(() -> wall.getChildCount() == 3));
            // The first child is a photo view, so the new photos come before the add button.
            assertTrue(wall.getChildAt(0) instanceof SimpleDraweeView);
            assertTrue(Screens.noLoadingLeft());
        } finally {
            // Only the four fields this test changes are put back, using the deep copy's values.
            for (String field : new String[]{"nickName", "title", "favourite", "headImg"}) {
                user.add(field, before.get(field));
            }
        }
    }

    /**
     * Linear search of the server's users array. It returns the live object, so reads reflect
     * later saves and writes change what the server answers; it throws AssertionError when uid
     * 10001 is absent.
     */
    static JsonObject user10001() throws java.io.IOException {
        for (JsonElement e : StubServer.start(StubServer.DEFAULT_PORT).state("user").getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == 10001) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no user 10001");
    }
}
