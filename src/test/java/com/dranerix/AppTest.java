package com.dranerix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dranerix.server.ApiServer;
import com.dranerix.ui.activity.LoginActivity;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

/** Base of the tests: the replacement server on loopback, with OkGo routed to it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start();
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().addInterceptor(server.interceptor()).build());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Makes every request fail as a lost connection does (true), or reach the server again (false). */
    protected void failRequests(boolean fail) {
        Interceptor down = chain -> {
            throw new IOException("offline");
        };
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().addInterceptor(fail ? down : server.interceptor()).build());
    }

    /** Makes every request get the given body as its reply, as a server answering otherwise than the replacement would. */
    protected void answer(String body) {
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().addInterceptor(c -> new okhttp3.Response.Builder()
                .request(c.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(null, body)).build()).build());
    }

    /** Runs the main looper until the condition holds (replies arrive on it), or fails after 10 s. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        return c.setup().get();
    }

    protected void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Logs in through the login screen; it closes once the user's profile has been loaded. */
    protected void login(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_passward, password);
        click(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
    }

    /** A click through ButterKnife's debouncing listener: idle first so that it is enabled again. */
    protected void click(View v) {
        ShadowLooper.idleMainLooper();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }
}
