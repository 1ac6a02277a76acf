/*
 * Shows a paged list of reviews for one product, with a header of filter labels. Intent extras
 * supply the goods id, starting label, review count, name, thumbnail and preselected label text.
 * onCreate creates the presenter, asks for the labels and builds the header CommentItem, and each
 * onResume asks for a page of ten reviews. The presenter replies through showContent and
 * showLabelList. curPage tracks paging: pull-down and label selection reset it to 1 and reload,
 * pull-up asks for the current value, and showContent moves it forward only after a non-empty
 * page.
 */
package com.evmetro.znj.mine.order.commment.list;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.label.LabelWithListener;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewActiivty;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.productdetail.above.widget.StringLabelAdapter;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.mine.order.commment.entity.CommentInfo;
import com.evmetro.znj.mine.order.commment.entity.CommentItem;
import com.evmetro.znj.mine.order.commment.entity.LabelInfo;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class CommentListActivity extends BaseRecyclerViewActiivty<CommentListContract.Presenter> implements CommentListContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.comment_header_thumbnail)
    SimpleDraweeView mThumbnail;
    @BindView(R.id.comment_header_title)
    TextView mTitle;
    /**
     * Header model, created in setHeader and filled in by showLabelList; both hand it to
     * mAdapter.setHeader.
     */
    private CommentItem mCommentItem;

    private int curPage;
    private CommentListPresenter mPresenter;
    private int labelId;
    private int goodsId;
    private int commentNum;
    private String goodsName;
    private String thumbnail;
    private String checkedLabelStr;

    /**
     * Defaults: start at page 1 with label 0, which is also what parserIntent uses when the label
     * extra is missing.
     */
    public CommentListActivity() {
        curPage = 1;
        labelId = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.user_comment);
        // init runs before setHeader, and both read fields that parserIntent fills: goodsId,
        // commentNum, thumbnail, goodsName and checkedLabelStr.
        init();
        setHeader();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume using the curPage and labelId as they stand; onResume does not
        // reset them.
        getData();
    }

    private void init() {
        mPresenter = new CommentListPresenter(this);
        mPresenter.getCommentLabels(goodsId, commentNum);
    }

    private void setHeader() {
        mCommentItem = new CommentItem();
        mThumbnail.setImageURI(thumbnail);
        mTitle.setText(goodsName);
        if (!StringUtils.isEmpty(checkedLabelStr)) {
            mCommentItem.setCheckedLabelStr(checkedLabelStr);
        }
        mAdapter.setHeader(mCommentItem);

    }

    private void getData() {
        // Page size is fixed at 10.
        mPresenter.getCommentList(goodsId, labelId, curPage, 10);
    }

    @Override
    protected void parserIntent() {
        Intent intent = getIntent();
        // A missing goods id becomes -1.
        goodsId = intent.getIntExtra("intent_key_goods_id", -1);
        labelId = intent.getIntExtra("key_tag_id", 0);
        commentNum = intent.getIntExtra("intent_key_count", 0);
        goodsName = intent.getStringExtra("intent_key_string");
        thumbnail = intent.getStringExtra("key_tag_link_url");
        checkedLabelStr = intent.getStringExtra("intent_key_checked_string");
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        Drawable decoration = DrawableUtils.makeDividerHorizontal(
                1,
                Util.getDimensionPixelSize(R.dimen.dp_10),
                0,
                Util.resolveColor(R.color.divide_eeeeee)
        );
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(decoration);
        return itemDecoration;
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        return new CommentListAdapter();
    }

    @Override
    public void showContent(List<CommentInfo> list) {
        // Page 1, including after a refresh or a label change, goes through addAll; later pages go
        // through appendAll.
        if (curPage == 1) {
            mAdapter.addAll(list);
        } else {
            mAdapter.appendAll(list);
        }
        if (!ListUtils.isEmpty(list)) {
            // Example: page 1 returns ten reviews, so curPage becomes 2; an empty reply leaves
            // curPage alone, so the next pull-up asks for the same page again.
            curPage++;
        }
        super.showContentOrEmptyView();
        // The toast shows only once at least one page has loaded; an empty first page leaves
        // curPage at 1, so it gets the empty view and no toast.
        if (curPage > 1 && ListUtils.isEmpty(list)) {
            ToastUtil.showShortToast(R.string.toast_no_more_data);
        }
    }

    @Override
    public void showLabelList(List<LabelInfo> labelInfos) {
        // Writes into mCommentItem, so setHeader must already have created it.
        mCommentItem.setLabelInfos(labelInfos);
        mCommentItem.setCheckedLabelStr(checkedLabelStr);
        StringLabelAdapter labelAdapter = new StringLabelAdapter(mContext, mCommentItem.getLabelInfos());
        // The label chosen through checkedLabelStr is preselected in the new label adapter.
        labelAdapter.setSelectItem(mCommentItem.getCheckedLabel());
        labelAdapter.setOnSubscribeListener(new LabelWithListener<Label>() {
            @Override
            public void onItemSelect(Label label) {
                // Picking a label restarts paging at page 1 with that label's id and reloads.
                curPage = 1;
                labelId = label.getId();
                getData();
            }
        });
        mCommentItem.setLabelAdapter(labelAdapter);
        // Setting the header again makes the adapter rebind the label layout with the new label
        // adapter.
        mAdapter.setHeader(mCommentItem);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        curPage = 1;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        getData();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_goods_comment_list);
    }

    @Override
    protected void onDestroy() {
        // The presenter is unsubscribed before the base teardown, so later replies do not reach a
        // destroyed view.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
