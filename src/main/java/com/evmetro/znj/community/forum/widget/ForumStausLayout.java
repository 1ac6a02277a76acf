/*
 * Shows a popup with a copy button and an optional delete button inside a bubble background whose
 * arrow points down from the centre. The constructor inflates the layout through the parent class,
 * looks up the views and wires the clicks. Callers then call isShow to choose which buttons appear
 * and to size the bubble to them. Each click dismisses the popup before passing the event to the
 * Listener given to the constructor.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.bubble.BubbleDrawable;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

public class ForumStausLayout extends MyPopupWindow {
    TextView mLeftBtn;

    TextImageView mMiddleBtn;

    LinearLayout forumStatus;
    private boolean isHost;

    private int width;

    public ForumStausLayout(Context context, Listener listener) {
        super(context, R.layout.layout_forum_status);
        initPopupWindowWrap();
        this.listener = listener;
        initViews();
        bindLisener();
    }

    private void initBuilder() {
        // A host sees both buttons; anyone else sees only the left one.
        if (isHost) {
            mLeftBtn.setVisibility(View.VISIBLE);
            mMiddleBtn.setVisibility(View.VISIBLE);
        } else {
            mLeftBtn.setVisibility(View.VISIBLE);
            mMiddleBtn.setVisibility(View.GONE);
        }

        // Bubble width follows the visible content: the popup's width when both buttons show,
        // otherwise the left button's measured width. The rectangle's height is fixed at 40 dp.
        width = mMiddleBtn.getVisibility() == View.VISIBLE ? getWidth() : mLeftBtn.getMeasuredWidth();
        RectF rectF = new RectF(0, 0, width, Util.getDimensionPixelSize(R.dimen.dp_40));

        BubbleDrawable bubbleDrawable = new BubbleDrawable.Builder()
                .arrowCenter(true)
                .arrowHeight(Util.getDimensionPixelSize(R.dimen.dp_8))
                .arrowWidth(Util.getDimensionPixelSize(R.dimen.dp_14))
                .bubbleType(BubbleDrawable.BubbleType.COLOR)
                .bubbleColor(Util.resolveColor(R.color.black_95_alpha))
                .arrowLocation(BubbleDrawable.ArrowLocation.BOTTOM)
                .rect(rectF)
                .angle(Util.getDimensionPixelSize(R.dimen.dp_3))
                .build();
        ViewUtils.setBackgroundDrawable(forumStatus, bubbleDrawable);
    }

    @Override
    public void initViews() {

        forumStatus = (LinearLayout) view.findViewById(R.id.linear_forum_status);
        mLeftBtn = (TextView) view.findViewById(R.id.id_forum_copy);
        mMiddleBtn = (TextImageView) view.findViewById(R.id.id_forum_delete);

        mLeftBtn.setText(mContext.getResources().getString(R.string.id_forum_copy));
        mMiddleBtn.setText(mContext.getResources().getString(R.string.id_forum_delete));
    }

    /**
     * Only sets visibility and rebuilds the background; it does not itself display the popup.
     */
    public void isShow(boolean isHost) {
        this.isHost = isHost;
        initBuilder();

    }

    /**
     * 只显示左边一项时用的文字
     */
    public void isShow(boolean isHost, String leftText) {
        // Overwrites any left text set earlier by setLeftAndRightText, then rebuilds visibility
        // and background.
        mLeftBtn.setText(leftText);
        isShow(isHost);
    }

    /**
     * 右边一项放在左边按钮上，左边一项放在中间按钮上
     */
    public void setLeftAndRightText(String rightText, String leftText) {
        mLeftBtn.setText(rightText);
        mMiddleBtn.setText(leftText);
    }

    private Listener listener;

    @Override
    public void bindLisener() {
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onDismiss runs before the listener, so the popup is already closing when the
                // callback runs; the listener passed to the constructor must not be null, or the
                // click throws.
                onDismiss();
                listener.leftListener();
            }
        });
        mMiddleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismiss();
                listener.midListener();
            }
        });
    }

    public interface Listener{
        void leftListener();
        void midListener();
    }
}
