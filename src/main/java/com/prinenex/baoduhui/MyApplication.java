/*
 * Keeps one application-wide instance behind a static getter. It also holds the current city and
 * coordinates as plain strings that start empty, and a list of activities changed through
 * addActivity and removeActivity.
 */
package com.prinenex.baoduhui;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存当前城市与坐标，记录打开的页面
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    /**
     * 当前城市与坐标（StartActivity 定位后写入）
     */
    public String city = "";
    public String lat = "";
    public String lng = "";
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Returns null until the platform has called onCreate.
     */
    public static MyApplication getContext() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
