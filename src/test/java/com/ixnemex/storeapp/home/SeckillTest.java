/*
 * Covers SecActivity's two seckill lists, ongoing and upcoming, against the bean it loads from the
 * server. The tests check the countdown rows, the product start, and the alarm button, which
 * toggles a stored record and a scheduled AlarmManager alarm. They also check the notification the
 * receiver posts when that alarm fires, the empty view and the failure toast. A district is saved
 * before each test, because SecActivity is built on its own rather than reached from home.
 */
package com.ixnemex.storeapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.ac.sec.SecActivity;
import com.ixnemex.storeapp.bean.seckill.SecKillGoodsBean;
import com.ixnemex.storeapp.broadcast.ZlNotificationBroadCastRecevier;
import com.ixnemex.storeapp.db.dao.impl.RecordDaoImpl;
import com.ixnemex.storeapp.RealTabHost;
import com.ixnemex.storeapp.utils.DateUtil;
import com.ixnemex.storeapp.utils.notify.AlarmHelper;
import com.ixnemex.storeapp.utils.storage.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The seckill lists with their countdowns, and setting and cancelling a seckill alarm.
 * SecActivity styles each tab's indicator through the TabWidget, so this class uses the TabHost
 * test shadow that puts the indicators there, in that shadow's own sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTabHost.class, instrumentedPackages = RealTabHost.OWN_SANDBOX)
public class SeckillTest extends HomeTestBase {

    /**
     * Saves district 1003 so that SecActivity has an area to request its lists for.
     */
    @Before
    public void pickArea() {
        new PrefsStore(RuntimeEnvironment.getApplication()).putString(PrefsStore.ADDRESS_COMPANY_KEY,
                "{\"DistrictId\":1003,\"Name\":\"北京朝阳店\"}");
    }

    private SecActivity openSeckill() throws Exception {
        // Built with no intent. The seckill bean turning non-null marks the first list request as
        // answered.
        final SecActivity sec = Robolectric.buildActivity(SecActivity.class).setup().get();
        AppTestSupport.await("the seckill list", () -> sec.getSeckillBean() != null, 10000);
        return sec;
    }

    /**
     * Returns the ListView with the platform list id inside the given view when one exists.
     * Otherwise it returns the refreshable ListView of the PullToRefreshListView with that id.
     */
    private static ListView list(SecActivity sec, int id) {
        return (ListView) ((View) sec.findViewById(id)).findViewById(android.R.id.list) != null
                ? (ListView) ((View) sec.findViewById(id)).findViewById(android.R.id.list)
                : ((com.handmark.pulltorefresh.library.PullToRefreshListView) sec.findViewById(id)).getRefreshableView();
    }

    @Test
    public void ongoingItemsAreListedWithCountdownsAndOpenTheProduct() throws Exception {
        SecActivity sec = openSeckill();
        ListView ongoing = list(sec, R.id.search_result_list);
        assertTrue(sec.getSeckillBean().getBegined().size() > 0);
        assertEquals(sec.getSeckillBean().getBegined().size(), AppTestSupport.rowCount(ongoing));

        View row = AppTestSupport.rows(ongoing).getView(0, null, ongoing);
        assertEquals("我要秒杀", ((Button) row.findViewById(R.id.item_btn)).getText().toString());
        // Ongoing rows show the buy button with a visible countdown, and the button opens the
        // product of the first ongoing item.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_txt_countdown).getVisibility());
        forgetStarted();
        row.findViewById(R.id.item_btn).performClick();
        Intent product = shadowOf(sec).getNextStartedActivity();
        assertEquals(sec.getSeckillBean().getBegined().get(0).getProductId(), product.getLongExtra("PRODUCT_ID", 0));
    }

    @Test
    public void anAlarmIsSetForAnUpcomingItemAndCancelledAgain() throws Exception {
        final SecActivity sec = openSeckill();
        ((TabHost) sec.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        AppTestSupport.await("the upcoming list", () -> sec.findViewById(R.id.seckill_list) != null
                && AppTestSupport.rowCount(list(sec, R.id.seckill_list)) > 0, 10000);
        ListView upcoming = list(sec, R.id.seckill_list);
        SecKillGoodsBean item = sec.getSeckillBean().getUnBegined().get(0);
        Button alarm = (Button) AppTestSupport.rows(upcoming).getView(0, null, upcoming).findViewById(R.id.item_btn);
        assertEquals("秒杀闹钟", alarm.getText().toString());

        // Taken from the AlarmHelper singleton so that the shadow checked below is the one the
        // button schedules on.
        AlarmManager alarms = AlarmHelper.getInstance(sec).getAlarmManager();
        // The first click turns the button into its cancel form, stores a record under the item's
        // id and schedules an alarm 60000 ms before the begin time. A start at 10:00:00 triggers
        // at 09:59:00, and the alarm carries the product id as a string.
        alarm.performClick();
        assertEquals("关闭闹钟", alarm.getText().toString());
        assertNotNull(new RecordDaoImpl(sec).findById(item.getId()));
        ShadowAlarmManager.ScheduledAlarm set = alarmFor(alarms, item.getId());
        assertNotNull(set);
        assertEquals(DateUtil.parseDateTime(item.getBeginTime()) - 60000L, set.getTriggerAtMs());
        assertEquals(item.getProductId() + "", shadowOf(set.operation).getSavedIntent().getStringExtra("PRODUCT_ID"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("商品开始秒杀前【60】秒"));

        // The second click undoes all three: the label, the record and the scheduled alarm.
        alarm.performClick();
        assertEquals("秒杀闹钟", alarm.getText().toString());
        assertNull(new RecordDaoImpl(sec).findById(item.getId()));
        assertNull(alarmFor(alarms, item.getId()));
    }

    /**
     * Matches an alarm by the notifyseckill action and the SECKILLID extra of its pending intent,
     * skipping alarms with no operation. It returns null when none matches, which the cancel check
     * relies on.
     */
    private static ShadowAlarmManager.ScheduledAlarm alarmFor(AlarmManager alarms, int seckillId) {
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
            Intent sent = a.operation == null ? null : shadowOf(a.operation).getSavedIntent();
            if (sent != null && "com.ixnemex.storeapp.notifyseckill".equals(sent.getAction())
                    && sent.getIntExtra("SECKILLID", -1) == seckillId) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void theAlarmsBroadcastPostsTheReminder() throws Exception {
        final SecActivity sec = openSeckill();
        ((TabHost) sec.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        AppTestSupport.await("the upcoming list", () -> sec.findViewById(R.id.seckill_list) != null
                && AppTestSupport.rowCount(list(sec, R.id.seckill_list)) > 0, 10000);
        ListView upcoming = list(sec, R.id.seckill_list);
        SecKillGoodsBean item = sec.getSeckillBean().getUnBegined().get(0);
        // Sets the alarm first, so a record exists for the broadcast to remove.
        AppTestSupport.rows(upcoming).getView(0, null, upcoming).findViewById(R.id.item_btn).performClick();

        Context app = RuntimeEnvironment.getApplication();
        // Sends the receiver the same action and extras the alarm carries: PRODUCT_ID as a string
        // and SECKILLID as an int.
        new ZlNotificationBroadCastRecevier().onReceive(app, new Intent("com.ixnemex.storeapp.notifyseckill")
                .putExtra("PRODUCT_ID", item.getProductId() + "").putExtra("SECKILLID", item.getId()));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("你有商品即将开始秒杀", shown.tickerText.toString());
        // The notification uses custom RemoteViews, which are inflated here so that the title text
        // can be read.
        View content = shown.contentView.apply(app, null);
        assertEquals("商品即将开始秒杀:【" + item.getProductsName() + "】",
                ((TextView) content.findViewById(R.id.txt_alarm_title)).getText().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // Posting the reminder also deletes the item's alarm record.
        assertNull(new RecordDaoImpl(sec).findById(item.getId()));
    }

    @Test
    public void noSeckillItemsShowTheEmptyView() throws Exception {
        // With no seckills in the store, the ongoing list has no rows and shows its empty view.
        server.store().seckills.clear();
        SecActivity sec = openSeckill();
        ListView ongoing = list(sec, R.id.search_result_list);
        assertEquals(0, AppTestSupport.rowCount(ongoing));
        assertEquals(View.VISIBLE, ongoing.getEmptyView().getVisibility());
    }

    @Test
    public void aServerFailureOnTheSeckillListIsShown() throws Exception {
        // The server stops before the activity is built, so the first list request fails and the
        // failure toast appears.
        server.stop();
        Robolectric.buildActivity(SecActivity.class).setup();
        AppTestSupport.await("the failure toast", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("获取数据失败"), 10000);
    }
}
