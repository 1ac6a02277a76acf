/*
 * Binds DiscussInfo discussion entries to rows of a list through BaseArrayAdapter and its
 * ListViewHolder. The holder inflates the item_goods_detail_discuss layout once and keeps
 * references to its subviews. setItem then fills them: avatar and anonymity, a subject tinted by
 * the entry's own color string, nickname, medal level and a day-only date. Tapping the nickname
 * opens that user's main page unless the entry is anonymous.
 */
package com.evmetro.znj.locallife.productdetail.above.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.base.BaseArrayAdapter;
import com.evmetro.lib.base.ListViewHolder;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.locallife.productdetail.entity.DiscussInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

public class DiscussAdapter extends BaseArrayAdapter<DiscussInfo, DiscussAdapter.ViewHolder> {


    public DiscussAdapter(Context context) {
        super(context);
    }

    /**
     * The view fields are assigned in getConvertView, so setItem may run only on a holder whose
     * getConvertView has already run.
     */
    final class ViewHolder extends ListViewHolder<DiscussInfo> {

        TextView mSubject;
        MyImageView mAvatar;
        TextView mNickname;
        AwesomeTextView mLevel;
        AwesomeTextView mAdmin;
        TextView mTime;

        @Override
        public View getConvertView(final DiscussInfo item, ViewGroup parent) {
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_detail_discuss,
                    parent, false);
            mSubject = (TextView) convertView.findViewById(R.id.discuss_item_subject);
            mAvatar = (MyImageView) convertView.findViewById(R.id.discuss_item_user_head_image);
            mNickname = (TextView) convertView.findViewById(R.id.discuss_item_nickname);
            mLevel = (AwesomeTextView) convertView.findViewById(R.id.discuss_item_level);
            mAdmin = (AwesomeTextView) convertView.findViewById(R.id.discuss_item_admin);
            mTime = (TextView) convertView.findViewById(R.id.discuss_item_time);

            return convertView;
        }

        @Override
        public void setItem(int position, final DiscussInfo item) {
            // The avatar receives the whole anonymity value, while the nickname click below tests
            // only its lowest bit.
            mAvatar.setAnonymous(item.getIsAnonymous());
            mAvatar.setImageURI(item.getImgUrl());
            mAvatar.setUid(String.valueOf(item.getUid()));

            mSubject.setText(item.getSubject());
            // The color string comes from the entry itself and passes through getColor, so a
            // malformed value falls back to the default gray instead of reaching Color.parseColor.
            mSubject.setTextColor(getColor(item.getColor()));

            mNickname.setText(item.getUserName());

            mLevel.setTxt(item.getMedalLevel());

            mTime.setText(TimeUtils.converToDateStr(item.getUpdateTime(), "yyyy-MM-dd"));

            // A new listener is set on every bind, so a recycled row always opens the user of the
            // item it currently shows.
            mNickname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = getContext();
                    // Only bit 0x01 marks anonymity, so values such as 1 or 3 block the jump while
                    // 0 or 2 allow it.
                    boolean isAnonymous = (item.getIsAnonymous() & 0x01) == 1;
                    if (context != null && !isAnonymous) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("key_user_id", item.getUid());
                        // The cast requires the adapter's context to be an Activity.
                        NavigationUtil.toUserMainPage2((Activity) getContext(), bundle);
                    }
                }
            });
        }

        /**
         * Accepts only strings shaped like "#RRGGBB" (7 characters starting with '#'). For example
         * "#E52F17" is parsed, while null, "", "E52F17", "#F00" or the 9-character "#80E52F17" all
         * give the gray font_color_333333_gray.
         */
        @ColorInt
        public int getColor(String color) {
            @ColorInt int fontColor;

            if (StringUtils.isEmpty(color) || !color.startsWith("#") || color.length() != 7) {
                fontColor = Util.resolveColor(R.color.font_color_333333_gray);
            } else {
                fontColor = Color.parseColor(color);
            }

            return fontColor;
        }
    }
}
