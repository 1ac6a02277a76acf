/*
 * Lets the user apply to return part of a purchased item. It shows the OrderItem passed in the
 * intent, caps the return count at what is still returnable, hosts a photo picker fragment and
 * collects a reason. On submit it hands the item, count, reason and photo paths to
 * ReturnGoodsPresenter, which calls showApplySuccess once the request succeeds. The presenter is
 * created in onCreate and released in onDestroy.
 */
package com.evmetro.znj.mine.returngoods;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.list.OrderProductLayout;
import com.evmetro.znj.mine.returngoods.widget.RegoodsAddnumLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

/**
 * 申请退货：intent_key_order_item 为要退的商品
 */
public class ReturnGoodsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.return_goods_product)
    OrderProductLayout mProductLayout;
    @BindView(R.id.return_goods_addnum)
    RegoodsAddnumLayout mAddnumLayout;
    @BindView(R.id.regoods_nums_edittext)
    TextView mNumText;
    @BindView(R.id.return_goods_reason)
    EditText mReasonEdit;

    private OrderItem orderItem;
    private ChosePhotoFrament mPhotoFragment;
    private ReturnGoodsPresenter mReturnGoodsPresenter;

    @Override
    protected void parserIntent() {
        // Precondition: the launching screen puts an OrderItem under this key, because onCreate
        // reads fields from it directly.
        orderItem = getIntent().getParcelableExtra("intent_key_order_item");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_return_goods);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_return_goods);
        mReturnGoodsPresenter = new ReturnGoodsPresenter(this);
        mProductLayout.setData(orderItem);
        // The returnable count is the quantity bought minus what is being refunded and what has
        // been refunded. For example, 5 bought, 1 refunding and 2 refunded leaves 2 as the
        // picker's limit.
        mAddnumLayout.setTotalNum(orderItem.getNum() - orderItem.getRefundingNum() - orderItem.getRefundedNum());
        mPhotoFragment = ChosePhotoFrament.newInstance();
        // replace() leaves exactly this one picker in the container, and submit later reads the
        // chosen paths through mPhotoFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.return_goods_photo_container, mPhotoFragment).commit();
    }

    @OnClick(R.id.return_goods_protocol)
    void toProtocol() {
        NavigationUtil.toRefundProtocol(this);
    }

    @OnClick(R.id.return_goods_submit)
    void submit() {
        // The text is trimmed so a reason of only spaces counts as empty and is refused with a
        // toast before any request is sent.
        String reason = mReasonEdit.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.showShortToast(R.string.regoods_input_reason);
            return;
        }
        // The count is read back from the picker's text view, so it is whatever the add-num layout
        // last displayed.
        mReturnGoodsPresenter.applyReturnGoods(orderItem, Integer.parseInt(mNumText.getText().toString()), reason,
                mPhotoFragment.getPicPaths());
    }

    public void showApplySuccess() {
        // RESULT_OK tells the caller the application went through. finish() then removes the form
        // so Back does not return to it.
        setResult(RESULT_OK);
        NavigationUtil.toReturnGoodsSuccess(this, null);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's subscriptions before the activity itself is torn down.
        mReturnGoodsPresenter.unSubscribe();
        super.onDestroy();
    }
}
