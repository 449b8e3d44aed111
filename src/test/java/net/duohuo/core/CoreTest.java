/*
 * Tests the core loading layer against the local SiteServer. load runs one cached GET and keeps
 * the main looper running until the callback has fired the expected number of times. The first
 * test uses it to check cache-then-network order and a failed connect. The paging test drives
 * DataPageAdapter through getView until an empty page stops further requests. Site.start must run
 * first, so that site.host points at the server and the request log is empty.
 */
package net.duohuo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magappx.Site;
import net.duohuo.magappx.info.model.InfoItem;
import stub.site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    /**
     * Collects every Result the Task receives. With cache(), a URL already loaded once answers
     * twice, first the cached copy and then the network one, so answers says how many to wait for.
     */
    static List<Result> load(String url, int answers) throws Exception {
        final List<Result> results = new ArrayList<>();
        Net.url(url).cache().get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                results.add(result);
            }
        });
        // await idles the main looper between checks, letting posted callbacks run, and throws
        // after 10 seconds.
        Site.await(() -> results.size() == answers);
        return results;
    }

    @Test
    public void cacheThenNetworkAndFailure() throws Exception {
        Site.start();
        String url = "https://app.forum.example/mag/circle/v1/circle/circleRecommend";
        // First load of this URL: nothing is cached yet, so the only answer comes from the
        // network.
        assertFalse(load(url, 1).get(0).isCache());
        List<Result> results = load(url, 2);
        assertTrue(results.get(0).isCache() && results.get(0).success());
        assertFalse(results.get(1).isCache());

        // Port 1 on localhost is expected to refuse the connection. The check below relies on the
        // failure message containing "Connect".
        System.setProperty("site.host", "http://127.0.0.1:1");
        Result failed = load("https://app.forum.example/none", 1).get(0);
        assertFalse(failed.success());
        assertTrue(failed.msg(), failed.msg().contains("Connect"));
    }

    @Test
    public void pagingEndsAtAnEmptyPage() throws Exception {
        Site.start();
        final DataPageAdapter adapter = new DataPageAdapter(Robolectric.buildActivity(Activity.class).get(), "https://app.sitehost.example/mag/info/v3/info/infoListByCatId", "info_item", null);
        adapter.param("cat_id", "3");
        adapter.setDataBuilder((result, page) -> TypeBean.parseList(result.json().getString("list"), InfoItem.class));
        final List<Integer> pages = new ArrayList<>();
        adapter.addOnLoadSuccessCallBack((task, page) -> pages.add(page));
        adapter.refresh();
        Site.await(() -> pages.size() == 1);
        assertEquals(2, adapter.getCount());
        // Page 1 gave two rows, and getView on the last row asks for page 2. Page 2 adds nothing,
        // so a second getView on row 1 must send no request; the count of 2 below confirms it.
        adapter.getView(1, null, null);
        Site.await(() -> pages.size() == 2);
        adapter.getView(1, null, null);
        // A fixed sleep rather than await, because this checks that nothing happens. It gives a
        // wrongly triggered request time to reach the server before counting.
        Thread.sleep(100);
        assertEquals(2, SiteServer.requests.size());
        assertEquals(2, adapter.getCount());
    }
}
