/*
 * Opens the product page for the product id a message row links to, using the context of the
 * adapter that created the listener and passing the id under the PRODUCT_ID extra.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;

class OpenProductListener implements View.OnClickListener {
    private long productId;
    final UserMessageAdapter adapter;

    public OpenProductListener(UserMessageAdapter adapter, long productID) {
        this.adapter = adapter;
        productId = productID;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ProductPageActivity.class);
        intent.putExtra("PRODUCT_ID", productId);
        adapter.context.startActivity(intent);
    }
}
