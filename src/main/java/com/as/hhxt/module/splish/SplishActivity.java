/*
 * Splash screen that decides where the app starts. It reads the isFirst_in flag and asks for a set
 * of runtime permissions. When the flag is false it opens GuideActivity. Otherwise it shows the
 * splash image, waits 200 ms and runs a scale animation, and when that ends it opens LoginActivity
 * if no uid is stored or MainActivity if one is. The back key is swallowed while this screen is
 * up.
 */
package com.as.hhxt.module.splish;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.as.hhxt.MainActivity;
import com.as.hhxt.R;
import com.as.hhxt.module.loginmanager.LoginActivity;
import com.as.hhxt.utils.RxPermissionsTool;
import com.as.hhxt.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SplishActivity extends AppCompatActivity {

    @BindView(R.id.iv_entry)
    ImageView ivEntry;
    /**
     * LOGO停留时间
     */
    private static final int ANIM_TIME = 0;
    private static final float SCALE_END = 1.0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A false value sends the user to GuideActivity below; only true goes through the splash
        // image and animation.
        boolean isFirst_in = SPUtils.getBoolean("isFirst_in");

        Log.i("ssss",isFirst_in+"hhh ");
        setContentView(R.layout.activity_splish);
        ButterKnife.bind(this);
        // The permission request is made on every onCreate, before either branch is chosen.
        RxPermissionsTool.with(this).addPermission(Manifest.permission.CAMERA)
                .addPermission(Manifest.permission.INTERNET)
                .addPermission(Manifest.permission.LOCATION_HARDWARE)
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .addPermission(Manifest.permission.READ_PHONE_STATE)
                .addPermission(Manifest.permission.CALL_PHONE)
                .addPermission(Manifest.permission.CHANGE_WIFI_STATE)
                .addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .initPermission();
        // finish() removes the splash from the back stack, so Back on the guide does not return
        // here.
        if (isFirst_in==false) {
            startActivity(new Intent(SplishActivity.this,GuideActivity.class));
            finish();
        }else{
            startMainActivity();
        }

    }

    private void startMainActivity() {
        // The splash image is set only on this branch, because the guide branch finishes without
        // showing it.
        ivEntry.setImageResource(R.drawable.iv_splish_bg);
        // The timer emits once after 200 ms off the main thread, and observeOn moves startAnim
        // onto the main thread because it touches ivEntry.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        startAnim();
                    }
                });
    }

    private void startAnim() {
        // Both ends are SCALE_END (1.0 to 1.0) and ANIM_TIME is 0, so nothing visibly scales; the
        // set only serves to fire the end listener that routes the user.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(ivEntry, "scaleX", SCALE_END, SCALE_END);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(ivEntry, "scaleY", SCALE_END, SCALE_END);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(ANIM_TIME).play(animatorX).with(animatorY);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A null uid means no stored login, so the user goes to LoginActivity, and any uid
                // opens MainActivity; either way the splash finishes.
                String uid = SPUtils.getUid();
                if (uid==null){
                    startActivity(new Intent(SplishActivity.this, LoginActivity.class));
                }else{
                    startActivity(new Intent(SplishActivity.this, MainActivity.class));
                }

                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the user cannot leave the splash before routing is
        // done.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
