/*
 * Drives the return-goods photo chooser to the gallery and back. A host activity holds the chooser
 * fragment, and a fake media provider seeded with five picture paths answers the gallery's query.
 * Taps pick pictures until the limit of three is hit. The gallery's result intent is then handed
 * back to the host so the chooser's own path list can be checked. The steps must run in order,
 * since each screen is reached from the one before it.
 */
package com.evmetro.znj.news;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;
import com.evmetro.znj.mine.returngoods.ChosePhotoFrament;
import com.evmetro.znj.photo.gallery.GalleryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Picking photos: the gallery lists the device's pictures and returns at most the count its caller asks for. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /** The device's images as the media provider keeps them (Robolectric has none). */
    public static class MediaStoreImages extends ContentProvider {
        /**
         * One DATA column holding file paths. Every insert adds a row, and every query hands back
         * this same cursor, whatever projection, selection or sort order is asked for.
         */
        private final MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only the DATA value is kept. Other keys in the values are dropped, and a missing
            // DATA key stores null.
            rows.addRow(new Object[]{values.getAsString(MediaStore.Images.Media.DATA)});
            // The appended id is the row count after adding, so the first insert answers with id 1
            // and the fifth with id 5.
            return ContentUris.withAppendedId(uri, rows.getCount());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void galleryReturnsAtMostTheCallersCountOfTheDevicesPictures() throws Exception {
        // the first commit's return-goods photo chooser (ChoosePhotoFragment, at most three), on a screen of its own
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChosePhotoFrament chooser = ChosePhotoFrament.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chooser).commitNow();
        // Granted on the application before any tap, so the later reading of the device's images
        // runs with the permission held.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // the device's media store: five pictures
        Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);
        // Counting down inserts IMG_5 first, so the cursor's order is IMG_5, IMG_4, IMG_3, IMG_2,
        // IMG_1.
        for (int i = 5; i >= 1; i--) {
            ContentValues picture = new ContentValues();
            picture.put(MediaStore.Images.Media.DATA, "/sdcard/DCIM/Camera/IMG_" + i + ".jpg");
            host.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
        }

        // its add button -> 从相册选择
        PopulateImgLayout photos = (PopulateImgLayout) host.findViewById(R.id.regoods_populate_layout);
        click(photos.getChildAt(0).findViewById(R.id.image));
        click(host.findViewById(R.id.dialog_gallery));
        // Peeking leaves the started intent queued. The request is kept so its result can be
        // handed back to the host at the end.
        Intent request = shadowOf(host).peekNextStartedActivityForResult().intent;
        assertEquals(3, request.getIntExtra("intent_key_max_choose_count", 0));
        GalleryActivity gallery = next(host);
        RecyclerView list = (RecyclerView) gallery.findViewById(R.id.gallery_rv);
        assertEquals(5, list.getAdapter().getItemCount());
        // Without an exact measure and layout the list binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Positions 0 to 2 (IMG_5, IMG_4, IMG_3) fill the limit of three. The tap on position 3
        // (IMG_2) is refused with the toast checked below.
        for (int i = 0; i < 4; i++) {
            click(list.findViewHolderForAdapterPosition(i).itemView);
        }
        assertEquals("最多只能选择3张图片", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.gallery_item_cb)).isChecked());
        // a second tap lets one go
        click(list.findViewHolderForAdapterPosition(0).itemView);
        // The toolbar's right text confirms the choice. Since the repeated tap freed IMG_5, the
        // answer holds IMG_4 and IMG_3 in list order.
        click(gallery.findViewById(R.id.toolbar_right_text));

        assertTrue(gallery.isFinishing());
        Intent answer = shadowOf(gallery).getResultIntent();
        ArrayList<String> chosen = answer.getStringArrayListExtra("intent_key_choose_image_list");
        assertEquals(Arrays.asList("/sdcard/DCIM/Camera/IMG_4.jpg", "/sdcard/DCIM/Camera/IMG_3.jpg"), chosen);
        // Delivers RESULT_OK with the gallery's answer for the kept request, so the chooser can
        // take the chosen paths.
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, answer);
        assertEquals(2, chooser.getPicPaths().size());
        assertTrue(chooser.getPicPaths().containsAll(chosen));
    }
}
