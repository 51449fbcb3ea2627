package com.prinenex.baoduhui.bean.shareBean;

import android.content.Context;

import com.prinenex.baoduhui.utils.SharedPreferencesUtils;

public class ShareUtilsBean {
    public static void setCashEmployee(Context context, Object cashEmployee) {
        SharedPreferencesUtils.putBean(context, "cash_employee", cashEmployee);
    }

    /**
     * Returns "0" when nothing is boo. Otherwise it returns toString() of whatever object was
     * boo, so non-String values come back in that form.
     */
    public static String getCashEmployee(Context context) {
        Object boo = SharedPreferencesUtils.getBean(context, "cash_employee");
        if (boo == null) {
            boo = "0";
        }
        return boo.toString();
    }

    public static void setRegistrationID(Context context, Object registrationId) {
        SharedPreferencesUtils.putBean(context, "registration_id", registrationId);
    }

    /**
     * Returns an empty string when no registration id is boo.
     */
    public static String getRegistrationID(Context context) {
        Object boo = SharedPreferencesUtils.getBean(context, "registration_id");
        if (boo == null) {
            boo = "";
        }
        return boo.toString();
    }
}
