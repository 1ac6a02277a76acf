/*
 * Adapter that shows live-room chat messages in a RecyclerView, kept newest first by creation
 * time. onBindItemViewHolder fills each row from a MessageInfo. A text message gets emoji handling
 * and a long-press copy popup. An image message gets a box of fixed width with its height scaled
 * to the picture, and a tap that opens an album of every picture in the list. Rows whose uid
 * equals the logged-in uid held in sendUid get a pink background and all others get gray. add and
 * appendAll re-sort the whole list and redraw every row.
 */
package com.evmetro.znj.broadcast.vdetail.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnefen.media.entity.ExtraInfo;
import com.galnefen.media.entity.MessageInfo;
import com.galnefen.media.entity.PictureInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.broadcast.vdetail.presenter.CopyPopWin;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.NavigationUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

public class MessageAdapter extends RecyclerArrayAdapter<MessageAdapter.ViewHolder, MessageInfo, Void, Void> {

    public static final String MODERATOR = "1";
    public static final String NORMAL_USER = "0";
    /**
     * IMAGE is compared with the message type in onBindItemViewHolder, and any other type, TXT
     * included, is drawn as a text row.
     */
    public static final String IMAGE = "picture2";
    public static final String TXT = "text2";

    /**
     * Logged-in user's uid as a string. It stays null when nobody is logged in, so no row counts
     * as the user's own. refreshLoginStatus only ever sets it and never clears it.
     */
    private String sendUid;

    /**
     * Pixel width of image rows (100 dp through EmojiUtil.dip2px), also used as the height when
     * picture size is unknown.
     */
    private final int maxSize;
    private CopyPopWin mCopyWin;
    private Context mContext;

    public MessageAdapter(Context context) {
        if (LoginManager.checkLoginState()) {
            // Concatenating with "" turns the uid into a String so isSenter can compare it with
            // message.getUid() using equals.
            sendUid = LoginManager.getUid() + "";
        }
        mContext = context;
        maxSize = EmojiUtil.dip2px(ZNJApplication.getInstance(), 100);
        mCopyWin = new CopyPopWin(context);
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_live_detail_message, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindItemViewHolder(final ViewHolder holder, int position) {
        final MessageInfo item = getItem(position);
        holder.mNickName.setText(item.getNickName());
        holder.mDate.setText(formatTime(item.getCreateTime()));
        String headPic = null;
        ExtraInfo extraInfo = item.getExtraInfo();
        if (extraInfo != null) {
            String moderator = extraInfo.getModerator();
            if (!TextUtils.isEmpty(moderator)) {
            }
            headPic = extraInfo.getHeadImg();
        }
        // headPic is still null when the message has no ExtraInfo, so the avatar gets a null URI.
        holder.mAvatar.setImageURI(headPic);
        if (isSenter(item)) {
            holder.mDetailContainer.setBackgroundResource(R.drawable.bg_live_pink_selector);
        } else {
            holder.mDetailContainer.setBackgroundResource(R.drawable.bg_live_gray_selector);
        }

        String finalImageUrl = getImageUrl(item);
        if (IMAGE.equals(item.getType())) {
            holder.mImageView.setVisibility(View.VISIBLE);
            holder.mContent.setVisibility(View.GONE);

            // Width is fixed at maxSize and height follows the picture's aspect ratio from
            // getMaxHeight.
            int finalHeight = getMaxHeight(item);
            holder.mImageView.getLayoutParams().width = maxSize;
            holder.mImageView.getLayoutParams().height = finalHeight;
            holder.mImageView.setImageURI(finalImageUrl);
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    previewBigPicture(item);
                }
            });

            // Rows are recycled, so an image row must drop a copy listener that the same view may
            // have received as a text row.
            holder.mDetailContainer.setOnLongClickListener(null);

        } else {

            // Both branches set both visibilities because a recycled view keeps whatever state it
            // had before.
            holder.mImageView.setVisibility(View.GONE);
            holder.mContent.setVisibility(View.VISIBLE);

            // An exception from emoji handling is only printed, so one bad message does not stop
            // the binding of this row.
            try {
                EmojiUtil.handlerEmojiText(holder.mContent, item.getContent(), mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.mDetailContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true marks the long press as handled.
                    mCopyWin.showCopy(holder.mContent, item.getContent());
                    return true;
                }
            });
        }
    }

    /**
     * Collects the URL of every message that has a picture, in list order (newest first), and
     * opens the album at the tapped picture. For example, with pictures A, B, C in the list,
     * tapping B opens at index 1. A URL that appears twice resolves to its first position, and one
     * that is not found falls back to 0.
     */
    private void previewBigPicture(MessageInfo item) {

        PictureInfo pictureInfo = item.getPictureInfo();
        if (pictureInfo == null || TextUtils.isEmpty(pictureInfo.getUrl())) return;

        ArrayList<String> imgs = new ArrayList<>();
        imgs.clear();
        List<MessageInfo> lists = getAll();
        for (int i = 0; i < lists.size(); i++) {
            PictureInfo picInfo = lists.get(i).getPictureInfo();
            if (picInfo != null && picInfo.getUrl() != null) {
                imgs.add(picInfo.getUrl());
            }
        }
        String curUrl = pictureInfo.getUrl();
        int index = imgs.contains(curUrl) ? imgs.indexOf(curUrl) : 0;
        NavigationUtil.toPreviewAlbum(mContext, imgs, index);

    }

    /**
     * Returns the full picture URL, or null when the message has no PictureInfo.
     */
    private String getImageUrl(MessageInfo item) {
        PictureInfo pictureInfo = item.getPictureInfo();
        if (pictureInfo != null) {
            pictureInfo.getThumbUrls();
            return pictureInfo.getUrl();
        }
        return null;
    }

    /**
     * Scales the height as height * maxSize / width with integer division. For example, width
     * "400", height "300" and maxSize 300 px give 225. A missing PictureInfo, an empty size or a
     * "0" size yields a square of maxSize.
     */
    private int getMaxHeight(MessageInfo item) {
        int finalHeight = maxSize;
        PictureInfo pictureInfo = item.getPictureInfo();
        if (pictureInfo == null) {
            return finalHeight;
        }

        String height = pictureInfo.getHeight();
        String width = pictureInfo.getWidth();

        if (TextUtils.isEmpty(width)
                || TextUtils.isEmpty(height)
                || width.equals("0") || height.equals("0")) {
            return finalHeight;
        }
        finalHeight = Integer.valueOf(height) * maxSize / Integer.valueOf(width);
        return finalHeight;
    }

    private void copyToClipboard(Context context, String txt) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(txt.trim());
    }

    /**
     * False whenever either uid is empty, so while logged out no message counts as sent by the
     * user.
     */
    private boolean isSenter(MessageInfo message) {
        if (TextUtils.isEmpty(sendUid) || TextUtils.isEmpty(message.getUid())) {
            return false;
        }
        return sendUid.equals(message.getUid());
    }

    /**
     * A null or empty list is ignored without a redraw. Otherwise the messages are merged, the
     * whole list is sorted by createTime descending and every row is rebound. Collections.sort is
     * stable, so equal times keep insertion order.
     */
    public void appendAll(List<MessageInfo> msgs) {
        if (msgs != null && !msgs.isEmpty()) {
            getAll().addAll(msgs);
            Collections.sort(getAll(), new Comparator<MessageInfo>() {
                @Override
                public int compare(MessageInfo o1, MessageInfo o2) {
                    if (o1.getCreateTime() > o2.getCreateTime()) {
                        return -1;
                    } else if (o1.getCreateTime() == o2.getCreateTime()) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps the same newest-first order as appendAll by re-sorting the entire list after each
     * single insert.
     */
    @Override
    public void add(MessageInfo item) {
        getAll().add(item);
        Collections.sort(getAll(), new Comparator<MessageInfo>() {
            @Override
            public int compare(MessageInfo o1, MessageInfo o2) {
                if (o1.getCreateTime() > o2.getCreateTime()) {
                    return -1;
                } else if (o1.getCreateTime() == o2.getCreateTime()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        notifyDataSetChanged();
    }


    /**
     * Re-reads the uid after a login so that own-message backgrounds are recomputed on the full
     * redraw.
     */
    public void refreshLoginStatus() {
        if (LoginManager.checkLoginState()) {
            sendUid = LoginManager.getUid() + "";
        }
        notifyDataSetChanged();
    }

    /**
     * Months before October print without a leading zero, so 5 March 14:07 gives "3-05 14:07" and
     * 5 November gives "11-05 14:07". The month test reads a calendar in the device's default
     * zone, while the text is formatted in GMT+8.
     */
    public static String formatTime(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        String formatStyle ="MM-dd HH:mm";
        if (cal.get(Calendar.MONTH) < Calendar.OCTOBER)
            formatStyle ="M-dd HH:mm";
        SimpleDateFormat format = new SimpleDateFormat(formatStyle);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(cal.getTime());
    }

    /**
     * Its view fields are filled by ButterKnife.bind in the constructor, through the generated
     * ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_head_imageview)
        SimpleDraweeView mAvatar;
        @BindView(R.id.nickname_textview)
        TextView mNickName;
        @BindView(R.id.moderator_textview)
        TextView mModeRator;
        @BindView(R.id.msg_content_textview)
        TextView mContent;
        @BindView(R.id.date_textview)
        TextView mDate;

        @BindView(R.id.msg_content_imageview)
        SimpleDraweeView mImageView;

        @BindView(R.id.msg_image_container)
        FrameLayout mDetailContainer;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
