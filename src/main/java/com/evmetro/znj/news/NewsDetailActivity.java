package com.evmetro.znj.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.html5.widget.X5WebView;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.lib.utils.ListUtils;

import java.util.Collections;
import java.util.List;

/**
 * 新闻详情：本地新闻在列表头部显示正文、音视频和相关新闻，中国搜索的新闻直接显示网页
 */
public class NewsDetailActivity extends BaseActivity<NewsDetailContract.Presenter> implements NewsDetailContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.news_detail_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.news_chinaso_webview)
    X5WebView mChinasoWebView;

    private NewsArticle newsArticle;
    private NewsDetailPresenter presenter;
    private NewsCommentAdapter mAdapter;
    private int mHasNotRead;
    private int mNotReadNum;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_detail);
    }

    @Override
    protected void parserIntent() {
        // The extra under this key holds a NewsArticle, despite the key name. The key must match
        // the one the opening screen uses.
        newsArticle = getIntent().getParcelableExtra("NewsContentItem");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_news_detail);
        // The presenter is kept both as the base mPresenter and as the concrete type. The concrete
        // field is needed for calls outside the contract.
        presenter = new NewsDetailPresenter(this, this, null, null);
        mPresenter = presenter;
        presenter.setProgressInstance(mProgressUtil);
        presenter.setNewsContentItem(newsArticle);
        mToolbar.setUpRigthIcon(R.drawable.ic_news_detail_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the latest unread flag and count, as last stored by isShowMessagePoint.
                // Both are 0 until that has run.
                presenter.showRightPopwindow(v, mHasNotRead, mNotReadNum);
            }
        });

        mAdapter = new NewsCommentAdapter(this);
        mAdapter.setNewsPresenter(presenter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // 中国搜索的网页：点击图片经 window.JS 看大图
        WebviewUtil webviewUtil = new WebviewUtil(this);
        mChinasoWebView.getSettings().setJavaScriptEnabled(true);
        mChinasoWebView.addJavascriptInterface(webviewUtil, "JS");
        // The presenter gets the same instance that the page calls as window.JS.
        presenter.setWebviewUtil(webviewUtil);

        presenter.getData();
        // The unread-message state is only requested when logged in. Otherwise the popup gets the
        // 0 values.
        if (LoginManager.checkLoginState()) {
            presenter.getHasMessage();
        }
    }

    @Override
    public void showUI(NewsContentItem item) {
        // Local news uses the list and hides the web view. showChinasoNews does the opposite.
        mChinasoWebView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mAdapter.setServerTime(item.getServerTime());
        mAdapter.setHasComment(item.getIsComment() == 1);
        mAdapter.setHeader(item);
        mAdapter.notifyDataSetChanged();
        // Comments are requested only when isComment is 1, which is the same check that tells the
        // adapter comments exist.
        if (item.getIsComment() == 1) {
            presenter.getCommentList(newsArticle.getArticleId());
        }
    }

    @Override
    public void showComments(List<NewsCommentItem> comments) {
        // A null or empty result still adds one VIEW_TYPE_EMPTY placeholder, so the list can show
        // its empty state.
        if (ListUtils.isEmpty(comments)) {
            NewsCommentItem empty = new NewsCommentItem();
            empty.setViewType(NewsCommentItem.VIEW_TYPE_EMPTY);
            mAdapter.addAll(Collections.singletonList(empty));
        } else {
            mAdapter.addAll(comments);
        }
    }

    @Override
    public void showLocalNews(String html) {
        // 正文由列表头部加载，这里只收起加载框
        presenter.dismissDialog();
    }

    @Override
    public void showChinasoNews(String html) {
        mRecyclerView.setVisibility(View.GONE);
        mChinasoWebView.setVisibility(View.VISIBLE);
        // The asset base URL lets the html refer to files under assets by relative path.
        mChinasoWebView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", "");
        presenter.dismissDialog();
    }

    @Override
    public void isShowMessagePoint(int hasNotRead, int notReadNum) {
        mHasNotRead = hasNotRead;
        mNotReadNum = notReadNum;
        mToolbar.showMessagePoint(hasNotRead, notReadNum);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pausePlay();
    }

    @Override
    protected void onDestroy() {
        // Playback, handlers and subscriptions are stopped before super.onDestroy, while the views
        // are still bound.
        presenter.stopPlay();
        presenter.destroyHandler();
        presenter.unSubscribe();
        mAdapter.detouchWebView();
        super.onDestroy();
    }
}
