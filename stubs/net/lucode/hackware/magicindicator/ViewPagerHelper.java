// Stands in for the MagicIndicator library's ViewPagerHelper.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {
    /** Selects the indicator's title of each page the pager selects. */
    public static void bind(final MagicIndicator indicator, ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Forwards selection only; the library's helper also passes scroll offsets and
                // scroll state.
                indicator.navigator.onPageSelected(position);
            }
        });
    }
}
