/*
 * Shows one payment record as an expandable group row: a type icon, the price formatted through a
 * string resource, a date, and an arrow that turns as the row opens or closes. Views are bound in
 * the constructor. onExpansionToggled animates the arrow and changes the bottom divider's left
 * margin, while bindView sets the arrow's angle directly from the current expansion state.
 */
package com.evmetro.znj.locallife.bianmin.recharge.viewholder;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.bianmin.recharge.model.PayRecord;
import com.evmetro.znj.locallife.bianmin.widget.expandablerecyclerview.ParentViewHolder;
import com.evmetro.znj.util.Util;

public class RecordGroupViewHolder extends ParentViewHolder {
    @BindView(R.id.water_recharge_record_group_image)
    ImageView typeIcon;
    @BindView(R.id.water_recharge_record_group_price)
    TextView price;
    @BindView(R.id.water_recharge_record_group_date)
    TextView date;
    @BindView(R.id.water_recharge_record_group_arrow)
    ImageView arrow;
    @BindView(R.id.water_recharge_record_group_bottom_divider)
    View divider;

    public RecordGroupViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Marks the holder non-recyclable, so RecyclerView keeps it rather than reusing it for
        // other positions.
        setIsRecyclable(false);
    }

    @Override
    @SuppressLint("NewApi")
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) divider.getLayoutParams();
        RotateAnimation rotateAnimation;
        if (expanded) {
            // Expanding animates the arrow from 180 to 0 degrees about its centre and lets the
            // divider start at the left edge. Collapsing reverses the angle and indents the
            // divider by 10 dp converted to pixels.
            rotateAnimation = new RotateAnimation(180, 0,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            params.leftMargin = 0;
        } else {
            rotateAnimation = new RotateAnimation(0, 180,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            params.leftMargin = DensityUtils.dpToPixel(divider.getContext(), 10);
        }

        // The changed params are reassigned so the new margin takes effect in layout.
        divider.setLayoutParams(params);
        rotateAnimation.setDuration(200);
        // Keeps the end rotation drawn after the 200 ms animation instead of snapping back to the
        // start angle.
        rotateAnimation.setFillAfter(true);
        arrow.startAnimation(rotateAnimation);
    }

    public void bindView(@NonNull PayRecord payRecord) {
        // Sets the angle without animation on every bind: 180 when expanded, 0 when collapsed.
        if (isExpanded()) {
            ViewCompat.setRotation(arrow, 180);
        } else {
            ViewCompat.setRotation(arrow, 0);
        }
        typeIcon.setImageResource(payRecord.getIconResId());
        price.setText(Util.getString(R.string.amount_str, payRecord.getPrice()));
        date.setText(payRecord.getDate());
    }
}
