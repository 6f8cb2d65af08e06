/*
 * Opens the profile editor, signed in as the seed account, against a fresh StoreServer. It checks
 * the loaded fields, the sex and birthday pickers, the avatar pick-and-crop upload and a refused
 * save. openLoaded waits until the server's profile has filled the form, so tests can read the
 * fields at once. A successful save starts the main screen with the update-user-info action and
 * finishes the editor. The tests then compare the server's stored user and the app's current user,
 * driving popups, dialogs and activity results through Robolectric's shadows.
 */
package com.ixnemex.storeapp.account;

import static com.ixnemex.storeapp.account.AccountTestSupport.currentUser;
import static com.ixnemex.storeapp.account.AccountTestSupport.lastToast;
import static com.ixnemex.storeapp.account.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.main.mine.UserModifyInfoActivity;
import com.ixnemex.storeapp.ctview.ADWhileView;
import com.ixnemex.storeserver.Store;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * View and edit the profile (UserModifyInfoActivity: UserInfo, UserInfoUpdate, UserAvatarSave),
 * with the sex and birthday pickers.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private StoreServer server;

    @Before
    public void startServer() {
        server = AccountTestSupport.startServer();
        // Every test here starts signed in as the seed account, so the profile screen loads that
        // user's data.
        AccountTestSupport.signInSeedUser();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private UserModifyInfoActivity openLoaded() throws Exception {
        final UserModifyInfoActivity activity = Robolectric.buildActivity(UserModifyInfoActivity.class).setup().get();
        // The name field shows the seed nickname only once the profile response has filled the
        // form, which marks the screen as loaded.
        AppTestSupport.await("the profile", () -> "张三".equals(text(activity, R.id.store_username_edittext)), 10000);
        return activity;
    }

    private static PopupWindow latestPopup() {
        // The pickers open as PopupWindows, so each one is fetched as the newest popup Robolectric
        // has recorded.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theProfileLoadsAndSavesWithThePickers() throws Exception {
        UserModifyInfoActivity activity = openLoaded();
        assertEquals("男", text(activity, R.id.sex_text_view));
        assertEquals("1990-05-01", text(activity, R.id.birthday_text_view));
        assertEquals(AccountTestSupport.SEED_MOBILE, text(activity, R.id.store_mobile_text));

        // sex picker: 保密 / 男 / 女
        activity.findViewById(R.id.sex_text_view).performClick();
        PopupWindow sexPicker = latestPopup();
        assertTrue(sexPicker.isShowing());
        ((ADWhileView) sexPicker.getContentView().findViewById(R.id.address_select_province_wheel)).setCurrentItem(2);
        sexPicker.getContentView().findViewById(R.id.date_picker_confirm).performClick();
        assertEquals("女", text(activity, R.id.sex_text_view));

        // birthday picker starts at the shown date and gives it back as yyyy-MM-dd
        activity.findViewById(R.id.birthday_text_view).performClick();
        PopupWindow datePicker = latestPopup();
        ((ADWhileView) datePicker.getContentView().findViewById(R.id.address_select_province_wheel)).setCurrentItem(0);
        datePicker.getContentView().findViewById(R.id.date_picker_confirm).performClick();
        assertEquals("1970-05-01", text(activity, R.id.birthday_text_view));

        type(activity, R.id.store_username_edittext, "张小三");
        type(activity, R.id.store_mobile_edittext, "010-88886666");
        activity.findViewById(R.id.submit_btn).performClick();

        // A successful save starts an intent with the update action, and awaitStarted hands back
        // that intent.
        Intent main = AppTestSupport.awaitStarted(10000);
        assertEquals("com.ixnemex.storeapp.ac.main.updateuserinfo", main.getAction());
        // The server copy is checked field by field; gender 2 is how the picked sex is stored.
        Store.User u = server.store().user(AccountTestSupport.SEED_ID);
        assertEquals("张小三", u.nickName);
        assertEquals(2, u.gender);
        assertEquals("1970-05-01", u.birthday);
        assertEquals("010-88886666", u.phone);
        // The app's current user is updated too, not only the server copy.
        assertEquals("张小三", currentUser().getNickName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCroppedAvatarIsUploadedBeforeTheProfile() throws Exception {
        UserModifyInfoActivity activity = openLoaded();
        activity.findViewById(R.id.store_user_head_img).performClick();
        // Item 0 of the avatar choice dialog is the gallery pick, as the ACTION_PICK check shows.
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choice).clickOnItem(0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // Returning a picked image URI makes the screen start a crop request next.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Intent cropped = new Intent();
        // The cropped image comes back as a bitmap in the data extra, and 32 by 32 is enough for a
        // non-empty upload.
        cropped.putExtra("data", Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, cropped);

        // the picker and cropper intents were started too; the next one must be the main screen
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        // Only after the loop has drained the earlier intents do the save click and awaitStarted
        // below see the main-screen intent first.
        activity.findViewById(R.id.submit_btn).performClick();
        assertEquals("com.ixnemex.storeapp.ac.main.updateuserinfo", AppTestSupport.awaitStarted(10000).getAction());
        Store.User u = server.store().user(AccountTestSupport.SEED_ID);
        // The stored avatar path has an avatar/ prefix, and the rest of the path is the key of the
        // uploaded bytes in the server's avatar map.
        assertTrue(u.avatar.startsWith("avatar/"));
        assertTrue(server.store().avatars.get(u.avatar.substring("avatar/".length())).length > 0);
        // The local avatar ends with the server path, so the uploaded path reached the saved
        // profile.
        assertTrue(currentUser().getAvatar().endsWith(u.avatar));
    }

    @Test
    public void aRejectedSaveKeepsTheScreenOpen() throws Exception {
        final UserModifyInfoActivity activity = openLoaded();
        // Removing the seed user from the server's store makes the save request fail while the
        // form stays filled.
        server.store().users.remove(AccountTestSupport.SEED_ID);
        activity.findViewById(R.id.submit_btn).performClick();
        AppTestSupport.await("the refusal", () -> "提交修改失败,请重试".equals(lastToast()), 10000);
        assertFalse(activity.isFinishing());
        // The submit button is enabled again so the user can retry, and the typed name is left as
        // it was.
        assertTrue(activity.findViewById(R.id.submit_btn).isEnabled());
        View name = activity.findViewById(R.id.store_username_edittext);
        assertEquals("张三", ((EditText) name).getText().toString());
    }
}
