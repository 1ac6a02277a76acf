/*
 * Lists past order search keywords stored in Realm and passes a tapped keyword to the host
 * activity. The host is taken as the keyword listener and editor-action listener in onAttach, and
 * the list is then given the clear and editor handlers. A Realm change listener rebuilds the
 * keyword rows, with a header in front, whenever the stored results change. Clearing deletes every
 * stored keyword after the user confirms, and onDestroy removes the listener and closes Realm.
 */
package com.evmetro.znj.mine.order.list.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewFragment;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.Util;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class UserOrderSearchHistoryFragment extends BaseRecyclerViewFragment {

    /**
     * Kept as a field so that onDestroy can remove the change listener registered on these
     * results.
     */
    RealmResults<SearchInfo> mSearchInfoRealmResults;

    TextView.OnEditorActionListener onEditorActionListener;
    ItemClickListener mItemClickListener;

    public static UserOrderSearchHistoryFragment newInstance() {
        UserOrderSearchHistoryFragment fragment = new UserOrderSearchHistoryFragment();
        return fragment;
    }

    public interface ItemClickListener {
        void onItemClick(String keyword);
    }

    /**
     * Handles two buttons: the clear icon opens the delete-all confirmation, and the cancel button
     * closes the host activity.
     */
    View.OnClickListener onDelClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.search_history_clear_iv:
                    showDelDialog();
                    break;
                case R.id.dialog_cancel:
                    getActivity().finish();
                    break;
                default:
                    break;
            }
        }
    };

    public void showDelDialog() {
        String content = Util.getString(R.string.dialog_sure_msg);
        DialogUtil.showConfirmDialog(getContext(), content, new ConfirmCallBack() {
            @Override
            public void callBack() {
                // Realm and the adapter are both cleared, so the visible list empties at once.
                Util.getRealmHelper().deleteAllOrderSearchKeyword();
                mAdapter.clear();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both listeners are taken from the hosting activity, which the search activity provides
        // by implementing both interfaces.
        if (context instanceof TextView.OnEditorActionListener || context instanceof ItemClickListener) {
            onEditorActionListener = (TextView.OnEditorActionListener) context;
            mItemClickListener = (ItemClickListener) context;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSearchInfoRealmResults = Util.getRealmHelper().getOrderSearchKeywordList();
        mSearchInfoRealmResults.addChangeListener(new RealmChangeListener<RealmResults<SearchInfo>>() {
            @Override
            public void onChange(RealmResults<SearchInfo> element) {
                // Each change rebuilds the keyword list from the full result set and then sets the
                // header row again.
                List<String> list = new ArrayList<>();
                for (SearchInfo i : element) {
                    list.add(i.getKeyword());
                }
                mAdapter.addAll(list);
                mAdapter.setHeader("search");
            }
        });
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        return new OrderSearchAdapter(onDelClick, onEditorActionListener);
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View view) {
        super.onItemClicked(recyclerView, position, view);
        // Position 0 is the header row, so a tap on it does not start a search.
        if (position == 0) {
            return;
        }
        if (mItemClickListener != null)
            mItemClickListener.onItemClick(((OrderSearchAdapter) mAdapter).getItem(position));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The change listener is removed before Realm is closed.
        mSearchInfoRealmResults.removeAllChangeListeners();
        Util.closeRealm();
    }
}
