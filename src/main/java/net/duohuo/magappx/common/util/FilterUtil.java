package net.duohuo.magappx.common.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;

import net.duohuo.core.adapter.DataPage;

public class FilterUtil {

    /**
     * The ids of that page (DataPage.STEP a page) of the total list, comma-joined; empty where
     * the list is null or too short.
     */
    public static String filterVideoIds(int page, JSONArray totalArray) {
        // Pages count from 1: were STEP 10, page 2 would take indices 10 to 19. page must be at
        // least 1.
        int start = (page - 1) * DataPage.STEP;
        if (totalArray == null || totalArray.size() <= start) {
            return "";
        }
        // The last page may be short: 25 ids with STEP 10 give 5 ids on page 3.
        return TextUtils.join(",", totalArray.subList(start, Math.min(start + DataPage.STEP, totalArray.size())));
    }
}
