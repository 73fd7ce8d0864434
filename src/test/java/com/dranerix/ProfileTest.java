/*
 * Exercises the profile screens against the replacement server: the Me tab, editing the profile
 * with a new photo, signature and tags, ID verification, binding a boss by phone, feedback, the
 * update check, settings switches and a date label. Screens started for a result are stepped by
 * hand: next starts the screen the last one asked for, and returnResult feeds its result back.
 * Server effects are checked on Store.User records and the store's lists. Local effects are
 * checked through SPUtils, the UserInfo table and the views themselves.
 */
package com.dranerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dpizarro.autolabel.library.AutoLabelUI;
import com.dpizarro.autolabel.library.Label;
import com.dranerix.app.App;
import com.dranerix.db.UserInfo;
import com.dranerix.server.Store;
import com.dranerix.ui.activity.IdAuthActivity;
import com.dranerix.ui.activity.IdImgUploadActivity;
import com.dranerix.ui.activity.MYXActivity;
import com.dranerix.ui.activity.MainActivity;
import com.dranerix.ui.activity.PersonActivity;
import com.dranerix.ui.activity.ReportActivity;
import com.dranerix.ui.activity.SettingActivity;
import com.dranerix.ui.activity.SignatureActivity;
import com.dranerix.ui.activity.TagsActivity;
import com.dranerix.ui.activity.WebActivity;
import com.dranerix.ui.activity.ZiXingActivity;
import com.dranerix.util.SPUtils;
import com.dranerix.util.TimeUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPickerActivity;

public class ProfileTest extends AppTest {

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private SPUtils sp() {
        return SPUtils.getInstance(App.getInstance());
    }

    private Store.User user(String phone) {
        return server.store().user(phone);
    }

    /** Starts the screen that the activity asked for with startActivityForResult. */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes the latest startActivityForResult request, checks that it targets cls, and starts
        // cls with that same intent, so any extras the caller put in arrive as they would on a
        // device.
        IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), r.intent.getComponent().getClassName());
        return start(cls, r.intent);
    }

    /** Hands the finished screen's result back to the one that started it, as the system does. */
    private void returnResult(Activity to, Activity finished, Class<?> cls) {
        // The finished screen must have called finish, because its result code and data are read
        // from its shadow and delivered to the waiting screen.
        assertTrue(finished.isFinishing());
        shadowOf(to).receiveResult(new Intent(to, cls), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** Taps the view and answers the photo picker it opens with a small image file. */
    private void pickPhoto(Activity a, View v, String name, String fileField) throws IOException {
        // The tap must open PhotoPickerActivity with request code 233. The reply below is
        // delivered against that same request intent.
        click(v);
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(233, r.requestCode);
        File f = new File(a.getCacheDir(), name);
        // A real 24x24 PNG is written so the compressor has a decodable file. Its path goes back
        // under SELECTED_PHOTOS, as the picker would return it.
        Bitmap bmp = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(f.getPath());
        // fileField names the screen's private field that holds the compressed file. It is read by
        // reflection, because the screen has no getter for it.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        // Luban compresses on a thread of its own and answers on the main looper.
        waitFor(() -> ReflectionHelpers.getField(a, fileField) != null);
    }

    /**
     * Searches depth-first from v for the first TextView whose whole text equals text. It returns
     * null if there is none, and the following click then fails.
     */
    private View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View dialogButton(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails at once if the latest dialog is no longer showing, so a button is never looked up
        // in a closed dialog.
        assertTrue(d.isShowing());
        return withText(d.getWindow().getDecorView(), text);
    }

    /** The Me tab of a started main screen. */
    private View meTab(MainActivity main) {
        // Index 0 is the tab tagged ME. The fragment and its view are attached through the main
        // looper, so both are awaited before the view is returned.
        main.setCurrentItem(0);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ME") != null
                && main.getSupportFragmentManager().findFragmentByTag("ME").getView() != null);
        return main.getSupportFragmentManager().findFragmentByTag("ME").getView();
    }

    @Test
    public void mePageShowsTheServerProfileThenLogsOut() {
        Store.User me = user("13900000001");
        // User 2 follows user 1, and the visit count is set on the record. The page must then show
        // one fan, no follows and four visitors.
        server.store().follow(user("13900000002"), me);
        me.visits = 4;
        login("13900000001", "123456");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        View page = meTab(c.get());
        // The post text is awaited first, so the profile reply has been applied before the other
        // fields are read.
        waitFor(() -> text(page, R.id.publish_content).equals("周末一起去爬山吗？"));
        assertEquals("小红", text(page, R.id.txt_login_name));
        assertEquals("1", text(page, R.id.txt_fans_count));
        assertEquals("0", text(page, R.id.txt_guangzhu_count));
        assertEquals("4", text(page, R.id.txt_fangke_count));
        assertEquals(View.VISIBLE, page.findViewById(R.id.me_publish).getVisibility());
        ImageView sex = page.findViewById(R.id.me_sex);
        // The sex icon is checked by the drawable resource it was created from, since the view
        // itself has no text.
        assertEquals(R.drawable.n, shadowOf(sex.getDrawable()).getCreatedFromResId()); // she is female (2)
        waitFor(() -> "小红".equals(sp().getString("username", "")));

        click(page.findViewById(R.id.fragment_arl_setting));
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity s = start(SettingActivity.class, next);
        click(s.findViewById(R.id.btn_logout));
        // Confirming the logout dialog takes effect without waiting: the toast, finish, isLogin
        // and the deleted UserInfo row are all checked at once.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_sure));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(s.isFinishing());
        assertFalse(sp().getBoolean("isLogin", true));
        assertNull(App.getInstance().getDaoSession().getUserInfoDao().load("13900000001"));

        // Taking the activity through stop and resume makes the Me tab refresh. Logged out, it
        // shows the placeholder name and zero counts, and hides the info block.
        c.pause().stop().restart().start().resume();
        View out = meTab(c.get());
        assertEquals("请点击登录", text(out, R.id.txt_login_name));
        assertEquals("0", text(out, R.id.txt_fans_count));
        assertEquals(View.GONE, out.findViewById(R.id.me_infor).getVisibility());
    }

    @Test
    public void profileEditWithNewAvatarReachesTheServerAndTheMePage() throws IOException {
        Store.User me = user("13900000002");
        // Removing this user's packets leaves no post to show, and the post area must later be
        // GONE.
        server.store().packets.removeIf(k -> k.uid == me.id); // a user with no post yet
        login("13900000002", "123456");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        View page = meTab(c.get());
        waitFor(() -> page.findViewById(R.id.me_age).getVisibility() == View.GONE); // no birthday yet
        PersonActivity p = start(PersonActivity.class);
        // The helper waits until PersonActivity's mHeadFile holds the compressed head image, so
        // the save below uploads it.
        pickPhoto(p, p.findViewById(R.id.img_head), "head.png", "mHeadFile");
        type(p, R.id.etx_nickname, "红红");
        type(p, R.id.etx_country, "杭州");
        click(p.findViewById(R.id.txt_birthday));
        // Opening the birthday picker and confirming its default date fills txt_birthday. The
        // server must store that text as converted by TimeUtils.getDate.
        click(dialogButton("确定"));
        String birthday = text(p.getWindow().getDecorView(), R.id.txt_birthday);
        click(p.findViewById(R.id.txt_baocun));
        waitFor(p::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals("红红", me.username);
        assertEquals("杭州", me.home);
        assertEquals(com.dranerix.util.TimeUtils.getDate(birthday), me.birthday);
        // The uploaded head is stored under uploads/, and the file must exist below the server's
        // file root. The local row must hold the same path.
        assertTrue(me.image.startsWith("uploads/"));
        assertTrue(new File(server.store().files.toFile(), me.image).isFile());
        assertEquals(me.image, App.getInstance().getDaoSession().getUserInfoDao().load("13900000002").getImage());

        c.pause().stop().restart().start().resume();
        meTab(c.get());
        // The earlier page view is read again, so the resume must refresh the same Me tab view in
        // place.
        assertEquals("红红", text(page, R.id.txt_login_name));
        // The age is derived from the new birthday and is awaited as digits followed by 岁. With a
        // birthday set, the age view must now be visible.
        waitFor(() -> text(page, R.id.me_age).matches("\\d+岁"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.me_age).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.me_publish).getVisibility());
        // Preferences get the new name and the server's image path, which is awaited because they
        // may be written after the views update.
        waitFor(() -> "红红".equals(sp().getString("username", "")) && me.image.equals(sp().getString("userhead", "")));
    }

    @Test
    public void signatureAndTagsReturnToTheProfileAndAreSavedWithIt() {
        login("13900000002", "123456");
        PersonActivity p = start(PersonActivity.class);
        click(p.findViewById(R.id.arl_qianming));
        SignatureActivity s = next(p, SignatureActivity.class);
        type(s, R.id.etx_signature, "天天开心");
        click(s.findViewById(R.id.txt_complete));
        // The signature comes back to the profile screen through the result. The server gets it
        // only when the profile is saved below.
        returnResult(p, s, SignatureActivity.class);
        assertEquals("天天开心", text(p.getWindow().getDecorView(), R.id.my_signature));

        click(p.findViewById(R.id.arl_biaoqian));
        TagsActivity t = next(p, TagsActivity.class);
        AutoLabelUI net = t.findViewById(R.id.label_view_net);
        // The labels offered by the server load asynchronously into label_view_net. The first two
        // are read, then clicked, and the count must show 2.
        waitFor(() -> net.getChildCount() > 0);
        String first = ((Label) net.getChildAt(0)).getText();
        String second = ((Label) net.getChildAt(1)).getText();
        click(net.getChildAt(0));
        click(net.getChildAt(1));
        assertEquals("2", text(t.getWindow().getDecorView(), R.id.txt_tags_num));
        // Going back is what returns the chosen tags. The profile shows them joined by a comma, in
        // click order.
        t.onBackPressed();
        returnResult(p, t, TagsActivity.class);
        assertEquals(first + "," + second, text(p.getWindow().getDecorView(), R.id.my_tags));

        // One save sends both the signature and the tags. Both must reach the server record, and
        // the tags must also reach the local row.
        click(p.findViewById(R.id.txt_baocun));
        waitFor(p::isFinishing);
        Store.User me = user("13900000002");
        assertEquals("天天开心", me.signature);
        assertEquals(first + "," + second, me.tags);
        UserInfo row = App.getInstance().getDaoSession().getUserInfoDao().load("13900000002");
        assertEquals(first + "," + second, row.getTags());
    }

    @Test
    public void tagLimitsAndDuplicates() {
        login("13900000002", "123456");
        // The tag extra starts the screen with three tags already chosen, so two more reach the
        // limit of five.
        Intent in = new Intent(App.getInstance(), TagsActivity.class).putExtra("tag", "甲,乙,丙");
        TagsActivity t = start(TagsActivity.class, in);
        AutoLabelUI net = t.findViewById(R.id.label_view_net);
        waitFor(() -> net.getChildCount() > 2);
        click(net.getChildAt(0));
        // The first offered label is clicked twice, and the second click is refused as a
        // duplicate.
        click(net.getChildAt(0));
        assertEquals("该标签添加过了", ShadowToast.getTextOfLatestToast());
        click(t.findViewById(R.id.img_tag));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etx_dialog_input)).setText("六个字的标签");
        // The six-character custom tag is refused with the length toast, and nothing is added.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_sure));
        assertEquals("自定义标签字数不能超过5~", ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etx_dialog_input)).setText("丁");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_sure));
        // Three given, one clicked and one custom make five.
        assertEquals("5", text(t.getWindow().getDecorView(), R.id.txt_tags_num));
        click(net.getChildAt(1));
        // With five chosen, another offered label is refused, and the chosen view keeps exactly
        // five labels.
        assertEquals("标签个数已满", ShadowToast.getTextOfLatestToast());
        assertEquals(5, ((AutoLabelUI) t.findViewById(R.id.label_view)).getChildCount());
    }

    @Test
    public void idVerificationIsSubmittedWithBothPhotosUploaded() throws IOException {
        login("13900000001", "123456");
        PersonActivity p = start(PersonActivity.class);
        click(p.findViewById(R.id.btn_personyanzheng));
        IdAuthActivity a = next(p, IdAuthActivity.class);
        click(a.findViewById(R.id.arl_imgauth));
        IdImgUploadActivity up = next(a, IdImgUploadActivity.class);
        // Both ID photos are picked and their compressed files awaited before submitting, because
        // the upload screen needs both.
        pickPhoto(up, up.findViewById(R.id.img_idzhengmian), "front.png", "mIDZheng");
        pickPhoto(up, up.findViewById(R.id.img_idfanmian), "back.png", "mIDFan");
        click(up.findViewById(R.id.btn_complete));
        waitFor(up::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        returnResult(a, up, IdImgUploadActivity.class);

        type(a, R.id.etx_username, "李小红");
        type(a, R.id.etx_id, "11010519900307123X");
        Store.User me = user("13900000001");
        String token = me.token;
        // A changed token on the server makes the submit fail as an ended session. The screen must
        // stay open, and the state must stay 3 on both the server and the client.
        me.token = "ended"; // the server ends the session: nothing is submitted
        click(a.findViewById(R.id.btn_complete));
        waitForToast("登录过期");
        assertFalse(a.isFinishing());
        assertEquals(3, me.isIdauth);
        assertEquals(3, (int) App.getInstance().getUserInfo().getIs_idauth());
        // With the token restored, the same click succeeds. The state becomes 0, and the server
        // keeps the name and both photo files.
        me.token = token;
        click(a.findViewById(R.id.btn_complete));
        waitFor(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, me.isIdauth);
        assertEquals("李小红", me.realName);
        assertTrue(new File(server.store().files.toFile(), me.idFront).isFile());
        assertTrue(new File(server.store().files.toFile(), me.idBack).isFile());
        returnResult(p, a, IdAuthActivity.class);
        // When the result comes back to the profile, state 0 is shown as the under-review text,
        // and the local row holds 0 too.
        assertEquals("正在审核，请耐心等待", text(p.getWindow().getDecorView(), R.id.txt_idauth));
        assertEquals(0, (int) App.getInstance().getDaoSession().getUserInfoDao().load("13900000001").getIs_idauth());
    }

    @Test
    public void bindBossByPhone() {
        login("13900000002", "123456");
        ZiXingActivity z = start(ZiXingActivity.class);
        assertEquals("小明", text(z.getWindow().getDecorView(), R.id.txt_nickname));
        type(z, R.id.edt_phone, "13900000099");
        // An unknown phone is tried first, then the user's own phone, then another user's. Only
        // the last one binds.
        click(z.findViewById(R.id.btn_sure));
        waitForToast("推荐人手机号错误");
        type(z, R.id.edt_phone, "13900000002");
        click(z.findViewById(R.id.btn_sure));
        waitForToast("推荐人与注册人重复");
        type(z, R.id.edt_phone, "13900000001");
        click(z.findViewById(R.id.btn_sure));
        waitForToast("添加BOSS成功");
        assertEquals(user("13900000001").id, user("13900000002").bossId);
        // After binding, the phone field is locked and the local row keeps the boss's phone. A new
        // screen shows that phone and hides the confirm button.
        assertFalse(z.findViewById(R.id.edt_phone).isFocusable());
        assertEquals("13900000001", App.getInstance().getDaoSession().getUserInfoDao().load("13900000002").getGetBossinfo());
        ZiXingActivity again = start(ZiXingActivity.class);
        assertEquals("13900000001", text(again.getWindow().getDecorView(), R.id.edt_phone));
        assertEquals(View.INVISIBLE, again.findViewById(R.id.btn_sure).getVisibility());
    }

    @Test
    public void feedbackIsStored() {
        login("13900000001", "123456");
        ReportActivity r = start(ReportActivity.class);
        // Empty feedback is refused on the device, and nothing reaches the server.
        click(r.findViewById(R.id.txt_complete));
        assertEquals("您未填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().feedbacks.isEmpty());
        type(r, R.id.etx_signature, "地图上的红包太少了");
        click(r.findViewById(R.id.txt_complete));
        waitForToast("感谢您的反馈");
        assertEquals(1, server.store().feedbacks.size());
        assertEquals("地图上的红包太少了", server.store().feedbacks.get(0).content);
        assertEquals(user("13900000001").id, server.store().feedbacks.get(0).uid);
        // After a successful submit, the server holds one entry tied to the user, and the field is
        // cleared.
        assertEquals("", text(r.getWindow().getDecorView(), R.id.etx_signature));
    }

    @Test
    public void updateCheckSaysWhetherANewerVersionExists() {
        MYXActivity m = start(MYXActivity.class);
        click(m.findViewById(R.id.all_jiance));
        waitForToast("已是最新版本");
        // With no newer version on the server, exactly one toast is shown.
        assertEquals(1, ShadowToast.shownToastCount());
        server.store().version = "1.2";
        click(m.findViewById(R.id.all_jiance));
        waitForToast("发现新版本");
        // A newer server version is stored in preferences under mVs, and the update dialog opens.
        assertEquals("1.2", sp().getString("mVs", ""));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_sure));
        // The dialog opens the download page and also hands the site to a browser (latest first).
        assertEquals(Intent.ACTION_VIEW, shadowOf(m).getNextStartedActivity().getAction());
        assertEquals(WebActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        // Versions compare part by part: 1.10 is newer than 1.9.
        shadowOf(m.getPackageManager()).getInternalMutablePackageInfo(m.getPackageName()).versionName = "1.9";
        server.store().version = "1.10";
        // The toast count taken before the click lets the wait notice a new toast even when its
        // text matches the earlier one.
        int shown = ShadowToast.shownToastCount();
        click(m.findViewById(R.id.all_jiance));
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("发现新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsSwitchesAreKept() {
        login("13900000001", "123456");
        SettingActivity s = start(SettingActivity.class);
        ToggleButton match = s.findViewById(R.id.switch_tuijianshouji);
        assertFalse(match.isChecked());
        // The match switch goes through the server, which is awaited. Sound and vibration are then
        // checked in preferences.
        click(match);
        assertEquals("开启成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> user("13900000001").isMatch == 1);
        click(s.findViewById(R.id.switch_shengyin));
        assertEquals("声音关闭", ShadowToast.getTextOfLatestToast());
        click(s.findViewById(R.id.switch_zhendong));
        assertFalse(sp().getBoolean("shenyincheck", true));
        assertFalse(sp().getBoolean("zhengdongcheck", true));
        assertEquals(1, (int) App.getInstance().getDaoSession().getUserInfoDao().load("13900000001").getIs_match());

        // A fresh screen must read back all three kept switch states.
        SettingActivity again = start(SettingActivity.class);
        assertTrue(((ToggleButton) again.findViewById(R.id.switch_tuijianshouji)).isChecked());
        assertFalse(((ToggleButton) again.findViewById(R.id.switch_shengyin)).isChecked());
        assertFalse(((ToggleButton) again.findViewById(R.id.switch_zhendong)).isChecked());
    }

    @Test
    public void aPostFromLateYesterdayIsDatedYesterdayEarlyThisMorning() {
        // The clock is fixed at 01:00. A time two hours earlier is 23:00 on the previous calendar
        // day, though less than a day ago, and must get the 昨天 label.
        DateTime now = new DateTime(2026, 3, 15, 1, 0);
        DateTimeUtils.setCurrentMillisFixed(now.getMillis());
        try {
            assertEquals("昨天", TimeUtils.getMsgFormatTimeMine(now.minusHours(2).getMillis()));
        } finally {
            // Restoring the system clock in finally keeps the fixed time from reaching other
            // tests, even when the assertion fails.
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    @Test
    public void profileAndVerificationInputChecks() throws IOException {
        login("13900000001", "123456");
        PersonActivity p = start(PersonActivity.class);
        // A nickname of spaces counts as empty. It is refused, and the server keeps the old name.
        type(p, R.id.etx_nickname, "  ");
        click(p.findViewById(R.id.txt_baocun));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("小红", user("13900000001").username);
        // Leaving without saving is blocked with a reminder toast, and the screen stays open.
        click(p.findViewById(R.id.img_toolbar_back));
        assertEquals("请点击右上角信息进行保存哦", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());

        click(p.findViewById(R.id.btn_personyanzheng));
        IdAuthActivity a = next(p, IdAuthActivity.class);
        // A one-character name is refused even with a valid-looking ID number.
        type(a, R.id.etx_username, "李");
        type(a, R.id.etx_id, "11010519900307123X");
        click(a.findViewById(R.id.btn_complete));
        assertEquals("请填写正确姓名", ShadowToast.getTextOfLatestToast());
        type(a, R.id.etx_username, "李小红");
        // A 16-character ID number is refused for its format.
        type(a, R.id.etx_id, "1101051990030712");
        click(a.findViewById(R.id.btn_complete));
        assertEquals("证件号格式错误", ShadowToast.getTextOfLatestToast());
        // With an 18-digit number the checks pass, and the photo screen is opened next.
        type(a, R.id.etx_id, "110105199003071234");
        click(a.findViewById(R.id.arl_imgauth));
        IdImgUploadActivity up = next(a, IdImgUploadActivity.class);
        click(up.findViewById(R.id.btn_complete));
        assertEquals("请将照片添加完整", ShadowToast.getTextOfLatestToast());
        pickPhoto(up, up.findViewById(R.id.img_idzhengmian), "front.png", "mIDZheng");
        File front = ReflectionHelpers.getField(up, "mIDZheng");
        // The compressed front photo must not be written under external storage.
        assertFalse(front.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        click(up.findViewById(R.id.img_idfanmian)); // a back photo that cannot be compressed: its file is gone
        ArrayList<String> gone = new ArrayList<>();
        gone.add(new File(up.getCacheDir(), "gone.png").getPath());
        shadowOf(up).receiveResult(shadowOf(up).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", gone));
        // Toasts are cleared so the next assertion cannot pass on an earlier identical toast.
        ShadowToast.reset();
        click(up.findViewById(R.id.btn_complete));
        assertEquals("请将照片添加完整", ShadowToast.getTextOfLatestToast());
        click(up.findViewById(R.id.img_toolbar_back));
        // Returning without both photos means nothing was uploaded. Submitting then asks for the
        // images first, and the server state stays 3.
        returnResult(a, up, IdImgUploadActivity.class);
        click(a.findViewById(R.id.btn_complete));
        assertEquals("请先上传证件图片", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(3, user("13900000001").isIdauth);
    }
}
