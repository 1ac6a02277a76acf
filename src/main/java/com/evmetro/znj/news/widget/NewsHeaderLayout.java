/*
 * Renders the header of a news detail screen: a title block with date, source and view count,
 * optional audio and video sections, an HTML body in an X5 web view, and up to three
 * related-article rows. After inflation the view binds its children and sets up the web view. A
 * NewsDetailPresenter must then be supplied through setNewsPresenter, because the audio and share
 * click handlers delegate to it without a null check. showContent drives one render: showLocalNews
 * fills the header and loads the body, then showAboutNews rebuilds the related list. The video URL
 * and the image-URL list are kept in fields so later clicks and the script bridge can read them.
 */
package com.evmetro.znj.news.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.html5.widget.X5WebView;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.news.NewsDetailPresenter;
import com.evmetro.znj.news.WebviewUtil;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.util.WebUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public class NewsHeaderLayout extends LinearLayout {

    /**
     * Upper bound on related-article rows; a longer list is cut to its first three entries.
     */
    public static final int ABOUT_NEWS_NUM = 3;
    @BindView(R.id.news_detail_webview)
    X5WebView mWebView;
    @BindView(R.id.ll_news_comment_title)
    LinearLayout commentTitleLayout;
    @BindView(R.id.news_title_ll)
    LinearLayout newsTitleLayout;
    @BindView(R.id.news_title_tv)
    TextView newsTile;
    @BindView(R.id.news_child_item_date)
    TextView mDate;
    @BindView(R.id.news_child_item_count)
    TextView mCount;
    @BindView(R.id.news_child_item_count_icon)
    View mCountIcon;
    @BindView(R.id.news_child_item_tag)
    AwesomeTextView mTag;
    @BindView(R.id.news_child_item_source_icon)
    SimpleDraweeView mSourceIcon;
    @BindView(R.id.news_child_item_source_text)
    TextView mSourceText;
    @BindView(R.id.news_audio_ll)
    LinearLayout news_audio_ll;
    @BindView(R.id.news_audio_play_iv)
    ImageView news_audio_play_iv;
    @BindView(R.id.news_audio_seekbar)
    SeekBar news_audio_seekbar;
    @BindView(R.id.news_video_ll)
    RelativeLayout newsVideoLayout;
    @BindView(R.id.news_video_iv)
    SimpleDraweeView newsVideoImg;
    @BindView(R.id.news_about_ll)
    LinearLayout aboutNewsLayout;
    @BindView(R.id.news_about_contair)
    LinearLayout aboutNewsContair;
    /**
     * Set by showLocalNews and read by videoPlay; while it is null or empty the play button does
     * nothing.
     */
    private String videoUrl = null;
    private LayoutInflater mLayoutInflater;
    NewsDetailPresenter newsPresenter;
    WebviewUtil webviewUtil;
    /**
     * Filled by WebUtil.formatHtmlData while the body is formatted, then handed to webviewUtil;
     * the same list object is passed on every render.
     */
    private ArrayList<String> imgStrList = new ArrayList<String>();
    NewsArticle newsArticle;

    public NewsHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
    }

    public NewsHeaderLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before initView, which dereferences mWebView. onFinishInflate runs
        // only when the view is inflated from XML, so building it through the constructors alone
        // leaves every bound field null.
        ButterKnife.bind(this, this);
        initView();
        setUpView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void setUpView() {
    }

    /**
     * Creates the bridge object before any content is shown, because showLocalNews passes it the
     * image list only when it is non-null. The bridge is exposed to page scripts under the name
     * "JS", which needs JavaScript turned on first.
     */
    private void initView() {
        webviewUtil = new WebviewUtil(getContext());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(webviewUtil, "JS");
        if (Build.VERSION.SDK_INT >= 21) {//加载混合网页，5.0以上
            mWebView.getSettings().setMixedContentMode(0);
        }

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links are swallowed, everything else loads in this view
                if (url.indexOf("tel:") < 0) {
                    view.loadUrl(url);
                }
                // Returning true tells the web view the client has handled every URL. tel: links
                // therefore do nothing, and other links load only through the explicit loadUrl
                // above.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The presenter may not be set yet when a page finishes. Once it is, its dialog is
                // dismissed after the body has rendered.
                if (newsPresenter != null) {
                    newsPresenter.dismissDialog();
                }

            }
        });
    }

    /**
     * Call this before the audio or share buttons can be clicked, since those handlers use the
     * presenter directly. It also gives the presenter the web view and the audio controls to
     * drive.
     */
    public void setNewsPresenter(NewsDetailPresenter newsPresenter) {
        this.newsPresenter = newsPresenter;
        newsPresenter.setmWebView(mWebView);
        newsPresenter.initAudioView(news_audio_play_iv, news_audio_seekbar);
    }

    public void setCommentTitleVisibile(boolean visibile) {
        commentTitleLayout.setVisibility(visibile ? VISIBLE : GONE);
    }

    /**
     * Each optional section is shown or hidden explicitly on every call, so rendering a second
     * item leaves no stale section from the first. The date, however, is only overwritten when a
     * create time exists.
     */
    public void showLocalNews(NewsContentItem newsItem) {
        if (!TextUtils.isEmpty(newsItem.getAudioUrl())) {
            news_audio_ll.setVisibility(VISIBLE);
        } else {
            news_audio_ll.setVisibility(GONE);
        }
        videoUrl = newsItem.getVideoUrl();
        if (!TextUtils.isEmpty(videoUrl)) {
            newsVideoLayout.setVisibility(VISIBLE);
            newsVideoImg.setImageURI(newsItem.getVideoImgUrl());
        } else {
            newsVideoLayout.setVisibility(GONE);
        }
        newsTile.setText(newsItem.getTitle());
        if (!TextUtils.isEmpty(newsItem.getCreateTime())) {
            mDate.setText(TimeUtils.formatTime(newsItem.getCreateTime(), "yyyy-MM-dd"));
        }
        mTag.setVisibility(GONE);
        // Flags are integers where 1 means on; any other value hides the source row. A source with
        // text but no image URL shows the text without the icon.
        if (newsItem.getIsSource() == 1) {
            mSourceText.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(newsItem.getSourceImgUrl())) {
                mSourceIcon.setVisibility(VISIBLE);
                mSourceIcon.setImageURI(newsItem.getSourceImgUrl());
            } else {
                mSourceIcon.setVisibility(GONE);
            }
            mSourceText.setText(newsItem.getSource());
        } else {
            mSourceIcon.setVisibility(GONE);
            mSourceText.setVisibility(GONE);
        }

        if (newsItem.getIsClickNum() == 1) {
            mCount.setVisibility(VISIBLE);
            mCountIcon.setVisibility(VISIBLE);
            // Appending an empty string turns whatever getViewed returns into text for the
            // TextView.
            mCount.setText(newsItem.getViewed() + "");
        } else {
            mCount.setVisibility(GONE);
            mCountIcon.setVisibility(GONE);
        }
        String content = newsItem.getFormatHtml();
        // Produces the HTML to display and, as a side effect, collects image URLs into imgStrList.
        content = WebUtil.formatHtmlData(getContext(), content, imgStrList);
        if (webviewUtil != null) {
            webviewUtil.setImgStrList(imgStrList);
        }
        // Relative references in the HTML resolve against the app's assets folder. The empty last
        // argument is the history URL.
        String baseURL = "file:///android_asset/";
        mWebView.loadDataWithBaseURL(baseURL, WebUtil.initHtmlByJs(content), "text/html", "UTF-8", "");
    }

    public void showContent(NewsContentItem newsItem) {
        // A null item returns without touching any view.
        if (newsItem == null) return;
        showLocalNews(newsItem);
        // Related articles appear only when the item's show flag is exactly 1.
        boolean isShow = newsItem.getIsShowNews() == 1;
        showAboutNews(isShow, newsItem.getRelatedNewsList(), newsItem.getServerTime());
    }

    public void showAboutNews(boolean isShowAboutNews, List<NewsArticle> aboutNews, String serviceTime) {
        // Old rows are removed first so repeated calls don't stack. Visibility is set before the
        // early return, so an empty list or a cleared flag hides the section. With the flag on, 5
        // articles give 3 rows and 2 articles give 2 rows.
        aboutNewsContair.removeAllViews();
        aboutNewsLayout.setVisibility(isShowAboutNews && !ListUtils.isEmpty(aboutNews) ? VISIBLE : GONE);
        if (ListUtils.isEmpty(aboutNews) || !isShowAboutNews) return;
        int about_count = aboutNews.size() > ABOUT_NEWS_NUM ? ABOUT_NEWS_NUM : aboutNews.size();


        for (int i = 0; i < about_count; i++) {
            NewsArticle newsitem = aboutNews.get(i);
            // Inflated without a parent, so the row takes its layout params from the container's
            // addView defaults.
            View view = mLayoutInflater.inflate(R.layout.layout_news_child_fragment_normal_item, null);
            TextView title = (TextView) view.findViewById(R.id.news_child_item_title);
            TextView date = (TextView) view.findViewById(R.id.news_child_item_date);
            TextView count = (TextView) view.findViewById(R.id.news_child_item_count);
            View countIcon = view.findViewById(R.id.news_child_item_count_icon);
            AwesomeTextView tag = (AwesomeTextView) view.findViewById(R.id.news_child_item_tag);
            SimpleDraweeView mSourceIcon = (SimpleDraweeView) view.findViewById(R.id.news_child_item_source_icon);
            TextView mSourceText = (TextView) view.findViewById(R.id.news_child_item_source_text);
            SimpleDraweeView newsIcon = (SimpleDraweeView) view.findViewById(R.id.news_child_item_image);
            newsIcon.setImageURI(newsitem.getPreviewImage());
            mTag.setVisibility(GONE);
            title.setText(newsitem.getTitle());
            // Highlighted articles (flag 1) get a red title and all others a gray one.
            title.setTextColor(Util.resolveColor(newsitem.getIsHighLight() == 1 ? R.color.color_e52f17_red : R.color.font_color_333333_gray));
            if (!TextUtils.isEmpty(newsitem.getCreateTime())) {
                // The create time is formatted relative to the server-supplied time rather than
                // the device clock.
                date.setText(TimeUtils.getTimeFormatText(newsitem.getCreateTime(), serviceTime));
            }
            tag.setVisibility(GONE);

            if (newsitem.getIsSource() == 1) {
                mSourceText.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(newsitem.getSourceImgUrl())) {
                    mSourceIcon.setVisibility(VISIBLE);
                    mSourceIcon.setImageURI(newsitem.getSourceImgUrl());
                } else {
                    mSourceIcon.setVisibility(GONE);
                }
                mSourceText.setText(newsitem.getSource());
            } else {
                mSourceIcon.setVisibility(GONE);
                mSourceText.setVisibility(GONE);
            }
            if (newsitem.getIsClickNum() == 1) {
                count.setVisibility(VISIBLE);
                countIcon.setVisibility(VISIBLE);
                count.setText(newsitem.getViewed());
            } else {
                count.setVisibility(GONE);
                countIcon.setVisibility(GONE);
            }
            // The lambda captures this iteration's newsitem, so each row opens its own article.
            // The article goes into the bundle under NewsContentItem's simple class name as the
            // key.
            view.setOnClickListener(view1 -> {
                Bundle bundle = new Bundle();
                bundle.putParcelable(NewsContentItem.class.getSimpleName(), newsitem);
                NavigationUtil.toNewsDetail(getContext(), bundle);
            });
            aboutNewsContair.addView(view);
        }

    }

    /**
     * Requires the view's context to be an Activity; otherwise the cast throws ClassCastException.
     */
    @OnClick(R.id.news_video_btn_iv)
    void videoPlay() {
        if (TextUtils.isEmpty(videoUrl)) return;
        Bundle reqParam = new Bundle();
        reqParam.putString("intent_key_key_video_path", videoUrl);
        NavigationUtil.toPlayVideo((Activity) getContext(), reqParam);
    }

    @OnClick(R.id.news_audio_play_iv)
    public void play() {
        newsPresenter.playAudio();
    }

    @OnClick(R.id.news_share_temp_pp_btn)
    public void sharePp() {
        newsPresenter.shareToFriend();
    }

    @OnClick(R.id.news_share_temp_ppq_btn)
    public void sharePpq() {
        newsPresenter.shareToFriendCircle();
    }

}
