/*
 * Turns a query-style string such as "linkType=2&id=7" into a BaseAdBean. It fills only the
 * recognized keys and leaves the bean's defaults for the rest.
 */
package com.evmetro.znj.util;

import android.text.TextUtils;

import com.evmetro.znj.advert.model.BaseAdBean;

/**
 * 把 "key=value&key=value" 形式的参数解析为广告跳转信息
 */
public class SplitUtil {

    public static BaseAdBean AdItemBysplit(String params) {
        BaseAdBean bean = new BaseAdBean();
        // Null or empty input gives a fresh bean rather than null.
        if (TextUtils.isEmpty(params)) {
            return bean;
        }
        for (String pair : params.split("&")) {
            // Each pair is split at its first '=', so "linkUrl=a=b" sets linkUrl to "a=b". A pair
            // with no key, like "=x" (index 0), or with no '=' at all (index -1) is skipped.
            int index = pair.indexOf('=');
            if (index <= 0) {
                continue;
            }
            String key = pair.substring(0, index);
            String value = pair.substring(index + 1);
            // Unknown keys are ignored. A repeated key overwrites the earlier value, so
            // "id=1&id=2" ends with id 2.
            switch (key) {
                case "isLink":
                    bean.setIsLink(value);
                    break;
                case "linkType":
                    bean.setLinkType(value);
                    break;
                case "linkModid":
                    bean.setLinkModid(toInt(value));
                    break;
                case "resourceId":
                    bean.setResourceId(value);
                    break;
                case "linkTo":
                    bean.setLinkTo(value);
                    break;
                case "linkUrl":
                    bean.setLinkUrl(value);
                    break;
                case "actionModule":
                    bean.setActionModule(value);
                    break;
                case "actionCode":
                    bean.setActionCode(value);
                    break;
                case "actionType":
                    bean.setActionType(value);
                    break;
                case "actionId":
                    bean.setActionId(toInt(value));
                    break;
                case "id":
                    bean.setId(toInt(value));
                    break;
                default:
                    break;
            }
        }
        return bean;
    }

    /**
     * Any value that is not a valid int gives 0, for example "abc", "" or "99999999999" (out of
     * int range). So a real 0 and a bad value look the same.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
