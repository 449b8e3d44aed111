/*
 * Tests the classify block fed with the second entry of SiteServer's tops data. It shows a title,
 * one navigation tab per item and a container of link rows for the selected tab. Clicking a tab
 * swaps the rows, clicking a link opens its URL, and with one item left the tab row is hidden.
 */
package net.duohuo.magappx.common.dataview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.magapp.R;
import net.duohuo.magappx.Site;
import net.duohuo.magappx.common.dataview.model.ClassifyContentBean;
import stub.site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class ClassifyContentSimpleDataViewTest {

    @Test
    public void showsTabsOfLinks() throws Exception {
        Site.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClassifyContentBean bean = SiteServer.data.getJSONArray("tops").getJSONObject(1).toJavaObject(ClassifyContentBean.class);
        ClassifyContentSimpleDataView dataView = new ClassifyContentSimpleDataView(activity);
        dataView.setData(bean);
        ViewGroup navi = dataView.getRootView().findViewById(R.id.navi);
        ViewGroup container = dataView.getRootView().findViewById(R.id.container);
        assertEquals("分类导航", ((TextView) dataView.getRootView().findViewById(R.id.title)).getText().toString());
        // Two tabs; the first tab has two rows, and the second row's layout2 slot is hidden.
        assertEquals(2, navi.getChildCount());
        assertEquals(2, container.getChildCount());
        assertEquals(View.GONE, container.getChildAt(1).findViewById(R.id.layout2).getVisibility());

        // The second tab has one row whose layout2 slot is shown and opens its link when tapped.
        navi.getChildAt(1).performClick();
        assertEquals(1, container.getChildCount());
        assertEquals("家政", ((TextView) container.getChildAt(0).findViewById(R.id.title1)).getText().toString());
        assertEquals(View.VISIBLE, container.getChildAt(0).findViewById(R.id.layout2).getVisibility());
        container.getChildAt(0).findViewById(R.id.layout2).performClick();
        assertEquals("https://app.sitehost.example/classify/5", shadowOf(activity).getNextStartedActivity().getDataString());

        // With a single item left, calling setData again hides the tab row.
        bean.items.remove(1);
        dataView.setData(bean);
        assertEquals(View.GONE, navi.getVisibility());
    }
}
