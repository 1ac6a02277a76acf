/*
 * Holder for a parent row in the expandable recycler list. It exposes the avatar, user name,
 * level, floor, date, content, image container and host icon views as public fields, so an adapter
 * can fill them directly.
 */
package com.evmetro.znj.community.forum.model;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.bianmin.widget.expandablerecyclerview.ParentViewHolder;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;

public class ExpandableGroupHolder extends ParentViewHolder {

    @BindView(R.id.icon_user)
    public SimpleDraweeView userIcon;
    @BindView(R.id.tv_username)
    public TextView userName;
    @BindView(R.id.tv_host)
    public TextView tvLevel;
    @BindView(R.id.tv_lou)
    public TextView tvLou;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.img_container)
    public PopulateImgLayout imgContainer;
    @BindView(R.id.iv_host)
    public ImageView ivHost;

    public ExpandableGroupHolder(@NonNull View itemView) {
        super(itemView);
        // Binding in the constructor means every public view field is set once the holder exists.
        // ButterKnife.bind fails if itemView lacks any of the required ids.
        ButterKnife.bind(this, itemView);
    }
}
