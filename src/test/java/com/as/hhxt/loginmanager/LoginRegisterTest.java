/*
 * Exercises registration and login through LoginActivity and the SetLoginActivity it opens, which
 * holds a register form and a login form as tagged fragments. The open helper builds the chooser,
 * taps an entry and returns the chosen form's view, passing the started SetLoginActivity back
 * through a one-element array so that tests can reach both the form and its host. A successful
 * flow ends in loggedIn, which checks that MainActivity was started, that the stored uid matches
 * and that the host is finishing. Verification codes are read from the test server with lastCode,
 * so each flow can send a wrong code first and then the right one.
 */
package com.as.hhxt.loginmanager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.as.hhxt.AppTestBase;
import com.as.hhxt.MainActivity;
import com.as.hhxt.R;
import com.as.hhxt.module.loginmanager.LoginActivity;
import com.as.hhxt.module.loginmanager.SetLoginActivity;
import com.as.hhxt.module.loginmanager.register.RegisterLayout;
import com.as.hhxt.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.*;

public class LoginRegisterTest extends AppTestBase {

    /** Opens the chooser, taps login or register, and returns the tab's form. */
    private View open(int choice, String tab, SetLoginActivity[] host) {
        // host is an out-parameter: the method returns only the form view, so the SetLoginActivity
        // is written to host[0] for the caller.
        Activity chooser = Robolectric.buildActivity(LoginActivity.class).setup().get();
        host[0] = open(chooser, choice, SetLoginActivity.class);
        // Choosing an entry finishes the chooser.
        assertTrue(chooser.isFinishing());
        return host[0].getSupportFragmentManager().findFragmentByTag(tab).getView();
    }

    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static void loggedIn(SetLoginActivity host, String uid) {
        started(host, MainActivity.class);
        assertEquals(uid, SPUtils.getUid());
        assertTrue(host.isFinishing());
    }

    @Test
    public void registerWithAvatarThenLogInWithThePassword() throws Exception {
        SetLoginActivity[] host = new SetLoginActivity[1];
        View form = open(R.id.ll_register, "RegisterLayout", host);
        // The register entry preselects the right-hand radio button.
        assertTrue(((RadioButton) host[0].findViewById(R.id.rb_right)).isChecked());
        String mobile = "13900000077";
        type(form, R.id.et_phone, mobile);
        // A code is requested before registering, so the server has one that lastCode can return
        // later.
        click(form, R.id.tv_send);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        // Tapping the avatar starts an ACTION_PICK for a result, which the test answers by hand
        // with a file Uri.
        click(form, R.id.iv_head);
        Intent pick = Shadows.shadowOf(host[0]).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The bytes of the Base64 literal are written to the cache dir as the picked image.
        File png = new File(host[0].getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0));
        }
        // Passing RESULT_OK with a file Uri acts as the picker's answer to the request.
        Shadows.shadowOf(host[0]).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ImageView head = form.findViewById(R.id.iv_head);
        waitFor(() -> head.getDrawable() != null); // the uploaded avatar is shown

        type(form, R.id.et_name, "新同学");
        type(form, R.id.et_pwd, "secret9");
        type(form, R.id.et_code, "000000");
        click(form, R.id.btn_register);
        // A wrong code is refused by toast and no uid is stored.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(SPUtils.getUid());
        // The right code is the one the server last sent to this mobile.
        type(form, R.id.et_code, server.lastCode(mobile));
        click(form, R.id.btn_register);
        // The server assigns the uid, so the test reads it back instead of expecting a fixed
        // value.
        String uid = SPUtils.getUid();
        assertNotNull(uid);
        loggedIn(host[0], uid);

        // Clearing the uid logs out before the password login is tried.
        SPUtils.setUid(null);
        form = open(R.id.ll_login, "ChoseLoginFragment", host);
        // The login form starts in code mode, as the SMS test shows; after tv_switch the password
        // in et_pwd is what gets sent.
        click(form, R.id.tv_switch);
        type(form, R.id.et_phone, mobile);
        type(form, R.id.et_pwd, "secret9");
        click(form, R.id.btn_login);
        loggedIn(host[0], uid);
    }

    /** A recreated screen (a rotation) shows the chosen tab once, with no copies of the forms. */
    @Test
    public void recreatedScreenKeepsOneFormPerTab() {
        // The screen is built with extra type "1" and then switched to the right-hand tab before
        // recreation.
        ActivityController<SetLoginActivity> screen = Robolectric.buildActivity(SetLoginActivity.class,
                new Intent().putExtra("type", "1")).setup();
        click(root(screen.get()), R.id.rb_right);
        // recreate() destroys and rebuilds the activity as a configuration change would, restoring
        // the fragments the manager saved.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        List<Fragment> forms = screen.get().getSupportFragmentManager().getFragments();
        // Two fragments, one per tab; more would mean the forms were added again on top of the
        // restored ones.
        assertEquals(2, forms.size());
        for (Fragment form : forms) {
            // Only the RegisterLayout form is visible, matching the tab chosen before recreation.
            assertEquals(form instanceof RegisterLayout, form.isVisible());
        }
    }

    @Test
    public void logInWithSmsCodeRefusesAWrongCode() {
        SetLoginActivity[] host = new SetLoginActivity[1];
        View form = open(R.id.ll_login, "ChoseLoginFragment", host);
        // The login entry preselects the left-hand radio button.
        assertTrue(((RadioButton) host[0].findViewById(R.id.rb_left)).isChecked());
        type(form, R.id.et_phone, "13800000001");
        click(form, R.id.tv_send);
        type(form, R.id.et_code, "000000");
        click(form, R.id.btn_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The refused code starts no screen, keeps the host open and stores no uid.
        assertNull(Shadows.shadowOf(host[0]).getNextStartedActivity());
        assertFalse(host[0].isFinishing());
        assertNull(SPUtils.getUid());

        type(form, R.id.et_code, server.lastCode("13800000001"));
        click(form, R.id.btn_login);
        // The server holds 13800000001 as user 1001.
        loggedIn(host[0], "1001");
    }
}
