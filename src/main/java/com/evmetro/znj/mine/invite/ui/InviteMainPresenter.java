/*
 * Converts server month timestamps into MouthBean entries and appends them to the caller's list; a
 * null input list adds nothing.
 */
package com.evmetro.znj.mine.invite.ui;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.mine.invite.bean.MouthBean;

import java.util.List;

public class InviteMainPresenter extends RxPresenter {

    /**
     * 服务端返回的月份时间戳（秒）转为月份列表
     */
    public static void handlerMouthTime(List<Integer> list, List<MouthBean> mouthlist) {
        if (list == null) {
            return;
        }
        for (Integer time : list) {
            MouthBean bean = new MouthBean();
            bean.setMouthId(String.valueOf(time));
            // 1000L makes the millisecond product a long, so second values such as 1700000000
            // don't overflow int.
            bean.setMouthName(TimeUtils.formatTime(time * 1000L, "M").concat("月"));
            mouthlist.add(bean);
        }
    }
}
