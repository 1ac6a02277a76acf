/*
 * Shows the name, description and logo of one broadcast item full screen, with a close icon that
 * finishes the page. The item is passed through the static sGbDetailItem1 rather than the Intent,
 * so actionStart must be called, and onCreate reads whatever it last stored.
 */
package com.evmetro.znj.radio.bcastlive.infomation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.radio.bcastlive.bean.GbDetailItem;

public class PostInfoActivity extends BaseActivity {
    /**
     * Shared by all instances and written only by actionStart. The last item stays here after the
     * page closes.
     */
    private static GbDetailItem sGbDetailItem1;
    @BindView(R.id.item_fm_image)
    SimpleDraweeView mItemFmImage;
    @BindView(R.id.tv_info_title)
    TextView mTvInfoTitle;
    @BindView(R.id.tv_info_des)
    TextView mTvInfoDes;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    public static void actionStart(Activity context, GbDetailItem gbDetailItem) {
        Intent intent = new Intent(context, PostInfoActivity.class);
        // Set before startActivity so it is in place when onCreate runs.
        sGbDetailItem1 = gbDetailItem;
        context.startActivity(intent);

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_post_info);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @OnClick(R.id.iv_close)
    public void onViewFinishClick(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 21 is the level where Window.setStatusBarColor exists. The flags let the layout
        // extend under a transparent status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Without a stored item there is nothing to show, so the page closes before any view is
        // filled.
        if (sGbDetailItem1 == null) {
            finish();
            return;
        }
        mTvInfoTitle.setText(sGbDetailItem1.getName());
        mTvInfoDes.setText(sGbDetailItem1.getDescription());
        mItemFmImage.setImageURI(sGbDetailItem1.getProgramLogo());
    }
}
