/*
 * A single app-wide store over a private SharedPreferences file. It holds first-run and hint
 * flags, payment and unlock settings, ad and sync markers, and mobile-network playback settings,
 * and it also has getters for the logged-in user's profile. Every setter writes with apply(), so a
 * change is visible in memory at once and reaches disk asynchronously. The profile getters never
 * read preferences: they ask LoginManager, and they return an empty string when no user is logged
 * in.
 */
package com.evmetro.znj.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;

/**
 * 本地设置与状态；当前用户的信息取自 LoginManager 保存的用户
 */
public class SharedPreferenceManager {

    /**
     * Renaming the file or any key below leaves values saved under the old name unreadable.
     */
    private static final String PREFERENCE_NAME = "znj_settings";

    private static final String KEY_AUCTION_MAIN_CLING = "auction_main_cling";
    private static final String KEY_GOODS_DETAIL_CLING = "goods_detail_cling";
    private static final String KEY_USER_ORDER_LIST_CLING = "user_order_list_cling";
    private static final String KEY_LOCAL_LIFE_FIRST_ENTER = "local_life_first_enter";
    private static final String KEY_MY_PAGE_FIRST_ENTER = "my_page_first_enter";
    private static final String KEY_USER_INFO_FIRST_ENTER_TOP = "user_info_first_enter_top";
    private static final String KEY_USER_INFO_FIRST_ENTER_BOTTOM = "user_info_first_enter_bottom";
    private static final String KEY_HAS_PAY_PASSWORD = "has_pay_password";
    private static final String KEY_HAS_FINGER_PRINT_PASSWORD = "has_finger_print_password";
    private static final String KEY_PATTERN_SHA1 = "pattern_sha1";
    private static final String KEY_REMAIN_UNLOCK_COUNT = "remain_unlock_count";
    private static final String KEY_SELECT_ADDRESS = "select_address";
    private static final String KEY_LAST_AD_ITEM_HASH_CODE = "last_ad_item_hash_code";
    private static final String KEY_SENSITIVE_WORD_MAX_ID = "sensitive_word_max_id";
    private static final String KEY_TIME_STAMP = "time_stamp";
    private static final String KEY_UPGRADE_DIALOG_SHOW_TIME = "upgrade_dialog_show_time";
    private static final String KEY_AUDIO_CAN_PLAY_IN_3G = "audio_can_play_in_3g";
    private static final String KEY_LIVE_CAN_PLAY_IN_3G = "live_can_play_in_3g";
    private static final String KEY_REAL_NAME_AUTHORITY = "real_name_authority";
    private static final String KEY_HIDE_BALANCE = "hide_balance";

    /**
     * Created lazily by instance() and reused for the life of the process.
     */
    private static SharedPreferenceManager sInstance;

    private final SharedPreferences mPreferences;

    /**
     * The constructor is private, so instance() is the only way to get an object.
     */
    private SharedPreferenceManager(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized, so concurrent first calls still create just one instance.
     * ZNJApplication.getInstance() must already return the application when this first runs.
     */
    public static synchronized SharedPreferenceManager instance() {
        if (sInstance == null) {
            sInstance = new SharedPreferenceManager(ZNJApplication.getInstance().getContext());
        }
        return sInstance;
    }

    /**
     * Returns null when logged out. Otherwise it blocks the calling thread until LoginManager's
     * user observable emits, and RxJava's blockingFirst throws if that observable completes
     * without emitting.
     */
    private UserInfo getUserInfo() {
        if (!LoginManager.checkLoginState()) {
            return null;
        }
        return LoginManager.getUserInfo().blockingFirst();
    }

    /**
     * Delegates straight to LoginManager, with no login check here.
     */
    public int getUid() {
        return LoginManager.getUid();
    }

    public String getPhone() {
        UserInfo userInfo = getUserInfo();
        // Only the logged-out case is mapped to an empty string; a logged-in user's value is
        // returned as it is.
        return userInfo == null ? "" : userInfo.getPhone();
    }

    public String getNickName() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? "" : userInfo.getNickName();
    }

    public String getHeadImgUrl() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? "" : userInfo.getHeadImg();
    }

    public boolean getHasPayPassword() {
        // false when nothing has been stored yet.
        return mPreferences.getBoolean(KEY_HAS_PAY_PASSWORD, false);
    }

    public void setHasPayPassword(boolean has) {
        mPreferences.edit().putBoolean(KEY_HAS_PAY_PASSWORD, has).apply();
    }

    public boolean getHasFingerPrintPassword() {
        return mPreferences.getBoolean(KEY_HAS_FINGER_PRINT_PASSWORD, false);
    }

    public void setHasFingerPrintPassword(boolean has) {
        mPreferences.edit().putBoolean(KEY_HAS_FINGER_PRINT_PASSWORD, has).apply();
    }

    /**
     * null when no pattern has been saved. The string is stored exactly as the caller passes it,
     * and no hashing happens in this class.
     */
    public String getPatternSha1() {
        return mPreferences.getString(KEY_PATTERN_SHA1, null);
    }

    public void setPatternSha1(String patternSha1) {
        mPreferences.edit().putString(KEY_PATTERN_SHA1, patternSha1).apply();
    }

    /**
     * This key is only ever removed here; this class has no getter or setter for it.
     */
    public void removeRemainUnlockCount() {
        mPreferences.edit().remove(KEY_REMAIN_UNLOCK_COUNT).apply();
    }

    /**
     * The address id is kept as a string, and the getter gives null when none has been saved.
     */
    public String getSelectAddress() {
        return mPreferences.getString(KEY_SELECT_ADDRESS, null);
    }

    public void setSelectAddress(String userAddressId) {
        mPreferences.edit().putString(KEY_SELECT_ADDRESS, userAddressId).apply();
    }

    /**
     * The hint and first-enter flags default to true, so a fresh install reads true until a setter
     * writes false.
     */
    public boolean getAuctionMainCling() {
        return mPreferences.getBoolean(KEY_AUCTION_MAIN_CLING, true);
    }

    public void setAuctionMainCling(boolean show) {
        mPreferences.edit().putBoolean(KEY_AUCTION_MAIN_CLING, show).apply();
    }

    /**
     * The goods detail and order list hint flags have setters only in this class.
     */
    public void setGoodsDetailCling(boolean show) {
        mPreferences.edit().putBoolean(KEY_GOODS_DETAIL_CLING, show).apply();
    }

    public void setUserOrderListCling(boolean show) {
        mPreferences.edit().putBoolean(KEY_USER_ORDER_LIST_CLING, show).apply();
    }

    public boolean getLocalLifeFirstEnter() {
        return mPreferences.getBoolean(KEY_LOCAL_LIFE_FIRST_ENTER, true);
    }

    public void setLocalLifeFirstEnter(boolean firstEnter) {
        mPreferences.edit().putBoolean(KEY_LOCAL_LIFE_FIRST_ENTER, firstEnter).apply();
    }

    public boolean getMyPageFirstEnter() {
        return mPreferences.getBoolean(KEY_MY_PAGE_FIRST_ENTER, true);
    }

    public void setMyPageFirstEnter(boolean firstEnter) {
        mPreferences.edit().putBoolean(KEY_MY_PAGE_FIRST_ENTER, firstEnter).apply();
    }

    public boolean getUserInfoFirstEnterTop() {
        return mPreferences.getBoolean(KEY_USER_INFO_FIRST_ENTER_TOP, true);
    }

    public void setUserInfoFirstEnterTop(boolean firstEnter) {
        mPreferences.edit().putBoolean(KEY_USER_INFO_FIRST_ENTER_TOP, firstEnter).apply();
    }

    public boolean getUserInfoFirstEnterBottom() {
        return mPreferences.getBoolean(KEY_USER_INFO_FIRST_ENTER_BOTTOM, true);
    }

    public void setUserInfoFirstEnterBottom(boolean firstEnter) {
        mPreferences.edit().putBoolean(KEY_USER_INFO_FIRST_ENTER_BOTTOM, firstEnter).apply();
    }

    /**
     * The default is 0, so an unset value cannot be told apart from a stored 0.
     */
    public int getLastAdItemHashCode() {
        return mPreferences.getInt(KEY_LAST_AD_ITEM_HASH_CODE, 0);
    }

    public void setLastAdItemHashCode(int hashCode) {
        mPreferences.edit().putInt(KEY_LAST_AD_ITEM_HASH_CODE, hashCode).apply();
    }

    /**
     * 0 until a maximum id has been saved.
     */
    public int getSensitiveWordMaxId() {
        return mPreferences.getInt(KEY_SENSITIVE_WORD_MAX_ID, 0);
    }

    public void setSensitiveWordMaxId(int maxId) {
        mPreferences.edit().putInt(KEY_SENSITIVE_WORD_MAX_ID, maxId).apply();
    }

    /**
     * 0 when unset; the unit is whatever the caller stores.
     */
    public long getTimeStamp() {
        return mPreferences.getLong(KEY_TIME_STAMP, 0);
    }

    public void setTimeStamp(long timeStamp) {
        mPreferences.edit().putLong(KEY_TIME_STAMP, timeStamp).apply();
    }

    /**
     * 0 means the time was never recorded. Otherwise it holds milliseconds since the epoch,
     * written by the setter below.
     */
    public long getUpgradeDialogShowTime() {
        return mPreferences.getLong(KEY_UPGRADE_DIALOG_SHOW_TIME, 0);
    }

    /**
     * Takes no argument; the stored value is the clock at the moment of the call.
     */
    public void setUpgradeDialogShowTime() {
        mPreferences.edit().putLong(KEY_UPGRADE_DIALOG_SHOW_TIME, System.currentTimeMillis()).apply();
    }

    /**
     * Both playback flags default to false until a value is saved.
     */
    public boolean isAudioCanPlayIn3G() {
        return mPreferences.getBoolean(KEY_AUDIO_CAN_PLAY_IN_3G, false);
    }

    public void setAudioCanPlayIn3G(boolean canPlay) {
        mPreferences.edit().putBoolean(KEY_AUDIO_CAN_PLAY_IN_3G, canPlay).apply();
    }

    public boolean isLiveCanPlayIn3G() {
        return mPreferences.getBoolean(KEY_LIVE_CAN_PLAY_IN_3G, false);
    }

    public void setLiveCanPlayIn3G(boolean canPlay) {
        mPreferences.edit().putBoolean(KEY_LIVE_CAN_PLAY_IN_3G, canPlay).apply();
    }

    /**
     * 记录当前用户已实名认证
     */
    public void setRealNameAuthorityState() {
        // Only ever writes true, and this class offers no getter or reset for the key.
        mPreferences.edit().putBoolean(KEY_REAL_NAME_AUTHORITY, true).apply();
    }

    /**
     * Defaults to false, and this class has no setter for it.
     */
    public boolean shouldHideBalance() {
        return mPreferences.getBoolean(KEY_HIDE_BALANCE, false);
    }
}
