/*
 * ViewGroup that places TagView chips in wrapping rows and keeps one of them checked. setupTags
 * creates one TagView per string, each with its own TagClickListener, and checks the one whose
 * text matches the given tag, falling back to the first. TagClickListener then updates
 * checkedTagView and calls tagChangeListener directly through these package-private fields.
 * onMeasure and onLayout wrap by the same rule: each chip takes its width plus padding on both
 * sides and starts a new row when it would pass the available width.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ab.util.AbViewUtil;

import java.util.ArrayList;
import java.util.List;

public class TagSelectLayout extends ViewGroup {
	TagView checkedTagView;
	TagChangeListener tagChangeListener;
	private int padding;
	private List<String> tags;

	/**
	 * The attribute-set constructor fills the layout with a fixed list of ten sample labels and
	 * checks the first one.
	 */
	public TagSelectLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		tags = new ArrayList<String>();
		tags.add("颜色1");
		tags.add("2");
		tags.add("颜色3d");
		tags.add("颜色d4");
		tags.add("颜色5");
		tags.add("颜6");
		tags.add("颜色7似懂非懂");
		tags.add("颜8");
		tags.add("颜9");
		tags.add("颜色10");
		setupTags(context, "颜色1");
	}

	public TagSelectLayout(Context context, List<String> tags, String checkedTag) {
		super(context);
		this.tags = tags;
		setupTags(context, checkedTag);
	}

	private int countRows(int width) {
		int totalLines = 1;
		int lineWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			TagView tag = (TagView) getChildAt(i);
			int tagWidth = tag.getTagViewWidth() + padding * 2;
			// With a width of 400 and each chip 180 wide including padding, the first two share a
			// row (360 in total) and the third starts row two.
			if (lineWidth + tagWidth <= width) {
				lineWidth += tagWidth;
			} else {
				lineWidth = tagWidth;
				totalLines++;
			}
		}
		return totalLines;
	}

	private void setupTags(Context context, String tag) {
		padding = AbViewUtil.dip2px(context, 5);
		for (String t : tags) {
			TagView tagView = new TagView(context, t);
			tagView.setOnClickListener(new TagClickListener(this));
			addView(tagView);
			if (t.equals(tag)) {
				checkedTagView = tagView;
				checkedTagView.setChecked(true);
			}
		}
		if (checkedTagView == null && getChildCount() > 0) {
			checkedTagView = (TagView) getChildAt(0);
			checkedTagView.setChecked(true);
		}
	}

	/**
	 * Every row is taken to be as tall as the first chip plus padding above and below; a layout
	 * with no chips measures zero high.
	 */
	private int getChildHeight() {
		return getChildCount() > 0 ? ((TagView) getChildAt(0))
				.getTagViewHeight()
				+ padding * 2
				: 0;
	}

	public TagView getCheckedTagView() {
		return checkedTagView;
	}

	public TagChangeListener getOnTagChanged() {
		return tagChangeListener;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int count = getChildCount();
		if (count < 0)
			return;

		int xPos = 0;
		int yPos = 0;

		int width;
		int height;
		for (int i = 0; i < count; i++) {
			TagView child = (TagView) getChildAt(i);
			width = child.getTagViewWidth();
			height = child.getTagViewHeight();
			if (xPos + width + padding * 2 > right - left) {
				xPos = 0;
				yPos += height + padding * 2;
			}

			child.layout(xPos + padding, yPos + padding, xPos + width
					+ padding, yPos + height + padding);
			xPos += width + padding * 2;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSelf = MeasureSpec.getSize(widthMeasureSpec);
		int rows = countRows(widthSelf);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(
				rows * getChildHeight(), MeasureSpec.UNSPECIFIED);

		setMeasuredDimension(widthSelf, heightMeasureSpec);

	}

	public void setOnTagChanged(TagChangeListener tagChangeListener) {
		this.tagChangeListener = tagChangeListener;
	}
}
