/*
 * Shows a grid of group-buy categories in a popup pinned to the top right of the activity's root
 * layout. The constructor inflates the layout, fills the grid through a GrouponCategoryAdapter
 * over the given list and sizes the window from the screen width. A selection is reported through
 * CategorySelectListener. The grid reacts to taps only after setOnCategorySelectedListener has
 * installed its item click handler.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.adapter.GrouponCategoryAdapter;
import com.ixnemex.storeapp.bean.groupon.GrouponCategoryBean;
import com.ixnemex.storeapp.utils.ScreenUtil;

import java.util.List;

public class CategoryPopup extends PopupWindow {
	private LayoutInflater inflater;
	private View contentView;
	private GridView grid;
	private BaseActivity activity;
	private List<GrouponCategoryBean> categories;
	/**
	 * Package-visible so that CategoryItemClickListener can read it when an item is tapped.
	 */
	CategorySelectListener listener;
	GrouponCategoryAdapter adapter;

	public CategoryPopup() {
	}

	public CategoryPopup(BaseActivity activity,
			List<GrouponCategoryBean> categories) {
		super(activity);
		this.activity = activity;
		this.categories = categories;

		this.contentView = createContentView(activity);
		bindGrid(contentView);

		setContentView(contentView);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// 宽为屏幕宽度的0.38倍，高为宽的两倍
		int width = (int) (ScreenUtil.getScreenRect(activity).width() * 0.38);
		setWidth(width);
		setHeight(width * 2);

		setFocusable(true);
	}

	private View createContentView(BaseActivity activity) {
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = this.inflater.inflate(R.layout.popup_menu_category,
				null);
		return contentView;
	}

	private void bindGrid(View contentView) {
		grid = (GridView) contentView.findViewById(R.id.popup_menu_category_grid);
		this.adapter = new GrouponCategoryAdapter(this.categories);
		grid.setAdapter(adapter);
		// A transparent selector hides the grid's default highlight on press.
		grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * yOffset is measured down from the top edge, and the window sits flush against the right
	 * edge.
	 */
	public void showAtOffset(int yOffset) {
		showAtLocation(activity.getRootLayout(),
				Gravity.RIGHT | Gravity.TOP, 0, yOffset);
	}

	/**
	 * Calling this again replaces the listener and installs a new click handler; the handler reads
	 * the field at click time.
	 */
	public void setOnCategorySelectedListener(CategorySelectListener lis) {
		listener = lis;
		grid.setOnItemClickListener(new CategoryItemClickListener(this));
	}
}
