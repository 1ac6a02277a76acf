/*
 * Opens articles from the news tab and checks their detail screens against the stub server's
 * articles, comments and related news. find and row locate visible text and its list row, and the
 * other news tests share them. openFromNewsTab builds a main screen, closes its popup ad, switches
 * to the news tab, waits for the title and taps its row. The last test builds the detail screen
 * directly from an article id the server does not know.
 */
package com.evmetro.znj.news;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.idle;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reading an article from the news tab: its detail, related news and comments from the server. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    public static View find(View view, String text) {
        // Depth-first, with children in index order. The first shown text view whose whole text
        // equals the given text wins. Partial matches and hidden views are skipped, and null comes
        // back when nothing matches.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list that shows text. */
    public static View row(View root, String text) {
        View item = find(root, text);
        // Climbs until the parent is a RecyclerView, giving the list's own child. Text that is not
        // found makes find return null, and this loop then throws.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        return item;
    }

    static NewsDetailActivity openFromNewsTab(String title) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        // Child 1 of the bottom bar is the news tab.
        click(((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(1));
        View root = main.getWindow().getDecorView();
        assertTrue(waitFor(() -> find(root, title) != null));
        click(row(root, title));
        return next(main);
    }

    @Test
    public void articleShowsItsDetailRelatedNewsAndComments() throws Exception {
        NewsDetailActivity detail = openFromNewsTab("南京地铁5号线南段今日开通运营");
        View root = detail.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(root, "南京日报")));
        assertTrue(shows(root, "南京地铁5号线南段今日开通运营"));
        // related news: the newest others of the same category
        assertTrue(shows(root, "秦淮河沿线夜游航线延长至晚十点"));
        assertFalse(shows(root, "老旧小区加装电梯补贴标准公布"));

        // the comments, each with its first three replies, then all of them on "more"
        assertTrue(waitFor(() -> shows(root, "终于通车了，上班方便多了")));
        assertTrue(shows(root, "站内有便利店吗"));
        assertTrue(shows(root, "错峰出行吧"));
        // Before "more" is tapped only the first three replies show, so the fourth is absent.
        assertFalse(shows(root, "周末去试试"));
        click(find(root, "查看全部回复"));
        assertTrue(waitFor(() -> shows(root, "周末去试试")));

        // a related row is a news row; it opens its article with its body, the read counted
        View related = find(root, "新街口商圈改造工程进入收尾阶段");
        // Climbs to the view that takes clicks. The null check below shows it is a plain news row
        // without the detail web view.
        while (!related.hasOnClickListeners()) {
            related = (View) related.getParent();
        }
        assertNull(related.findViewById(R.id.news_detail_webview));
        // The read count shown before opening. The opened article shows it plus one, for example
        // 12 before becomes 13.
        int views = Integer.parseInt(((TextView) related.findViewById(R.id.news_child_item_count)).getText().toString());
        click(related);
        NewsDetailActivity other = next(detail);
        // The web view box's first child is the WebView, whose loaded data is polled until the
        // article body arrives.
        WebView page = (WebView) ((ViewGroup) other.findViewById(R.id.news_detail_webview)).getChildAt(0);
        assertTrue(waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("步行街铺装和地下通道将于月底前完工")));
        assertEquals(String.valueOf(views + 1), ((TextView) other.findViewById(R.id.news_child_item_count)).getText().toString());
        assertTrue(Screens.noLoadingLeft());
    }

    @Test
    public void commentsFollowWhetherTheArticleTakesThem() throws Exception {
        // takes comments but has none: the empty row
        NewsDetailActivity detail = openFromNewsTab("秦淮河沿线夜游航线延长至晚十点");
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.news_detail_rv);
        // Two items: the article header at 0 and, at 1, the row of view type 200 shown when there
        // are no comments.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals(200, list.getAdapter().getItemViewType(1));

        // takes none: the header alone
        detail = openFromNewsTab("南京发布今冬首个寒潮蓝色预警");
        RecyclerView none = (RecyclerView) detail.findViewById(R.id.news_detail_rv);
        assertTrue(waitFor(() -> shows(none, "南京发布今冬首个寒潮蓝色预警")));
        // An absence can't be waited for, so a fixed pause and a drained looper give any comment
        // load time to land before the count is checked.
        Thread.sleep(300);
        idle();
        assertEquals(1, none.getAdapter().getItemCount());
    }

    @Test
    public void unknownArticleGetsTheServersErrorAndNoContent() throws Exception {
        // Built by hand with id 9999 and type 0 rather than opened from the list, so the server
        // answers with its error.
        NewsArticle unknown = new NewsArticle();
        unknown.setArticleType(0);
        unknown.setArticleId("9999");
        Intent intent = new Intent().putExtra("NewsContentItem", unknown);
        Activity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.news_detail_rv);
        // The same fixed wait as above. The pause lets the request finish before checking that
        // neither rows nor a header were added.
        Thread.sleep(500);
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(((com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter<?, ?, ?, ?>) list.getAdapter()).getHeader());
    }
}
