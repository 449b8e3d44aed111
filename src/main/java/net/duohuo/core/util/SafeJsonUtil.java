/*
 * Each getter wraps the fastjson read in a try. Both a null result and an exception become a new
 * empty value, so callers can chain reads without null checks.
 */
package net.duohuo.core.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Reads JSON without throwing: a missing or mistyped value gives an empty object, array or string.
 */
public class SafeJsonUtil {

    public static JSONObject getJSONObject(JSONObject json, String key) {
        try {
            JSONObject value = json.getJSONObject(key);
            return value == null ? new JSONObject() : value;
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static JSONArray getJSONArray(JSONObject json, String key) {
        try {
            JSONArray value = json.getJSONArray(key);
            return value == null ? new JSONArray() : value;
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /**
     * index is a string parsed to an int. A non-numeric or out-of-range index gives "".
     */
    public static String getString(JSONArray array, String index) {
        try {
            String value = array.getString(Integer.parseInt(index));
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}
