/*
 * Shows a swipeable pager of image URIs passed in the intent, starting at a given page, with a
 * "current / total" label that is refreshed on every page change. When the caller passes album
 * ids, turns the action flag on and did not come from the main page, two buttons let the user make
 * the current image the cover or delete it. Either button returns the current page's album id and
 * a delete flag as RESULT_OK and closes the screen. onCreate relies on mImages and mShowActions
 * having already been filled by parserIntent.
 */
package com.evmetro.znj.photo.preview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 图片预览：从 intent_key_index 起逐页显示 intent_key_list；编辑主页的相册（请求 8）可设为封面或删除
 */
public class PreviewAlbumActivity extends BaseActivity {

    @BindView(R.id.preview_album_vp)
    ViewPager mViewPager;
    @BindView(R.id.preview_album_index_tv)
    TextView mIndexView;
    @BindView(R.id.preview_album_actions_ll)
    View mActionsView;

    private ArrayList<String> mImages;
    /**
     * Matches mImages by position: back() reads the id at the pager's current index, so when
     * actions are shown it must be at least as long as mImages.
     */
    private ArrayList<String> mAlbumIds;
    private int mIndex;
    private boolean mShowActions;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_preview_album);
    }

    @Override
    protected void parserIntent() {
        Intent intent = getIntent();
        mImages = intent.getStringArrayListExtra("intent_key_list");
        // A missing list becomes an empty one, so the adapter count and the index label still work
        // with zero pages.
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        // Not range-checked here; ViewPager.setCurrentItem clamps an out-of-range index to the
        // pages that exist.
        mIndex = intent.getIntExtra("intent_key_index", 0);
        mAlbumIds = intent.getStringArrayListExtra("key_user_album_ids");
        // Actions show only when ids exist, the boolean extra is true, and key_from_main_page is
        // false or absent. For example, ids present, flag true and from-main-page true leaves them
        // hidden.
        mShowActions = mAlbumIds != null && intent.getBooleanExtra("intent_key_boolean", false)
                && !intent.getBooleanExtra("key_from_main_page", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActionsView.setVisibility(mShowActions ? View.VISIBLE : View.GONE);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own view, because instantiateItem returns the view
                // it adds.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(container.getContext());
                image.setImageURI(Uri.parse(mImages.get(position)));
                // Each image is added at full size; destroyItem removes that same view when the
                // pager drops the page.
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // false jumps straight to the start page without a scroll animation.
        mViewPager.setCurrentItem(mIndex, false);
        // Reads the pager's page back instead of using raw mIndex, so the label shows the page
        // after clamping.
        showIndex(mViewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Shows a 1-based position: position 2 of 5 images is formatted with 3 and 5.
        mIndexView.setText(getString(R.string.preview_album_index, position + 1, mImages.size()));
    }

    @OnClick(R.id.preview_album_cover_tv)
    void setCover() {
        // false tells the caller this is a cover choice, not a delete.
        back(false);
    }

    @OnClick(R.id.preview_album_delete_tv)
    void delete() {
        back(true);
    }

    private void back(boolean delete) {
        Intent data = new Intent();
        // Returns the album id at the same position as the image on screen.
        data.putExtra("intent_key_string", mAlbumIds.get(mViewPager.getCurrentItem()));
        data.putExtra("intent_key_boolean", delete);
        setResult(RESULT_OK, data);
        finish();
    }
}
