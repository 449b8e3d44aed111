/*
 * Tests the child list fragments of the circle page. child takes the fragment at a pager position
 * and waits until its adapter has rows. cards writes each row as its card ids, so paging results
 * compare as text. One test checks that a lone card left by an odd page is joined with the first
 * card of the next page. The other checks that rows are typed by style and that a tapped item
 * comes back marked read.
 */
package net.duohuo.magappx.circle.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.magapp.R;
import net.duohuo.magappx.Site;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.info.model.InfoItem;
import stub.site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class CircleCatChildFragmentTest {

    /**
     * Needs a page already loaded by CircleFragmentListV2Test.start, so that pagerAdapter exists.
     */
    static DataPageAdapter child(CircleFragmentListV2 page, int position) throws Exception {
        final DataPageAdapter adapter = ((CircleCatChildFragment) page.pagerAdapter.getItem(position)).getAdapter();
        Site.await(() -> adapter.getCount() > 0);
        return adapter;
    }

    /**
     * Each row holds a ShowItem of one or two cards, written as "|" plus its ids, such as "|k1 k2
     * ".
     */
    static String cards(DataPageAdapter adapter) {
        StringBuilder cards = new StringBuilder();
        for (Object row : adapter.getValues()) {
            cards.append("|");
            for (ShowItem.WetherFallyItem item : ((ShowItem) ((TypeBean) row).getData()).getWetherFallyItems()) {
                cards.append(item.id).append(" ");
            }
        }
        return cards.toString();
    }

    @Test
    public void pairsCardsAcrossPages() throws Exception {
        Site.start();
        final DataPageAdapter adapter = child(CircleFragmentListV2Test.start(), 0);
        // The first load, with the default step, gives 10 rows.
        assertEquals(10, adapter.getCount());
        // An odd first page leaves a lone card that page 2's first item fills.
        adapter.param("step", 5);
        // With step 5 the refreshed page has 5 cards, paired as k1 k2, k3 k4 and a lone k5: 3
        // rows.
        adapter.refresh();
        Site.await(() -> adapter.getCount() == 3);
        assertEquals("|k1 k2 |k3 k4 |k5 ", cards(adapter));
        // getView on the last row asks for page 2. Its first card k21 joins k5 and the other four
        // pair up, giving 5 rows.
        adapter.getView(2, null, null);
        Site.await(() -> adapter.getCount() == 5);
        assertEquals("|k1 k2 |k3 k4 |k5 k21 |k22 k23 |k24 k25 ", cards(adapter));
        String request = SiteServer.requests.get(SiteServer.requests.size() - 1);
        // The latest request must carry p=2, is_app_first=-1 and content_id listing k21 to k25,
        // with commas encoded as %2C.
        assertTrue(request, request.contains("p=2") && request.contains("is_app_first=-1") && request.contains("content_id=k21%2Ck22%2Ck23%2Ck24%2Ck25"));
    }

    @Test
    public void typesRowsByStyleAndKeepsTheReadFlag() throws Exception {
        Site.start();
        CircleFragmentListV2 page = CircleFragmentListV2Test.start();
        final DataPageAdapter normal = child(page, 1);
        StringBuilder types = new StringBuilder();
        for (Object row : normal.getValues()) {
            types.append(((TypeBean) row).getType()).append(" ");
        }
        assertEquals("null pintu show_item weibo_from_circle_forum ", types.toString());
        // The first row's type is null and its view has no id, while the third child's first row
        // comes from a layout with id container.
        assertEquals(View.NO_ID, normal.getView(0, null, page.viewPager).getId());
        assertEquals(R.id.container, child(page, 2).getView(0, null, page.viewPager).getId());

        // Clicking the first item records it as read, so after a refresh the reloaded item must
        // come back with isReadContent set.
        normal.getView(0, null, page.viewPager).performClick();
        normal.refresh();
        Site.await(() -> ((InfoItem) ((TypeBean) normal.getTItem(0)).getData()).isReadContent);
    }
}
