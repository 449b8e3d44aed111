/*
 * Tests two subscription views. The search view shows its clear button only while there is text,
 * and it passes the text to the callback from both the search button and the keyboard's search
 * action. A nonempty setData value becomes its hint. The notification view fills its texts and
 * images from JSON and opens the link when its head is tapped.
 */
package net.duohuo.magappx.subscription.dataview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.duohuo.magapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionDataViewTest {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Clicks, then lets ButterKnife's click debounce reset. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void search() {
        SubscriptionSearchDataview v = new SubscriptionSearchDataview(activity);
        List<String> searched = new ArrayList<>();
        v.setSearchCallback(searched::add);
        View clear = v.getRootView().findViewById(R.id.search_clear);
        assertEquals(View.GONE, clear.getVisibility());
        v.getEditText().setText("猫");
        assertEquals(View.VISIBLE, clear.getVisibility());
        click(v.getRootView().findViewById(R.id.search));
        // The keyboard's search action sends the same text again, so the list holds it twice.
        v.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("猫", "猫"), searched);
        click(clear);
        assertEquals("", v.getEditText().getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        CharSequence hint = v.getEditText().getHint();
        // An empty string keeps the existing hint, while a nonempty one replaces it.
        v.setData("");
        assertEquals(hint, v.getEditText().getHint());
        v.setData("找号");
        assertEquals("找号", v.getEditText().getHint().toString());
    }

    @Test
    public void notification() {
        SubscriptionNotifyDataView v = new SubscriptionNotifyDataView(activity);
        v.setData(JSON.parseObject("{head:'http://x/h.png',name:'本地号',msg:'新文章',pic:'http://x/p.png',time:'1分钟前',link:'https://app.sitehost.example/sub/1'}"));
        assertEquals("本地号", v.nameV.getText().toString());
        assertEquals("新文章", v.msgV.getText().toString());
        assertEquals("1分钟前", v.timeV.getText().toString());
        // hasController shows that both image views were given a picture to load.
        assertTrue(v.headV.hasController() && v.picV.hasController());
        // Tapping the head starts an activity whose data is the JSON's link.
        click(v.headV);
        assertEquals("https://app.sitehost.example/sub/1", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
