/*
 * Shows the logged-in user's shopping cart in a pull-to-refresh list, or a login prompt when no
 * user is set. The items list is shared with ShoppingItemAdapter: refreshCart refills it from the
 * ShoppingCarNew singleton's cached values and notifies the adapter, whose registered observer is
 * told of each change. loadCart and deleteItem hand their work to that singleton with callbacks
 * and show a progress dialog while it runs. onCreateView must run first, since it stores the
 * activity and builds the views every other method uses.
 */
package com.ixnemex.storeapp.ac.main;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.common.ListLoadMethod;
import com.ixnemex.storeapp.common.shoppingcar.DeleteBean;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingItemAdapter;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingItemBean;
import com.ixnemex.storeapp.common.shoppingcar.UserIdBean;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MAShoppingCarFra extends Fragment implements
		OnRefreshListener<ListView> {

	BaseActivity activity;
	private ImageView backImage;
	private Button actionButton;
	TextView totalText;

	View checkAllLayout;
	CheckBox selectAllBox;

	PullToRefreshListView listView;
	ShoppingItemAdapter adapter;
	List<ShoppingItemBean> items;

	private ViewGroup loginPromptLayout;
	private ViewGroup cartLayout;

	private Button loginButton;

	View bottomBar;
	TextView priceText;

	private DataSetObserver observer = new CartDataObserver(this);

	/**
	 * Returns a new list of the items whose selected flag is set, in list order. The list is empty
	 * when nothing is selected.
	 */
	final List<ShoppingItemBean> getSelectedItems() {

		List<ShoppingItemBean> selected = new ArrayList<ShoppingItemBean>();

		for (ShoppingItemBean item : items) {
			if (item.isSelected()) {
				selected.add(item);
			}
		}

		return selected;
	}

	private void initViews(View view) {
		cartLayout = (ViewGroup) view.findViewById(R.id.ll_fra_cart_content);
		loginButton = (Button) view.findViewById(R.id.btn_fra_cart_login);
		loginPromptLayout = (ViewGroup) view.findViewById(R.id.rl_fra_cart_login_prompt);
		backImage = (ImageView) view.findViewById(R.id.iv_left);
		// Inside MainActivity the back arrow is kept invisible, so it still takes its space, and
		// it is shown in any other host.
		if(activity instanceof MainActivity){
			backImage.setVisibility(View.INVISIBLE);
		}else{
			backImage.setVisibility(View.VISIBLE);
		}
		
		actionButton = (Button) view.findViewById(R.id.btn_shopping_cart_operation2);
		totalText = (TextView) view.findViewById(R.id.tv_subTitle);
		selectAllBox = (CheckBox) view.findViewById(R.id.chb_seleted_all);
		checkAllLayout = view
				.findViewById(R.id.ll_include_check_all);

		// listView初始化
		listView = (PullToRefreshListView) view
				.findViewById(R.id.pullListView);
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(this);
		// This list object is handed to the adapter and must stay the same instance. refreshCart
		// changes its contents in place rather than replacing it.
		items = new ArrayList<ShoppingItemBean>();

		adapter = new ShoppingItemAdapter(activity, items, this);
		adapter.registerDataSetObserver(observer);
		listView.setAdapter(adapter);

		bottomBar = view.findViewById(R.id.ll_fra_cart_bottom);
		priceText = (TextView) view.findViewById(R.id.tv_fra_cart_price);
		
		// The empty view is added to the list's parent at full size so it is in the layout before
		// setEmptyView is called. Its button leads back to the home screen.
		View emptyView = App.getInstance().getLayoutInflater().inflate(R.layout.empty_shopping_cart, listView, false);
		((Button) emptyView.findViewById(R.id.btn_empty_cart_go_main)).setOnClickListener(new GoHomeClickListener(this));
		((ViewGroup)listView.getParent()).addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		listView.setEmptyView(emptyView);
	}

	private void bindListeners() {

		loginButton.findViewById(R.id.btn_fra_cart_login).setOnClickListener(
				new MAShoppingCarLoginClickListener(this));

		backImage.setOnClickListener(new MAShoppingCarBackClickListener(this));

		actionButton.setOnClickListener(new MAShoppingCarDeleteClickListener(
				this));

		selectAllBox.setOnClickListener(new SelectAllClickListener(this));

		checkAllLayout.setOnClickListener(new CheckoutClickListener(this));
	}

	final void refreshCart() {
		ShoppingCarNew cart = ShoppingCarNew.getInstance();
		Collection<ShoppingItemBean> newItems = cart.values();

		// A null collection leaves the previous items in place, yet the adapter is still notified.
		if (newItems != null) {
			items.clear();
			items.addAll(newItems);
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * Does nothing when no company address is set. Otherwise it syncs the cart for that address's
	 * district and the current user, who must not be null. The progress dialog is shown only for
	 * the init load, so a pull refresh relies on the list's own indicator.
	 */
	public void loadCart(ListLoadMethod method) {
		AddressCompanyEntity currentAddress = App.getInstance().getCompanyAddress();
		if (currentAddress != null) {
			CartRefreshCallback callback = new CartRefreshCallback(this);
			UserIdBean bean = new UserIdBean();
			bean.setDistrictId(currentAddress.getDistrictId());
			bean.setUserId(activity.getCurrentUser().getId());
			ShoppingCarNew.getInstance().sync(bean, callback);
			if (method == ListLoadMethod.init) {
				activity.showProgressDialog("获取数据中...");
			}
		}
	}

	public void deleteItem(DeleteBean b) {
		CartOperationCallback callback = new CartOperationCallback(this);
		ShoppingCarNew.getInstance().delete(b, callback);
		activity.showProgressDialog("获取数据中...");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 100 together with request code 3000 triggers a full reload with the
		// progress dialog. Any other combination is ignored.
		if (resultCode == 100) {
			switch (requestCode) {
			case 3000:
				loadCart(ListLoadMethod.init);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// activity must be assigned before initViews, which checks its type and passes it to the
		// adapter.
		activity = (BaseActivity) getActivity();
		activity.getTitleBar().setVisibility(View.GONE);
		
		View view = inflater.inflate(R.layout.fra_cart, container, false);
		initViews(view);
		bindListeners();

		// The first sync runs only with a logged-in user, because loadCart reads that user's id.
		if (activity.getCurrentUser() != null) {
			loadCart(ListLoadMethod.init);
		}

		return view;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		loadCart(ListLoadMethod.refresh);
	}

	@Override
	public void onResume() {
		super.onResume();

		// With no user the login prompt is shown and the cart hidden; with a user the prompt is
		// hidden and the cart shown, then the cached cart is reloaded.
		if (activity.getCurrentUser() == null) {
			loginPromptLayout.setVisibility(View.VISIBLE);
			cartLayout.setVisibility(View.GONE);
		} else {
			loginPromptLayout.setVisibility(View.GONE);
			cartLayout.setVisibility(View.VISIBLE);
			// 拿到购物车缓存
			refreshCart();
		}
	}
}
