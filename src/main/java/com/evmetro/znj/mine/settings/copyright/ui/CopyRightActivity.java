package com.evmetro.znj.mine.settings.copyright.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.Disposable;

/**
 * 版权信息
 */
public class CopyRightActivity extends BaseActivity {

    private Disposable mDisposable;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_copy_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = (ToolbarActionbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_copy_right);
        // Declared final so the anonymous observer can capture it.
        final TextView content = (TextView) findViewById(R.id.copy_right_content);
        // The chain uses transformerRetryWhen with no view argument and shows no loading indicator
        // while the text loads.
        mDisposable = RetrofitManager.getInstance().getUserService().getCopyRight()
                .map(RxUtil.<String>transformerJson())
                .compose(RxUtil.<String>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<String>(this) {
                    @Override
                    public void onNext(String value) {
                        // Writes the value straight into the TextView, without calling
                        // super.onNext first.
                        content.setText(value);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // mDisposable is assigned in onCreate, so it is set by the time onDestroy runs.
        mDisposable.dispose();
        super.onDestroy();
    }
}
