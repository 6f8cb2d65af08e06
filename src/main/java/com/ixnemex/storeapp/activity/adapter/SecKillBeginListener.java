/*
 * When an upcoming item's countdown ends, moves the item from the adapter's list to the activity's
 * started list and refreshes the adapter.
 */
package com.ixnemex.storeapp.activity.adapter;

import com.ixnemex.storeapp.bean.seckill.SecKillGoodsBean;
import com.ixnemex.storeapp.ctview.CountdownCallback;

/**
 * 倒计时完成时调用移动到已开始列表的监听
 */
class SecKillBeginListener implements CountdownCallback {
    final SecListAdapter adapter;

    SecKillBeginListener(SecListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCountdownFinished(String productId) {
        for (SecKillGoodsBean item : adapter.items) {
            // Ids are compared as text, since the countdown reports the product id as a string.
            if (("" + item.getId()).equals(productId)) {
                adapter.items.remove(item);
                adapter.activity.getSeckillBean().getBegined().add(item);
                adapter.notifyDataSetChanged();
                // Stopping right after the remove keeps the loop from advancing over a list that
                // changed beneath its iterator.
                break;
            }
        }
    }
}
