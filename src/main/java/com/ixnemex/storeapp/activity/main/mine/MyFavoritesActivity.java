/*
 * Shows the user's saved favorites in a swipeable list, with an empty-state view that offers a way
 * back home. Loading and deleting go through the shared Favorites instance. It is asked to sync
 * the current user's list on start and to delete an item when that item's control is clicked. Each
 * call shows a progress dialog and passes a callback object built with this activity.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.adapter.FavoriteAdapter;
import com.ixnemex.storeapp.activity.adapter.OnFavoriteClickListener;
import com.ixnemex.storeapp.bean.favorite.FavoriteBean;
import com.ixnemex.storeapp.common.Favorites;
import com.ixnemex.storeapp.ctview.swipe.SwipeListView;

import java.util.ArrayList;
import java.util.List;

public class MyFavoritesActivity extends BaseActivity implements
		OnFavoriteClickListener {

	// objs
	FavoriteAdapter adapter;
	List<FavoriteBean> favorites;

	// views
	SwipeListView listView;

	/* **************************************************** */
	/* *************biz methods************************* */
	/* **************************************************** */
	private void initViews() {
		listView = (SwipeListView) findViewById(R.id.favorite_refresh_list);

		favorites = new ArrayList<FavoriteBean>();
		adapter = new FavoriteAdapter(favorites);
		adapter.setItemClickListener(this);
		listView.setAdapter(adapter);
		listView.setSwipeListViewListener(new FavoriteItemClickListener(this));

		// The empty layout is added to the list's parent at full size and set as the list's empty
		// view, so it appears whenever the adapter has no items.
		View emptyView = View.inflate(this, R.layout.view_mod_muti, null);
		Button toHome = (Button) emptyView.findViewById(R.id.btn_to_home);
		toHome.setOnClickListener(new FavoritesHomeClickListener(this));

		ViewGroup group = (ViewGroup) listView.getParent();
		group.addView(emptyView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		listView.setEmptyView(emptyView);

		FavoritesLoadCallback callback = new FavoritesLoadCallback(this);
		// Without a current user no sync starts and no dialog is shown, so the list stays empty
		// and the empty view is visible.
		if (getCurrentUser() != null) {
			Favorites.getInstance().syncFavorites(getCurrentUser(), callback);
			showProgressDialog("正在同步数据。。");
		}
	}

	/* **************************************************** */
	/* *************callback methods************************ */
	/* **************************************************** */
	@Override
	public void onFavoriteClick(View view, int position) {
		// The item id is sent as a string, and the refresh callback handles the reply.
		FavoriteBean bean = (FavoriteBean) adapter.getItem(position);
		FavoritesRefreshCallback callback = new FavoritesRefreshCallback(this);
		Favorites.getInstance().syncFavoritesDelete(bean.getId()+"", callback);
		showProgressDialog("正在删除...");
	}

	/* **************************************************** */
	/* *************activity methods************************ */
	/* **************************************************** */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleText().setText("我的收藏");
		setContentView(R.layout.ac_favorites);
		initViews();
	}

}
