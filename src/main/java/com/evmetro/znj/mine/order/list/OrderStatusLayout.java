/*
 * Shows a horizontal bar of up to three action buttons under an order, chosen from the order
 * state, goods type, review flag and source. Callers register click listeners through the
 * set*Listener methods, optionally set the source, then call setStatus. setStatus configures each
 * button through private helpers that copy the current listener onto it. A thin divider is drawn
 * across the top, and the bar consumes touches that reach it.
 */
package com.evmetro.znj.mine.order.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

public class OrderStatusLayout extends LinearLayout {

    @BindView(R.id.item_order_left_button)
    AwesomeTextView mLeftButton;
    @BindView(R.id.item_order_middle_button)
    AwesomeTextView mMiddleButton;
    @BindView(R.id.item_order_right_button)
    AwesomeTextView mRightButton;

    /**
     * Read only when orderState is 10, to choose between hiding the bar and showing a return-goods
     * button. setRSource changes it.
     */
    private int source = 1;//1-订单中心2-售后或退货中心

    /**
     * A listener is copied onto a button only when setStatus configures that button. A listener
     * set afterwards does not reach buttons already shown until setStatus runs again.
     */
    private View.OnClickListener onAppendCommentListener;
    private View.OnClickListener onCommentListener;
    private View.OnClickListener onDeleteListener;
    private View.OnClickListener onLogisticsListener;
    private OnClickListener onConfirmReceiptListener;
    private OnClickListener onLookCommentListener;
    private OnClickListener onReturnGoodsListener;

    /**
     * Divider paint, 2 pixels wide in the divider color, created once and reused by every
     * dispatchDraw.
     */
    private Paint mPaint;

    public OrderStatusLayout(Context context) {
        this(context, null);
    }

    public OrderStatusLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderStatusLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // The buttons are inflated here, but the fields that point at them are bound only in
        // onFinishInflate, which runs when this view is itself inflated from XML.
        inflate(context, R.layout.layout_order_status, this);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Util.resolveColor(R.color.divide_eeeeee));
        mPaint.setStrokeWidth(2f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setRSource(int type) {
        source = type;
    }

    /**
     * 设置订单状态 按钮展示
     *
     * @param orderState     订单状态
     * @param goodsType      商品类型
     * @param gotAppraiseFlg 点评中心状态
     */
    public void setStatus(int orderState, int goodsType, int gotAppraiseFlg) {
        // The bar is made visible first, so any case that hides it must do so explicitly. A review
        // flag of 7 or 8 takes precedence over orderState and goodsType.
        setVisibility(VISIBLE);
        if (setCommentCenterOrderStatus(gotAppraiseFlg)) {
            return;
        }

        // Buttons a case does not touch keep their previous visibility, text and listener, so each
        // case hides the ones it does not use. For example, state 11 hides the left button, shows
        // logistics in the middle and shows confirm receipt on the right.
        switch (orderState) {
            case 0:
                mLeftButton.setVisibility(GONE);
                mMiddleButton.setVisibility(GONE);
                setDeleteOrderButton(mRightButton);
                break;
            case 10:        //待发货
                // With any source other than 1 or 2 this case changes nothing, so the bar stays
                // visible with its previous buttons.
                if (source == 1)//来自于订单中心
                {
                    setVisibility(GONE);
                } else if (source == 2) {//来自于退货中心 无中间按钮
                    mLeftButton.setVisibility(GONE);
                    mMiddleButton.setVisibility(GONE);
                    setReturnGoodsButton(mRightButton);
                }
                break;
            case 11:        //待收货
                mLeftButton.setVisibility(GONE);
                setQueryLogistics(mMiddleButton);//查看物流按钮
                setConfirmReceiveGoodsButton(mRightButton);//确认收货按钮
                break;
            case 12:        //待消费
                setVisibility(GONE);
                break;
            case 19:
                mLeftButton.setVisibility(GONE);
                mMiddleButton.setVisibility(GONE);
                setDeleteOrderButton(mRightButton);
                break;
            case 20:
            case 21:
            case 22:
                mLeftButton.setVisibility(GONE);
                mMiddleButton.setVisibility(GONE);
                setDeleteOrderButton(mRightButton);
                break;
            case 30:
                // For goodsType 2, the middle button deletes and the right one asks for a review.
                // For goodsType 1, logistics takes the middle and delete moves to the left. Any
                // other goodsType leaves all three buttons unchanged.
                if (goodsType == 2) {
                    mLeftButton.setVisibility(GONE);
                    setDeleteOrderButton(mMiddleButton);
                    setCommentButton(mRightButton);//去评价按钮
                } else if (goodsType == 1) {
                    setDeleteOrderButton(mLeftButton);
                    setQueryLogistics(mMiddleButton);//查看物流按钮
                    setCommentButton(mRightButton);
                }
                break;
            case 31:
            case 32:
                mLeftButton.setVisibility(GONE);

                // goodsType 1 shows delete, then logistics. Any other goodsType shows only delete,
                // on the right.
                if (goodsType == 1) {
                    setDeleteOrderButton(mMiddleButton);
                    setQueryLogistics(mRightButton);//查看物流按钮
                } else {
                    mMiddleButton.setVisibility(GONE);
                    setDeleteOrderButton(mRightButton);
                }
                break;
            default:
                // Unlisted states, such as 1 or 13, hide the whole bar.
                setVisibility(GONE);
                break;
        }
    }

    /**
     * Returns true when it has set up the bar for review flag 7 or 8, which makes setStatus stop.
     * Flag 7 shows look-review on the left and append-review on the right; flag 8 shows
     * look-review and hides the right button. The middle button is not touched on this path and
     * keeps its previous state.
     */
    private boolean setCommentCenterOrderStatus(int gotAppraiseFlg) {
        if (gotAppraiseFlg == 7 || gotAppraiseFlg == 8) {//点评中心
            setVisibility(VISIBLE);
            switch (gotAppraiseFlg) {
                case 7:
                    setLookCommentButton(mLeftButton);//查看点评按钮
                    setAppendCommentButton(mRightButton);//追加点评
                    break;
                case 8://追加点评完结
                    setLookCommentButton(mLeftButton);//查看点评按钮
                    hideCommentButton(mRightButton);//隐藏追加评价按钮
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * 设置确认收货
     *
     * @param btn view
     */
    private void setConfirmReceiveGoodsButton(AwesomeTextView btn) {//确认收货按钮
        btn.setVisibility(VISIBLE);
        btn.setDefaultColor(R.color.font_color_e52f17_red, R.color.bg_color_e52f17_red);
        btn.setText(R.string.user_order_confirm_receive);
        btn.setOnClickListener(onConfirmReceiptListener);
    }

    /**
     * 设置追加点评
     *
     * @param btn view
     */
    private void setAppendCommentButton(AwesomeTextView btn) {
        btn.setVisibility(VISIBLE);
        btn.setDefaultColor(R.color.font_color_333333_gray, R.color.bg_color_cccccc_white);
        btn.setText(R.string.user_order_append_evaluation);
        btn.setOnClickListener(onAppendCommentListener);
    }

    /**
     * 设置查看点评
     *
     * @param btn view
     */
    private void setLookCommentButton(AwesomeTextView btn) {
        btn.setVisibility(VISIBLE);
        btn.setDefaultColor(R.color.font_color_333333_gray, R.color.bg_color_cccccc_white);
        btn.setText(R.string.user_order_look_evaluation);
        btn.setOnClickListener(onLookCommentListener);
    }

    private void setCommentButton(AwesomeTextView btn) {
        btn.setVisibility(VISIBLE);
        btn.setDefaultColor(R.color.font_color_e52f17_red, R.color.bg_color_e52f17_red);
        btn.setText(R.string.user_order_evaluation);
        btn.setOnClickListener(onCommentListener);
    }

    private void hideCommentButton(AwesomeTextView btn) {
        btn.setVisibility(GONE);
    }

    private void setQueryLogistics(AwesomeTextView btn) {
        btn.setVisibility(VISIBLE);
        btn.setText(R.string.user_order_query_logistics);
        btn.setDefaultColor(R.color.font_color_333333_gray, R.color.bg_color_cccccc_white);
        btn.setOnClickListener(onLogisticsListener);
    }

    private void setDeleteOrderButton(AwesomeTextView btn) {
        btn.setVisibility(VISIBLE);
        btn.setText(R.string.user_order_delete);
        btn.setDefaultColor(R.color.font_color_333333_gray, R.color.bg_color_cccccc_white);
        btn.setOnClickListener(onDeleteListener);
    }

    private void setReturnGoodsButton(AwesomeTextView btn) {
        btn.setVisibility(VISIBLE);
        btn.setText(R.string.user_order_return_goods);
        btn.setDefaultColor(R.color.font_color_333333_gray, R.color.bg_color_cccccc_white);
        btn.setOnClickListener(onReturnGoodsListener);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so the line at y 2 spans the full width on top of any child
        // content there.
        canvas.drawLine(0, 2, getWidth(), 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reaches the bar itself, such as a tap between
        // buttons. Those touches are therefore not handed on to the enclosing views.
        return true;
    }

    public void setQueryLogisticsListener(View.OnClickListener listener) {
        onLogisticsListener = listener;
    }

    public void setDeleteListener(View.OnClickListener listener) {
        onDeleteListener = listener;
    }

    public void setCommentListener(View.OnClickListener listener) {
        onCommentListener = listener;
    }

    public void setAppendCommentListener(View.OnClickListener listener) {
        onAppendCommentListener = listener;
    }

    public void setOnLookCommentListener(OnClickListener listener) {
        onLookCommentListener = listener;
    }


    public void setConfirmReceiptListener(OnClickListener listener) {
        onConfirmReceiptListener = listener;

    }

    public void setOnReturnGoodsListener(OnClickListener listener) {
        onReturnGoodsListener = listener;

    }

}
