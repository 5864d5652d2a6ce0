/*
 * Starts the app the way a launcher does and checks where the first screens lead. launch resolves
 * the manifest's MAIN/LAUNCHER activity and runs it through setup. next then checks which screen
 * it asked for and starts that screen. One test renders the guide it reaches into a 480 x 800 PNG.
 * The other follows three starts in a row: the first shows the guide, which goes on to login; the
 * second, with the guide already seen, goes straight to login; and a start after a uid is stored
 * goes to main.
 */
package com.as.hhxt;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.as.hhxt.module.loginmanager.LoginActivity;
import com.as.hhxt.module.splish.GuideActivity;
import com.as.hhxt.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;

/**
 * Starts the app as a launcher does, through the manifest's MAIN/LAUNCHER entry. The first test is
 * also the README's start command: it writes the screen it lands on to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTestBase {

    private Activity launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Flag 0 asks for the single best match of the launcher intent within this app's own
        // package.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // Fails with ClassCastException if the resolved entry is not an Activity subclass.
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void firstStartLandsOnTheGuide() throws Exception {
        Activity guide = next(launch(), GuideActivity.class);
        View screen = guide.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly the bitmap's size, so the drawing
        // fills the whole 480 x 800 image.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A non-empty file is the only check made on the picture's contents.
        assertTrue(png.length() > 0);
    }

    /** The guide shows on the first start only and goes on to login; a start with a uid opens main. */
    @Test
    public void guideShowsOnceThenLoginAndAStartWithUidOpensMain() throws Exception {
        Activity guide = next(launch(), GuideActivity.class);
        open(guide, R.id.btn_start, LoginActivity.class);
        assertTrue(guide.isFinishing());
        // This launch happens after the guide was passed, so it must skip the guide and go to
        // login.
        Activity splash = launch();
        next(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());
        SPUtils.setUid("1001");
        splash = launch();
        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }
}
