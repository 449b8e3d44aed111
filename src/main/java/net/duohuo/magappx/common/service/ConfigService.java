/*
 * Fetches the ads for a place and type from the site's ad endpoint, optionally through the net
 * cache, and passes them to a Task as a parsed PicAd list.
 */
package net.duohuo.magappx.common.service;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magappx.common.dataview.model.PicAd;

public class ConfigService {

    /**
     * Hands the ads of that place to the task: null when the request fails.
     */
    public void loadAd(String place, String type, boolean cache, final Task<List<PicAd>> task) {
        Net net = Net.url("https://app.sitehost.example/mag/operative/v1/ad/getAdvByPlace");
        net.param("place", place);
        net.param("type", type);
        if (cache) {
            net.cache();
        }
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // On success the ads are parsed from the "list" field of the result's JSON.
                task.onResult(result.success() ? JSON.parseArray(result.json().getString("list"), PicAd.class) : null);
            }
        });
    }
}
