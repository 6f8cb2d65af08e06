/*
 * Drops an item from the adapter's list once its countdown ends, matching by id as text, then
 * refreshes the list.
 */
package com.ixnemex.storeapp.activity.adapter;

import com.ixnemex.storeapp.bean.seckill.SecKillGoodsBean;
import com.ixnemex.storeapp.ctview.CountdownCallback;

/**
 * 倒计时完成时调用移除当前组件的监听
 */
class SecKillRemoveListener implements CountdownCallback {
    final SecListAdapter adapter;

    SecKillRemoveListener(SecListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCountdownFinished(String productId) {
        for (SecKillGoodsBean item : adapter.items) {
            if (("" + item.getId()).equals(productId)) {
                adapter.items.remove(item);
                adapter.notifyDataSetChanged();
                // Breaking right after the remove keeps the loop from advancing over a list
                // changed under its iterator.
                break;
            }
        }
    }
}
