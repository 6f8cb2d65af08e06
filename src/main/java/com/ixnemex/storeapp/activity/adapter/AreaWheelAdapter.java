/*
 * Supplies names for a wheel picker from a list of area beans. Names longer than 8 (as measured by
 * AbStrUtil.strLength) are cut to 6 plus "...", and any index outside the list yields null.
 */
package com.ixnemex.storeapp.activity.adapter;

import com.ab.util.AbStrUtil;
import com.ab.view.wheel.AbWheelAdapter;
import com.ixnemex.storeapp.bean.areas.ADBaseBean;

import java.util.List;

public class AreaWheelAdapter<T extends ADBaseBean> implements AbWheelAdapter {
	
	private List<T> items;
	
	public AreaWheelAdapter(List<T> items) {
		this.items = items;
	}
	
	public T getItemAt(int index) {
		T item = null;
		if(index >= 0 && index < items.size()) {
			item = items.get(index);
		}
		return item;
	}

	@Override
	public String getItem(int index) {
		String item = null;
		if(index >= 0 && index < items.size()) {
			T it = items.get(index);
			item = it.getName();
			// A name measuring 9 is shown as AbStrUtil.cutString(name, 6) followed by "...". A
			// name measuring 8 is shown whole, which keeps it within getMaximumLength.
			if(AbStrUtil.strLength(item) > 8) {
				item = AbStrUtil.cutString(item, 6) + "...";
			}
		}
		return item;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public int getMaximumLength() {
		return 8;
	}

}
