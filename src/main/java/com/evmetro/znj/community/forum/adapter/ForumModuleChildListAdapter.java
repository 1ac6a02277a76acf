/*
 * Fills the rows of a ListView with child forum modules, each showing a logo, a name, and reply,
 * subject and today's-post counts. Items come from mList and rows are inflated with mInflater,
 * both inherited from ListViewAdapter. A recycled row reuses the view lookups stored in its tag,
 * so findViewById runs only when a row is first created.
 */
package com.evmetro.znj.community.forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;

public class ForumModuleChildListAdapter extends ListViewAdapter<ForumModuleChildItem> {

    public ForumModuleChildListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // The first time, the layout is inflated and its child views are cached in a ViewHolder
        // kept as the tag. Reused rows read that ViewHolder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the layout's own root layout parameters are not
            // applied against the list.
            convertView = mInflater.inflate(R.layout.forum_module_child_list_item, null);
            viewHolder.mImageView = (SimpleDraweeView) convertView.findViewById(R.id.forum_module_child_item_imageview);
            viewHolder.mNameTextView = (TextView) convertView.findViewById(R.id.forum_module_child_item_name_textview);
            viewHolder.mReply = (TextView) convertView.findViewById(R.id.tv_forum_reply);//回复
            viewHolder.mTheme = (TextView) convertView.findViewById(R.id.tv_forum_theme);//主题
            viewHolder.mToday = (TextView) convertView.findViewById(R.id.forum_module_child_item_today_counts_textview);//今天主题数
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // With a null list or a null item, the row is returned without rebinding and keeps
        // whatever it last showed.
        if (mList == null || mList.get(position) == null) {
            return convertView;
        }

        ForumModuleChildItem forumModuleChildItem = mList.get(position);
        if (forumModuleChildItem != null) {
            String color = forumModuleChildItem.getColor();
            // Only the "#RRGGBB" form sets the name color. For example, "#3366CC" is applied,
            // while anything else leaves the color this row already had.
            if (!TextUtils.isEmpty(color) && color.startsWith("#") && color.length() == 7) {
                viewHolder.mNameTextView.setTextColor(Color.parseColor(color));
            }
            viewHolder.mNameTextView.setText(forumModuleChildItem.getName());
            String url = forumModuleChildItem.getLogo();
            viewHolder.mImageView.setImageURI(url);

            // Empty counts are shown as "0", for example "回复0". The same fallback is used for the
            // subject and today's-post counts below.
            String replyNum = TextUtils.isEmpty(forumModuleChildItem.getReplyNum()) ? "0" : forumModuleChildItem.getReplyNum();
            viewHolder.mReply.setText("回复" + replyNum);
            String subject = TextUtils.isEmpty(forumModuleChildItem.getSubjectNum()) ? "0" : forumModuleChildItem.getSubjectNum();
            viewHolder.mTheme.setText("主题" + subject);
            String todayPost = TextUtils.isEmpty(forumModuleChildItem.getTodayPostNum()) ? "0" : forumModuleChildItem.getTodayPostNum();
            viewHolder.mToday.setText("今日" + todayPost);
        }
        return convertView;
    }

    /**
     * Keeps one row's child views so recycled rows skip repeated lookups.
     */
    private class ViewHolder {
        public SimpleDraweeView mImageView;
        public TextView mNameTextView;
        TextView mReply;//回复数
        TextView mTheme;//主题数
        TextView mToday;//今天的主题数
    }
}
