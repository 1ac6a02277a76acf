/*
 * A Fresco postprocessor that hands the decoded bitmap to an optional callback and returns a copy
 * cropped to the top-left corner, at most 50 dp on each side. It holds the target view only
 * through a weak reference, so a pending request does not keep the view alive, and it returns null
 * once the view is gone.
 */
package com.evmetro.znj.community.forum.widget;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.evmetro.lib.utils.DensityUtils;

import java.lang.ref.WeakReference;

public class MyImageProcessor extends BasePostprocessor {

    private WeakReference<SimpleDraweeView> target;
    BitmapCallBack bitmapCallBack;

    public MyImageProcessor(SimpleDraweeView imageView, BitmapCallBack bitmapCallBack) {
        target = new WeakReference<SimpleDraweeView>(imageView);
        this.bitmapCallBack = bitmapCallBack;
    }


    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        SimpleDraweeView view = target.get();
        if (view == null) {
            return null;
        }
        int width = view.getMeasuredWidth();
        // The cap is converted from dp with the view's own context, so its pixel size follows the
        // screen density.
        int min = DensityUtils.dpToPixel(view.getContext(), 50);
        if (bitmapCallBack != null) {
            bitmapCallBack.getBitmap(sourceBitmap);
        }
        // Each side is the smaller of 50 dp and the source size; at density 3, a 400x100 source
        // becomes 150x100.
        return bitmapFactory.createBitmap(sourceBitmap, 0, 0,
                Math.min(min, sourceBitmap.getWidth()), Math.min(min, sourceBitmap.getHeight()));
    }

    @Override
    public String getName() {
        return this.getClass().getSimpleName();
    }

    public interface BitmapCallBack {
        void getBitmap(Bitmap bitmap);
    }
}
