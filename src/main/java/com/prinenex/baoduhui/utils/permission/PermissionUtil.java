/*
 * Requests Android runtime permissions for a FragmentActivity and reports the outcome through a
 * PermissionListener. requestPermissions drops permissions already held and calls onGranted at
 * once if none remain. Otherwise it finds or adds a headless PermissionFragment under a fixed tag
 * and has it ask the system. The fragment keeps the listener until the result arrives, clears it,
 * then sorts the permissions into denied ones and, among those, the ones that need a rationale.
 */
package com.prinenex.baoduhui.utils.permission;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请。结果由加到 Activity 上的无界面 Fragment 接收，Activity 不需要转发 onRequestPermissionsResult。
 */
public class PermissionUtil {
    private static final String FRAGMENT_TAG = "PermissionUtil";
    private FragmentActivity activity;

    public PermissionUtil(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 权限都已授予时立即回调 onGranted，否则只申请还没有的那些
     */
    public void requestPermissions(String[] permissions, PermissionListener listener) {
        List<String> need = new ArrayList<>();
        // Each permission is checked on its own. Asking for camera and microphone with camera
        // already granted requests only the microphone, and an empty array goes straight to
        // onGranted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                need.add(permission);
            }
        }
        if (need.isEmpty()) {
            listener.onGranted();
            return;
        }
        getFragment().request(need.toArray(new String[0]), listener);
    }

    /**
     * Reusing the fragment found by tag keeps repeated requests from stacking fragments. commitNow
     * attaches it synchronously, so request can call requestPermissions on it immediately; it
     * throws if the activity has already saved its state.
     */
    private PermissionFragment getFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        return fragment;
    }

    /**
     * 无界面 Fragment：发起申请并接收结果
     */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private PermissionListener listener;

        /**
         * Only one listener is held, so a second request made before the first answer replaces it
         * and the first caller gets no callback.
         */
        void request(String[] permissions, PermissionListener listener) {
            this.listener = listener;
            requestPermissions(permissions, REQUEST_CODE);
        }

        /**
         * 有拒绝时先回调 onDenied（全部被拒的权限），其中还可以再次申请、需要说明理由的，再回调 onShouldShowRationale
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Results with another request code, or with no pending listener, are ignored.
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            PermissionListener l = listener;
            // The listener is cleared before the callbacks run, so a callback that starts a new
            // request keeps the listener it installs.
            listener = null;
            List<String> denied = new ArrayList<>();
            List<String> rationale = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                // A missing grant entry counts as denied; the system returns empty arrays when the
                // request is interrupted.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                    // This is false for permissions denied with "don't ask again", so those appear
                    // only in the denied list.
                    if (shouldShowRequestPermissionRationale(permissions[i])) {
                        rationale.add(permissions[i]);
                    }
                }
            }
            if (denied.isEmpty()) {
                l.onGranted();
                return;
            }
            l.onDenied(denied);
            if (!rationale.isEmpty()) {
                l.onShouldShowRationale(rationale);
            }
        }
    }
}
