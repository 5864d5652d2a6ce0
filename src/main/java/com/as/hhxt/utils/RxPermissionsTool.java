/*
 * A Builder collects permissions and drops duplicates. initPermission then skips those already
 * granted and asks for the rest in one system request.
 */
package com.as.hhxt.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态申请权限：with(activity).addPermission(..).initPermission()
 */
public class RxPermissionsTool {

    /**
     * Every request uses code 1, so the activity's onRequestPermissionsResult cannot tell batches
     * apart by code.
     */
    private static final int REQUEST_CODE = 1;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private Activity mActivity;
        private List<String> permissionList;

        public Builder(Activity activity) {
            mActivity = activity;
            permissionList = new ArrayList<>();
        }

        public Builder addPermission(String permission) {
            // Adding the same permission twice keeps a single entry.
            if (!permissionList.contains(permission)) {
                permissionList.add(permission);
            }
            return this;
        }

        /**
         * 申请还没有授予的权限
         */
        public void initPermission() {
            List<String> list = new ArrayList<>();
            for (String permission : permissionList) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    list.add(permission);
                }
            }
            // When all of them are already granted, no dialog is shown and no result callback
            // follows.
            if (list.size() > 0) {
                ActivityCompat.requestPermissions(mActivity, list.toArray(new String[list.size()]), REQUEST_CODE);
            }
        }
    }
}
