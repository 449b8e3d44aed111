// Stands in for the MagicIndicator library's IPagerIndicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    /**
     * The library's onPageSelected takes a page index, not a view.
     */
    void onPageSelected(View title);
}
