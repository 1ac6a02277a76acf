/** Stand-in for JiGuang analytics (cn.jiguang.analytics.android.api), which no registry serves: a named counting event. */
package cn.jiguang.analytics.android.api;

public class CountEvent {
    /**
     * eventId is dropped here; JAnalytics' CountEvent keeps it as the event's id.
     */
    public CountEvent(String eventId) {
    }
}
