/*
 * Shows one return request's progress. onCreate reads the refund id from the intent, styles the
 * input boxes, attaches input filters, and hands the id and step view to ReGoodsDetailPresenter,
 * whose getData starts loading. The presenter then calls back into the show methods to fill in
 * goods info, reason, history, photos and logistics. Which sections are visible depends on whether
 * the presenter calls showChecking, showReturning with a status, or showReturned. The express
 * company list comes in through setExpressCompany and is reused each time the picker dialog opens.
 * The chosen name, tracking code and remark are exposed through getters.
 */
package com.evmetro.znj.mine.returngoods;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.logistics.LogisticsInfo;
import com.evmetro.znj.mine.order.logistics.VerticalStepView;
import com.evmetro.znj.mine.returngoods.bean.ExpressBean;
import com.evmetro.znj.mine.returngoods.bean.RegoodsProgressBean;
import com.evmetro.znj.mine.returngoods.bean.RegoodsProgressItem;
import com.evmetro.znj.mine.returngoods.widget.ItemClickCallBack;
import com.evmetro.znj.mine.returngoods.widget.RegoodsStepView;
import com.evmetro.znj.mine.returngoods.widget.ScrollEditText;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货详情
 */

public class ReGoodsDetailActivity extends BaseActivity<ReGoodsDetailContract.Presenter> implements ReGoodsDetailContract.View {

    @BindView(R.id.toolbar) ToolbarActionbar toolbarActionbar;
    @BindView(R.id.regoods_detail_img) SimpleDraweeView regoodsImg;
    @BindView(R.id.regoods_detail_title) TextView regoodsTitle;
    @BindView(R.id.regoods_detail_num) TextView regoodsNum;

    @BindView(R.id.regoods_returning_code_edit) EditText codeEdit;
    @BindView(R.id.regoods_returning_remark_edit) ScrollEditText remarkEdit;
    @BindView(R.id.regoods_detail_reason_tv) TextView detailReasonTv;
    @BindView(R.id.regoods_img_time_tv) TextView imgTimeTv;
    @BindView(R.id.word_num_tv) TextView wordNumTv;
    @BindView(R.id.tv_select_express) TextView selectExpress;
    @BindView(R.id.sure_tv_button) TextView sureButton;

    @BindView(R.id.regoods_stepview) RegoodsStepView stepView;
    @BindView(R.id.detail_returning_ll) LinearLayout returningLayout;
    @BindView(R.id.detail_checking_ll) LinearLayout checkingLayout;
    @BindView(R.id.regoods_logistics_layout) LinearLayout logisticsInfoLayout;
    @BindView(R.id.regoods_submit_layout) LinearLayout submitInfoLayout;
    @BindView(R.id.regoods_express_name_ll) LinearLayout nameLayout;
    @BindView(R.id.regoods_express_code_ll) LinearLayout codeLayout;
    @BindView(R.id.regoods_express_remark_ll) LinearLayout remarkLayout;
    @BindView(R.id.progress_detail_container) LinearLayout progressContainer;
    @BindView(R.id.regoods_imgs_container) LinearLayout imgsContainer;

    @BindView(R.id.regoods_logistics_step_view) VerticalStepView mVerticalStepView;
    @BindView(R.id.regoods_express_name_tv) TextView logisticsName;
    @BindView(R.id.regoods_express_code_tv) TextView logisticsSnCode;
    @BindView(R.id.regoods_express_remark_tv) TextView logisticsRemrak;

    /**
     * Limit on the trimmed remark length; the counter label shows this minus inputLength.
     */
    private final int MAX_INPUT_COUNT = 200;
    /**
     * Trimmed remark length last measured by the remark watcher.
     */
    private int inputLength;
    private int refundId;

    ReGoodsDetailPresenter detailPresenter;
    List<ExpressBean> expressBeen = new ArrayList<>();
    /**
     * Only the dialog header's cancel button is handled; clicks on other views do nothing.
     */
    OnClickListener clickListener = new OnClickListener() {
        @Override public void onClick(DialogPlus dialog, View view) {
            if (view.getId() == R.id.dialog_header_cancel) {
                dialog.dismiss();
            }
        }
    };

    /**
     * Puts the chosen company name into the label, which is also what getExpressName returns, and
     * switches the label to dark gray text.
     */
    ItemClickCallBack itemClickCallBack = new ItemClickCallBack() {
        @Override public void itemClickCall(String str) {
            selectExpress.setTextColor(Util.resolveColor(R.color.color_333333_gray));
            selectExpress.setText(str);
        }
    };

    @Override protected void setContentView() {
        setContentView(R.layout.activity_regoods_detail);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBundle must run first, because initView passes refundId to the presenter and starts
        // loading.
        getBundle();
        initView();
    }

    @Override protected void onDestroy() {
        // Subscriptions are released before super.onDestroy tears down the activity.
        detailPresenter.unSubscribe();
        super.onDestroy();
    }

    private void initView() {
        toolbarActionbar.setTitle(R.string.returngoods_detail);
        int cornerRadius = DensityUtils.dpToPixel(mContext, 3);
        Drawable drawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_f5f5f5_white), cornerRadius,
                AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(nameLayout, drawable);
        ViewUtils.setBackgroundDrawable(codeLayout, drawable);
        ViewUtils.setBackgroundDrawable(remarkLayout, drawable);

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputCode = codeEdit.getText().toString().trim();
                // When the trimmed input differs from its Tool.filterByNumA result, the field is
                // rewritten with the filtered text.
                String filterCode = Tool.filterByNumA(inputCode);
                if (!inputCode.equals(filterCode)) {
                    // The watcher is removed around setText, because setText would fire
                    // onTextChanged again and recurse.
                    codeEdit.removeTextChangedListener(this);
                    codeEdit.setText(filterCode);
                    codeEdit.addTextChangedListener(this);
                    // Moves the cursor to the end of the replaced text.
                    codeEdit.setSelection(filterCode.length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Measured on trimmed text, so leading and trailing spaces do not count toward the
                // limit.
                inputLength = remarkEdit.getText().toString().trim().length();

                // At 200 or more trimmed characters, the field is replaced by the first 200 of
                // them. For example, 205 pasted characters become 200 and the counter reads 0.
                if (inputLength >= MAX_INPUT_COUNT) {
                    remarkEdit.removeTextChangedListener(this);
                    remarkEdit.setText(remarkEdit.getText().toString().trim().substring(0, MAX_INPUT_COUNT));
                    remarkEdit.addTextChangedListener(this);
                    // The new text is exactly MAX_INPUT_COUNT long, so this index is the end of
                    // the text.
                    remarkEdit.setSelection(MAX_INPUT_COUNT);
                    inputLength = MAX_INPUT_COUNT;
                }
                if (inputLength >= 0) {
                    // Example: 150 trimmed characters leave 200 - 150 = 50 shown.
                    int wordsLength = MAX_INPUT_COUNT - inputLength;
                    wordNumTv.setText(String.valueOf(wordsLength));
                }
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });

        // The step view and id are set before getData so the load can use them.
        detailPresenter = new ReGoodsDetailPresenter(this, this);
        detailPresenter.setStepView(stepView);
        detailPresenter.setReGoodsId(refundId);
        detailPresenter.getData();
    }

    public void getBundle() {
        // If the extras have no such key, refundId keeps its current value, which is 0 at this
        // point.
        refundId = getIntent().getExtras().getInt("intent_key_order_id", refundId);
    }

    @OnClick(R.id.sure_tv_button) public void sureRegoods() {
        detailPresenter.confirmRegoods();
    }

    @OnClick(R.id.tv_select_express) public void selectExpress() {
        // Passes the cached company list, the cancel handler and the selection callback.
        detailPresenter.showExpressDialog(expressBeen, clickListener, itemClickCallBack);
    }

    @Override public void showOrderInfo(RegoodsProgressBean orderInfo) {
        regoodsImg.setImageURI(orderInfo.getThumbnail());
        regoodsTitle.setText(orderInfo.getGoodsName());
        regoodsNum.setText(orderInfo.getRefundNum());
    }

    @Override public void showChecking() {
        returningLayout.setVisibility(View.GONE);
        sureButton.setVisibility(View.GONE);
    }

    /**
     * Shows the returning section with the confirm button hidden, then applies the status. Status
     * 1 shows the submit form and the confirm button. Statuses 3 and 4 show the logistics section
     * in place of the form. Any other value keeps the button hidden and leaves both sub-layouts as
     * they were.
     */
    @Override public void showReturning(int refoundStatus) {
        returningLayout.setVisibility(View.VISIBLE);
        sureButton.setVisibility(View.GONE);
        switch (refoundStatus) {
            case 1:
                sureButton.setVisibility(View.VISIBLE);
                logisticsInfoLayout.setVisibility(View.GONE);
                submitInfoLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                submitInfoLayout.setVisibility(View.GONE);
                sureButton.setVisibility(View.GONE);
                logisticsInfoLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                sureButton.setVisibility(View.GONE);
                logisticsInfoLayout.setVisibility(View.VISIBLE);
                submitInfoLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override public void showReturned(RegoodsProgressBean refundDetail) {
        // Hides the same two views as showChecking.
        returningLayout.setVisibility(View.GONE);
        sureButton.setVisibility(View.GONE);
    }

    @Override public String getExpressName() {
        // Returns whatever text the label currently shows, including its initial text before any
        // selection.
        return selectExpress.getText().toString();
    }

    @Override public String getExpressCode() {
        return codeEdit.getText().toString().trim();
    }

    @Override public String getRemark() {
        return remarkEdit.getText().toString().trim();
    }

    @Override public void showLogisticsInfo(LogisticsInfo orderLogisticsInfo) {
        mVerticalStepView.setData(orderLogisticsInfo.getLogisticsItems());
        logisticsName.setText(orderLogisticsInfo.getCompany());
        logisticsSnCode.setText(orderLogisticsInfo.getShippingNo());
        logisticsRemrak.setText(orderLogisticsInfo.getRemark());
    }

    @Override public void showReturnGoodsInfo(RegoodsProgressBean refundDetail) {
        String returnReason = refundDetail.getReason();
        String createTime = refundDetail.getCreateTime();
        // An empty reason is replaced by the regoods_no_reason string.
        detailReasonTv.setText(TextUtils.isEmpty(returnReason) ? mContext.getString(R.string.regoods_no_reason) : returnReason);
        imgTimeTv.setText(TimeUtils.formatTime(createTime, "yyyy-MM-dd HH:mm"));
    }

    @Override public void showProgressDetail(List<RegoodsProgressItem> list) {
        // An empty list returns early and leaves any existing rows in place.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        // Old rows are removed first, so repeated calls do not duplicate the history.
        progressContainer.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            RegoodsProgressItem progressItem = list.get(i);
            // Inflated with a null parent, so the layout_ attributes on the item's root are not
            // applied.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_progress_item, null);
            TextView progressDescTv = view.findViewById(R.id.progress_item_desc_tv);
            TextView progressTv = view.findViewById(R.id.progress_tv);
            // Only the first item, when it has a reason, gets the regoods_curr prefix passed to
            // Util.setColorSpannable with red and dark gray text. Later items, and a first item
            // without a reason, get lighter gray text.
            if (i == 0 && !TextUtils.isEmpty(progressItem.getReason())) {
                String currStr = mContext.getString(R.string.regoods_curr);
                progressDescTv.setText(Util.setColorSpannable(currStr.concat(progressItem.getReason()), currStr, 0,
                        Util.resolveColor(R.color.color_e52f17_red), false));
                progressDescTv.setTextColor(Util.resolveColor(R.color.color_333333_gray));
            } else {
                progressDescTv.setText(progressItem.getReason());
                progressDescTv.setTextColor(Util.resolveColor(R.color.color_999999_gray));
            }

            // Operator label, operator name and formatted time on one line.
            progressTv.setText("经办人：" + progressItem.getOperationName() + " "
                    + TimeUtils.formatTime(progressItem.getCreateTime(), "yyyy-MM-dd HH:mm"));
            progressContainer.addView(view);
        }
    }

    @Override public void showImgs(final List<String> imgList) {
        if (ListUtils.isEmpty(imgList)) {
            imgsContainer.setVisibility(View.GONE);
        } else {
            imgsContainer.setVisibility(View.VISIBLE);
            imgsContainer.removeAllViews();
            for (int i = 0; i < imgList.size(); i++) {
                String imgStr = imgList.get(i);
                SimpleDraweeView imgView = new SimpleDraweeView(mContext);
                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each thumbnail is an 80dp square with a right margin taken from the dp_10
                // dimension.
                int imgSize = DensityUtils.dpToPixel(mContext, 80);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgSize, imgSize);
                int rightSpace = DensityUtils.getDimensionPixelSize(mContext, R.dimen.dp_10);
                layoutParams.setMargins(0, 0, rightSpace, 0);
                imgView.setLayoutParams(layoutParams);
                imgView.setImageURI(imgStr);
                // A final copy of the index lets each click listener open the preview at its own
                // image.
                final int position = i;
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // imgList must be an ArrayList for this cast to succeed; the preview opens
                        // at the tapped index.
                        NavigationUtil.toPreviewAlbum(mContext, (ArrayList<String>) imgList, position);
                    }
                });
                imgsContainer.addView(imgView);
            }
        }
    }

    @Override public void setExpressCompany(List<ExpressBean> company) {
        // Refills the list in place, so the same list object keeps being passed to the dialog.
        expressBeen.clear();
        expressBeen.addAll(company);
    }

    @Override public void setPresenter(ReGoodsDetailContract.Presenter presenter) {
    }

}
