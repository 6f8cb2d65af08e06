/*
 * Opens the product page for a tapped row in the favorites swipe list. It looks up the
 * FavoriteBean at that position in the activity's adapter and passes its product id as PRODUCT_ID.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Intent;

import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;
import com.ixnemex.storeapp.bean.favorite.FavoriteBean;
import com.ixnemex.storeapp.ctview.swipe.SwipeItemClickListener;

class FavoriteItemClickListener extends SwipeItemClickListener {
    final MyFavoritesActivity activity;

    FavoriteItemClickListener(MyFavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos) {
        // The position is used as an index into the adapter, so it must match the adapter's
        // current ordering.
        FavoriteBean bean = (FavoriteBean) this.activity.adapter.getItem(pos);
        Intent intent = new Intent(this.activity, ProductPageActivity.class);
        intent.putExtra("PRODUCT_ID", bean.getProductId());
        this.activity.startActivity(intent);
    }
}
