/*
 * Lists products with their picture, price, name and one row of selectable value tags per
 * attribute rule. It also looks up, through a SOAP call, the product that matches a chosen set of
 * rule values. Construction at once searches with the first product's default values. Choosing a
 * tag reaches RuleTagChangeListener, which calls searchByRule with the selected value ids and the
 * row position. That position travels as the request key, and onSuccess replaces the product at
 * that position and reports stock through StockStateListener. The searching flag is set before a
 * request and cleared in both callbacks, so the listener can refuse new searches while one is
 * pending.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.productdetail.GoodsAttrSelActivity;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.productdetail.ProductBaseBean;
import com.ixnemex.storeapp.bean.productdetail.ProductBeanForAttBean;
import com.ixnemex.storeapp.bean.productdetail.ProductsGetByRuleBean;
import com.ixnemex.storeapp.bean.productdetail.RuleBean;
import com.ixnemex.storeapp.bean.productdetail.RuleValueBean;
import com.ixnemex.storeapp.ctview.SquareImageView;
import com.ixnemex.storeapp.ctview.TagSelectLayout;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.image.ImageLoader;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsAttrAdapter extends BaseAdapter implements SoapCallback {

	private List<ProductBeanForAttBean> products;

	/**
	 * The product image of the row last bound at position 0, exposed through getFirstImageView.
	 */
	private ImageView firstImageView;

	private StockStateListener stockListener;

	/**
	 * Package-private so ProductImageClickListener and RuleTagChangeListener can reach the
	 * activity for toasts and for starting activities.
	 */
	GoodsAttrSelActivity activity;

	public GoodsAttrAdapter(GoodsAttrSelActivity activity,
			List<ProductBeanForAttBean> products, StockStateListener listener) {
		this.stockListener = listener;
		this.products = products;
		this.activity = activity;
		// Runs inside the constructor, so a request and its progress dialog may start before any
		// list shows this adapter.
		applyDefaultRules();
	}

	private View bindItemView(int position, View convertView, ViewGroup parent) {
		GoodsAttrViewHolder goodsViewHolder = null;
		if (convertView == null) {
			// Inflating against parent without attaching gives the row the parent's layout params.
			convertView = App.getInstance().getLayoutInflater()
					.inflate(R.layout.item_goods_attribute, parent, false);
			goodsViewHolder = new GoodsAttrViewHolder();
			goodsViewHolder.productImage = (SquareImageView) convertView
					.findViewById(R.id.image);
			goodsViewHolder.iconImage = (ImageView) convertView
					.findViewById(R.id.icon);
			goodsViewHolder.thumbnailImage = (SquareImageView) convertView
					.findViewById(R.id.thumbnail);
			goodsViewHolder.nameView = (TextView) convertView
					.findViewById(R.id.product_name);
			goodsViewHolder.priceView = (TextView) convertView
					.findViewById(R.id.product_price);
			goodsViewHolder.rulesLayout = (LinearLayout) convertView
					.findViewById(R.id.rule_layout);
			convertView.setTag(goodsViewHolder);
		} else {
			goodsViewHolder = (GoodsAttrViewHolder) convertView.getTag();
		}
		bindProductItem(products.get(position), goodsViewHolder, position);
		// Recorded after binding, so the field follows whichever view currently holds row 0.
		if (position == 0) {
			firstImageView = goodsViewHolder.productImage;
		}
		return convertView;
	}

	/**
	 * Does nothing when no company address is stored: no request, no dialog, and searching stays
	 * false. Otherwise it sends the rule ids, the address district id and the product id as JSON
	 * under the "json" parameter.
	 */
	void searchByRule(ProductBeanForAttBean product, String ruleId, int position) {
		AddressCompanyEntity address = App.getInstance().getCompanyAddress();
		if (address != null) {
			// Set before launching so a tag change during the request is turned away by
			// RuleTagChangeListener.
			searching = true;
			Map<String, Object> param = new HashMap<String, Object>();
			ProductsGetByRuleBean bean = new ProductsGetByRuleBean();
			bean.setRule(ruleId);
			bean.setDistrictId(address.getDistrictId());
			bean.setProductId(product.getId());
			param.put("json", JsonUtil.toJson(bean));
			// The row position goes as the task key, for example "0", so onSuccess knows which
			// list entry to replace.
			SoapLauncher.launch("ProductsGetByRule_new",
					new SoapRequestTask(this, position + ""), param);
			activity.showProgressDialog("正在查找商品..");
		}
	}

	private void bindProductItem(final ProductBeanForAttBean product,
			GoodsAttrViewHolder goodsViewHolder, int position) {
		List<String> pictures = product.getProductPictures();
		// With no pictures, the default drawable is shown and the click listener is cleared. This
		// stops a recycled view from opening a previous product's pictures.
		if (pictures != null && !pictures.isEmpty()) {
			ImageLoader.display(pictures.get(0), goodsViewHolder.productImage);
			goodsViewHolder.productImage
					.setOnClickListener(new ProductImageClickListener(this,
							pictures, 0));
		} else {
			goodsViewHolder.productImage
					.setImageResource(R.drawable.ic_default_product);
			goodsViewHolder.productImage.setOnClickListener(null);
		}
		goodsViewHolder.priceView.setText("￥"
				+ NumberFormatUtil.formatDecimal(product.getPrice()));
		goodsViewHolder.nameView.setText(product.getProductsName());
		// The holder's layout may still hold rule rows from an earlier bind, so they are removed
		// before the rows are rebuilt.
		goodsViewHolder.rulesLayout.removeAllViews();
		List<RuleBean> ruleName = product.getRuleName();
		if (ruleName != null) {
			// One listener is shared by all rule rows of this product. Whenever any tag changes,
			// it reads the current selection of every row.
			RuleTagChangeListener listener = new RuleTagChangeListener(this,
					product, goodsViewHolder.rulesLayout, position);
			for (RuleBean ruleBean : ruleName) {
				goodsViewHolder.rulesLayout.addView(buildRuleRow(
						goodsViewHolder.rulesLayout, ruleBean, listener));
			}
		}

	}

	/**
	 * Collects the ids of the default values across all rules of the first product and joins them
	 * with commas. Example: default values with ids 12 and 30 build "12,30,", which is trimmed to
	 * "12,30". When no value is marked default, no search is made.
	 */
	private void applyDefaultRules() {
		if (products != null && products.size() > 0) {
			StringBuilder idBuilder = new StringBuilder();
			List<RuleBean> defaultRules = products.get(0).getRuleName();
			if (defaultRules != null) {
				for (RuleBean ruleBean : defaultRules) {

					for (RuleValueBean ruleValueBean : ruleBean.getRuleValue()) {
						if (ruleValueBean.getIsDefault()) {
							idBuilder.append(ruleValueBean.getId() + ",");
						}
					}
				}
			}
			String defaultRule = idBuilder.toString();
			if (defaultRule.length() > 0) {
				defaultRule = defaultRule.substring(0,
						defaultRule.length() - 1);
				searchByRule(products.get(0), defaultRule, 0);
			}
		}
	}

	public ImageView getFirstImageView() {
		return firstImageView;
	}

	/**
	 * Builds one rule row: a "name：" label and a TagSelectLayout over all of the rule's values,
	 * with the default value preselected. If more than one value is flagged default, the last one
	 * wins.
	 */
	public LinearLayout buildRuleRow(ViewGroup viewGroup, RuleBean ruleBean,
			RuleTagChangeListener listener) {

		LinearLayout ruleLayout = (LinearLayout) App.getInstance().getLayoutInflater()
				.inflate(R.layout.item_goods_rule, viewGroup, false);
		// RuleTagChangeListener reads this RuleBean back from the row's tag.
		ruleLayout.setTag(ruleBean);
		TextView nameView = (TextView) ruleLayout.findViewById(R.id.name);
		LinearLayout valueLayout = (LinearLayout) ruleLayout
				.findViewById(R.id.tag_select_layout);
		String selectedValue = "";

		nameView.setText(ruleBean.getName() + "：");
		List<String> ruleValues = new ArrayList<String>();
		for (RuleValueBean value : ruleBean.getRuleValue()) {
			ruleValues.add(value.getValue());
			if (value.getIsDefault()) {
				selectedValue = value.getValue();
			}
		}
		TagSelectLayout tagSelectLayout = new TagSelectLayout(activity,
				ruleValues, selectedValue);
		tagSelectLayout.setOnTagChanged(listener);
		// RuleTagChangeListener expects the TagSelectLayout as child 0 of the row's child 1, so
		// this nesting must stay as it is.
		valueLayout.addView(tagSelectLayout);
		return ruleLayout;
	}

	/**
	 * True from searchByRule until onFailure or onSuccess runs.
	 */
	boolean searching;

	/**
	 * The product list is left unchanged. The refresh rebuilds the rule rows from the same
	 * product, which puts the tags back on its default values, and stock is reported as available.
	 */
	@Override
	public void onFailure(ZLException e, String key) {
		searching = false;
		activity.dismissProgressDialog();
		activity.showToast("查找商品失败，请重试");
		stockListener.onStockChanged(true);
		notifyDataSetChanged();
	}

	@Override
	public void onSuccess(SoapResult soapResult, String key) {
		searching = false;
		activity.dismissProgressDialog();
		// The response value is parsed as a WsdlBean, and isSuccessed picks the branch.
		WsdlBean bean = JsonUtil.fromJson(soapResult.getValue().toString(),
				WsdlBean.class);
		if (bean.isSuccessed()) {
			try {
				ProductBaseBean productBean = bean
						.getBean(ProductBaseBean.class);
				ProductBeanForAttBean attbean = productBean.convert2ProductBeanForAttBean();
				attbean.getId();
				// Inserting at the key and then removing key + 1 swaps the new product into that
				// slot. Example: key "0" puts the result at 0, shifts the old entry to 1, then
				// removes it.
				Integer intKey = Integer.valueOf(key);
				products.add(intKey,attbean);
				products.remove(intKey+1);
				notifyDataSetChanged();
				// An inventory of zero or less reports out of stock; any other value reports in
				// stock.
				if (attbean.getInventory()<=0) {
					stockListener.onStockChanged(false);
				}else{
					stockListener.onStockChanged(true);
				}
			} catch (Exception e) {
				activity.showToast("服务器异常，请重试");
				notifyDataSetChanged();
				stockListener.onStockChanged(true);
			}
		} else {
			// When the server finds no product for this combination, a confirm dialog says so and
			// can be closed by touching outside it. The list is refreshed and stock is reported as
			// available.
			Dialog dialog = new Dialog(activity, R.style.Theme_Ctdialog);
			View dialogView = App.getInstance().getLayoutInflater()
					.inflate(R.layout.dialog_confirm, activity.getRootLayout(), false);
			TextView contentView = (TextView) dialogView
					.findViewById(R.id.dialog_content);
			contentView.setText("没有该属性的商品");
			dialog.setContentView(
					dialogView,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			notifyDataSetChanged();
			stockListener.onStockChanged(true);
		}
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindItemView(position, convertView, parent);
	}

}
