/*
 * Full-screen dialog that lists sign-in rules. onCreate inflates the layout, stretches the window,
 * and findView sets up the list, its SignRuleAdapter, the rounded content background and the two
 * dismiss handlers. getData fetches the rules, replaces known setcode values with Chinese
 * headings, and appends them to the adapter. getData depends on onCreate having run first, because
 * before that mAdapter is null and the fetched rules are dropped.
 */
package com.evmetro.znj.locallife.sign.signview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.sign.SignRuleAdapter;
import com.evmetro.znj.locallife.sign.SignRuleBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class SignRuleDialog extends Dialog {

    SignRuleAdapter mAdapter;
    RecyclerView mRecyclerView;
    Button sign_rule_close_btn;
    LinearLayout sign_rule_content_bg_ll, sign_rule_dialog_bg;
    DialogCloseListener closeListener;

    public SignRuleDialog(@NonNull Context context, DialogCloseListener closeListener) {
        // The FullDialog style is applied at construction; the window size itself is set in
        // onCreate.
        super(context, R.style.FullDialog);
        this.closeListener = closeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_rule_dialog_layout);
        // The window is sized after setContentView so the dialog fills the whole screen rather
        // than wrapping its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // View lookups must follow setContentView, because findViewById searches the inflated
        // layout.
        findView();

    }

    /**
     * The request shows a loading indicator tied to this dialog's context, retries through RxUtil,
     * and delivers the renamed list to onNext.
     */
    public void getData() {
        RetrofitManager.getInstance().getLocalLifeService().getSignRule("")
                .map(RxUtil.<List<SignRuleBean>>transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoading(getContext()))
                .flatMap(new Function<List<SignRuleBean>, ObservableSource<List<SignRuleBean>>>() {
                    @Override
                    public ObservableSource<List<SignRuleBean>> apply(@NonNull
                                                                      List<SignRuleBean> beanList) throws Exception {

                        List<SignRuleBean> result = new ArrayList<>();

                        for (SignRuleBean bean : beanList) {

                            String codes = bean.getSetcode();

                            // Each comparison calls equals on the constant, so a null setcode does
                            // not throw and falls through unchanged. For example, "howqd" becomes
                            // 如何签到, while an unlisted code keeps its raw value.
                            if ("howbacksurplus".equals(codes)) {

                                bean.setSetcode("如何退款");

                            } else if ("howqd".equals(codes)) {

                                bean.setSetcode("如何签到");

                            } else if ("qdjj".equals(codes)) {

                                bean.setSetcode("签到有啥奖励");

                            } else if ("yeyt".equals(codes)) {

                                bean.setSetcode("余额用途");

                            }

                            // Every bean is added whether or not it was renamed, so the list keeps
                            // the server's order and length.
                            result.add(bean);
                        }

                        return Observable.just(result);
                    }
                })
                .subscribeWith(new SimpleDisposableObserver<List<SignRuleBean>>() {

                    @Override
                    public void onNext(List<SignRuleBean> values) {

                        // When onCreate has not run yet, the adapter is null and these results are
                        // dropped.
                        if (mAdapter != null) {
                            mAdapter.addAll(values);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left entirely to SimpleDisposableObserver's handling.
                        super.onError(e);
                    }
                });
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void findView() {
        sign_rule_content_bg_ll = (LinearLayout) findViewById(R.id.sign_rule_content_bg_ll);
        sign_rule_dialog_bg = (LinearLayout) findViewById(R.id.sign_rule_dialog_bg);


        sign_rule_close_btn = (Button) findViewById(R.id.sign_rule_close_btn);

        mRecyclerView = (RecyclerView) findViewById(R.id.sign_rule_recyclerview);
        mAdapter = new SignRuleAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // The content block gets a white rounded background, made by DrawableUtils with radius 30
        // and position BOTTOM.
        int fillColor = getContext().getResources().getColor(R.color.white);

        Drawable drawable = DrawableUtils.makeRoundDrawable(fillColor,
                30, AwesomeTextView.ViewGroupPosition.BOTTOM);
        ViewUtils.setBackgroundDrawable(sign_rule_content_bg_ll, drawable);

        // Tapping the outer background closes the dialog without calling closeListener.
        sign_rule_dialog_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // The close button closes the dialog first and then notifies closeListener, if one was
        // given.
        sign_rule_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

                if (closeListener != null) {
                    closeListener.closeListner();
                }
            }
        });
    }

    /**
     * Called only from the close button, not when the background is tapped.
     */
    public interface DialogCloseListener {
        void closeListner();
    }
}
