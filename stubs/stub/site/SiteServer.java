/*
 * Stand-in for the app's site server, which can't be had here: a small HTTP server on a loopback
 * port that answers the requests the app sends, each computed from the request and the data in
 * site-data.json. The app reaches it through the site.host setting.
 */
package stub.site;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class SiteServer {

    /** Every request served, as "METHOD /path?query", for the tests to read. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    static final AtomicInteger orderIds = new AtomicInteger(1000);
    /** The data answers are computed from; a test may change it. */
    public static JSONObject data;
    static String url;

    /**
     * Starts the server once on a free loopback port and gives its base URL.
     */
    public static synchronized String start() throws Exception {
        if (url == null) {
            try (InputStream in = SiteServer.class.getResourceAsStream("site-data.json")) {
                data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", SiteServer::handle);
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        return url;
    }

    static void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            if ("POST".equals(exchange.getRequestMethod())) {
                query = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            }
            requests.add(exchange.getRequestMethod() + " " + path + "?" + (query == null ? "" : query));
            byte[] body = answer(path, params(query)).toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    static Map<String, String> params(String query) throws Exception {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] nameValue = pair.split("=", 2);
                params.put(URLDecoder.decode(nameValue[0], "UTF-8"), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
            }
        }
        return params;
    }

    static JSONObject answer(String path, Map<String, String> params) {
        JSONObject result = new JSONObject();
        result.put("success", true);
        if (path.endsWith("/circle/circleRecommend")) {
            result.put("tops", data.getJSONArray("tops"));
            JSONArray cats = new JSONArray();
            for (Object cat : data.getJSONArray("cats")) {
                JSONObject item = new JSONObject();
                item.put("cat_id", ((JSONObject) cat).getString("cat_id"));
                item.put("name", ((JSONObject) cat).getString("name"));
                cats.add(item);
            }
            result.put("cats_config", cats);
        } else if (path.endsWith("/info/infoListByCatId")) {
            infoList(result, params);
        } else if (path.endsWith("/loadRecommendShortComment")) {
            String kind = path.startsWith("/mag/circle/v4/show/") ? "share" : path.startsWith("/mag/livevideo/v2/video/") ? "video" : path.startsWith("/mag/info/v3/info/") ? "info" : "";
            String id = "info".equals(kind) ? params.get("id") : params.get("content_id");
            JSONArray comments = data.getJSONObject("comments").getJSONObject(kind) == null ? null : data.getJSONObject("comments").getJSONObject(kind).getJSONArray(String.valueOf(id));
            result.put("data", comments == null ? new JSONArray() : comments);
        } else if (path.endsWith("/chat/buyChatProps")) {
            JSONObject meal = find(data.getJSONArray("meals"), "id", params.get("chat_meal_id"));
            if (meal == null) {
                return fail("套餐不存在");
            }
            JSONObject order = new JSONObject();
            order.put("order_id", String.valueOf(orderIds.incrementAndGet()));
            order.put("price", new BigDecimal(meal.getString("price")).multiply(new BigDecimal(params.get("num"))).toPlainString());
            order.put("title", meal.getString("name"));
            if (meal.containsKey("payWay")) {
                order.put("payWay", meal.getJSONObject("payWay"));
            }
            result.put("data", order);
        } else if (path.endsWith("/ad/getAdvByPlace")) {
            JSONArray ads = new JSONArray();
            for (Object ad : data.getJSONArray("ads")) {
                JSONObject item = (JSONObject) ad;
                if (item.getString("place").equals(params.get("place")) && item.getString("type").equals(params.get("type"))) {
                    ads.add(item);
                }
            }
            result.put("list", ads);
        } else {
            return fail("未知请求 " + path);
        }
        return result;
    }

    /**
     * Page 1 gives the category's first step items and every id in totalList; a later page gives
     * the items whose ids content_id lists, in that order.
     */
    static void infoList(JSONObject result, Map<String, String> params) {
        JSONObject cat = find(data.getJSONArray("cats"), "cat_id", params.get("cat_id"));
        JSONArray list = new JSONArray();
        result.put("list", list);
        if (cat == null) {
            return;
        }
        result.put("style", cat.getString("style"));
        JSONArray items = data.getJSONObject("infos").getJSONArray(cat.getString("cat_id"));
        if ("1".equals(params.get("p"))) {
            JSONArray totalList = new JSONArray();
            for (Object item : items) {
                totalList.add(((JSONObject) item).getString("id"));
            }
            result.put("totalList", totalList);
            int step = Integer.parseInt(params.get("step"));
            list.addAll(items.subList(0, Math.min(step, items.size())));
        } else {
            for (String id : params.getOrDefault("content_id", "").split(",")) {
                JSONObject item = find(items, "id", id);
                if (item != null) {
                    list.add(item);
                }
            }
        }
    }

    static JSONObject find(JSONArray array, String key, String value) {
        for (Object item : array) {
            if (((JSONObject) item).getString(key).equals(value)) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    static JSONObject fail(String msg) {
        JSONObject result = new JSONObject();
        result.put("success", false);
        result.put("msg", msg);
        return result;
    }
}
