package com.ixnemex.storeapp.ctview.swipe;

/**
 * What a SwipeListView tells about a tapped row.
 */
public abstract class SwipeItemClickListener {

	/**
	 * A row was tapped.
	 * 
	 * @param position
	 *            the row's position in the adapter
	 */
	public abstract void onItemClick(int position);
}
