// Stand-in for JPush's JPushInterface. There is no push service behind it: the device never gets a
// registration id, so getRegistrationID answers "" (as JPush does before registering).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
