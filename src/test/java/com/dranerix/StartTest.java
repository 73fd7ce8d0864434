/*
 * Checks the launch path with Robolectric: the splash screen, the first-run guide and the main
 * screen's bottom tabs. afterSplash starts SplashActivity, lets one second of main-looper time
 * pass and returns the intent the splash recorded, so each call reflects whatever earlier steps
 * left behind. The first test depends on that order: tapping the guide's start button must change
 * what the second splash run opens.
 */
package com.dranerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dranerix.app.App;
import com.dranerix.ui.activity.MainActivity;
import com.dranerix.ui.activity.SplashActivity;
import com.dranerix.ui.activity.WelcomeGuideActivity;
import com.dranerix.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class StartTest extends AppTest {

    /** Runs the splash screen's timer and returns the screen it opens. */
    private Intent afterSplash() {
        Activity splash = start(SplashActivity.class);
        // Runs every main-looper task due within one second; if the splash waited longer, no
        // intent would be recorded and callers would fail on a null result.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstOpenShowsTheGuideThenTheMainScreenAndLaterOpensGoStraightThere() {
        Intent next = afterSplash();
        assertEquals(WelcomeGuideActivity.class.getName(), next.getComponent().getClassName());
        Activity guide = start(WelcomeGuideActivity.class);
        click(guide.findViewById(R.id.btn_start));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        next = afterSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is started only once the app's cached index news count matches the count
        // the fake server holds.
        waitFor(() -> App.getInstance().getIndexNews().size() == server.store().news.size());
        MainActivity main = start(MainActivity.class);
        FragmentTabHost tabs = main.findViewById(R.id.ft_main_bottom_layout);
        assertEquals("REDPACKET", tabs.getCurrentTabTag());
        Fragment map = main.getSupportFragmentManager().findFragmentByTag("REDPACKET");
        // isVisible needs the fragment to be added and shown, so this also fails if the default
        // tab's fragment is not attached yet.
        assertTrue(map instanceof HomeFragment && map.isVisible());
    }

    @Test
    public void meTabLoggedOutAsksToLogIn() {
        MainActivity main = start(MainActivity.class);
        FragmentTabHost tabs = main.findViewById(R.id.ft_main_bottom_layout);
        tabs.setCurrentTabByTag("ME");
        // Idling the main looper lets pending tab-change work finish before the ME tab's views are
        // looked up.
        ShadowLooper.idleMainLooper();
        TextView name = main.findViewById(R.id.txt_login_name);
        assertEquals("请点击登录", name.getText().toString());
        assertFalse(main.findViewById(R.id.me_infor).isShown());
        // A volume key leaves the tab as it is; back returns to the map.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals("ME", tabs.getCurrentTabTag());
        // A true result means the key was consumed; the next check shows it was spent switching
        // back to the REDPACKET tab.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("REDPACKET", tabs.getCurrentTabTag());
    }
}
