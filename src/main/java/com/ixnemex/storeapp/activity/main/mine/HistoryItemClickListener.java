/*
 * When a product in the history grid is tapped, that item is moved to the front of the in-memory
 * list, and then the product page is launched with its id.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;
import com.ixnemex.storeapp.bean.GoodsBean;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
   final UserHistoryActivity activity;

   HistoryItemClickListener(UserHistoryActivity userHistoryActivity) {
      this.activity = userHistoryActivity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      GoodsBean gl = (GoodsBean)this.activity.gridAdapter.getItem(position);
      // Removing and then inserting at 0 keeps the size unchanged; tapping index 3 of [a,b,c,d]
      // gives [d,a,b,c].
      this.activity.goods.remove(position);
      this.activity.goods.add(0, gl);
      this.activity.gridAdapter.notifyDataSetChanged();
      Intent intent = new Intent(this.activity, ProductPageActivity.class).putExtra("PRODUCT_ID", gl.getId());
      this.activity.startActivity(intent);
   }
}
