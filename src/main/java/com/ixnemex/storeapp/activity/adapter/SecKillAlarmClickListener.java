/*
 * Toggles a flash-sale reminder from its button. The button's tag holds the goods bean and its
 * label tells whether an alarm is on. The adapter converts the bean to an alarm entity and
 * schedules or cancels it through its DAO.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ixnemex.storeapp.bean.seckill.SecKillGoodsBean;
import com.ixnemex.storeapp.db.entity.SecKillAlarmEntity;
import com.ixnemex.storeapp.utils.DateUtil;

/**
 * 秒杀闹钟
 */
class SecKillAlarmClickListener implements View.OnClickListener {
    final SecListAdapter adapter;

    SecKillAlarmClickListener(SecListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Button clicked = (Button) view;
        SecKillGoodsBean item = (SecKillGoodsBean) clicked.getTag();
        // 闹钟信息
        SecKillAlarmEntity entity = adapter.toAlarmEntity(item);
        // 关闭闹钟
        if (clicked.getText().toString().contains("关闭")) {
            // Label text containing 关闭 marks a set alarm, so this branch cancels it and restores
            // the label that offers setting one.
            adapter.cancelAlarm(adapter.alarmDao, entity);
            clicked.setText("秒杀闹钟");
            Toast.makeText(adapter.activity,
                "您关闭了秒杀闹钟\n秒杀开始前将不会通知您", Toast.LENGTH_LONG).show();
            // 开启闹钟
        }
        else {
            long beginTime = DateUtil.parseDateTime(item.getBeginTime());// 秒杀开始时间
            Long scheduleTime = System.currentTimeMillis()
                + adapter.activity.getSeckillBean().getTimeSlightly();// 校正后的当前时间
            // Milliseconds until the notice: with the sale at 10:00:00 and a corrected now of
            // 09:58:00, 120000 - 60000 = 60000 ms, shown as 60 seconds. At 09:59:30 the result is
            // negative and no alarm is set.
            Long cosTime = beginTime - (scheduleTime + 60 * 1000);// 秒杀开始时间-当前时间-60s
            // 离秒杀开始还剩60s时，不需要设置闹钟
            if (cosTime < 0) {
                Toast.makeText(adapter.activity, "剩余时间小于60秒,不需设置闹钟", Toast.LENGTH_LONG).show();
            }
            else {
                adapter.scheduleAlarm(adapter.alarmDao, entity);
                clicked.setText("关闭闹钟");
                Toast.makeText(
                    adapter.activity,
                    "商品开始秒杀前【60】秒\n将发送系统通知到您手机\n离通知还有" + cosTime / 1000 + "秒",
                    Toast.LENGTH_LONG).show();
            }
        }
    }
}
