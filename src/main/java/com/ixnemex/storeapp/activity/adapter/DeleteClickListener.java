package com.ixnemex.storeapp.activity.adapter;

import android.view.View;

import com.ixnemex.storeapp.ctview.SwipeRightListView;

class DeleteClickListener implements View.OnClickListener {
	final ShoppingCartAdapter2 adapter;
	final int position;
	
	DeleteClickListener(ShoppingCartAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.deleteListener != null) {
			// This assumes the delete view's parent is the row content and that the row's parent
			// is the SwipeRightListView. If no delete callback is set, the row is not closed
			// either.
			View contentView = (View) v.getParent();
			SwipeRightListView listView = (SwipeRightListView) contentView.getParent();
			listView.closeItem(contentView);
			adapter.deleteListener.onDeleteClick(v, position);
		}
	}
}
