package com.dranerix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.dranerix.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start (not a test): launches the app as its launcher does, with the replacement server on
 * loopback, follows it from screen to screen and saves what each shows under target/start/.
 * Run: mvn -B -ntp test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {
    private int shots;

    @Test
    public void start() throws Exception {
        Activity a = start(SplashActivity.class);
        shot(a);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        a = follow(a);                                   // the welcome guide on a first open
        a.findViewById(R.id.btn_start).performClick();
        a = follow(a);                                   // the main screen, map tab
        FragmentTabHost tabs = a.findViewById(R.id.ft_main_bottom_layout);
        tabs.setCurrentTabByTag("ME");
        waitFor(() -> true);
        shot(a);
    }

    private Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, next).setup().get();
        for (int i = 0; i < 25; i++) {                   // let the first replies arrive
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        shot(a);
        return a;
    }

    private void shot(Activity a) throws Exception {
        View v = a.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File dir = new File("target/start");
        dir.mkdirs();
        File f = new File(dir, (++shots) + "-" + a.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + a.getClass().getName() + " -> " + f);
    }
}
