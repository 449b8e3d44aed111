// Stands in for the MagicIndicator library's CommonNavigator: titles in a row, a line under the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class CommonNavigator extends FrameLayout {
    /** Selected title size in px; unused here, as titles change their real text size. */
    public float mSelectedSize;
    LinearLayout titles;
    IPagerIndicator indicator;
    boolean adjustMode;

    public CommonNavigator(Context context) {
        super(context);
        titles = new LinearLayout(context);
        addView(titles, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /** Nothing scrolls here, so the pivot is ignored. */
    public void setScrollPivotX(float pivotX) {
    }

    /** Builds the titles and the line; the first title is selected. */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.addView((View) adapter.getTitleView(getContext(), i), new LinearLayout.LayoutParams(
                    adjustMode ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, adjustMode ? 1 : 0));
        }
        indicator = adapter.getIndicator(getContext());
        addView((View) indicator, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        onPageSelected(0);
    }

    public LinearLayout getTitleContainer() {
        return titles;
    }

    public void onPageSelected(int index) {
        for (int i = 0; i < titles.getChildCount(); i++) {
            // Uses the views' selected state; the library instead calls each title's onSelected or
            // onDeselected.
            titles.getChildAt(i).setSelected(i == index);
        }
        indicator.onPageSelected(titles.getChildAt(index));
    }
}
