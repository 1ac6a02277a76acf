/*
 * Drives the news detail screen by loading an article, formatting its HTML for the view, and
 * handling sharing, the top-right menu, comments and audio playback. getData chooses a source from
 * the article type. Type 0 loads a local article through an Rx request, and type 1 fetches a
 * search-result page as raw HTML and rewrites it with Jsoup. Both paths gather image URLs into
 * imgStrList, hand that list to webviewUtil and pass the formatted HTML to the view. Sharing reads
 * the parsed document or the loaded mNewsItem together with the shareUrl built in getData.
 * progressInstance and newsContentItem must be set before getData runs, because getData calls
 * progressInstance as soon as an article is present.
 */
package com.evmetro.znj.news;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.popwindow.CustomPopWindow;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ProgressUtil;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.html5.widget.X5WebView;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.main.model.NewsService;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.news.play.NewsAudioPlay;
import com.evmetro.znj.news.widget.RightPopLayout;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.WebUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsDetailPresenter extends RxPresenter implements NewsDetailContract.Presenter,
        SeekBar.OnSeekBarChangeListener {
    private NewsDetailContract.View contractView;
    ProgressUtil progressInstance;
    /**
     * Article supplied by the caller; its type picks the loading path in getData and the branch
     * used when sharing.
     */
    private NewsArticle newsContentItem;
    private Activity mContext;
    /**
     * Parsed search-result page, set only by formatHtml; it stays null on the local path, so
     * sharing falls back to mNewsItem.
     */
    private Document document;
    private NewsAudioPlay newsPlayer;
    /**
     * Seek target in milliseconds, recomputed while the bar moves and applied only when the drag
     * ends.
     */
    private int newsProgress;
    /**
     * Detail returned by the local request; it is null until onNext, and share and play methods
     * skip it while null.
     */
    private NewsContentItem mNewsItem;
    NewsService apiService;

    public void setProgressInstance(ProgressUtil instance) {
        progressInstance = instance;
    }

    public void setNewsContentItem(NewsArticle newsContentItem) {
        this.newsContentItem = newsContentItem;
    }

    /**
     * Drops the pending 30-second timeout and any queued player messages, so
     * progressInstance.dismiss does not run after the screen has gone.
     */
    public void destroyHandler() {
        outTimeHandler.removeCallbacksAndMessages(null);
    }

    public void setWebviewUtil(WebviewUtil webviewUtil) {
        this.webviewUtil = webviewUtil;
    }

    private WebviewUtil webviewUtil;

    // Dismisses the loading progress on timeout or on any message from the audio player
    Handler outTimeHandler = new Handler() {
        public void handleMessage(Message msg) {
            progressInstance.dismiss();
        };
    };
    CustomPopWindow popWindow = null;
    /**
     * Image URLs in the order the images were found; formatHtml writes lookPhoto(i) with the same
     * loop index, and the list is shared with webviewUtil.
     */
    private ArrayList<String> imgStrList = new ArrayList<String>();
    private String article_id = null;
    private String currentUrl = null;
    /**
     * Built in getData from the article type; it stays empty for any type other than 0 or 1.
     */
    String shareUrl = "";

    /**
     * Creates a first player bound to the given views and to the timeout handler, so player errors
     * also dismiss the loading progress; only initAudioView registers this presenter as the seek
     * bar listener.
     */
    public NewsDetailPresenter(Activity mContext, NewsDetailContract.View contractView, ImageView play_iv, SeekBar skbProgress) {
        this.mContext = mContext;
        this.contractView = contractView;
        newsPlayer = new NewsAudioPlay(mContext, skbProgress, play_iv, outTimeHandler);

        apiService = RetrofitManager.getInstance().getNewsService();
    }

    @Override
    public void getData() {
        if (newsContentItem != null) {
            progressInstance.showRewardProgress(mContext, false, "加载中...");
            if (newsContentItem.getArticleType() == 0) {
                article_id = newsContentItem.getArticleId();
                shareUrl = ShareUtil.getShareUrl(ShareEnum.NEWS, article_id);
                getLoacalData(article_id);
            } else if (newsContentItem.getArticleType() == 1) {//搜索
                // Search results carry a full page URL instead of an id.
                currentUrl = newsContentItem.getCurrentUrl();
                String encodeUrl = "";
                try {
                    // The URL is encoded so it can sit inside the share link as a query value;
                    // UTF-8 is always supported, so the catch is not expected to run.
                    encodeUrl = URLEncoder.encode(currentUrl, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                shareUrl = ShareUtil.getShareUrl(ShareEnum.CHINA_NEWS, encodeUrl);
                // Extra parameters are appended after the encoded URL, giving a link ending in,
                // say, "&articleCatId=5&idForChinaSearch=abc".
                shareUrl = shareUrl.concat("&articleCatId=" + newsContentItem.getArticleCatId());
                shareUrl = shareUrl.concat("&idForChinaSearch=" + newsContentItem.getIdForChinaSearch());
                getChinasoData(currentUrl);
            }

            // Fallback for both paths: after 30 seconds the handler dismisses the progress
            // whatever message code arrives, in case no callback did.
            outTimeHandler.sendEmptyMessageDelayed(302, 30000);
        }

        if (newsContentItem == null)
            return;


    }

    /**
     * Fetches the page asynchronously with Retrofit; under Retrofit's Android defaults the
     * callbacks run on the main thread, which lets formatHtml update the view directly.
     */
    public void getChinaSoNews(String url) {
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // For an unsuccessful HTTP response body() is null, so the call throws and the
                    // catch dismisses the progress; new String uses the platform default charset.
                    String html = new String(response.body()
                            .bytes());
                    formatHtml(html);
                } catch (Exception e) {
                    e.printStackTrace();
                    progressInstance.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                throwable.printStackTrace();
                progressInstance.dismiss();
            }
        };

        apiService.getChinaSoNews(url).enqueue(callback);
    }

    @Override
    public void getChinasoData(String url) {
        getChinaSoNews(url);
    }

    @Override
    public void getLoacalData(String id) {
        // The response goes through transformerJson and then transformerRetryWhen; addSubscribe
        // registers the subscription with RxPresenter.
        addSubscribe((SimpleDisposableObserver<NewsContentItem>) apiService.getLocalNewsDetail(id)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<NewsContentItem>() {
                            @Override
                            public void onNext(NewsContentItem value) {
                                super.onNext(value);
                                mNewsItem = value;
                                String content = value.getContent();
                                // The raw content is rewritten for the web view, and imgStrList is
                                // passed along and then given to webviewUtil.
                                String newContent = WebUtil.formatHtmlData(mContext, content, imgStrList);
                                if (webviewUtil != null)
                                    webviewUtil.setImgStrList(imgStrList);
                                // showUI receives the whole item before showLocalNews receives the
                                // rewritten HTML.
                                contractView.showUI(value);
                                contractView.showLocalNews(newContent);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Only failure dismisses the progress here; on success it is left
                                // to the view or to the 30-second timeout.
                                progressInstance.dismiss();
                            }
                        }
                )
        );
    }

    public void getHasMessage() {
        // Asks the local-life service whether unread messages exist and passes the unread flag and
        // count to the view so it can show the message dot.
        addSubscribe((SimpleDisposableObserver<HasMessageBean>) RetrofitManager.getInstance().getLocalLifeService().hasNotReadMessage("gdmmMsgPushLog", "hasNotRead")
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<HasMessageBean>() {
                            @Override
                            public void onNext(HasMessageBean bean) {
                                super.onNext(bean);

                                int r = bean.getHasNotRead();
                                contractView.isShowMessagePoint(r, bean.getNotReadNum());
                            }
                        }
                )
        );
    }

    @Override
    public void showShareDialog() {
        DialogUtil.showShareDialog(mContext, new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                shareToFriend();
            }

            @Override
            public void shareToWeChatFriendCircle() {
                shareToFriendCircle();
            }
        });
    }

    /**
     *  通过连接分享，能够打开h5页面
     */
    public void shareToFriend() {
        // Search articles with a parsed page use its title tag, its meta description and the first
        // collected image. Otherwise the local item is used, with its description cut to 50
        // characters, so an 80-character description sends only its first 50. With neither
        // available, an empty title and a null image are still shared.
        String title = "";
        String content = "";
        String imgUrl = null;
        if (newsContentItem.getArticleType() == 1 && document != null) {
            title = document.select("title")
                    .text();
            content = document.select("meta[name=description]")
                    .attr("content");
            if (!ListUtils.isEmpty(imgStrList))
                imgUrl = imgStrList.get(0);
        } else {
            if (mNewsItem != null) {
                title = mNewsItem.getTitle();
                content = mNewsItem.getDescription();
                imgUrl = mNewsItem.getImgUrl();
                if (!TextUtils.isEmpty(content) && content.length() > 50) {
                    content = content.substring(0, 50);
                }
            }
        }
        ShareUtil.getInstance().shareToWeChatSession(shareUrl, title, content, imgUrl);
    }

    /**
     * The timeline share has no separate description, so the title is passed twice.
     */
    public void shareToFriendCircle() {
        String title = "";
        String imgUrl = null;
        if (newsContentItem.getArticleType() == 1 && document != null) {
            title = document.select("title")
                    .text();

            if (!ListUtils.isEmpty(imgStrList))
                imgUrl = imgStrList.get(0);
        } else {
            if (mNewsItem != null) {
                title = mNewsItem.getTitle();
                imgUrl = mNewsItem.getImgUrl();
            }
        }
        ShareUtil.getInstance().shareToWeChatTimeline(shareUrl, title, title, imgUrl);
    }

    @Override
    public void showRightPopwindow(View anchorView, int yoff, int xOff) {
        // Menu labels and icons come from two parallel resource arrays, and the click handler
        // reads an int tag from the tapped view to choose the action.
        String[] list = StringUtils.getStringArray(mContext, R.array.news_pop_array);
        final List<String> popWindowConfigList = Arrays.asList(list);

        TypedArray drawableArray = mContext.getResources().obtainTypedArray(R.array.news_pop_drawableIds);
        if (drawableArray == null) {
            return;
        }
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_right_pop, null);
        RightPopLayout pop_Layout = (RightPopLayout) view.findViewById(R.id.rigth_pop_layout);
        pop_Layout.showContent(popWindowConfigList, drawableArray, yoff, xOff, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is closed first so that it does not stay open over the screen being
                // navigated to.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                int position = (int) view.getTag();
                switch (position) {
                    case 0://消息
                        NavigationUtil.toMessageMainWithLogin(mContext);
                        break;
                    case 1://首页
                        NavigationUtil.toMain(mContext);
                        break;
                    case 2://分享
                        showShareDialog();
                        break;

                    default:
                        break;
                }
            }
        });

        // A new popup is built on every call and replaces the previous reference used by the click
        // handler; focusable and outside-touchable let a tap outside close it.
        popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(view)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showAsDropDownZheng(anchorView);
    }

    /**
     * Only the first element with class "content" is scanned. Each image there has its src
     * recorded, its inline style replaced with max-width:100% so it fits the screen, and a tap
     * handler set to its loop index, so the third image gets lookPhoto(2). Without such an element
     * the page passes through unchanged and no URLs are added.
     */
    public void formatHtml(String html) {
        document = Jsoup.parse(html);
        Elements element = document.getElementsByClass("content");
        if (element != null && element.size() > 0) {
            Elements imgs = element.get(0)
                    .getElementsByTag("img");
            for (int i = 0; i < imgs.size(); i++) {
                Element eachImg = imgs.get(i);
                String uri = eachImg.attr("src");
                imgStrList.add(uri);
                eachImg.attr("style", "max-width:100%;");
                eachImg.attr("onClick", "lookPhoto(" + i + ")");
            }
        }
        String newHtml = document.toString();
        // The modified page is wrapped by getChinaosHtml before it goes to the view.
        String result = WebUtil.getChinaosHtml(mContext, newHtml);
        if (webviewUtil != null)
            webviewUtil.setImgStrList(imgStrList);
        contractView.showChinasoNews(result);
    }

    public void playAudio() {
        // Plays only after the local article has loaded with an audio URL; pauseOrPlayer toggles
        // between playing and paused.
        if (mNewsItem != null && !TextUtils.isEmpty(mNewsItem.getAudioUrl())) {
            newsPlayer.setAudioUrl(mNewsItem.getAudioUrl());
            newsPlayer.pauseOrPlayer();
        }
    }

    public void stopPlay() {
        newsPlayer.stop();
    }


    public void pausePlay() {
        newsPlayer.pause();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps bar position to milliseconds by multiplying before dividing so that integer
        // division keeps precision; progress 30 of max 100 on a 200000 ms track gives
        // 30*200000/100 = 60000.
        newsProgress = progress * newsPlayer.mediaPlayer.getDuration() / seekBar.getMax();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek is applied once, on release, instead of on every progress change.
        newsPlayer.mediaPlayer.seekTo(newsProgress);
    }


    private X5WebView mWebView;

    public void setmWebView(X5WebView webView) {
        mWebView = webView;
    }

    /**
     * 播放控件在列表头部中，头部建好后换用它的控件
     */
    public void initAudioView(ImageView play_iv, SeekBar skbProgress) {
        // The old player is stopped first, which releases its MediaPlayer and cancels its timer,
        // before a player bound to the header's views replaces it.
        newsPlayer.stop();
        newsPlayer = new NewsAudioPlay(mContext, skbProgress, play_iv, outTimeHandler);
        skbProgress.setOnSeekBarChangeListener(this);
    }

    public void dismissDialog() {
        if (progressInstance != null) {
            progressInstance.dismiss();
        }
    }

    /**
     * Destroys the web view and clears the reference so it is not destroyed twice.
     */
    public void detouchWebView() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * 新闻的评论
     */
    public void getCommentList(String articleId) {
        // Loads the top-level comments of an article and passes the list straight to showComments.
        addSubscribe(apiService.getArticleCommentList(articleId)
                .map(RxUtil.<List<NewsCommentItem>>transformerJson())
                .compose(RxUtil.<List<NewsCommentItem>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<NewsCommentItem>>(contractView) {
                    @Override
                    public void onNext(List<NewsCommentItem> list) {
                        contractView.showComments(list);
                    }
                }));
    }

    /**
     * 一条评论的全部回复
     */
    public void getMoreCommentList(String parentId, final NewsCommentChildAdapter.LookMoreCallBack callBack) {
        // Replies go to the caller's callback rather than to the view, so the adapter that asked
        // for them receives them.
        addSubscribe(apiService.getNewsCommentList(parentId)
                .map(RxUtil.<List<NewsCommentItem>>transformerJson())
                .compose(RxUtil.<List<NewsCommentItem>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<NewsCommentItem>>(contractView) {
                    @Override
                    public void onNext(List<NewsCommentItem> list) {
                        callBack.moreCallBack(list);
                    }
                }));
    }
}
