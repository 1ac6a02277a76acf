/*
 * Loads the current user's blocked users from the gdmmUsers closeList endpoint and shows their
 * names in a plain ListView. The request starts once in onCreate and goes through the JSON and
 * retry transformers. Its subscription is disposed in onDestroy.
 */
package com.evmetro.znj.mine.shielduser;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏蔽用户：当前用户屏蔽的用户（gdmmUsers closeList）
 */
public class ShieldUserListActivity extends BaseActivity {

    /**
     * Holds the list request so that onDestroy can cancel it if the screen closes before the reply
     * arrives.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shield_user_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle(R.string.title_activity_shield_user_list);
        // Final because the observer below captures it to set the adapter.
        final ListView users = (ListView) findViewById(R.id.shield_user_list);
        mDisposables.add(RetrofitManager.getInstance().getUserService()
                .getAllShieldedUserList("gdmmUsers", "closeList")
                .map(RxUtil.<List<ShieldUserBean>>transformerJson())
                .compose(RxUtil.<List<ShieldUserBean>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<ShieldUserBean>>(this) {
                    @Override
                    public void onNext(List<ShieldUserBean> list) {
                        // Copies out only the names. An empty reply gives an empty adapter, and a
                        // null name appears as the text "null".
                        List<String> names = new ArrayList<>();
                        for (ShieldUserBean user : list) {
                            names.add(user.getUserName());
                        }
                        // simple_list_item_1 shows each string as one text row, in the order the
                        // server returned them.
                        users.setAdapter(new ArrayAdapter<>(ShieldUserListActivity.this, android.R.layout.simple_list_item_1, names));
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops a late reply from setting an adapter on a destroyed activity.
        mDisposables.dispose();
        super.onDestroy();
    }
}
