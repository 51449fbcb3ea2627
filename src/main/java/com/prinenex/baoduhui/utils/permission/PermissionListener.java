package com.prinenex.baoduhui.utils.permission;

import java.util.List;

/**
 * 权限申请结果
 */
public interface PermissionListener {
    /**
     * 全部权限已授予
     */
    void onGranted();

    /**
     * 有权限被拒绝
     */
    void onDenied(List<String> deniedPermissions);

    /**
     * 被拒绝的权限中，需要向用户说明理由的那些
     */
    void onShouldShowRationale(List<String> deniedPermissions);
}
