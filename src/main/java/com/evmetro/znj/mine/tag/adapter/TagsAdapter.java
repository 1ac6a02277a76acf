/*
 * Shows a grid of user tags. Each row has a picture, a name and an action label whose text, color,
 * enabled state and click action depend on the tag's status code. The owning screen gives an
 * activity used for navigation and calls setData to replace the rows. It may also call
 * setForMedalGot so status 1 rows show a different label. Each holder reads the adapter's current
 * list when it binds.
 */
package com.evmetro.znj.mine.tag.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.mine.mainpage.model.UserTagBean;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

public class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Current rows. This is null until setData is called, and getItemCount treats that as zero
     * rows.
     */
    private List<UserTagBean> mData;
    /**
     * Activity passed to navigation when a row's action label is clicked.
     */
    private Activity mFrom;
    /**
     * Changes only the status 1 label. It is read at bind time and its setter does not notify, so
     * rows already shown keep their label until they rebind.
     */
    private boolean forMedalGot = false;

    public TagsAdapter(@NonNull Activity from) {
        mFrom = from;
    }

    /**
     * Keeps the caller's list reference and redraws every row, so later changes the caller makes
     * to that list show only after another notify.
     */
    public void setData(List<UserTagBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new TagsItemViewHolder(
                inflater.inflate(R.layout.layout_tags_list_item, parent, false));
    }

    /**
     * Every row is created as a TagsItemViewHolder, so this cast holds for holders made by this
     * adapter.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TagsItemViewHolder) holder).bindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public void setForMedalGot(boolean forMedalGot) {
        this.forMedalGot = forMedalGot;
    }

    class TagsItemViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.tags_item_image) SimpleDraweeView image;
        @BindView(R.id.tags_item_desc) TextView desc;
        @BindView(R.id.tags_item_operation) AwesomeTextView operation;

        public TagsItemViewHolder(View itemView) {
            super(itemView);

            // Builds a white rounded drawable from 3 dp converted to pixels for the device, and
            // uses it as each row's background.
            final Drawable drawable = DrawableUtils.makeRoundDrawable(
                    Color.WHITE,
                    DensityUtils.dpToPixel(itemView.getContext(), 3));
            ViewUtils.setBackgroundDrawable(itemView, drawable);
        }

        @Override
        public void bindViewHolder(int position) {
            // RecyclerView passes a position below getItemCount, which is nonzero only when mData
            // is set, so mData is non-null here.
            final UserTagBean userTagBean = mData.get(position);
            image.setImageURI(userTagBean.getPic());
            desc.setText(userTagBean.getName());

            // Statuses 0, 1 and 3 enable the label and set a click that opens the tag's link as a
            // web page. Status 2 disables it and sets no listener. Any other code changes nothing,
            // so the label keeps whatever the row's previous binding left.
            switch (userTagBean.getStatus()) {
                case 0:
                    operation.setEnabled(true);
                    operation.setDefaultColor(R.color.color_ff9900_yellow);
                    operation.setText("去申请");
                    operation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigationUtil.toHtml5(mFrom, userTagBean.getLinkUrl(), null);
                        }
                    });
                    break;
                case 1:
                    operation.setEnabled(true);
                    operation.setDefaultColor(R.color.color_99cc33_green);
                    // Example: the earned-tags list sets forMedalGot to true, so a status 1 row
                    // there shows the details text instead of the obtained text.
                    if (forMedalGot) {
                        operation.setText("查看详情");
                    } else {
                        operation.setText("已获得");
                    }
                    operation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigationUtil.toHtml5(mFrom, userTagBean.getLinkUrl(), null);
                        }
                    });
                    break;
                case 2:
                    operation.setEnabled(false);
                    operation.setDefaultColor(R.color.bg_color_dddddd_gray);
                    operation.setText("审核中");
                    break;
                case 3:
                    operation.setEnabled(true);
                    operation.setText("审核未通过");
                    operation.setDefaultColor(R.color.bg_color_e52f17_red);
                    operation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigationUtil.toHtml5(mFrom, userTagBean.getLinkUrl(), null);
                        }
                    });
                    break;
            }
        }
    }
}
