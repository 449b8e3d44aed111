/*
 * Turns a JSON list of typed block entries into DataViews appended to one container in list order.
 * Only a slide block is given the fragment and the ParentFragment, and it is the one handed back.
 */
package net.duohuo.magappx.common.dataview;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dataview.TypeBean;

public class DataViewUtil {

    /**
     * Adds one block to box per entry of tops whose type is registered, and returns the slide
     * block among them, or null.
     */
    public static SlideCombinationDataView addView(ViewGroup box, JSONArray tops, Fragment fragment, SlideCombinationDataView.ParentFragment parent) {
        SlideCombinationDataView slideCombinationDataView = null;
        for (TypeBean bean : TypeBean.parseList(tops.toJSONString(), JSONObject.class)) {
            if (!TypeBean.isRegistered(bean.getType())) {
                continue;
            }
            DataView dataView = TypeBean.createDataView(bean.getType(), box.getContext());
            if (dataView instanceof SlideCombinationDataView) {
                // With several slide blocks, each gets its parent but only the last is returned.
                slideCombinationDataView = (SlideCombinationDataView) dataView;
                // This runs before setData, so if binding happens at once, setIndexFragmentTop
                // already sees the parent instead of returning early.
                slideCombinationDataView.setParent(fragment, parent);
            }
            box.addView(dataView.getRootView());
            dataView.setData(bean.getData());
        }
        return slideCombinationDataView;
    }
}
