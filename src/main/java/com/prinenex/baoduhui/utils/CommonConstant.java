/*
 * Holds process-wide static values that screens share: a captured image path, a parent type id,
 * cart and order-detail lists, a receive type and an app id. It also keeps search history in
 * SharedPreferences and shortens date strings.
 */
package com.prinenex.baoduhui.utils;

import android.content.Context;

import com.prinenex.baoduhui.bean.OrderDetilsBean;
import com.prinenex.baoduhui.bean.TypeGoodsCartListBean;

import java.util.ArrayList;
import java.util.List;

/*
 * 常量
 * */
public class CommonConstant {
    public static String takeImagePath="";
    public static String parentTypeId;
    public static String getTakeImagePath(){
        return  takeImagePath;
    }
    /**
     * These static lists are shared by every caller in the process and keep their contents until
     * someone clears them or the process ends.
     */
    public static List<TypeGoodsCartListBean> cartListBeans=new ArrayList<>();
    public static int RECEIVE_TYPE=0;
    public static List<OrderDetilsBean> orderDetilsBean=new ArrayList<>();
    public static String  WX_APP_ID="YOUR_WX_APP_ID";

    /**
     * Saving, reading and clearing all use the key "search_history_list", so the three methods
     * stay in step only while that key matches.
     */
    public static void setSearchHistory(Context context, Object list) {
        SharedPreferencesUtils.putBean(context,"search_history_list",list);
    }
    public static void clearSearchHistoryy(Context context) {
        SharedPreferencesUtils.clearbyKey(context,"search_history_list");

    }
    public static Object getSearchHistory(Context context) {
        return SharedPreferencesUtils.getBean(context,"search_history_list");
    }

    /**
     * Keeps the first ten characters and turns '-' into '.', e.g. "2019-11-12 08:30:00" becomes
     * "2019.11.12". Input shorter than ten characters comes back as it is, null as "".
     */
    public static String longStrToStr(String str){
        if(str!=null&&str.length()>=10){
            return str.substring(0,10).replaceAll("-",".");
        }else {
            return str == null ? "" : str;
        }
    }
}
