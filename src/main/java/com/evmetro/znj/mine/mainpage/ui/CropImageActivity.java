package com.evmetro.znj.mine.mainpage.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 裁剪图片
 */
public class CropImageActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_crop_image);
    }
}
