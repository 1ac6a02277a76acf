package com.evmetro.znj.locallife.message;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.message.fans.MessageFansActivity;
import com.evmetro.znj.locallife.message.forum.MessageForumActivity;
import com.evmetro.znj.locallife.message.system.MsgSystemActivity;
import com.evmetro.znj.locallife.message.trade.MsgTradeActivity;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.util.BadgeViewUtil;

import java.util.List;

/**
 * Header row of message categories, built from the message_names and message_drawableIds arrays.
 * Tapping row i opens MESSAGE_CLASS[i] and clears that row's unread flag locally.
 */
public class MessageItemLayout extends LinearLayout {
    /**
     * This order must match the resource arrays and the four items built in
     * MesageMainPresenter.handleIndexData. A click position past the end of this array throws.
     */
    private static final Class<?>[] MESSAGE_CLASS = {
        MsgSystemActivity.class, // 系统消息
        MessageForumActivity.class, // 论坛消息
        MessageFansActivity.class, // 我的粉丝
        MsgTradeActivity.class // 交易消息
    };

    private LinearLayout msgPraentView;

    private LayoutInflater mLayoutInflater;

    /**
     * Kept so a click can reset the unread flag and redraw without a new request.
     */
    List<MsgHeaderItemBean> msgHeaderList;

    public MessageItemLayout(Context context) {
        super(context);
        init(context);
    }

    public MessageItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MessageItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The XML children exist only after inflation, so message_item_parent can't be looked up
        // in the constructors.
        initView();
    }

    private void initView() {
        msgPraentView = (LinearLayout) findViewById(R.id.message_item_parent);
        populateMenu(msgPraentView, R.array.message_names, R.array.message_drawableIds);
    }

    public void showMessageContext(MsgHeaderBean msgHeaderBean) {
        msgHeaderList = msgHeaderBean.getMsgList();
        showHeaderData(msgHeaderList);
    }

    private void populateMenu(final LinearLayout layout, int namesResId, int drawableIdsResId) {
        String[] namesArray = getResources().getStringArray(namesResId);
        populateMenu(layout, namesArray, drawableIdsResId, new ItemMessageClickListener());
    }

    private void populateMenu(final LinearLayout layout, String[] namesArray,
                              int drawableIdsResId, final ClickListener listener) {
        TypedArray drawableIds = getResources().obtainTypedArray(drawableIdsResId);
        int length = drawableIds.length();
        // If the two arrays differ in length, no rows are built. showHeaderData then rejects any
        // four-item header.
        if (namesArray == null || length != namesArray.length) {
            return;
        }
        // Clearing first keeps a repeated call from duplicating rows.
        layout.removeAllViews();
        for (int i = 0; i < length; i++) {
            final int position = i;
            View view = mLayoutInflater.inflate(R.layout.layout_item_msg_main, null);
            // Falls back to msg_system_icon when an entry isn't a resource.
            int resId = drawableIds.getResourceId(i, R.drawable.msg_system_icon);
            SimpleDraweeView iconIV = (SimpleDraweeView) view.findViewById(R.id.msg_icon_iv);
            TextView nameTV = (TextView) view.findViewById(R.id.msg_name_tv);
            iconIV.setImageResource(resId);
            nameTV.setText(namesArray[i]);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position);
                        // Only the unread flag is reset. notReadNum is left as it is and is still
                        // passed to BadgeViewUtil.
                        if(!ListUtils.isEmpty(msgHeaderList) && msgHeaderList.size() > position){
                            msgHeaderList.get(position).setHasUnRead(0);
                            showHeaderData(msgHeaderList);
                        }
                    }
                }
            });
            layout.addView(view);
        }
        drawableIds.recycle();
    }

    public void showHeaderData(List<MsgHeaderItemBean> headerItembeans) {
        // The data is applied only when its size equals the number of rows exactly. For example,
        // four items need four rows.
        if(ListUtils.isEmpty(headerItembeans) || headerItembeans.size() != msgPraentView.getChildCount()) return;

        for (int i = 0; i < headerItembeans.size(); i++) {
            View view = (View)msgPraentView.getChildAt(i);
            TextView timeTv = (TextView) view.findViewById(R.id.msg_time_tv);
            TextView contentTv = (TextView) view.findViewById(R.id.msg_content_tv);
            BadgeView pointView = (BadgeView) view.findViewById(R.id.message_point_iv);
            BadgeView numView = (BadgeView) view.findViewById(R.id.message_num_iv);

            timeTv.setText(headerItembeans.get(i).getCreateTime());
            contentTv.setText(headerItembeans.get(i).getContent());

            MsgHeaderItemBean headerItemBean = headerItembeans.get(i);
            int numCount = headerItemBean.getNotReadNum();
            BadgeViewUtil.setBadgeNumber(pointView, numView, headerItemBean.getHasUnRead(), numCount);
        }

    }

    interface ClickListener {
        void onClick(int position);
    }

    class ItemMessageClickListener implements ClickListener {

        @Override
        public void onClick(int position) {
            Context context = getContext();
            // The row position indexes MESSAGE_CLASS directly.
            context.startActivity(new Intent(context, MESSAGE_CLASS[position]));
        }
    }

}
