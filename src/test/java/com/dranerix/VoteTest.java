/*
 * Tests the voting contest screens against the fake server: signing up with a photo, the ranked
 * contestant list, the daily vote quota, search, sign-up validation and the board screen that
 * leads to voting. Helpers seed contestants straight into server.store(), read the list back as
 * strings built from the laid-out rows, and poll until those strings match in order. signUp drives
 * AddVoteActivity end to end: the fields, a generated photo returned through a simulated picker
 * result, and a wait on the private mHeadFile field before submitting.
 */
package com.dranerix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dranerix.server.Store;
import com.dranerix.ui.activity.AddVoteActivity;
import com.dranerix.ui.activity.LifeCycleActivity;
import com.dranerix.ui.activity.LoginActivity;
import com.dranerix.ui.activity.UserInformationActivity;
import com.dranerix.ui.activity.VoteActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

public class VoteTest extends AppTest {

    private void entry(String name) {
        Store.VoteEntry e = new Store.VoteEntry();
        // Ids follow the list size, so entries seeded in order get 1, 2, 3, and the second one
        // gets the image path "uploads/2.png".
        e.id = server.store().voteEntries.size() + 1;
        e.name = name;
        e.image = "uploads/" + e.id + ".png";
        server.store().voteEntries.add(e);
    }

    private Store.VoteEntry stored(String name) {
        for (Store.VoteEntry e : server.store().voteEntries) {
            // The first entry with that name wins; null comes back when none matches, and callers
            // that read its fields then fail with a NullPointerException.
            if (e.name.equals(name)) return e;
        }
        return null;
    }

    /** The rows the list shows, as "name|No.|votes". */
    private List<String> rows(VoteActivity a) {
        RecyclerView list = a.findViewById(R.id.rcl_vote);
        List<String> out = new ArrayList<>();
        // Only child views are read, which are the rows the RecyclerView has laid out, not every
        // adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(text(row, R.id.txt_name) + "|" + text(row, R.id.txt_bianhao) + "|" + text(row, R.id.txt_count));
        }
        return out;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void vote(VoteActivity a, String name) {
        RecyclerView list = a.findViewById(R.id.rcl_vote);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.txt_name).equals(name)) {
                // Only the first laid-out row with this exact name is voted for; a name not on
                // screen ends in the AssertionError below.
                click(list.getChildAt(i).findViewById(R.id.img_toupiao));
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private void waitForRows(VoteActivity a, String... rows) {
        // List equality compares order too, so this also checks the sort, for example a voted
        // contestant moving above one with fewer votes.
        waitFor(() -> rows(a).equals(Arrays.asList(rows)));
    }

    /** A small image, as the photo picker would hand back. */
    private String photo(Activity a, String name) throws IOException {
        File f = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8 by 8 bitmap encoded as PNG; PNG is lossless, so the quality argument of 100 has
            // no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** Taps the photo, returns the picker's choice and waits until Luban has compressed it. */
    private void pick(AddVoteActivity a, String path) throws Exception {
        click(a.findViewById(R.id.img_pircture));
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        // The result below is delivered for this request, so the screen sees
        // PhotoPicker.REQUEST_CODE in onActivityResult, as with the real picker.
        assertEquals(PhotoPicker.REQUEST_CODE, picker.requestCode);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(path);
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, chosen));
        // Luban compresses on its own thread; the screen holds the result in mHeadFile.
        Field f = AddVoteActivity.class.getDeclaredField("mHeadFile");
        // mHeadFile is private, so reflection with setAccessible is needed to poll it.
        f.setAccessible(true);
        waitFor(() -> {
            try {
                return f.get(a) != null;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw the checked IllegalAccessException, so it is rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
        });
    }

    private void signUp(String name, String photoName) throws Exception {
        AddVoteActivity a = start(AddVoteActivity.class);
        type(a, R.id.edt_name, name);
        type(a, R.id.edt_age, "20");
        type(a, R.id.edt_phone, "13700000000");
        String photo = photo(a, photoName);
        pick(a, photo);
        // Clearing earlier toasts makes the count below cover only what the submit tap shows.
        ShadowToast.reset();
        click(a.findViewById(R.id.btn_complete));
        waitForToast("报名成功");
        assertEquals(1, ShadowToast.shownToastCount()); // the outcome alone, no debug text
        Store.VoteEntry e = stored(name);
        // The file the server saved under the entry's image path must match the picked file byte
        // for byte; stored(name) must find the entry or this line throws.
        assertArrayEquals(Files.readAllBytes(new File(photo).toPath()), Files.readAllBytes(server.store().files.resolve(e.image)));
        // An empty name field after the success toast shows the form was reset.
        assertEquals("", ((EditText) a.findViewById(R.id.edt_name)).getText().toString());
    }

    @Test
    public void twoSignedUpContestantsAppearInTheListAndShareNeedsAClient() throws Exception {
        login("13900000001", "123456");
        signUp("小红花", "a.png");
        // The share button of the dialog shown after sign-up opens a second dialog, and the share
        // icon is taken from that newer one.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.img_wxshare));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        login("13900000002", "123456");
        signUp("小明明", "b.png");

        VoteActivity v = start(VoteActivity.class);
        waitForRows(v, "小红花|编号：1|0票", "小明明|编号：2|0票");
        // The second sign-up ran under the second login, so its entry's uid is that user's id.
        assertEquals(server.store().user("13900000002").id, stored("小明明").uid);
    }

    @Test
    public void votesRaiseTheCountUntilTheQuotaIsUsedUp() {
        entry("张三");
        entry("李四");
        login("13900000001", "123456");
        VoteActivity v = start(VoteActivity.class);
        waitForRows(v, "张三|编号：1|0票", "李四|编号：2|0票");
        // Each vote must raise 李四 by one and keep that row above 张三; after n = 1 the order has
        // already flipped from the id order seen above.
        for (int n = 1; n <= Store.VOTES_PER_DAY; n++) {
            vote(v, "李四");
            waitForRows(v, "李四|编号：2|" + n + "票", "张三|编号：1|0票");
        }
        // With Store.VOTES_PER_DAY votes used, this vote is refused and neither count changes.
        vote(v, "张三");
        waitForToast("您的投票机会已用完");
        assertEquals(0, stored("张三").votes);
        assertEquals(Store.VOTES_PER_DAY, stored("李四").votes);
    }

    @Test
    public void searchFindsByNameAndVotesFromTheResults() {
        entry("张三");
        entry("李四");
        entry("张小五");
        login("13900000001", "123456");
        VoteActivity v = start(VoteActivity.class);
        waitForRows(v, "张三|编号：1|0票", "李四|编号：2|0票", "张小五|编号：3|0票");
        click(v.findViewById(R.id.img_serach));
        // The toast is asserted at once, without any wait, so an empty keyword is rejected before
        // any request completes.
        assertEquals("搜索关键字不能为空", ShadowToast.getTextOfLatestToast());

        type(v, R.id.edt_serach, "张");
        click(v.findViewById(R.id.img_serach));
        // "张" matches the two names containing it, listed in id order.
        waitForRows(v, "张三|编号：1|0票", "张小五|编号：3|0票");
        type(v, R.id.edt_serach, "李四");
        click(v.findViewById(R.id.img_serach));
        waitForRows(v, "李四|编号：2|0票");
        vote(v, "李四");
        waitForRows(v, "李四|编号：2|1票");

        // Clearing the field, with no search tap, brings the full list back; 李四 with 1 vote now
        // leads and the others follow by id.
        type(v, R.id.edt_serach, "");
        waitForRows(v, "李四|编号：2|1票", "张三|编号：1|0票", "张小五|编号：3|0票");
    }

    @Test
    public void signUpNeedsATwoCharacterNameAndAPhoto() throws Exception {
        login("13900000001", "123456");
        AddVoteActivity a = start(AddVoteActivity.class);
        type(a, R.id.edt_name, "王");
        type(a, R.id.edt_age, "20");
        type(a, R.id.edt_phone, "13700000000");
        // Validation runs in order: the one-character name is reported before the missing photo,
        // and neither attempt reaches the store.
        click(a.findViewById(R.id.btn_complete));
        assertEquals("名字不能为一个字", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edt_name, "王五");
        click(a.findViewById(R.id.btn_complete));
        assertEquals("请选择上传图片", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().voteEntries.isEmpty());
    }

    @Test
    public void boardShowsItsUsersAndVotingNeedsALogin() {
        // With requests failing, the board load ends in the network-error toast awaited below.
        failRequests(true);
        LifeCycleActivity none = start(LifeCycleActivity.class);
        waitForToast("网络服务出错，请稍后再试!!");
        click(none.findViewById(R.id.img_head1)); // no board loaded: the slot opens nobody
        assertNull(shadowOf(none).getNextStartedActivity());
        failRequests(false);
        LifeCycleActivity a = start(LifeCycleActivity.class);
        View first = a.findViewById(R.id.img_head1);
        // Glide tags each avatar it fills from the board.
        waitFor(() -> first.getTag() != null);
        click(first);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UserInformationActivity.class.getName(), next.getComponent().getClassName());
        // The first two avatar slots hold the two seeded users in that order, each passed to
        // UserInformationActivity as the "rpid" int extra.
        assertEquals(server.store().user("13900000001").id, next.getIntExtra("rpid", 0));
        click(a.findViewById(R.id.img_head2));
        assertEquals(server.store().user("13900000002").id, shadowOf(a).getNextStartedActivity().getIntExtra("rpid", 0));
        click(a.findViewById(R.id.img_head13)); // past the board's senders: the slot opens nobody
        assertNull(shadowOf(a).getNextStartedActivity());

        // Logged out, the vote button toasts and opens LoginActivity; after login() on the same
        // screen it opens VoteActivity, so the check is made at tap time.
        click(a.findViewById(R.id.img_toupiao));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        login("13900000001", "123456");
        click(a.findViewById(R.id.img_toupiao));
        assertEquals(VoteActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
