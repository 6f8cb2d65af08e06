/*
 * A FragmentTabHost whose tab switches pass through an optional StringPredicate. When one is set
 * with setPreTabChange, onTabChanged forwards only the tab ids it matches to the base class; with
 * none set, every change goes through.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

public class PreFragmentTab extends FragmentTabHost {
	private StringPredicate	tabChangeFilter;

	public PreFragmentTab(Context context) {
		super(context);
	}

	public PreFragmentTab(Context context , AttributeSet attrs) {
		super(context , attrs);
	}

	@Override
	public void onTabChanged(String tabId) {
		if (this.tabChangeFilter != null) {
			if (this.tabChangeFilter.matches(tabId)) {
				super.onTabChanged(tabId);
			}
		} else
			super.onTabChanged(tabId);
	}

	public void setPreTabChange(StringPredicate tabChangeFilter) {
		this.tabChangeFilter = tabChangeFilter;
	}
}
