/*
 * Drives the account screens end to end against the replacement API server set up in AppTest. It
 * covers registering with an SMS code, logging in by password or by code, resetting a password,
 * and the input checks and server errors each screen reports. Each test starts a real activity,
 * types into its fields and clicks, then waits on the main looper for toasts or stored state.
 * Codes are read from the server's store, and login state is checked through SPUtils and the
 * UserInfo table.
 */
package com.dranerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dranerix.app.App;
import com.dranerix.db.UserInfo;
import com.dranerix.ui.activity.AuthenticationCodeLoginActivity;
import com.dranerix.ui.activity.ForgetPasswordActivity;
import com.dranerix.ui.activity.LoginActivity;
import com.dranerix.ui.activity.RegisterActivity;
import com.dranerix.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    /**
     * These are the preferences the app writes login state to, so the tests can read isLogin,
     * token, userid and phone.
     */
    private SPUtils sp() {
        return SPUtils.getInstance(App.getInstance());
    }

    /** Asks for a code through the screen's button and returns the one the SMS gateway would send. */
    private String code(Activity a, int phoneId, String phone, int buttonId) {
        type(a, phoneId, phone);
        click(a.findViewById(buttonId));
        // The code request runs through the looper and the server. Polling the store until it
        // holds a code for this phone keeps the test from reading a null code.
        waitFor(() -> server.store().lastCode(phone) != null);
        return server.store().lastCode(phone);
    }

    @Test
    public void registerWithCodeFromTheServer() {
        RegisterActivity a = start(RegisterActivity.class);
        String code = code(a, R.id.edt_phone, "13811112222", R.id.txt_fasongyanzhengma);
        waitForToast("验证码发送成功");
        type(a, R.id.edt_yanzhengma, code);
        type(a, R.id.edt_password, "secret1");
        type(a, R.id.edt_username, "Lin");
        click(a.findViewById(R.id.btn_register));
        // The register button opens a dialog. rl_girl is clicked in it before btn_complete, so the
        // request goes out only after the second dialog click.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_girl));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_complete));
        waitForToast("注册成功!");
        // A successful registration closes the screen and hands back a result whose register extra
        // is true. The isLogin check shows it does not log the user in.
        assertTrue(a.isFinishing());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("register", false));
        assertEquals("Lin", server.store().user("13811112222").username);
        assertFalse(sp().getBoolean("isLogin", false));
    }

    @Test
    public void registerRefusesTheOwnPhoneAsInviter() {
        RegisterActivity a = start(RegisterActivity.class);
        // The inviter phone equals the registering phone. The server's refusal toast is awaited,
        // and the store must hold no user for that phone.
        type(a, R.id.edt_yanzhengma, code(a, R.id.edt_phone, "13811112222", R.id.txt_fasongyanzhengma));
        type(a, R.id.edt_password, "secret1");
        type(a, R.id.edt_username, "Lin");
        type(a, R.id.edt_yaoqingphone, "13811112222");
        click(a.findViewById(R.id.btn_register));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_complete));
        waitForToast("推荐人与注册人重复");
        assertNull(server.store().user("13811112222"));
    }

    @Test
    public void registerReportsAnEmptyReply() {
        // From here every request gets an empty 200 body, so no code is requested and a made-up
        // code is typed instead. The empty reply must give the network-error toast and leave the
        // screen open.
        answer("");
        RegisterActivity a = start(RegisterActivity.class);
        type(a, R.id.edt_phone, "13811112222");
        type(a, R.id.edt_yanzhengma, "1234");
        type(a, R.id.edt_password, "secret1");
        type(a, R.id.edt_username, "Lin");
        click(a.findViewById(R.id.btn_register));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_complete));
        waitForToast("网络服务出错，请稍后再试!!");
        assertFalse(a.isFinishing());
    }

    @Test
    public void loginWithPassword() {
        login("13900000001", "123456");
        waitFor(() -> sp().getBoolean("isLogin", false));
        // The token and id stored locally must equal those the server issued for this user. The
        // UserInfo row, keyed by phone, must carry the same token.
        assertEquals(server.store().user("13900000001").token, sp().getString("token", ""));
        assertEquals(server.store().user("13900000001").id, sp().getInt("userid", 0));
        UserInfo row = App.getInstance().getDaoSession().getUserInfoDao().load("13900000001");
        assertNotNull(row);
        assertEquals(sp().getString("token", ""), row.getToken());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginWithSmsCode() {
        LoginActivity a = start(LoginActivity.class);
        // Switches the login screen to code mode, whose phone, code and button fields have their
        // own ids.
        click(a.findViewById(R.id.switch_login));
        String code = code(a, R.id.code_phone, "13900000002", R.id.code);
        type(a, R.id.code_get, code);
        click(a.findViewById(R.id.code_login));
        waitFor(() -> sp().getBoolean("isLogin", false));
        assertEquals("13900000002", sp().getString("phone", ""));
        assertNotNull(App.getInstance().getUserInfo());
    }

    @Test
    public void codeLoginScreenKeepsTheEnteredPhone() {
        AuthenticationCodeLoginActivity a = start(AuthenticationCodeLoginActivity.class);
        String code = code(a, R.id.code_phone, "13900000002", R.id.code);
        type(a, R.id.code_get, code);
        click(a.findViewById(R.id.code_login));
        waitFor(() -> sp().getBoolean("isLogin", false));
        assertEquals("13900000002", sp().getString("phone", ""));
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        ForgetPasswordActivity a = start(ForgetPasswordActivity.class);
        String code = code(a, R.id.edt_phone, "13900000001", R.id.btn_yanzhengma);
        type(a, R.id.edt_yanzhengma, code);
        type(a, R.id.edt_password, "newpass");
        type(a, R.id.edt_password_queren, "newpass");
        click(a.findViewById(R.id.btn_complete));
        // The reset screen closes on success. Logging in afterwards with the new password and
        // reaching isLogin shows the server took it.
        waitFor(a::isFinishing);
        login("13900000001", "newpass");
        waitFor(() -> sp().getBoolean("isLogin", false));
    }

    @Test
    public void loginChecksAndServerErrors() {
        LoginActivity a = start(LoginActivity.class);
        click(a.findViewById(R.id.btn_login));
        // The empty-field checks run before any request, so their toast is already there when
        // click returns. Only the wrong password needs the server and is awaited.
        assertEquals(a.getString(R.string.phone_not_empty), ShadowToast.getTextOfLatestToast());
        type(a, R.id.edt_phone, "13900000001");
        click(a.findViewById(R.id.btn_login));
        assertEquals(a.getString(R.string.password_not_empty), ShadowToast.getTextOfLatestToast());
        type(a, R.id.edt_passward, "wrong");
        click(a.findViewById(R.id.btn_login));
        waitForToast("密码错误");
        assertFalse(sp().getBoolean("isLogin", false));
        assertFalse(a.isFinishing());
    }

    @Test
    public void resetRejectsAMismatchedConfirmation() {
        ForgetPasswordActivity a = start(ForgetPasswordActivity.class);
        type(a, R.id.edt_phone, "13900000001");
        type(a, R.id.edt_yanzhengma, "1234");
        type(a, R.id.edt_password, "abc123");
        type(a, R.id.edt_password_queren, "abc124");
        click(a.findViewById(R.id.btn_complete));
        // The mismatch is caught on the device, so the toast needs no wait and the screen stays
        // open.
        assertEquals(a.getString(R.string.password_not_same), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
