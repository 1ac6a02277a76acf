/*
 * Static helpers for live video: a time-window check, a conversion from the logged-in user to the
 * caller info used for interaction, and a re-login that pushes fresh caller info into the player's
 * topic session.
 */
package com.evmetro.znj.broadcast.vdetail;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.galnefen.media.IPlayer;
import com.galnefen.media.entity.CallerInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ButeUtil {

    /**
     * 当前时间是否在直播时段内（秒）
     */
    public static boolean checkIsLiving(long timeStamp, long startTime, long endTime) {
        // The window is half-open and all three values must share one unit. With start 100 and end
        // 200, 100 and 199 give true and 200 gives false.
        return timeStamp >= startTime && timeStamp < endTime;
    }

    /**
     * 由登录用户得到互动用的主叫信息
     */
    public static Observable<CallerInfo> getCallerInfo() {
        return LoginManager.getUserInfo().map(new Function<UserInfo, CallerInfo>() {
            @Override
            public CallerInfo apply(UserInfo userInfo) throws Exception {
                CallerInfo info = new CallerInfo();
                info.m_callerNickName = userInfo.getNickName();
                info.headUrl = userInfo.getHeadImg();
                // The numeric uid is sent as its decimal string.
                info.identity = String.valueOf(userInfo.getUid());
                return info;
            }
        });
    }

    /**
     * 用户昵称或头像改了之后，以新的信息重新登录话题
     */
    public static void reloginGalnefenTopic() {
        final IPlayer player = IPlayer.getInstance(ZNJApplication.getInstance());
        // The player is updated only when getUserInfo emits a user, and the caller info is set
        // before loginTopic runs.
        getCallerInfo().subscribeWith(new SimpleDisposableObserver<CallerInfo>() {
            @Override
            public void onNext(CallerInfo info) {
                player.setGalnefenUserInfo(info);
                player.loginTopic();
            }
        });
    }
}
