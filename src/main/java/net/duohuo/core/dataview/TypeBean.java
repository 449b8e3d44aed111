package net.duohuo.core.dataview;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A bean with its type name (a JSON object's "_type"), and the one registry that maps a type
 * name to its bean class and its DataView class.
 */
public class TypeBean {

    /**
     * Type name to {bean class, DataView class}. MagApplication fills it at start, before any list
     * is parsed.
     */
    static final Map<String, Class<?>[]> types = new HashMap<>();

    String type;
    Object data;

    public TypeBean(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public static void register(String type, Class<?> beanClass, Class<? extends DataView> dataViewClass) {
        // Registering a type again replaces both of its classes.
        types.put(type, new Class<?>[]{beanClass, dataViewClass});
    }

    public static boolean isRegistered(String type) {
        return types.containsKey(type);
    }

    /**
     * The DataView of a registered type, made with its (Context) constructor.
     */
    public static DataView createDataView(String type, Context context) {
        try {
            // The DataView class needs a (Context) constructor. An unregistered type or a failed
            // construction comes out as a RuntimeException.
            return (DataView) types.get(type)[1].getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Objects without a registered "_type" take the default class.
     */
    public static List<TypeBean> parseList(String json, Class<?> defaultClass) {
        List<TypeBean> list = new ArrayList<>();
        JSONArray array = JSON.parseArray(json);
        for (int i = 0; i < array.size(); i++) {
            JSONObject object = array.getJSONObject(i);
            // A missing "_type" gives null, which is not registered unless registered as null. The
            // bean keeps the raw name, and rowView later falls back to defaultType for it.
            String type = object.getString("_type");
            Class<?> beanClass = isRegistered(type) ? types.get(type)[0] : defaultClass;
            list.add(new TypeBean(type, object.toJavaObject(beanClass)));
        }
        return list;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
