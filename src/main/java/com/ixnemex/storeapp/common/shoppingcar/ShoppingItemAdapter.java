/*
 * Draws one row per cart group and turns row taps into cart updates. Checkbox taps go to
 * SelectCheckListener. Count and stock-warning taps go to BuyCountClickListener, which opens the
 * shared picker. The picked number comes back through onCountPicked, which sends an UpdateBean via
 * ShoppingCarNew.update. Its UpdateCountCallback then stores the count and calls
 * notifyDataSetChanged.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.ac.main.MAShoppingCarFra;
import com.ixnemex.storeapp.ctview.pickerview.CountPickerListener;
import com.ixnemex.storeapp.ctview.pickerview.CountPickerView;
import com.ixnemex.storeapp.utils.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingItemAdapter extends BaseAdapter implements
		CountPickerListener {
	BaseActivity activity;
	MAShoppingCarFra fragment;
	/**
	 * Backing rows. onCountPicked ignores any group not held in this list.
	 */
	private List<ShoppingItemBean> items;
	/**
	 * One picker is shared by every row; the group id passed to show tells onCountPicked which
	 * row it belongs to.
	 */
	CountPickerView picker = null;

	public ShoppingItemAdapter(BaseActivity activity,
			List<ShoppingItemBean> items, MAShoppingCarFra fragment) {
		this.items = items;
		this.activity = activity;
		this.fragment = fragment;
		// The adapter registers itself as the picker's listener, so every pick arrives in
		// onCountPicked.
		this.picker = new CountPickerView(activity, this);
	}

	/**
	 * Inflates and caches subviews only when no recycled row is offered; a recycled row reuses the
	 * ViewHolder stored in its tag, and every field is rebound each time.
	 */
	private View buildItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = App.getInstance().getLayoutInflater().inflate(R.layout.item_shopping, parent, false);
			holder = new ViewHolder();
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_shopping_check);
			holder.typeText = (TextView) convertView.findViewById(R.id.item_shopping_type_text);
			holder.countLayout = convertView.findViewById(R.id.layout_count);
			holder.countText = (TextView) convertView.findViewById(R.id.text_count);
			holder.priceText = (TextView) convertView.findViewById(R.id.item_shopping_price_text);
			holder.discountLayout = convertView.findViewById(R.id.item_shopping_discount_layout);
			holder.productList = (ListView) convertView.findViewById(R.id.item_shopping_listview);
			holder.discountText = (TextView) convertView.findViewById(R.id.item_shopping_discount_text);
			holder.warningText = (TextView) convertView.findViewById(R.id.item_shopping_warning_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindItem(this.items.get(position), holder, position);
		return convertView;
	}

	/**
	 * The warning type decides both the text and the tap action, and rows are recycled. So each
	 * case must set visibility, and each visible case installs a fresh listener for the current
	 * item.
	 */
	private void bindWarning(ShoppingItemBean item, TextView warningText, TextView countText) {
		ShoppingCarNew.WarningType warningType = item.checkShoppingItemBean();
		// The enum's message is the default; the 价格发生变化 case overwrites it.
		warningText.setText(warningType.getMessage());
		switch (warningType) {
		// Tapping lets ShoppingItemActionListener act on the price change.
		case 价格发生变化:
			warningText.setText("亲~该商品的价格在当前收货地址中发生变化，点击后 “优选购”将为您更新！");
			warningText.setOnClickListener(new ShoppingItemActionListener(this, item, warningType));
			warningText.setVisibility(View.VISIBLE);
			break;
		// Reuses the count picker, so the user can lower the count to a value the inventory
		// allows.
		case 库存不足:
			warningText.setOnClickListener(new BuyCountClickListener(this, item, countText));
			warningText.setVisibility(View.VISIBLE);
			break;
		// Both cases share one action listener, which receives the type to tell them apart.
		case 没有库存:
		case 已下架:
			warningText.setOnClickListener(new ShoppingItemActionListener(this, item, warningType));
			warningText.setVisibility(View.VISIBLE);
			break;
		// Hidden rows keep any earlier listener, but a gone view cannot be tapped.
		case 正常:
			warningText.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Every listener is created anew here because a recycled row may now show another item.
	 */
	private void bindItem(ShoppingItemBean item, ViewHolder holder, int position) {
		boolean selected = item.isSelected();

		bindWarning(item, holder.warningText, holder.countText);

		holder.checkBox.setChecked(selected);
		holder.checkBox.setOnClickListener(new SelectCheckListener(this, item));

		int count = item.getShoppingCount(); // 购物车购买数量
		holder.countText.setText(count + "");
		holder.countLayout.setOnClickListener(new BuyCountClickListener(this,
				item, holder.countText));

		// A PackageId of 0 marks a single product ("单品"); any other id marks a package ("套餐").
		if (item.getPackageId() == 0) {
			holder.typeText.setText("单品");
		} else {
			holder.typeText.setText("套餐");
		}

		double discount = item.getDiscount();
		// Exact comparison with 0, so any non-zero discount shows the discount line.
		if (discount == 0) {
			holder.discountLayout.setVisibility(View.GONE);
		} else {
			holder.discountLayout.setVisibility(View.VISIBLE);
		}

		// Both amounts scale with the count. With package price 30, discount 5 and count 2, the
		// discount shows ￥10 and the price ￥50.
		holder.discountText.setText("￥" + NumberFormatUtil.formatDecimal(discount * count));
		holder.priceText.setText("￥" + NumberFormatUtil.formatDecimal((item.getPackagePrice() - discount) * count));

		// 套餐下单品
		List<ShoppingItemProduct> products = item.getProducts();
		// A null product list becomes an empty one, so the nested adapter always gets a list.
		if (products == null) {
			products = new ArrayList<ShoppingItemProduct>();
		}
		// A new nested adapter per bind ties the product list to the current item. It also serves
		// as the item-click listener.
		ShoppingItemProductAdapter adapter = new ShoppingItemProductAdapter(
				this.activity, products);
		holder.productList.setAdapter(adapter);
		holder.productList.setOnItemClickListener(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Parses the picked number as an int and sends it with the current user id and the group id.
	 * The progress dialog shown here is dismissed by UpdateCountCallback.
	 */
	@Override
	public void onCountPicked(String number, String groupId) {
		ShoppingItemBean item = ShoppingCarNew.getInstance().get(groupId);
		// Catches groups deleted or refreshed away since the picker opened. contains uses equals,
		// and ShoppingItemBean does not override it, so this checks the same object instance.
		if(item == null || !items.contains(item)) {
			return;
		}
		String shoppingCartGroupId = item.getShoppingCartGroupId();
		int nvalue = Integer.valueOf(number).intValue();
		// With no signed-in user the pick is dropped and no request is made.
		if (this.activity.getCurrentUser() == null) {
			return;
		}
		int userId = this.activity.getCurrentUser().getId();
		UpdateBean bean = new UpdateBean(userId, shoppingCartGroupId,nvalue);
		UpdateCountCallback callback = new UpdateCountCallback(this, item, nvalue);
		ShoppingCarNew.getInstance().update(bean, callback);
		activity.showProgressDialog("正在处理...");
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids change when rows are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return buildItemView(position, convertView, parent);
	}
}
