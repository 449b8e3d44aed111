/*
 * Tests the circle home page built by MainActivity. start launches the activity, takes the
 * fragment from the content view and waits until the pager adapter exists and the floating ad has
 * a width. The tests check the header boxes, the three category tabs, the ad's show and click
 * events and its link, and a refresh started from the title bar. They also check that a single
 * category hides the tab strip. setUp runs Site.start, so each test begins with an empty request
 * log.
 */
package net.duohuo.magappx.circle.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.magapp.R;
import net.duohuo.magappx.Site;
import net.duohuo.magappx.main.MainActivity;
import stub.analytics.Analytics;
import stub.site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class CircleFragmentListV2Test {

    @Before
    public void setUp() throws Exception {
        Site.start();
    }

    static CircleFragmentListV2 start() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final CircleFragmentListV2 page = (CircleFragmentListV2) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Waiting on the ad's width as well means layout has run, not only the data load.
        Site.await(() -> page.pagerAdapter != null && page.floatAdV.getWidth() > 0);
        return page;
    }

    @Test
    public void showsHeaderTabsAndAdAndRefreshes() throws Exception {
        CircleFragmentListV2 page = start();
        assertEquals(2, page.topBoxV.getChildCount());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.slide_combination_pic_bg).getVisibility());
        assertEquals(3, page.viewPager.getAdapter().getCount());
        assertEquals("卡片", page.tabs.get(0).getName());
        assertEquals(View.VISIBLE, page.tabBox.getVisibility());
        assertEquals("社区", ((TextView) page.navibarView).getText().toString());

        assertTrue(Analytics.events.contains("float_ad:show"));
        page.floatAdV.performClick();
        assertEquals("https://app.sitehost.example/activity/1", shadowOf(page.getActivity()).getNextStartedActivity().getDataString());
        assertTrue(Analytics.events.contains("float_ad:click"));

        // Cleared so only the refresh's own requests are checked.
        SiteServer.requests.clear();
        // Tapping the title bar refreshes. The first child of stickyNavLayout shows the refresh
        // state and reads "刷新完成" when it ends.
        page.navibarView.performClick();
        final TextView refreshV = (TextView) page.stickyNavLayout.getChildAt(0);
        Site.await(() -> "刷新完成".equals(refreshV.getText().toString()));
        assertTrue(SiteServer.requests.toString(), SiteServer.requests.stream().anyMatch(r -> r.contains("circleRecommend")));
        // The refresh reloads the recommend header and page 1 of the first category, cat_id=1.
        assertTrue(SiteServer.requests.stream().anyMatch(r -> r.contains("infoListByCatId") && r.contains("p=1") && r.contains("cat_id=1")));
    }

    @Test
    public void oneCategoryHidesTheStrip() throws Exception {
        // SiteServer.data is shared across tests, so the three categories are copied and cut to
        // one. The finally block puts them back even if the assertion fails.
        Object cats = SiteServer.data.getJSONArray("cats").clone();
        SiteServer.data.getJSONArray("cats").subList(1, 3).clear();
        try {
            assertEquals(View.GONE, start().tabBox.getVisibility());
        } finally {
            SiteServer.data.put("cats", cats);
        }
    }
}
