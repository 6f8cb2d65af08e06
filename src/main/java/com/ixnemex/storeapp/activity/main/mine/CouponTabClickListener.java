/*
 * Switches the coupons screen between its three tabs. The clicked tab is selected, the other two
 * are deselected, and the shared coupons list is refilled from the matching group of the loaded
 * coupon data. The adapter style is set to 1, 2 or 3 for unused, used and expired coupons, and
 * then a task that scrolls the list back to the top is posted to it.
 */
package com.ixnemex.storeapp.activity.main.mine;

import com.ixnemex.storeapp.R;

import android.view.View;

/**
 * 标签被点击时触发的监听事件
 */
class CouponTabClickListener implements android.view.View.OnClickListener {
   final CouponsActivity activity;
   CouponTabClickListener(CouponsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // Nothing happens until the coupon data has loaded; a click before then leaves the tab
      // unselected and the list unchanged.
      if(this.activity.couponBeans != null) {
         v.setSelected(true);
         // Clearing first makes each tab show only its own group instead of appending it to the
         // previous tab's coupons.
         this.activity.coupons.clear();
          switch(v.getId()) {
            case R.id.tab2:
               this.activity.tabUsed.setSelected(false);
               this.activity.defaultTab.setSelected(false);
               
               // 显示过期优惠券
               this.activity.couponAdapter.setStyle(3);
               this.activity.coupons.addAll(this.activity.couponBeans.getExpired());
               this.activity.couponAdapter.notifyDataSetChanged();
               // 滚动到最顶部
               this.activity.couponList.post(new ScrollToTopTaskOne(this));
               break;
            case R.id.tab1:
                // 显示已使用的优惠券
               this.activity.couponAdapter.setStyle(2);
               this.activity.tabExpired.setSelected(false);
               this.activity.defaultTab.setSelected(false);
               
               this.activity.coupons.addAll(this.activity.couponBeans.getUsed());
               this.activity.couponAdapter.notifyDataSetChanged();
               // 滚动到最顶部
               this.activity.couponList.post(new ScrollToTopTaskTwo(this));
               break;
            case R.id.tab0:
               // 显示未使用的优惠券
               this.activity.couponAdapter.setStyle(1);
               this.activity.tabUsed.setSelected(false);
               this.activity.tabExpired.setSelected(false);
               
               this.activity.coupons.addAll(this.activity.couponBeans.getUnUsed());
               this.activity.couponAdapter.notifyDataSetChanged();
               // 滚动到最顶部
               this.activity.couponList.post(new ScrollToTopTaskThree(this));
         }
      }

   }
}
