/*
 * Builds a scrolling page from two inflated layouts stacked in a RelativeLayout, with the lower
 * one placed below the upper. Getters expose both halves, plus the grid and the content area
 * inside the lower one. Everything is created in the constructor.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ixnemex.storeapp.R;

/**
 * 商品分类scrolview
 * 
 */
public class ProductScrollView extends ScrollView {

	private ViewGroup downlayoutContent;
	private GridView gridView;
	private RelativeLayout.LayoutParams layoutParams;
	private ViewGroup upLayout;
	private ViewGroup downLayout;
	private RelativeLayout container;

	public ProductScrollView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		// A ScrollView accepts only one direct child, so both layouts are wrapped in this
		// container.
		this.container = new RelativeLayout(context);
		this.upLayout = (ViewGroup) View.inflate(context,R.layout.caogao_main_content, null);
		container.addView(upLayout);
		downLayout = (ViewGroup) View.inflate(context,R.layout.caogao_main_product_list,null);

		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The BELOW rule uses the id of the upper layout's root, so the placement depends on that
		// root having an id in its layout file.
		this.layoutParams.addRule(RelativeLayout.BELOW, upLayout.getId());// 布局2在布局1的下方
		downlayoutContent = (ViewGroup) downLayout.findViewById(R.id.downlayout_content);
		gridView = (GridView) downLayout.findViewById(R.id.grid_view);


		container.addView(downLayout, layoutParams);

		// super.addView adds the container as the scroll view's single child.
		super.addView(container);

	}

	public ViewGroup getDownlayout_content() {
		return this.downlayoutContent;
	}

	public GridView getGrid_view() {
		return this.gridView;
	}

	public ViewGroup getMa_main_downlayout() {
		return this.downLayout;
	}

	public ViewGroup getMa_main_uplayout() {
		return this.upLayout;
	}

}
