/*
 * Stores and reads two values under fixed keys through SharedPreferencesUtils, returning each as a
 * String with a default when nothing is stored.
 */
package com.prinenex.baoduhui.bean.shareBean;

import android.content.Context;

import com.prinenex.baoduhui.utils.SharedPreferencesUtils;

public class ShareUtilsBean {
    public static void setCashEmployee(Context context, Object cashEmployee) {
        SharedPreferencesUtils.putBean(context, "cash_employee", cashEmployee);
    }

    public static String getCashEmployee(Context context) {
        Object stored = SharedPreferencesUtils.getBean(context, "cash_employee");
        // When nothing is stored the result is "0"; any stored object is returned through its
        // toString.
        if (stored == null) {
            stored = "0";
        }
        return stored.toString();
    }

    public static void setRegistrationID(Context context, Object registrationId) {
        SharedPreferencesUtils.putBean(context, "registration_id", registrationId);
    }

    public static String getRegistrationID(Context context) {
        Object stored = SharedPreferencesUtils.getBean(context, "registration_id");
        // Here the fallback is an empty string instead of "0".
        if (stored == null) {
            stored = "";
        }
        return stored.toString();
    }
}
