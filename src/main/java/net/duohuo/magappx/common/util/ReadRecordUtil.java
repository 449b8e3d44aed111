/*
 * Marks items as read in the private preferences named read_record, one boolean per item.
 */
package net.duohuo.magappx.common.util;

import android.content.SharedPreferences;

import net.duohuo.core.ioc.Ioc;

/**
 * The app's read record, kept in its preferences.
 */
public class ReadRecordUtil {

    static SharedPreferences preferences() {
        return Ioc.getApplicationContext().getSharedPreferences("read_record", 0);
    }

    public static boolean isReadRecord(String id, String type) {
        // The key joins type and id, for example "info_item:42"; a key that was never saved reads
        // as false.
        return preferences().getBoolean(type + ":" + id, false);
    }

    public static void saveReadRecord(String id, String type) {
        preferences().edit().putBoolean(type + ":" + id, true).apply();
    }
}
