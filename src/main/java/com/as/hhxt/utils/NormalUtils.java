/*
 * Login guards that check whether SPUtils holds a uid and open LoginActivity when it does not. The
 * Boolean variants return false after opening login and true otherwise. The ForReSult variants use
 * startActivityForResult with code 999 from an Activity or 888 from a Fragment, so the caller's
 * onActivityResult can tell which guard opened login. CheckToLogin opens login the same way but
 * returns nothing.
 */
package com.as.hhxt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.as.hhxt.module.loginmanager.LoginActivity;

public class NormalUtils {
    /**
     * Request code the Fragment guard passes, to be matched in that fragment's onActivityResult.
     */
    public static int Code_Framgent_Login = 888;
    public static int Code_Activity_Login = 999;//能返回代码的

    public static Boolean CheckLogin(Activity ctx) {
        String uid = SPUtils.getUid();
        if (uid == null) {
            ctx.startActivity(new Intent(ctx, LoginActivity.class));
            return false;
        } else {
            return true;
        }
    }

    public static Boolean CheckLoginForReSult(Activity ctx) {
        String uid = SPUtils.getUid();
        if (uid == null) {
            Intent intent = new Intent(ctx, LoginActivity.class);
            ctx.startActivityForResult(intent, Code_Activity_Login);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Like the Activity overloads: false after opening the login page when no uid is stored.
     */
    public static Boolean CheckLogin(Fragment ctx) {
        String uid = SPUtils.getUid();
        if (uid == null) {
            ctx.startActivity(new Intent(ctx.getActivity(), LoginActivity.class));
            return false;
        }
        return true;
    }

    public static Boolean CheckLoginForReSult(Fragment ctx) {
        String uid = SPUtils.getUid();
        if (uid == null) {
            // The host activity serves as the Intent context, but the fragment starts login, so
            // the result is delivered to the fragment's own onActivityResult.
            Intent intent = new Intent(ctx.getActivity(), LoginActivity.class);
            ctx.startActivityForResult(intent, Code_Framgent_Login);
            return false;
        }
        return true;
    }


    /**
     * Same check as CheckLogin, but takes any Context rather than an Activity or Fragment.
     */
    public static Boolean CheckLoginRe(Context ctx) {
        String uid = SPUtils.getUid();
        if (uid == null) {
            ctx.startActivity(new Intent(ctx, LoginActivity.class));
            return false;
        }
        return true;
    }


    public static void CheckToLogin(Context ctx) {
        String uid = SPUtils.getUid();
        if (uid == null) {
            ctx.startActivity(new Intent(ctx, LoginActivity.class));
        }
    }
}
