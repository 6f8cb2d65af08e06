/*
 * A horizontal row of star buttons for picking a score. Construction builds count buttons, each
 * tagged with its zero-based index, and all start selected. Clicking star i selects stars 0
 * through i and clears the rest, setScore applies the same rule from a 1-based score, and getScore
 * counts the selected stars.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixnemex.storeapp.R;

public class ScoreSelectView extends LinearLayout implements View.OnClickListener {
	private int		count			= 5;

	private float	itemHeight		= 40;
	private float	itemWidth		= 40;

	private float	itemRightMargin	= 0;

	private boolean	clickable		= true;

	public ScoreSelectView(Context context) {
		super(context);
		initButtons(context);
	}

	public ScoreSelectView(Context context , AttributeSet attrs) {
		super(context , attrs);
		@SuppressWarnings("ResourceType")
		TypedArray a = context.obtainStyledAttributes(attrs , R.styleable.ScoreSelectView);

		count = a.getInteger(0 , count);
		itemHeight = a.getDimension(1 , itemHeight);
		itemWidth = a.getDimension(2 , itemWidth);
		itemRightMargin = a.getDimension(3 , itemRightMargin);
		clickable = a.getBoolean(4 , true);
		a.recycle();
		initButtons(context);
	}

	@SuppressWarnings("ResourceType")
	private void initButtons(Context context) {
		// One LayoutParams object is shared by every star, so all stars have the same size and
		// right margin.
		LinearLayout.LayoutParams param = new LayoutParams((int) itemWidth , (int) itemHeight);
		param.rightMargin = (int)itemRightMargin;

		setOrientation(LinearLayout.HORIZONTAL);
		// Keeps the star buttons from taking focus.
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		for (int i = 0; i < count; i++) {
			Button btn = new Button(context);
			if (clickable)
				btn.setOnClickListener(this);
			// The tag holds the zero-based index that onClick and setScore compare against.
			btn.setTag(i);
			btn.setBackgroundResource(R.drawable.selector_star);
			// All stars start selected, so a new view reports a score equal to count.
			btn.setSelected(true);
			super.addView(btn , param);
		}
	}

	/**
	 * Calls to this two-argument overload are ignored, so children are added only through
	 * super.addView, as initButtons does.
	 */
	@Override
	public void addView(View child , ViewGroup.LayoutParams params) {
	}

	public int getScore() {
		int result = 0;
		for (int i = 0; i < count; i++) {
			View btn = this.getChildAt(i);
			if (btn.isSelected()) {
				result++;
			}
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		boolean temp = true;
		for (int i = 0; i < count; i++) {
			View btn = this.getChildAt(i);
			int btnIndex = (Integer) btn.getTag();
			btn.setSelected(temp);

			// Stars up to and including the clicked one stay selected and the rest are cleared;
			// clicking index 2 of 5 selects 0, 1 and 2 and clears 3 and 4.
			if (btnIndex == index) temp = !temp;
		}
	}

	public void setScore(int score) {
		// Only scores 1 to 5 are applied, whatever count is; any other value leaves the current
		// selection unchanged.
		if (score <= 0 || score >= 6) return;
		boolean temp = true;
		for (int i = 0; i < count; i++) {
			View btn = this.getChildAt(i);
			int btnIndex = (Integer) btn.getTag();
			btn.setSelected(temp);
			if (btnIndex == score - 1) temp = !temp;
		}
	}
}
