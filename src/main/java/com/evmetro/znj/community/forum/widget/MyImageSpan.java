/*
 * ImageSpan fixed to baseline alignment, so the bitmap's bottom sits on the text baseline rather
 * than the line's descent.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

/**
 * 帖子标题前的小图标（权限、视频等标识），与文字底部对齐
 */
public class MyImageSpan extends ImageSpan {

    public MyImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap, ALIGN_BASELINE);
    }
}
