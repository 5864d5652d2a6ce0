package com.as.hhxt;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.as.hhxt.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * What the screen tests share: the server stand-in on the port that the app's setting names, and Rx
 * work run on the calling thread, so a request's answer has reached the screen when a click returns.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** A fresh server with the seed's state for each test. */
    protected StubServer server;

    @Before
    public void startServerAndRunRxInPlace() {
        server = StubServer.start(Uri.parse(url("")).getPort());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetRxAndStopServer() {
        // Runs what a last click left queued, such as ButterKnife re-arming its static click guard.
        ShadowLooper.idleMainLooper();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
    }

    /** A path on the server that the app's setting names. */
    protected static String url(String path) {
        return RuntimeEnvironment.getApplication().getString(R.string.server_url) + path;
    }

    /** The body of an HTTP GET of a server path, or of a whole URL. */
    protected static String get(String pathOrUrl) {
        try (InputStream in = new URL(pathOrUrl.startsWith("http") ? pathOrUrl : url(pathOrUrl)).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The body of an HTTP POST of form fields to a server path. */
    protected static String post(String path, String form) {
        try {
            HttpURLConnection post = (HttpURLConnection) new URL(url(path)).openConnection();
            post.setDoOutput(true);
            post.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            try (InputStream in = post.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Waits up to 10 s for work on other threads (uploads, picture loading), running the main looper. */
    protected static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("still not done after 10 s", done.getAsBoolean());
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Idles first: ButterKnife's click listener ignores a click until the main looper has run. */
    protected static void click(View root, int id) {
        ShadowLooper.idleMainLooper();
        root.findViewById(id).performClick();
    }

    /** The item view at position of the list, laid out on a 480 x 4000 screen. */
    protected static View row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        list.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What a pull does: the spinner shows and the screen's listener is told; the answer stops it. */
    protected static void pull(View root) throws ReflectiveOperationException {
        SwipeRefreshLayout swip = root.findViewById(R.id.swip);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swip.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swip)).onRefresh();
        assertFalse(swip.isRefreshing());
    }

    /** A pull while the server is down: the failed request stops the spinner too. */
    protected void pullWhileServerIsDown(View root) throws ReflectiveOperationException {
        server.stop();
        try {
            pull(root);
        } finally {
            server = StubServer.start(server.getPort());
        }
    }

    /** The main screen of a logged-in user, switched to the tab of that radio button. */
    protected static ActivityController<MainActivity> main(String uid, int tabButton) {
        SPUtils.setUid(uid);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(root(main.get()), tabButton);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Asserts that the last screen asked for the expected one, and returns its intent. */
    protected static Intent started(Activity from, Class<? extends Activity> expected) {
        ShadowLooper.idleMainLooper();
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen that the last one asked for, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /** Taps the view id of a screen and starts the screen that the tap asks for. */
    protected static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        click(root(from), id);
        return next(from, screen);
    }
}
