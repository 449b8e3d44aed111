/*
 * Holds the greeting-card config as a JSON object. It is read from the "chat_hello_config"
 * preferences when an instance is made and written back by save, and the getters read fields of
 * that object. Ioc must be initialised before an instance is created.
 */
package net.duohuo.magappx.chat.bean;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.ioc.Ioc;

import java.util.List;

/**
 * The greeting-card config, kept as JSON in the app's preferences.
 */
public class ChatHelloConfigPreference {

    /**
     * The "{}" default gives an empty object when nothing has been saved.
     */
    JSONObject config = JSON.parseObject(preferences().getString("config", "{}"));

    static SharedPreferences preferences() {
        return Ioc.getApplicationContext().getSharedPreferences("chat_hello_config", 0);
    }

    public void save(JSONObject config) {
        this.config = config;
        preferences().edit().putString("config", config.toJSONString()).apply();
    }

    public Icon getIcon() {
        return config.getObject("icon", Icon.class);
    }

    public String getName() {
        return config.getString("name");
    }

    public String getDialog_desc() {
        return config.getString("dialog_desc");
    }

    public List<MealConfigBean> getMeal_config() {
        // A missing meal_config reads as an empty array. The value is turned into text and parsed
        // again into beans.
        return JSON.parseArray(String.valueOf(config.getOrDefault("meal_config", "[]")), MealConfigBean.class);
    }

    public static class Icon {
        public String url;
    }

    public static class MealConfigBean {
        public String id;
        public String name;
        public int num;
        public String price;
    }
}
