/*
 * Turns a list of BusinessItemBean records into rows, each showing a medal logo, a conditions
 * text, and a subscription state with an unsubscribe button. setData swaps in the whole list and
 * refreshes every row. Each holder reads its item by position from that shared list when bound.
 * Confirming an unsubscribe passes the item's medal id to the presenter given at construction; the
 * adapter itself never changes the item.
 */
package com.evmetro.znj.mine.business.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.mine.business.model.BusinessItemBean;
import com.evmetro.znj.mine.business.presenter.contract.MyBusinessContract;
import com.evmetro.znj.mine.medal.model.MedalType;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;

import java.util.List;

public class MyBusinessAdapter extends RecyclerView.Adapter<MyBusinessAdapter.MyBusinessItemViewHolder> {

    private List<BusinessItemBean> mData;
    private final MyBusinessContract.Presenter mPresenter;

    public MyBusinessAdapter(MyBusinessContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * The list is kept by reference, not copied, and notifyDataSetChanged rebinds every visible
     * row.
     */
    public void setData(List<BusinessItemBean> data){
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public MyBusinessItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.layout_my_business_item, parent, false);
        return new MyBusinessItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyBusinessItemViewHolder holder, int position) {
        holder.bindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        // A null list, either before the first setData or after null is passed, shows no rows.
        if(mData != null){
            return mData.size();
        }
        return 0;
    }

    class MyBusinessItemViewHolder extends AbstractItemViewHolder{

        @BindView(R.id.my_business_modal_image)
        ImageView logo;

        @BindView(R.id.my_business_medal_conditions)
        TextView conditions;

        @BindView(R.id.my_business_other_desc)
        TextView desc;

        @BindView(R.id.my_business_medal_unsubscribe)
        AwesomeTextView unSubscribe;

        public MyBusinessItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            // position comes from onBindViewHolder, and getItemCount keeps it within the size of
            // mData.
            final BusinessItemBean itemBean = mData.get(position);

            // A null code skips the logo lookup. Any exception from the medal-type lookup or from
            // setting the image is printed, and the row still binds its other fields.
            if(itemBean.getCode() != null) {
                try {
                    MedalType medalType = MedalType.getMedalType(itemBean.getCode());
                    logo.setImageResource(medalType.getLogoResId());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            conditions.setText(itemBean.getConditions());
            //已经退订
            if(itemBean.getIsUnsubscribe() == 1){
                unSubscribe.setEnabled(false);
                unSubscribe.setText("已退订");
                // Clearing the listener drops any click handler left from an earlier item bound to
                // this recycled row.
                unSubscribe.setOnClickListener(null);
                desc.setText("到期不再续费");
            }
            //未退订
            else {
                // Re-enabling is needed because a recycled row may last have shown an unsubscribed
                // item.
                unSubscribe.setEnabled(true);
                unSubscribe.setText("退订");
                unSubscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The presenter is called only after the user confirms the dialog.
                        // itemBean is final, so the callback acts on the item that was bound when
                        // the click listener was set.
                        DialogUtil.showConfirmDialog(itemView.getContext(), "确认退订当前业务吗？", new ConfirmCallBack() {
                            @Override
                            public void callBack() {
                                mPresenter.unsubscribeBusiness(itemBean.getMedalId());
                            }
                        });
                    }
                });
                desc.setText("到期自动续费");
            }
        }
    }
}
