package com.dranerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.dranerix.server.Store;
import com.dranerix.ui.activity.MainActivity;
import com.dranerix.ui.activity.SelectMapActivity;
import com.dranerix.ui.activity.SendRedPacketActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import okhttp3.Dispatcher;

/** Helpers of the red-packet tests: log in, set the GPS fix, settle the app's requests, walk the screens. */
public abstract class RedPacketBase extends AppTest {
    /** Where the tests stand: north-west Beijing, away from the seeded packets and vouchers. */
    static final double LAT = 39.9900, LNG = 116.3100;

    protected Store.User user(String phone) {
        return server.store().user(phone);
    }

    protected void login(String phone) {
        login(phone, "123456");
        settle();
    }

    /** Sets the device's GPS fix through Android's location service. */
    protected void locate(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** Runs the main looper until no request is in flight and nothing is left to run on it. */
    protected void settle() {
        Dispatcher d = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> d.runningCallsCount() == 0 && d.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Starts the activity that the given one started last. */
    protected <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        T a = start(cls, i);
        settle();
        return a;
    }

    /** Hands a finished child's result back to the activity that started it for a result. */
    protected void returnResult(Activity parent, Activity child) {
        Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view with this id in the newest window (popup or dialog) that holds one. */
    protected View popup(int id) {
        Object g = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "android.view.WindowManagerGlobal"), "getInstance");
        String[] names = ReflectionHelpers.callInstanceMethod(g, "getViewRootNames");
        for (int i = names.length - 1; i >= 0; i--) {
            View root = ReflectionHelpers.callInstanceMethod(g, "getRootView", ClassParameter.from(String.class, names[i]));
            if (root != null && root.findViewById(id) != null) {
                return root.findViewById(id);
            }
        }
        throw new AssertionError("no window shows this view");
    }

    protected BaiduMap map(MainActivity main) {
        return ((TextureMapView) main.findViewById(R.id.bmapView)).getMap();
    }

    /** The map marker of a user packet (or of an official voucher drop) with this id. */
    protected Marker marker(MainActivity main, int id, boolean drop) {
        for (Marker m : map(main).getMarkers()) {
            Object o = m.getExtraInfo().getSerializable(drop ? "guanticketmore" : "packtpointlist");
            if (o instanceof com.dranerix.model.RPAndTicketModel.DataBean.List1Bean
                    && ((com.dranerix.model.RPAndTicketModel.DataBean.List1Bean) o).getId() == id
                    || o instanceof com.dranerix.model.RPAndTicketModel.DataBean.List2Bean
                    && ((com.dranerix.model.RPAndTicketModel.DataBean.List2Bean) o).getId() == id) {
                return m;
            }
        }
        return null;
    }

    protected MainActivity map() {
        MainActivity main = start(MainActivity.class);
        settle();
        return main;
    }

    /** Lets the clock run on, second by second (the details screen's countdown), settling after each. */
    protected void advance(int seconds) {
        for (int i = 0; i < seconds; i++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            settle();
        }
    }

    /** Types the pay password into the pay dialog's six-digit box. */
    protected void pay(String password) {
        ViewGroup box = (ViewGroup) dialog().findViewById(R.id.pay_pwd_edit);
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof EditText) {
                ((EditText) box.getChildAt(i)).setText(password);
            }
        }
        settle();
    }

    /** SendRedPacket from the main screen's button, with a text and the first category chosen. */
    protected SendRedPacketActivity sender(MainActivity main, String content) {
        click(main.findViewById(R.id.iv_main_sendredpacket));
        SendRedPacketActivity s = next(main, SendRedPacketActivity.class);
        type(s, R.id.etx_friend, content);
        click(((ViewGroup) s.findViewById(R.id.label_kind)).getChildAt(0));
        return s;
    }

    /** Picks the location on SelectMapActivity (at the current fix) and returns it to the sender. */
    protected void pickLocation(SendRedPacketActivity s) {
        pickLocation(s, 0);
    }

    /** The same, choosing a radius of 1, 3 or 5 km on the radius dialog when radiusId is not 0. */
    protected void pickLocation(SendRedPacketActivity s, int radiusId) {
        click(s.findViewById(R.id.arl_weizhifanwei));
        SelectMapActivity pick = next(s, SelectMapActivity.class);
        if (radiusId != 0) {
            click(pick.findViewById(R.id.arl_selectradius));
            click(dialog().findViewById(radiusId));
        }
        click(pick.findViewById(R.id.txt_complete));
        returnResult(s, pick);
    }

    protected void amount(String money, String count) {
        ((EditText) dialog().findViewById(R.id.etx_zongjine)).setText(money);
        ((EditText) dialog().findViewById(R.id.etx_hongbaogeshu)).setText(count);
    }
}
