/** Stand-in for JiGuang analytics (cn.jiguang.analytics.android.api), which no registry serves: events go nowhere. */
package cn.jiguang.analytics.android.api;

import android.content.Context;

public class JAnalyticsInterface {
    public static void onEvent(Context context, CountEvent event) {
    }
}
