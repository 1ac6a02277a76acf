/*
 * Fresco postprocessor that crops a decoded bitmap to the target view's aspect ratio and keeps
 * only the top part. It reads the view's current size at processing time. It falls back to the
 * unmodified base processing when the view is gone or not yet laid out.
 */
package com.evmetro.znj.community.forum.widget;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

import java.lang.ref.WeakReference;

/**
 * 按目标控件的宽高比截取图片的上部
 */
public class ClipImageProcessor extends BasePostprocessor {

    /**
     * Held weakly so a pending image request does not keep a detached view alive.
     */
    private WeakReference<SimpleDraweeView> target;

    public ClipImageProcessor(SimpleDraweeView imageView) {
        target = new WeakReference<SimpleDraweeView>(imageView);
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        SimpleDraweeView view = target.get();
        // A zero width or height means layout has not happened yet, and the ratio below would
        // divide by zero.
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return super.process(sourceBitmap, bitmapFactory);
        }
        int width = sourceBitmap.getWidth();
        // Height keeps the source width and scales by the view ratio. For a 1000x2000 source in a
        // 300x200 view it is 1000*200/300 = 666, so the top 666 rows are kept. If the ratio asks
        // for more rows than exist, min caps it at the source height. max keeps it at least 1
        // pixel.
        int height = Math.max(1, Math.min(sourceBitmap.getHeight(), width * view.getHeight() / view.getWidth()));
        return bitmapFactory.createBitmap(sourceBitmap, 0, 0, width, height);
    }

    @Override
    public String getName() {
        return this.getClass().getSimpleName();
    }
}
