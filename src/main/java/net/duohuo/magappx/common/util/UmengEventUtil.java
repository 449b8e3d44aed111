package net.duohuo.magappx.common.util;

import android.content.Context;
import android.text.TextUtils;

import stub.analytics.Analytics;

public class UmengEventUtil {

    /**
     * Sends an impression (show) or a click of the event; an empty event sends nothing.
     */
    public static void uploadEvent(boolean show, Context context, String event) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        // Both kinds go under the one event name and differ only by the label.
        Analytics.onEvent(context, event, show ? "show" : "click");
    }
}
