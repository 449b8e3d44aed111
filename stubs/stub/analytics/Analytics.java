/*
 * Stand-in for the analytics service, which can't be had here: it keeps the events it is sent.
 */
package stub.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Analytics {

    /** Every event sent, as "event:kind". */
    public static final List<String> events = new ArrayList<>();

    public static void onEvent(Context context, String event, String kind) {
        events.add(event + ":" + kind);
    }
}
