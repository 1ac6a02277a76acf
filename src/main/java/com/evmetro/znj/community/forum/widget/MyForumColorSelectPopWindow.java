/*
 * Offers six round colour swatches in a popup and reports the chosen swatch's position to a
 * callback. Each swatch is a FrameLayout with a coloured background and an ImageView mark. The
 * images array and the fl1 to fl6 frames share one order, so a single index names both a swatch
 * and its mark. The constructor builds the views and marks the first swatch, then sets the
 * callback and the click listeners. A click reports the index, moves the mark and dismisses the
 * popup.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

public class MyForumColorSelectPopWindow extends MyPopupWindow implements View.OnClickListener {

    private ImageView color_black, color_e51426, color_1d2088, color_009944, color_7800ff, color_ec6941;

    private ImageView[] images;

    private FrameLayout fl1, fl2, fl3, fl4, fl5, fl6;

    public interface callback {
        /**
         * Receives the swatch position, 0 to 5, in the order black, E51426, 1D2088, 009944,
         * 7800FF, EC6941, not a colour value.
         */
        void setColor(int fontColor);
    }

    private callback callback;

    public MyForumColorSelectPopWindow(Context context, callback callback) {
        super(context, R.layout.item_color_select);
        initPopupWindowWrap();
        // initViews runs before callback is assigned; nothing on that path calls the callback,
        // which only clicks bound afterwards invoke.
        initViews();
        this.callback = callback;
        bindLisener();
    }

    @Override
    public void initViews() {
        color_black = (ImageView) view.findViewById(R.id.color_black);
        color_e51426 = (ImageView) view.findViewById(R.id.color_e51426);
        color_1d2088 = (ImageView) view.findViewById(R.id.color_1d2088);
        color_009944 = (ImageView) view.findViewById(R.id.color_009944);
        color_7800ff = (ImageView) view.findViewById(R.id.color_7800ff);
        color_ec6941 = (ImageView) view.findViewById(R.id.color_ec6941);
        // This order fixes each mark's index in setImgVisible and must match the fl1 to fl6 order
        // that onClick maps to indexes.
        images = new ImageView[]{color_black, color_e51426, color_1d2088, color_009944, color_7800ff, color_ec6941};

        fl1 = (FrameLayout) view.findViewById(R.id.fl1);
        fl2 = (FrameLayout) view.findViewById(R.id.fl2);
        fl3 = (FrameLayout) view.findViewById(R.id.fl3);
        fl4 = (FrameLayout) view.findViewById(R.id.fl4);
        fl5 = (FrameLayout) view.findViewById(R.id.fl5);
        fl6 = (FrameLayout) view.findViewById(R.id.fl6);
        setBackground();
    }

    @Override
    public void bindLisener() {
        view.findViewById(R.id.fl1).setOnClickListener(this);
        view.findViewById(R.id.fl2).setOnClickListener(this);
        view.findViewById(R.id.fl3).setOnClickListener(this);
        view.findViewById(R.id.fl4).setOnClickListener(this);
        view.findViewById(R.id.fl5).setOnClickListener(this);
        view.findViewById(R.id.fl6).setOnClickListener(this);
    }

    private void setBackground() {
        // Radius and stroke are converted from 20 dp and 2 dp so the swatches keep their size
        // across screen densities.
        int radius = DensityUtils.dpToPixel(mContext, 20);
        int strokeWidth = DensityUtils.dpToPixel(mContext, 2);

        Drawable black = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.black), radius, radius, strokeWidth);
        Drawable e51426 = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_E51426), radius, radius, strokeWidth);
        Drawable blue = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_1D2088), radius, radius, strokeWidth);
        Drawable green = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_009944), radius, radius, strokeWidth);
        Drawable purple = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_7800FF), radius, radius, strokeWidth);
        Drawable orange = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_EC6941), radius, radius, strokeWidth);



        ViewUtils.setBackgroundDrawable(fl1, black);
        ViewUtils.setBackgroundDrawable(fl2, e51426);
        ViewUtils.setBackgroundDrawable(fl3, blue);
        ViewUtils.setBackgroundDrawable(fl4, green);
        ViewUtils.setBackgroundDrawable(fl5, purple);
        ViewUtils.setBackgroundDrawable(fl6, orange);

        // Marks the first swatch as the default choice; like every setImgVisible call, this also
        // dismisses the popup.
        setImgVisible(0);
    }

    @Override
    public void onClick(View v) {
        // The switch maps each frame id to its position; the callback fires before the mark moves
        // and the popup closes.
        int index = -1;

        switch (v.getId()) {
            case R.id.fl1:
                index = 0;
                break;
            case R.id.fl2:
                index = 1;
                break;
            case R.id.fl3:
                index = 2;
                break;
            case R.id.fl4:
                index = 3;
                break;
            case R.id.fl5:
                index = 4;
                break;
            case R.id.fl6:
                index = 5;
                break;
        }
        callback.setColor(index);
        setImgVisible(index);
    }

    private void setImgVisible(int index) {
        // Hides every mark first, so that only the chosen one is visible afterwards.
        for (ImageView imageView : images) {
            imageView.setVisibility(View.GONE);
        }
        images[index].setVisibility(View.VISIBLE);
        popupWindow.dismiss();
    }
}
