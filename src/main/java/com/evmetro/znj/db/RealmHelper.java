/*
 * Thread-confined helper around the default Realm. It stores sensitive words, per-post comment
 * sort choices, order search history and app version records. Each thread gets its own helper and
 * Realm, since Realm instances cannot cross threads. Every write wraps its change in a begin and
 * commit transaction. close releases the thread's Realm, and the next call reopens it.
 */
package com.evmetro.znj.db;

import android.text.TextUtils;

import com.evmetro.znj.community.forum.bean.ForumSort;
import com.evmetro.znj.mine.order.list.search.SearchInfo;
import com.evmetro.znj.upgrade.UpgradeInfo;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * 本地数据库（Realm）的读写，每个线程一个
 */
public class RealmHelper {

    /**
     * One helper per thread, created on first use.
     */
    private static final ThreadLocal<RealmHelper> sInstance = new ThreadLocal<>();

    private Realm mRealm;

    private RealmHelper() {
    }

    public static RealmHelper getInstance() {
        RealmHelper helper = sInstance.get();
        if (helper == null) {
            helper = new RealmHelper();
            sInstance.set(helper);
        }
        return helper;
    }

    /**
     * Reopens lazily, so a helper stays usable after close or after the Realm was closed
     * elsewhere.
     */
    private Realm getRealm() {
        if (mRealm == null || mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        return mRealm;
    }

    /**
     * Nulls the field so a later getRealm opens a fresh instance instead of using a closed one.
     */
    public void close() {
        if (mRealm != null) {
            mRealm.close();
            mRealm = null;
        }
    }

    /**
     * 敏感词
     */
    public void insertSensitiveWordList(String[] words) {
        Realm realm = getRealm();
        realm.beginTransaction();
        for (String w : words) {
            // Words are trimmed and blank ones skipped, so "  " adds nothing and " foo " is stored
            // as "foo".
            if (TextUtils.isEmpty(w.trim())) {
                continue;
            }
            SensitiveWord word = new SensitiveWord();
            word.setWord(w.trim());
            // Realm requires a primary key for this call, so a word seen twice updates one record
            // instead of adding another.
            realm.copyToRealmOrUpdate(word);
        }
        realm.commitTransaction();
    }

    /**
     * 文本中含有的第一个敏感词，没有时为 null
     */
    public String getSensitiveWord(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Linear scan over all stored words; the first contained word in Realm's result order
        // wins.
        for (SensitiveWord word : getRealm().where(SensitiveWord.class).findAll()) {
            if (text.contains(word.getWord())) {
                return word.getWord();
            }
        }
        return null;
    }

    /**
     * 帖子评论的排序方式
     */
    public void insertForumSort(ForumSort sort) {
        Realm realm = getRealm();
        realm.beginTransaction();
        // Overwrites any saved sort for the same key, so each post keeps one sort choice.
        realm.copyToRealmOrUpdate(sort);
        realm.commitTransaction();
    }

    public ForumSort getForumSort(int postId) {
        // Returns null when no sort was ever saved for this post.
        return getRealm().where(ForumSort.class).equalTo("postId", postId).findFirst();
    }

    /**
     * 订单搜索历史
     */
    public void insertOrderSearchKeyword(SearchInfo searchInfo) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(searchInfo);
        realm.commitTransaction();
    }

    public RealmResults<SearchInfo> getOrderSearchKeywordList() {
        // Async query: the results fill in later, which needs a thread with a Looper, and stay
        // empty until loaded.
        return getRealm().where(SearchInfo.class).findAllAsync();
    }

    public void deleteAllOrderSearchKeyword() {
        Realm realm = getRealm();
        realm.beginTransaction();
        // Removes all search history entries in one transaction.
        realm.delete(SearchInfo.class);
        realm.commitTransaction();
    }

    /**
     * 服务器上的软件版本信息
     */
    public void saveAppVersionInfo(UpgradeInfo upgradeInfo) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(upgradeInfo);
        realm.commitTransaction();
    }

    public UpgradeInfo getAppVersionInfo() {
        // Returns null when no version info was saved.
        return getRealm().where(UpgradeInfo.class).findFirst();
    }

    /**
     * 删除比 versionCode 旧的版本信息
     */
    public void deleteOldVersion(int versionCode) {
        Realm realm = getRealm();
        realm.beginTransaction();
        // Keeps records whose versionCode is at least the given value. With versionCode 5, entries
        // 3 and 4 go and 5 stays.
        realm.where(UpgradeInfo.class).lessThan("versionCode", versionCode).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    public void deleteAppVersionInfo() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.delete(UpgradeInfo.class);
        realm.commitTransaction();
    }
}
