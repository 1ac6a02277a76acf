/*
 * Shows the shopping cart list with a bottom bar whose button either checks out or deletes,
 * depending on a mode kept in the toolbar's right text. onCreate builds the views and the
 * presenter, then asks the presenter for data. Pull-to-refresh asks again through getData(false),
 * and showContent receives the cart groups and hands them to the adapter. The mode text is read by
 * the toolbar click handler, setTotalPrice and payIt. On checkout, the selected goods are split
 * into groups keyed by bank type, and one group is passed on to the order confirmation screen.
 */
package com.evmetro.znj.locallife.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.RoundCheckBox;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.widget.SwipeLayoutInRecyclerView;
import com.evmetro.znj.locallife.shoppingcart.adapter.CartAdapter;
import com.evmetro.znj.locallife.shoppingcart.model.CartChild;
import com.evmetro.znj.locallife.shoppingcart.model.CartGroup;
import com.evmetro.znj.locallife.shoppingcart.model.FilterOrderInfo;
import com.evmetro.znj.locallife.shoppingcart.model.OrderListWithBankType;
import com.evmetro.znj.locallife.shoppingcart.presenter.ShoppingCartPresenter;
import com.evmetro.znj.locallife.shoppingcart.presenter.contract.ShoppingCartContract;
import com.evmetro.znj.locallife.shoppingcart.widget.PullToRefreshSwipeLayoutInRecyclerView;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity extends BaseActivity<ShoppingCartContract.Presenter> implements ShoppingCartContract.View {

    @BindView(R.id.shopping_cart_recycler)
    PullToRefreshSwipeLayoutInRecyclerView mPullToRefreshRecyclerView;
    /**
     * Not bound from the layout: initView fills it from the pull-to-refresh wrapper, so it is null
     * until initView runs.
     */
    RecyclerView mRecyclerView;

    @BindView(R.id.shopping_cart_select_all_chk)
    RoundCheckBox mSelectAllChk;

    @BindView(R.id.shopping_cart_pay_it)
    TextView mPayIt;

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @BindView(R.id.shopping_cart_bottom_box)
    View mBottomBox;

    @BindView(R.id.shopping_cart_sum)
    TextView mSum;

    @BindView(R.id.shopping_cart_sum_tv)
    TextView mSumTv;

    @BindView(R.id.shopping_cart_rmb)
    TextView rmb;

    private CartAdapter mAdapter;
    private ShoppingCartContract.Presenter mPresenter;
    private TextView mMenu;
    /**
     * Checkout mode is detected by comparing the toolbar's right text with StringEdit. The first
     * text set on it comes from shopping_cart_edit, so the comparison depends on that resource
     * having the same text as bianmin_group_menu_edit.
     */
    private String StringEdit = Util.getString(R.string.bianmin_group_menu_edit);
    private String StringDone = Util.getString(R.string.shopping_cart_done);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initData calls the presenter that initView creates.
        initView();
        initData();
    }

    private void initData() {
        mPresenter.getData();
    }

    private void initView() {
        mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        // The presenter is created before the adapter because the adapter receives it as a
        // constructor argument.
        mPresenter = new ShoppingCartPresenter(this);
        mAdapter = new CartAdapter(mSelectAllChk, this, mPresenter);
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeLayoutInRecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<SwipeLayoutInRecyclerView> refreshView) {
                mPresenter.getData(false);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mToolbar.setTitle(R.string.shopping_cart);
        mToolbar.setRigthText(R.string.shopping_cart_edit,R.color.font_color_333333_gray,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode relabels the bottom button as delete and hides the sum views.
                // Leaving it recomputes the total before restoring the edit text and showing the
                // sum views again.
                if (mMenu.getText().toString().equals(StringEdit)) {
                    mPayIt.setText(R.string.shopping_cart_delete);
                    mMenu.setText(StringDone);
                    mSumTv.setVisibility(View.GONE);
                    rmb.setVisibility(View.GONE);
                    mSum.setVisibility(View.GONE);
                    if (mAdapter != null) {
                        mAdapter.setInEditState(true);
                    }
                } else {
                    if (mAdapter != null) {
                        mAdapter.computeTotalPrice();
                    }
                    mMenu.setText(StringEdit);
                    mSumTv.setVisibility(View.VISIBLE);
                    rmb.setVisibility(View.VISIBLE);
                    mSum.setVisibility(View.VISIBLE);
                    if (mAdapter != null) {
                        mAdapter.setInEditState(false);
                    }
                }
            }
        });
        // Must be assigned before setTotalPrice at the end of initView, which reads mMenu. The
        // click listener also reads it, but only when a click happens.
        mMenu = mToolbar.getRightText();
        mSelectAllChk.setOnCheckedChangeListener(new RoundCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChangeListener(RoundCheckBox button, boolean isChecked) {
                if (mAdapter != null) {
                    mAdapter.selectAll(isChecked);
                }
            }
        });
        // Starts with a zero total and select-all unchecked; showContent repeats this after every
        // load.
        setTotalPrice(0, 0);
        mSelectAllChk.setChecked(false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shopping_cart);
    }

    /**
     * 显示总价
     * @param price      价格
     * @param productNum 数量
     */
    public void setTotalPrice(float price, int productNum) {
        // Returns early once the bindings are cleared, since unbind sets mSum to null.
        if(mSum == null) {
            return ;
        }
        mSum.setText(Tool.getString(price));
        // The count is only shown in checkout mode; in edit mode the button keeps its delete
        // label. For example, setTotalPrice(12.5f, 3) shows the total from Tool.getString(12.5f)
        // and formats 3 into shopping_cart_pay_it.
        if (mMenu.getText().toString().equals(StringEdit)) {
            mPayIt.setText(StringUtils.getString(this, R.string.shopping_cart_pay_it, productNum));
        }
    }

    @OnClick(R.id.shopping_cart_pay_it)
    void payIt() {
        if (mMenu.getText().toString().equals(StringEdit)) {
            // Checkout counts the selection with getSelectedItemCount(false); the delete branch
            // below uses true.
            if (mAdapter.getSelectedItemCount(false) == 0) {
                ToastUtil.showShortToast(R.string.toast_shopping_cart_no_product);
                return;
            }
            // 检查异常数据
            final List<CartChild> agList = mAdapter.getAbnormalGoodsList();
            // Checkout stops while any abnormal goods are selected. The dialog lets the user
            // either redraw the list or remove those goods, and the user must tap pay again
            // afterwards.
            if (!ListUtils.isEmpty(agList)) {
                // 提示异常数据
                DialogUtil.showAbnormalGoodsDialog(ShoppingCartActivity.this, agList, new View.OnClickListener() {
                    // 更新异常数据
                    @Override
                    public void onClick(View v) {
                        mAdapter.notifyDataSetChanged();
                    }
                }, new View.OnClickListener() {
                    // 删除异常数据
                    @Override
                    public void onClick(View v) {
                        mAdapter.removeAbnormalGoods();
                    }
                });
            } else {
                // A single bundle is filled by setPayArguments on either path and then passed to
                // the confirm-order navigation.
                Bundle bundle = new Bundle();
                final FilterOrderInfo filterOrderInfo = mAdapter.getFilterOrderInfo();
                // With more than one bank group the user picks one, and with exactly one the app
                // navigates directly. With zero groups, nothing happens.
                if (filterOrderInfo.size() > 1) {
                    DialogUtil.showChooseBankAreaDialog(ShoppingCartActivity.this, filterOrderInfo, new DialogUtil.OnBankTypeSelectedListener() {
                        @Override
                        public void onBankTypeSelectedListener(int key) {
                            // The key chosen in the dialog indexes the same sparse array the
                            // dialog was built from.
                            OrderListWithBankType bankWithOrder = filterOrderInfo.getOrderWithBankTypeSparseArray().get(key);
                            setPayArguments(bankWithOrder, bundle);
                            NavigationUtil.toConfirmOrder(ShoppingCartActivity.this, bundle);
                        }
                    });
                } else if (filterOrderInfo.size() == 1) {
                    OrderListWithBankType bankWithOrder = filterOrderInfo.getOrderWithBankTypeSparseArray().valueAt(0);
                    setPayArguments(bankWithOrder, bundle);
                    NavigationUtil.toConfirmOrder(ShoppingCartActivity.this, bundle);
                }
            }
        } else {
            // Delete mode needs a selection and a confirmation before removeSelectedItems runs.
            if (mAdapter.getSelectedItemCount(true) == 0) {
                ToastUtil.showShortToast(R.string.toast_shopping_cart_no_product);
                return;
            }
            DialogUtil.showConfirmDialog(this, Util.getString(R.string.mine_confirm_delete_goods), new ConfirmCallBack() {
                @Override
                public void callBack() {
                    mAdapter.removeSelectedItems();
                }
            });
        }
    }

    private void setPayArguments(OrderListWithBankType bankWithOrder, Bundle bundle) {
        // The cast requires getOrderInfoList to return an ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putParcelableArrayList("intent_key_order_list", (ArrayList) bankWithOrder.getOrderInfoList());
        // A bank area id of 0 gives 0x02 and any other id gives 0x04. For example, id 0 gives 2
        // and id 7 gives 4.
        bundle.putInt("intent_key_from", bankWithOrder.getBankAreaId() == 0 ? 0x02 : 0x04);
        bundle.putBoolean("intent_key_physical", bankWithOrder.isContainsPhysicalGoods());
        bundle.putString("intent_key_source", bankWithOrder.getBankCode());
        bundle.putString("intent_key_string", bankWithOrder.getBankDisplay());
        bundle.putBoolean("intent_key_boolean", bankWithOrder.isCanUseCoupon());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void showContent(List<CartGroup> cartGroupList, long totalCount) {
        // The refresh indicator is stopped before the new groups replace the adapter's data.
        mPullToRefreshRecyclerView.onRefreshComplete();
        mAdapter.setData(cartGroupList, totalCount);
        setTotalPrice(0, 0);
        mSelectAllChk.setChecked(false);
    }

    public boolean showViewsIfHasData(List<CartGroup> groups, List<CartChild> invalidGoods, List<CartChild> outOfStockGoods) {
        // Returns false and hides the bottom bar and menu only when the groups, invalid goods and
        // out-of-stock goods are all empty. Otherwise it shows both and returns true.
        if(ListUtils.isEmpty(groups)
                && ListUtils.isEmpty(invalidGoods)
                && ListUtils.isEmpty(outOfStockGoods)){
            mBottomBox.setVisibility(View.GONE);
            mMenu.setVisibility(View.GONE);
            return false;
        }else {
            mBottomBox.setVisibility(View.VISIBLE);
            mMenu.setVisibility(View.VISIBLE);
            return true;
        }
    }

    @OnClick(R.id.shopping_cart_select_all_tv)
    void doToggleAllSelectButton() {
        // Lets the text beside the round checkbox toggle it.
        mSelectAllChk.toggle();
    }

    @Override
    public void showLoading() {
        // mProgressUtil belongs to BaseActivity and is null-checked before use.
        if(mProgressUtil != null) {
            mProgressUtil.showLoading(this, false);
        }
    }

    @Override
    public void showWhenError() {
        // The list stays visible so the user can pull to retry. The bottom box is made INVISIBLE,
        // which keeps its space, unlike the GONE used for an empty cart.
        mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
        mPullToRefreshRecyclerView.onRefreshComplete();
        mMenu.setVisibility(View.GONE);
        mBottomBox.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The presenter's subscriptions are released before the base class tears down the
        // activity.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
