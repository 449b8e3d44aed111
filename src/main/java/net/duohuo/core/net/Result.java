package net.duohuo.core.net;

import com.alibaba.fastjson.JSONObject;

/**
 * One answer of the site server: a JSON object {"success": ..., "msg": ..., ...}.
 */
public class Result {

    JSONObject json;
    /**
     * True only for an answer read from the saved cache.
     */
    boolean cache;

    /**
     * Only Net and fail make Results.
     */
    Result(JSONObject json, boolean cache) {
        this.json = json;
        this.cache = cache;
    }

    /**
     * A request that got no usable answer: success() is false and msg() says why.
     */
    static Result fail(String msg) {
        JSONObject json = new JSONObject();
        json.put("success", false);
        json.put("msg", msg);
        return new Result(json, false);
    }

    public boolean success() {
        // A missing "success" counts as false.
        return json.getBooleanValue("success");
    }

    public String msg() {
        return json.getString("msg");
    }

    public JSONObject json() {
        return json;
    }

    public JSONObject getData() {
        // Null when there is no "data" object.
        return json.getJSONObject("data");
    }

    public Object get(String key) {
        return json.get(key);
    }

    public boolean isCache() {
        return cache;
    }
}
