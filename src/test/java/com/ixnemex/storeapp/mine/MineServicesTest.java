/*
 * Covers the mine section's service entries, with user 1 signed in and a new server per test.
 * Feedback is typed and submitted, and the store's feedback list must grow by one entry holding
 * the text. An evaluation goes from the list of bought products to the writer activity and back by
 * activity result; the list then finishes with RESULT_OK. On the mine tab, the customer-service
 * dialog must start a call intent, and the cache entry must show a toast.
 */
package com.ixnemex.storeapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.main.FeedBackActivity;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.ac.main.UserEvalutionProductListActivity;
import com.ixnemex.storeapp.ac.main.WriteEvaluActivity;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback, evaluating a bought product, calling the service and clearing the image cache. */
@RunWith(RobolectricTestRunner.class)
public class MineServicesTest {

    private StoreServer server;

    @Before
    public void setUp() {
        server = MineTestSupport.startServer();
        MineTestSupport.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void feedbackIsSent() throws Exception {
        // Size before submitting, which is also the index the new entry is read from.
        final int before = server.store().feedback.size();
        FeedBackActivity activity = MineTestSupport.launch(FeedBackActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.et_ac_feedback_content)).setText("配送很快，希望多上新品");
        // the counter's hint tells the characters left; no text covers it
        TextView count = (TextView) activity.findViewById(R.id.tv_ac_feedback_count);
        assertEquals("", count.getText().toString());
        // The typed text is 11 characters, so 489 left means a limit of 500.
        assertEquals("你还可以输入489个字符", count.getHint().toString());
        activity.findViewById(R.id.btn_ac_feedback_submit).performClick();
        AppTestSupport.await("the feedback", () -> server.store().feedback.size() == before + 1, 10000);
        assertTrue(server.store().feedback.get(before).toJSONString().contains("配送很快"));
    }

    @Test
    public void aBoughtProductIsEvaluatedAndTheListSaysSo() throws Exception {
        final UserEvalutionProductListActivity list = MineTestSupport.launch(UserEvalutionProductListActivity.class, new Intent());
        final ListView products = ((PullToRefreshListView) list.findViewById(R.id.listView1)).getRefreshableView();
        // Waits until the list shows at least one product to evaluate.
        AppTestSupport.await("the products to evaluate", () -> AppTestSupport.rowCount(products) > 0, 10000);
        shadowOf(Looper.getMainLooper()).idle();

        View row = AppTestSupport.rowView(products, 0);
        row.findViewById(R.id.bt_evaluation_btn).performClick();
        // The writer is started for a result, so its intent is read from the list activity's
        // shadow.
        Intent write = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(WriteEvaluActivity.class.getName(), write.getComponent().getClassName());
        // Launched from the recorded intent, because a started activity is only recorded in the
        // shadow and never built.
        WriteEvaluActivity writer = AppTestSupport.launch(write);
        ((EditText) writer.findViewById(R.id.et_writeevalu)).setText("很新鲜，包装好");
        writer.findViewById(R.id.btn_commit).performClick();
        AppTestSupport.await("the evaluation", writer::isFinishing, 10000);
        // The writer must finish with 4011, which the test then hands back to the list itself,
        // since the two activities are built separately.
        assertEquals(4011, shadowOf(writer).getResultCode());
        shadowOf(list).receiveResult(write, 4011, shadowOf(writer).getResultIntent());

        // leaving the list reports a change to the mine page
        list.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }

    @Test
    public void theServiceNumberIsCalledAndTheCacheCleared() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("TO_FRAGMENT", MainActivity.MainFragment.我的.toString());
        MainActivity activity = MineTestSupport.launch(MainActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.user_customer_rlayout).performClick();
        // Waits until a dialog exists and its title matches, then uses that dialog.
        AppTestSupport.await("the service number", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "联系客服".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())), 10000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read after idling, so the positive button's click handler has run.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertTrue(call.getData().toString().startsWith("tel:"));

        activity.findViewById(R.id.left_view6).performClick();
        // Asserted right after the click with no wait, so the clearing and its toast happen
        // synchronously.
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }
}
