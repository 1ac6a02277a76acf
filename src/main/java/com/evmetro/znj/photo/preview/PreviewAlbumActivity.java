package com.evmetro.znj.photo.preview;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 图片预览
 */
public class PreviewAlbumActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_preview_album);
    }
}
