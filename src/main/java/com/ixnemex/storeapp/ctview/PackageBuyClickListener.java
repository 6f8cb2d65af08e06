/*
 * Handles the buy button of a product package on the product page. A click first checks login,
 * then whether the main product or any package item still needs a specification chosen, and if so
 * sends the user to GoodsAttrSelActivity. Otherwise it checks stock and submits one cart entry for
 * the whole package. The result comes back through PackageBuyCallback, which reads productPage,
 * the field this class sets on each click.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.ac.productdetail.GoodsAttrSelActivity;
import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;
import com.ixnemex.storeapp.bean.productdetail.ProductBaseBean;
import com.ixnemex.storeapp.bean.productdetail.ProductBeanForAttBean;
import com.ixnemex.storeapp.bean.productdetail.ProductPackageBean;
import com.ixnemex.storeapp.bean.productdetail.ProductPackageItemBean;
import com.ixnemex.storeapp.bean.productdetail.RuleBean;
import com.ixnemex.storeapp.common.shoppingcar.InsertBean;
import com.ixnemex.storeapp.common.shoppingcar.InsertProductBean;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeapp.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买点击事件处理器
 * 
 */
class PackageBuyClickListener implements View.OnClickListener {

	private ProductPackageBean packageBean;
	private ProductBaseBean baseBean;
	/**
	 * Set on each click once the context is confirmed to be a ProductPageActivity; null before the
	 * first such click.
	 */
	ProductPageActivity productPage;
	final ExGroupLayout layout;

	public PackageBuyClickListener(ExGroupLayout layout,
			ProductPackageBean packageBean, ProductBaseBean baseBean) {
		this.layout = layout;
		this.packageBean = packageBean;
		this.baseBean = baseBean;
	}

	/**
	 * 跳转到商品属性选择页面
	 */
	private void startAttrSelect() {
		// The selection page receives the package id, the main product and package items as a JSON
		// list, and a fixed quantity of 1.
		Intent intent = new Intent(this.layout.context, GoodsAttrSelActivity.class);
		List<ProductBeanForAttBean> collectAttrBeans = collectAttrBeans();
		intent.putExtra("PACKAGE_ID",
				this.packageBean.getPackageId());
		intent.putExtra("PRO_FOR_ATT_BEAN",
				JsonUtil.toJson(collectAttrBeans));
		intent.putExtra("PRODUCT_COUNT", 1);
		this.layout.context.startActivity(intent);
	}

	/**
	 * 根据用户选择的规格，收集购物车所需的信息
	 * 
	 * @return
	 */
	private List<ProductBeanForAttBean> collectAttrBeans() {
		// The main product comes first, then the package items in package order; the stock check
		// and cart insert in onClick use this same list.
		List<ProductBeanForAttBean> attBeans = new ArrayList<ProductBeanForAttBean>();
		// 添加主产品的属性
		attBeans.add(this.baseBean.convert2ProductBeanForAttBean());

		// 组合中的产品
		for (ProductPackageItemBean p : this.packageBean.getProducts()) {
			attBeans.add(p.convert2ProductBeanForAttBean());
		}

		return attBeans;
	}

	@Override
	public void onClick(View v) {
		// Outside a product page the click is ignored, because the toasts, dialogs and callback
		// all go through that activity.
		if (!(this.layout.context instanceof ProductPageActivity)) {
			return;
		}
		// 未登录时跳转到登录页面
		this.productPage = (ProductPageActivity) this.layout.context;
		UserBean user = this.productPage.getCurrentUser();
		if (user == null) {
			Intent intent = new Intent(this.productPage, LoginActivity.class);
			this.productPage.startActivity(intent);
			return;
		}
		// 判断用户选择是否合法，是否存在有规格的商品没有被选择
		List<RuleBean> rnamList = this.baseBean.getRuleName();
		// The main product passes when it has no rules or when hasOnlySingleRuleValues holds for
		// its rules. Only then are the package items checked the same way, and the first item that
		// fails stops the click.
		if (rnamList == null || rnamList.size() == 0
				|| this.layout.hasOnlySingleRuleValues(rnamList)) {
			for (ProductPackageItemBean pk : this.packageBean.getProducts()) {
				List<RuleBean> packRnaList = pk.getRuleName();
				if (packRnaList != null && packRnaList.size() != 0
						&& !this.layout.hasOnlySingleRuleValues(packRnaList)) {
					// 说明用户没有选择产品组合下的产品属性，跳转到商品属性选择界面。
					startAttrSelect();
					return;
				}
			}
		} else {
			// 说明用户没有选择主产品属性，跳转到商品属性选择界面。
			startAttrSelect();
			return;
		}

		// 检查所有的商品库存是否足够
		List<ProductBeanForAttBean> attBeans = collectAttrBeans();
		// Any product with stock of zero or less stops the whole purchase, not just that item.
		for (ProductBeanForAttBean att : attBeans) {
			if (att.getInventory() <= 0) {
				this.productPage.showToast("库存不足了");
				return;
			}
		}

		// 进入购物车
		List<InsertBean> insertBeans = new ArrayList<InsertBean>();
		// One entry covers the whole package with quantity 1, and the products inside it carry
		// only their id and price.
		InsertBean insertBean = new InsertBean();
		insertBean.setPackageId(this.packageBean.getPackageId());
		insertBean.setShoppingCount(1);

		insertBean.setUserId(user.getId());
		ArrayList<InsertProductBean> insertProducts = new ArrayList<InsertProductBean>();
		for (ProductBeanForAttBean att : attBeans) {
			InsertProductBean insertProductBean = new InsertProductBean();
			insertProductBean.setId(att.getId());
			insertProductBean.setPrice(att.getPrice());
			insertProducts.add(insertProductBean);
		}
		insertBean.setProducts(insertProducts);

		insertBeans.add(insertBean);
		// The progress dialog is shown after the insert call, and PackageBuyCallback dismisses it
		// when the result arrives.
		ShoppingCarNew.getInstance().insert(insertBeans, new PackageBuyCallback(this));
		this.productPage.showProgressDialog("正在加入购物车");
	}
}
