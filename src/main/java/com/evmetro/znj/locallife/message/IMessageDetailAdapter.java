/*
 * Feeds a chat-style message list to a RecyclerView, splitting rows into messages whose sender
 * matches the uid stored in SharedPreferenceManager and all other messages. getItemViewType picks
 * the type per item, onCreateItemViewHolder inflates the matching layout, and onBindItemViewHolder
 * fills it. Avatars come from the IMsgDetailBean passed to setMsgDetailBean, while text, images
 * and timestamps come from each item. Image taps go to the registered ClickImgListener, and a long
 * press on text opens a popup that copies that text to the clipboard.
 */
package com.evmetro.znj.locallife.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.popwindow.CustomPopWindow;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.util.Util;

import java.io.IOException;

/**
 * Both holder classes are inner classes, so each one reads mContext, clickImgListener, getItem and
 * copyPop from the adapter that created it.
 */
public class IMessageDetailAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, IMsgDetailItemBean, Void, Void> {
    /**
     * The -1 that getItemViewType returns for items it cannot classify has no constant of its own;
     * it is inflated through the default branch as TYPE_OTHER.
     */
    public static final int TYPE_OTHER = 1;
    public static final int TYPE_MINE = 2;
    /**
     * Holds the most recent copy popup so its button handler can dismiss it; each copyPop call
     * replaces it.
     */
    CustomPopWindow popWindow = null;
    Context mContext;
    /**
     * Source of both avatars: uid and image URL for own rows, friend uid and friend image URL for
     * the other side. While it is null, binding leaves avatars untouched.
     */
    IMsgDetailBean msgDetailBean;
    /**
     * Optional; while null, image taps do nothing.
     */
    ClickImgListener clickImgListener;

    public IMessageDetailAdapter(Context context) {
        this.mContext = context;
    }

    public void setClickImgListener(ClickImgListener clickImgListener) {
        this.clickImgListener = clickImgListener;
    }

    /**
     * Example: with stored uid 42, an item from sender 42 yields TYPE_MINE and one from sender 7
     * yields TYPE_OTHER. A null item, sender 0 or stored uid -1 yields -1.
     */
    @Override
    public int getItemViewType(int position) {
        IMsgDetailItemBean item = getItem(position);
        if (item == null || item.getSender() == 0 || SharedPreferenceManager.instance().getUid() == -1) {
            return -1;
        }
        if (SharedPreferenceManager.instance().getUid() == item.getSender()) {
            return TYPE_MINE;
        } else {
            return TYPE_OTHER;
        }
    }

    public void setMsgDetailBean(IMsgDetailBean msgDetailBean) {
        this.msgDetailBean = msgDetailBean;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            // The default label sits before TYPE_OTHER, so any unknown type, including -1, falls
            // through into the other-party layout instead of leaving the holder null.
            default:
            case TYPE_OTHER:
                View oView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imessage_detial_other, parent,
                        false);
                viewHolder = new OtherItemViewHolder(oView);
                break;
            case TYPE_MINE:
                View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imessage_detial_my, parent, false);
                viewHolder = new MineItemViewHolder(mView);
                break;
        }
        return viewHolder;
    }

    /**
     * Recomputes the item's show-time flag from the previous item on each bind, then fills
     * whichever holder type was created. Position 0 is not recalculated, so the first row keeps
     * whatever flag its item already carries.
     */
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        IMsgDetailItemBean item = getItem(position);
        // show the time when more than 30 minutes have passed since the previous message
        if (position > 0) {
            IMsgDetailItemBean lastItem = getItem(position - 1);
            String lastTime = lastItem.getCreateTime();
            String currentTime = item.getCreateTime();
            // Stays 0 when either time string is empty, which hides the time. Example: previous
            // 1000 and current 2900 parse to a gap of 1900, above 1800, so the time shows. A gap
            // of exactly 1800, or a negative one, hides it.
            int times = 0;
            if (!TextUtils.isEmpty(lastTime) && !TextUtils.isEmpty(currentTime)) {
                times = Integer.parseInt(currentTime) - Integer.parseInt(lastTime);
            }
            boolean isShow = times > 30 * 60;
            item.setShowTime(isShow);
        }
        if (holder instanceof MineItemViewHolder) {
            MineItemViewHolder mHolder = (MineItemViewHolder) holder;
            // Type 1 shows the text bubble and type 2 the picture bubble. Any other type hides
            // both, and the switch below then sets nothing.
            mHolder.icontentLayout.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
            mHolder.ipicLayout.setVisibility(item.getType() == 2 ? View.VISIBLE : View.GONE);
            mHolder.imessageTime.setText(item.getRealTime());
            mHolder.imessageTime.setVisibility(item.isShowTime() ? View.VISIBLE : View.GONE);
            if (null != msgDetailBean) {
                mHolder.imHeadIv.setUid(msgDetailBean.getUid());
                mHolder.imHeadIv.setImageURI(msgDetailBean.getImageUrl());
            }
            // Text is rendered through EmojiUtil.handlerEmojiText. An IOException there is only
            // printed, leaving the TextView as it was.
            switch (item.getType()) {
                case 1:
                    if (!TextUtils.isEmpty(item.getContent())) {
                        try {
                            EmojiUtil.handlerEmojiText(mHolder.imessageContent, item.getContent(), mContext);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Cleared explicitly because a recycled holder would otherwise keep an
                        // earlier message's text.
                        mHolder.imessageContent.setText("");
                    }
                    break;
                case 2:
                    // For picture messages, the content string is the URI handed to the
                    // SimpleDraweeView.
                    mHolder.imessageImg.setImageURI(item.getContent());
                    break;
            }
        } else if (holder instanceof OtherItemViewHolder) {
            OtherItemViewHolder oHolder = (OtherItemViewHolder) holder;
            // Same steps as the own-message branch, except that avatars use the friend fields of
            // msgDetailBean.
            oHolder.oPontentLayout.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
            oHolder.oPicLayout.setVisibility(item.getType() == 2 ? View.VISIBLE : View.GONE);
            oHolder.oMessageTime.setText(item.getRealTime());
            oHolder.oMessageTime.setVisibility(item.isShowTime() ? View.VISIBLE : View.GONE);
            if (null != msgDetailBean) {
                oHolder.oMHeadIv.setUid(msgDetailBean.getFriendUid());
                oHolder.oMHeadIv.setImageURI(msgDetailBean.getFriendImageUrl());
            }
            switch (item.getType()) {
                case 1:
                    if (!TextUtils.isEmpty(item.getContent())) {
                        try {
                            EmojiUtil.handlerEmojiText(oHolder.oMessageContent, item.getContent(), mContext);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        oHolder.oMessageContent.setText("");
                    }
                    break;
                case 2:
                    oHolder.oMessageImg.setImageURI(item.getContent());
                    break;
            }
        }
    }

    /**
     * Row holder for messages whose sender differs from the stored uid. Its annotated fields are
     * filled by IMessageDetailAdapter$OtherItemViewHolder_ViewBinding through ButterKnife.bind.
     */
    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_message_time)
        public AwesomeTextView oMessageTime;
        @BindView(R.id.tv_content)
        public TextView oMessageContent;
        @BindView(R.id.iv_head)
        MyImageView oMHeadIv;
        @BindView(R.id.iv_upload_pic)
        SimpleDraweeView oMessageImg;
        @BindView(R.id.rl_content)
        RelativeLayout oPontentLayout;
        @BindView(R.id.rl_upload_pic)
        RelativeLayout oPicLayout;


        /**
         * ButterKnife.bind must run first, because the background and listener setup below
         * dereferences the bound fields.
         */
        public OtherItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Two separate drawables are built, one per bubble, each white, sized from 5 dp
            // converted to pixels for this context, and positioned LEFT.
            Drawable mContentDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white),
                    DensityUtils.dpToPixel(mContext, 5), AwesomeTextView.ViewGroupPosition.LEFT);
            ViewUtils.setBackgroundDrawable(oPontentLayout, mContentDrawable);
            Drawable mUploadDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white),
                    DensityUtils.dpToPixel(mContext, 5), AwesomeTextView.ViewGroupPosition.LEFT);
            ViewUtils.setBackgroundDrawable(oPicLayout, mUploadDrawable);
            oMessageImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != clickImgListener) {
                        // getAdapterPosition is read at tap time, so the listener reports the
                        // row's current position even after the holder is rebound to another item.
                        clickImgListener.clickImg(getAdapterPosition());
                    }
                }
            });
            // The copied text is looked up by adapter position when the press happens, not
            // captured when the row was bound.
            oMessageContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int position = getAdapterPosition();
                    IMsgDetailItemBean mItem = getItem(position);
                    copyPop(view, mItem.getContent());
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    /**
     * Row holder for messages whose sender equals the stored uid. It mirrors OtherItemViewHolder
     * except for its view ids, colour, size and side.
     */
    class MineItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_imessage_time)
        public AwesomeTextView imessageTime;
        @BindView(R.id.tv_im_content)
        public TextView imessageContent;
        @BindView(R.id.iv_im_head)
        MyImageView imHeadIv;
        @BindView(R.id.iv_im_upload_pic)
        SimpleDraweeView imessageImg;
        @BindView(R.id.rl_im_content)
        RelativeLayout icontentLayout;
        @BindView(R.id.rl_im_upload_pic)
        RelativeLayout ipicLayout;


        public MineItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Own bubbles are red, sized by the dp_10 dimension resource and positioned RIGHT,
            // unlike the white LEFT bubbles of the other side.
            Drawable mContentDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_ff504e_red),
                    Util.getDimensionPixelSize(R.dimen.dp_10), AwesomeTextView.ViewGroupPosition.RIGHT);
            ViewUtils.setBackgroundDrawable(icontentLayout, mContentDrawable);
            Drawable mUploadDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_ff504e_red),
                    Util.getDimensionPixelSize(R.dimen.dp_10), AwesomeTextView.ViewGroupPosition.RIGHT);
            ViewUtils.setBackgroundDrawable(ipicLayout, mUploadDrawable);
            imessageImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != clickImgListener) {
                        clickImgListener.clickImg(getAdapterPosition());
                    }
                }
            });
            imessageContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int position = getAdapterPosition();
                    IMsgDetailItemBean mItem = getItem(position);
                    copyPop(view, mItem.getContent());
                    return false;
                }
            });
        }
    }

    /**
     * Inflates a one-button popup and shows it from the pressed view. The click handler captures
     * content, so the text copied is the text passed in at press time.
     */
    public void copyPop(View v, String content) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_msg_delete, null);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the field, which points at the popup most recently built by
                // copyPop.
                if (null != popWindow) {
                    popWindow.dissmiss();
                }
                // Only the button's id triggers a copy. The clip has a null label and holds
                // content unchanged.
                switch (v.getId()) {
                    case R.id.pop_delete_tv:
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText(null, content));
                        break;
                }
            }
        };
        TextView textView = (TextView) contentView.findViewById(R.id.pop_delete_tv);
        // The layout's single button is relabelled here and reused as the copy action.
        textView.setText("复制");
        textView.setOnClickListener(listener);
        // popWindow receives whatever showUpWindow returns. The handler above reads the field only
        // when clicked, by which point this assignment has run.
        popWindow = new CustomPopWindow.PopupWindowBuilder(mContext).setView(contentView).setFocusable(true)
                .setOutsideTouchable(true).create().showUpWindow(v);
    }

    /**
     * Receives the adapter position of a tapped message image, which is RecyclerView.NO_POSITION
     * if the row has no current position.
     */
    public interface ClickImgListener {
        void clickImg(int position);
    }
}
