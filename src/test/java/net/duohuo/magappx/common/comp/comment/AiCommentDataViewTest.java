/*
 * Tests the suggested comment row. load builds an AiCommentDataView from its layout, calls
 * loadAiComment for a content type and id, and waits until the saved callback gets the list. Each
 * content type gets its own number of suggestions, and a tap hands the suggestion text to the
 * callback. An empty list keeps the row hidden, and an unknown type sends no request.
 */
package net.duohuo.magappx.common.comp.comment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONArray;

import net.duohuo.magapp.R;
import net.duohuo.magappx.Site;
import net.duohuo.magappx.common.comp.comment.AiCommentDataView.AiCommentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class AiCommentDataViewTest {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    JSONArray saved;

    AiCommentDataView load(int type, String id) throws Exception {
        AiCommentDataView v = new AiCommentDataView(activity, LayoutInflater.from(activity).inflate(R.layout.view_ai_comment, null));
        // Reset so that await waits for this load's answer, not the previous one.
        saved = null;
        AiCommentDataView.loadAiComment(v, new AiCommentType(type, id), d -> saved = d);
        Site.await(() -> saved != null);
        return v;
    }

    @Test
    public void fillsRowsAndHandsOnTap() throws Exception {
        Site.start();
        // Share, video and info give 1, 3 and 2 rows for these ids.
        assertEquals(1, load(AiCommentType.TYPE_SHARE, "s1").boxV.getChildCount());
        assertEquals(3, load(AiCommentType.TYPE_VIDEO, "v1").boxV.getChildCount());
        AiCommentDataView v = load(AiCommentType.TYPE_INFO, "i1");
        assertEquals(2, v.boxV.getChildCount());
        assertEquals(View.VISIBLE, v.getRootView().getVisibility());
        String[] tapped = new String[1];
        v.setAiCommentCallback(c -> tapped[0] = c);
        // Tapping the second row passes its text to the callback.
        v.boxV.getChildAt(1).performClick();
        assertEquals("学到了", tapped[0]);
    }

    @Test
    public void noneStaysHiddenAndUnknownKindSendsNothing() throws Exception {
        Site.start();
        // Id "none" answers with an empty list: saved is set but empty, and the root view stays
        // GONE.
        AiCommentDataView v = load(AiCommentType.TYPE_INFO, "none");
        assertEquals(0, saved.size());
        assertEquals(View.GONE, v.getRootView().getVisibility());
        SiteServer.requests.clear();
        // Type 9 is unknown, and the callback fails the test if it fires. The sleep and idle give
        // any request time to reach the log before it is checked.
        AiCommentDataView.loadAiComment(v, new AiCommentType(9, "i1"), d -> fail());
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SiteServer.requests.isEmpty());
    }
}
