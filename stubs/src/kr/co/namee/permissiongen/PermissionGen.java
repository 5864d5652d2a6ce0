// A small stand-in for PermissionGen (kr.co.namee.permissiongen), written for this app, with only
// the members the app calls.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Asks the system for runtime permissions through ActivityCompat and, on the result, calls the
 * activity's method annotated with {@link PermissionSuccess} (all granted) or
 * {@link PermissionFail} (any refused) for the same request code.
 * Use: {@code PermissionGen.with(activity).addRequestCode(code).permissions(...).request()}, and
 * hand {@code onRequestPermissionsResult} of the activity to
 * {@link #onRequestPermissionsResult(Activity, int, String[], int[])}.
 */
public class PermissionGen {

    private Activity mActivity;
    private int mRequestCode;
    private String[] mPermissions;

    private PermissionGen(Activity activity) {
        mActivity = activity;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen addRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    /**
     * Calls the success method at once when everything is already granted, else asks the system;
     * the answer comes back through the activity's onRequestPermissionsResult.
     */
    public void request() {
        boolean allGranted = true;
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            callAnnotated(mActivity, mRequestCode, true);
        } else {
            ActivityCompat.requestPermissions(mActivity, mPermissions, mRequestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        boolean allGranted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        callAnnotated(activity, requestCode, allGranted);
    }

    private static void callAnnotated(Activity activity, int requestCode, boolean success) {
        for (Method method : activity.getClass().getDeclaredMethods()) {
            boolean matches;
            if (success) {
                PermissionSuccess annotation = method.getAnnotation(PermissionSuccess.class);
                matches = annotation != null && annotation.requestCode() == requestCode;
            } else {
                PermissionFail annotation = method.getAnnotation(PermissionFail.class);
                matches = annotation != null && annotation.requestCode() == requestCode;
            }
            if (matches) {
                try {
                    method.setAccessible(true);
                    method.invoke(activity);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
    }
}
