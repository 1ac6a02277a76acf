/*
 * Shows the delivery recipient on the pay screen, with name, phone, full address and a default
 * marker, or an add-address prompt when no address is set. Styled attributes choose the row
 * background and whether the divider appears. Views are bound and the click handler is installed
 * once inflation finishes. A click opens the address list for the current address, or the
 * add-address screen when getAddressId finds none.
 */
package com.evmetro.znj.locallife.pay;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

public class RecipientLayout extends LinearLayout {
    @BindView(R.id.recipient_default_address)
    AwesomeTextView mDefaultAddress;
    @BindView(R.id.recipient_nickname)
    TextView mRecipientName;
    @BindView(R.id.recipient_phone)
    TextView mRecipientPhone;
    @BindView(R.id.recipient_address)
    TextView mRecipientAddress;
    @BindView(R.id.recipient_arrow)
    ImageView mJumpArrow;
    @BindView(R.id.recipient_basic_info_layout)
    LinearLayout mRecipientLayout;
    @BindView(R.id.recipient_detail_address_layout)
    LinearLayout mDetailAddressLayout;
    @BindView(R.id.recipient_add_address)
    TextImageView mAddAddress;
    @BindView(R.id.recipient_address_divider)
    ImageView mDivider;

    private AddressItemBean addressItemBean;
    private int bgColor;
    private int showDivider;

    public RecipientLayout(Context context) {
        this(context, null);
    }

    public RecipientLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecipientLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 of the RecipientLayout styleable is read as the background color, defaulting to
        // bg_white, and index 1 as an int where 0 hides the divider; the array is recycled in
        // finally even if reading fails.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecipientLayout, defStyleAttr, 0);
        try {
            showDivider = typedArray.getInt(1, 0);
            bgColor = typedArray.getColor(0, Util.resolveColor(R.color.bg_white));
        } finally {
            typedArray.recycle();
        }
        // The child views come from this inflate. onFinishInflate, which binds them, runs only
        // when this view is itself inflated from XML, so an instance built with new gets no
        // bindings or click handler.
        inflate(context, R.layout.layout_recipient_info, this);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The view starts in the no-address state until setData supplies an address.
        mDivider.setVisibility(showDivider == 0 ? GONE : VISIBLE);
        mRecipientLayout.setVisibility(GONE);
        mDetailAddressLayout.setVisibility(GONE);
        mAddAddress.setVisibility(VISIBLE);
        mRecipientLayout.setBackgroundColor(bgColor);
        mDetailAddressLayout.setBackgroundColor(bgColor);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An address id above 0 opens the address list in type 1 with that id; otherwise
                // the add-address screen opens with addressType 1.
                if (getAddressId() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_key_type", 1);
                    bundle.putInt("key_tag_id", getAddressId());
                    NavigationUtil.toAddressListActivity((Activity) getContext(), bundle);

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("addressType", 1);
                    bundle.putInt("intent_key_type", 1);
                    NavigationUtil.toAddAddress(getContext(), bundle);
                }
            }
        });
    }

    /**
     * null switches back to the add-address prompt; otherwise the fields are filled from the bean.
     * Only the lowest bit of isDefault counts, so 1 or 3 show the default marker and 2 does not.
     */
    public void setData(AddressItemBean data) {
        addressItemBean = data;
        if (data == null) {
            mRecipientLayout.setVisibility(GONE);
            mDetailAddressLayout.setVisibility(GONE);
            mDefaultAddress.setVisibility(GONE);
            mJumpArrow.setVisibility(GONE);
            mAddAddress.setVisibility(VISIBLE);
        } else {
            String address = data.getRegionName() + data.getAddressName();
            mRecipientAddress.setText(address);
            String name = data.getConsignee();
            mRecipientName.setText(name);
            String phone = data.getPhone();
            mRecipientPhone.setText(phone);
            int mark = data.getIsDefault() & 1;
            boolean isDefault = mark == 1;
            mDefaultAddress.setVisibility(isDefault ? VISIBLE : GONE);
            mJumpArrow.setVisibility(VISIBLE);
            mRecipientLayout.setVisibility(VISIBLE);
            mDetailAddressLayout.setVisibility(VISIBLE);
            mAddAddress.setVisibility(GONE);
        }
    }

    /**
     * Replaces only the address line, prefixed with the confirm_order_address string, and leaves
     * name, phone and visibility alone; null is ignored.
     */
    public void setRecipientAddress(AddressItemBean recipientAddress) {
        if (recipientAddress != null)
            mRecipientAddress.setText(Util.getString(R.string.confirm_order_address) + recipientAddress.getRegionName() + recipientAddress.getAddressName());
    }

    public void showContent(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Parses the stored id string: "27" gives 27, an empty id or no bean gives -1, and a
     * non-numeric string makes Integer.valueOf throw NumberFormatException.
     */
    public int getAddressId() {
        if (addressItemBean != null)
            return !StringUtils.isEmpty(addressItemBean.getUserAddressId()) ? Integer.valueOf(addressItemBean.getUserAddressId()) : -1;
        else
            return -1;
    }
}
