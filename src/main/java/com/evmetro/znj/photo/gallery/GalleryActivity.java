package com.evmetro.znj.photo.gallery;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 相册
 */
public class GalleryActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gallery);
    }
}
