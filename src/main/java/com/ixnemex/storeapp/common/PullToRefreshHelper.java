/*
 * Sets which pull directions a pull-to-refresh grid or list allows after each page load, and
 * writes the refresh time on the matching header or footer. Pulling from the bottom stays enabled
 * only while the last page came back full, which suggests more pages may follow.
 */
package com.ixnemex.storeapp.common;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.utils.DateUtil;

import java.util.Calendar;
import java.util.List;

/**
 * ListView下拉刷新工具类
 */
public class PullToRefreshHelper
{
	/**
	 * setRefreshMode 此方法已经处理了数据加载完毕后的禁止上拉无限翻页,双path可用
	 * 
	 * @param position
	 *            每页应有的条目数,与本次返回的条目数比较
	 * @param gridView
	 * @param loadMethod
	 * @param beans
	 */
	public static void setRefreshMode(int position, PullToRefreshGridView gridView,
			ListLoadMethod loadMethod, List<?> beans)
	{
		// In the grid version only a load-more result can turn off the bottom pull; init and
		// refresh always enable both directions, even when the result is empty.
		if(loadMethod == ListLoadMethod.loadmore)
		{
			if (beans == null || beans.isEmpty())
			{
				/*
				 * 此时为列表数据空,则只保留下拉刷新模式
				 */
				gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
			else
			{
				// Example with 20 items per page: a page of 20 keeps BOTH, while a page of 13
				// means the end was reached, so only the top pull remains.
				if (position == beans.size())
				{
					/*
					 * 返回条目数等于每页条目数,可能还有下一页,启用双Path模式
					 */
					gridView.setMode(PullToRefreshBase.Mode.BOTH);
				}
				else
				{
					gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
			}
		}else {
			gridView.setMode(PullToRefreshBase.Mode.BOTH);
		}
	}
	
	public static void setRefreshMode(int position, PullToRefreshListView listView,
			ListLoadMethod loadMethod, List<?> beans)
	{
		// Unlike the grid version, this one ignores loadMethod, so an empty init or refresh result
		// also disables the bottom pull.
		if (beans == null || beans.isEmpty())
		{
			/*
			 * 此时为列表数据空,则只保留下拉刷新模式
			 */
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
		else
		{
			if (position == beans.size())
			{
				/*
				 * 返回条目数等于每页条目数,可能还有下一页,启用双Path模式
				 */
				listView.setMode(PullToRefreshBase.Mode.BOTH);
			}
			else
			{
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
		}
	}
	
	/**
	 * 更新刷新列表时间
	 * 
	 * @param pullToRefresh
	 * @param loadMethod
	 */
	public static void updateLastRefreshTime(
			PullToRefreshBase<?> pullToRefresh, ListLoadMethod loadMethod)
	{
		String time = DateUtil.formatShortDateTime(Calendar.getInstance()
				.getTime().getTime());
		// loadMethod must not be null; switching on a null enum throws NullPointerException.
		switch (loadMethod)
		{
		case init:
		case refresh:
			// init and refresh stamp both the header and the footer labels.
			pullToRefresh.getLoadingLayoutProxy(true, true).setLastUpdatedLabel(
					time);
			break;
		case loadmore:
			// Load more stamps only the footer: start is false and end is true.
			pullToRefresh.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(
					time);
			break;
		}
	}
}
