/*
 * Builds a bottom-anchored popup with a cancel/title/confirm bar over a NumberPicker, all in code
 * with no layout file. The range lives in minValue and maxValue until show copies it into the
 * wheel, so the wheel only changes when the window is shown. The tag passed to show is kept in a
 * field and read back when confirm is pressed. Cancel and outside touches only close the window
 * and never call the listener.
 */
package com.ixnemex.storeapp.ctview.pickerview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.utils.KeyboardUtil;

/**
 * 数量选择窗口,new之后先用setRange设置范围,再用show(tag, 当前数量)弹出.
 * 确定后把选中的数量和tag交给CountPickerListener.onCountPicked.
 */
public class CountPickerView extends PopupWindow {

	private Activity activity;

	private NumberPicker numberPicker;

	private CountPickerListener listener;

	/** show时传入,确定时原样交回给listener */
	private String tag;

	/**
	 * Default range 1..99, used when setRange is never called.
	 */
	private int minValue = 1;

	private int maxValue = 99;

	public CountPickerView(Activity activity, CountPickerListener listener) {
		super(activity);
		this.activity = activity;
		this.listener = listener;
		setContentView(createContentView(activity));
		setOutsideTouchable(true);
		// With setOutsideTouchable, a background drawable (here fully transparent) is what lets a
		// touch outside the window close it.
		setBackgroundDrawable(new ColorDrawable(0));
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A focusable popup takes touches and the back key, so back closes it instead of reaching
		// the activity.
		setFocusable(true);
		setAnimationStyle(R.style.AddressPickWindowAnim);
	}

	private View createContentView(Activity context) {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		// 标题栏:取消、标题、确定
		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		Button cancelButton = new Button(context);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		TextView titleText = new TextView(context);
		titleText.setText("请选择数量");
		titleText.setGravity(Gravity.CENTER);
		Button confirmButton = new Button(context);
		confirmButton.setText("确定");
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The value is read before dismissing.
				String count = String.valueOf(numberPicker.getValue());
				dismiss();
				// Called after dismiss, with the wheel value as decimal text, e.g. 5 becomes "5",
				// and the tag from the most recent show.
				listener.onCountPicked(count, tag);
			}
		});
		bar.addView(cancelButton, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Width 0 with weight 1 makes the title take all the space left between the two buttons,
		// which keeps them at the edges.
		bar.addView(titleText, new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(confirmButton, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		root.addView(bar, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// 数量滚轮
		numberPicker = new NumberPicker(context);
		// Blocking focus on the picker's inner text field means the number can only be scrolled,
		// not typed, so no keyboard opens over the window.
		numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		// Without wrapping, scrolling past the maximum stops there instead of jumping back to the
		// minimum.
		numberPicker.setWrapSelectorWheel(false);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		root.addView(numberPicker, params);
		return root;
	}

	/**
	 * 设置可选的数量范围(含两端),在show之前调用.
	 */
	public void setRange(int min, int max) {
		// Only stored here, so a call made while the window is open takes effect on the next show.
		this.minValue = min;
		this.maxValue = max;
	}

	/**
	 * 弹出窗口,current超出范围时取最近的一端.
	 */
	public void show(String tag, int current) {
		this.tag = tag;
		// The maximum is set first so a smaller new range never leaves the old maximum below it.
		numberPicker.setMinValue(0);
		numberPicker.setMaxValue(maxValue);
		numberPicker.setMinValue(minValue);
		// Clamps into the range; with 1..99, current 0 gives 1, 120 gives 99 and 7 stays 7.
		numberPicker.setValue(current < minValue ? minValue : (current > maxValue ? maxValue : current));
		// Closes the activity's soft keyboard before the window is placed at the bottom of the
		// decor view.
		KeyboardUtil.hideKeyboard(activity);
		showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

}
