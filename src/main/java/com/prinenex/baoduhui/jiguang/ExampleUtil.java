/*
 * Offers one static blank-text test.
 */
package com.prinenex.baoduhui.jiguang;

/**
 * 极光推送相关工具
 */
public class ExampleUtil {

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
