/*
 * Handles a tag change in any rule row of one product. It collects the checked value of every row
 * and asks GoodsAttrAdapter to search for the matching product at that row's position. While a
 * search is pending it refuses, shows a toast and refreshes the list instead.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.LinearLayout;

import com.ixnemex.storeapp.bean.productdetail.ProductBeanForAttBean;
import com.ixnemex.storeapp.bean.productdetail.RuleBean;
import com.ixnemex.storeapp.bean.productdetail.RuleValueBean;
import com.ixnemex.storeapp.ctview.TagChangeListener;
import com.ixnemex.storeapp.ctview.TagSelectLayout;
import com.ixnemex.storeapp.utils.LogUtil2;

class RuleTagChangeListener implements TagChangeListener {

	final GoodsAttrAdapter adapter;

	private ProductBeanForAttBean product;

	private int position;

	private LinearLayout ruleContainer;

	public RuleTagChangeListener(GoodsAttrAdapter adapter,
			ProductBeanForAttBean product, LinearLayout ruleContainer,
			int position) {
		this.adapter = adapter;
		this.product = product;
		this.position = position;
		this.ruleContainer = ruleContainer;
	}

	/**
	 * Walks the rule rows in order, reading each row's RuleBean from its tag and its
	 * TagSelectLayout from child 0 of child 1. It then maps the checked tag text to that value's
	 * id. Example: "Red" with id 7 and "L" with id 19 give "7,19". This depends on the row
	 * structure built by buildRuleRow.
	 */
	public String collectSelectedIds() {
		StringBuilder rulesBuilder = new StringBuilder();
		int childCount = ruleContainer.getChildCount();
		for (int i = 0; i < childCount; i++) {
			LinearLayout rowView = (LinearLayout) ruleContainer.getChildAt(i);
			RuleBean currentRule = (RuleBean) rowView.getTag();
			LinearLayout tagContainer = (LinearLayout) rowView.getChildAt(1);
			TagSelectLayout tagLayout = (TagSelectLayout) tagContainer
					.getChildAt(0);
			String currentText = tagLayout.getCheckedTagView().getTagText();
			for (RuleValueBean value : currentRule.getRuleValue()) {
				if (currentText.equals(value.getValue())) {
					LogUtil2.logDebug(
							"AttrSelectListAdapter",
							"当前的:" + currentRule.getName() + ":"
									+ value.getValue());
					rulesBuilder.append(value.getId() + ",");
					// When several values share the same text, the first match is used.
					break;
				}
			}
		}
		String ruleString = rulesBuilder.toString();
		// Drops the trailing comma left by the loop.
		ruleString = ruleString.substring(0, ruleString.length() - 1);
		return ruleString;
	}

	@Override
	public void onTagChanged(String newTag) {
		if (adapter.searching) {
			adapter.activity.showToast("正在查找，请稍后再试");
			// The refresh rebuilds the rows from the product, so the tag just picked goes back to
			// the product's default selection.
			adapter.notifyDataSetChanged();
		} else {
			adapter.searchByRule(product, collectSelectedIds(), position);
		}
	}

}
