/*
 * List adapter for the products inside one cart item. Each row shows the photo, the formatted cart
 * price, the name, the rule value and a gift tag, and tapping a row opens that product's page.
 * getView recycles rows through an ItemViewHolder stored as the view's tag. The adapter also acts
 * as the item-click listener, but it only handles taps if it is also set as the list's
 * OnItemClickListener. The product list is held by reference, so changes made elsewhere show up on
 * the next redraw.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.image.ImageLoader;

import java.util.List;

public class ShoppingItemProductAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private BaseActivity activity;
    private List<ShoppingItemProduct> products;


    public ShoppingItemProductAdapter(BaseActivity activity, List<ShoppingItemProduct> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    private View getItemView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        // A null convertView means there is no recycled row, so one is inflated and its children
        // are cached in a holder tag. Otherwise the holder is taken back from the tag.
        if (convertView == null) {
            convertView = App.getInstance().getLayoutInflater().inflate(R.layout.shopping_item_submit_font_product_item, parent, false);
            holder = new ItemViewHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.pic);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.spec = (TextView) convertView.findViewById(R.id.spec);
            holder.giftTag = (TextView) convertView.findViewById(R.id.gift_tag);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        bindView(products.get(position), holder, position);
        return convertView;
    }

    private void bindView(ShoppingItemProduct product, ItemViewHolder holder, int position) {
        ImageLoader.display(product.getPhoto(), holder.photo);
        holder.price.setText("￥" + NumberFormatUtil.formatDecimal(product.getShoppingCartPrice()));
        holder.name.setText(product.getProductName());
        holder.spec.setText(product.getRuleValueName());
        // INVISIBLE rather than GONE keeps the tag's space, so rows without a gift have the same
        // layout as gift rows.
        if (product.isIsGift()) {
            holder.giftTag.setVisibility(View.VISIBLE);
        } else {
            holder.giftTag.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {

        ShoppingItemProduct product = products.get(index);
        Intent intent = new Intent(activity, ProductPageActivity.class);
        // The product page receives the product id under the PRODUCT_ID extra key.
        intent.putExtra("PRODUCT_ID", product.getProductId());
        activity.startActivity(intent);
    }
}
