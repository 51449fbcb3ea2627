/*
 * Wraps one private SharedPreferences file for typed values and serialized objects. setParam and
 * getParam choose the accessor from the runtime type of the value or default, so a key must be
 * read with a default of the type it was written with. putBean and getBean store objects as Base64
 * text of Java serialization in the same file, so hasKey and clearbyKey work on both kinds of
 * entry. Writes use apply, which updates memory at once and saves to disk in the background.
 */
package com.prinenex.baoduhui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 本地存储：参数和对象都保存在同一个 SharedPreferences 文件里
 */
public class SharedPreferencesUtils {
    private static final String TAG = "SharedPreferencesUtils";
    private static final String FILE_NAME = "baoduhui_share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存参数，按值的类型存储（其他类型存为字符串，null 删除该键）
     */
    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        // Anything that is not Integer, Boolean, Float or Long, such as the Double 1.5, falls to
        // the string branch and is stored as "1.5".
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    /**
     * 读取参数，返回值的类型和默认值相同
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        // Reading a key stored as another type throws ClassCastException, e.g. a value saved from
        // the Double 1.5 read with default 0f.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    /**
     * 保存对象（需实现 Serializable），序列化后以 Base64 字符串存储
     */
    public static void putBean(Context context, String key, Object obj) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // An object that is not Serializable makes writeObject throw an IOException, so it is
            // logged and nothing is saved.
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.close();
            // NO_WRAP must match the flag used to decode in getBean.
            String str = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
            getSp(context).edit().putString(key, str).apply();
        } catch (IOException e) {
            Log.e(TAG, "putBean: " + key, e);
        }
    }

    /**
     * 读取对象，没有保存过或无法读出时返回 null
     */
    public static Object getBean(Context context, String key) {
        String str = getSp(context).getString(key, null);
        if (str == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            Log.e(TAG, "getBean: " + key, e);
            return null;
        }
    }

    public static boolean hasKey(Context context, String key) {
        return getSp(context).contains(key);
    }

    public static void clearbyKey(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
