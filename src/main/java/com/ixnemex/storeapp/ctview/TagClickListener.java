/*
 * Single-choice click handler for a TagSelectLayout: tapping an unchecked TagView unchecks the
 * previous one, makes the tapped one current, and reports its text to the layout's listener when
 * one is set.
 */
package com.ixnemex.storeapp.ctview;

import android.view.View;

class TagClickListener implements View.OnClickListener {
	final TagSelectLayout layout;
    TagClickListener(TagSelectLayout layout){
    	this.layout = layout;
    }
	@Override
	public void onClick(View v) {
		TagView tagView = (TagView) v;
		if (!tagView.isChecked()) {
			layout.checkedTagView.setChecked(false);
			tagView.setChecked(true);
			layout.checkedTagView = tagView;
			if (layout.tagChangeListener == null) {
				return;
			}
			layout.tagChangeListener
					.onTagChanged(layout.checkedTagView.getTagText());
		}
	}
}
