/*
 * Bottom popup with one wheel of text choices. The constructor builds the view and wires the
 * cancel and confirm listeners. show(type, current) picks the item list, hides the keyboard, shows
 * the popup and then fills the wheel. The confirm listener reads getSelectedItem and hands it to
 * the CitySelectListener; both button listeners reach into the window's package-visible fields.
 */
package com.ixnemex.storeapp.ctview.pickerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ab.view.wheel.AbWheelAdapter;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.ctview.ADWhileView;
import com.ixnemex.storeapp.utils.KeyboardUtil;

/**
 * 选择窗口：一个滚轮的文字选择，如性别（"sex"：保密、男、女，下标即性别代码 0、1、2）。
 */
public class CityPickerWindow extends PopupWindow {

	private static final String[] SEX_ITEMS = { "保密", "男", "女" };

	private BaseActivity activity;

	private TextView titleText;
	ADWhileView valueWheel;

	CitySelectListener listener;

	/**
	 * Starts empty, so getSelectedItem returns "" before any show.
	 */
	String[] items = new String[0];

	public CityPickerWindow(BaseActivity activity, CitySelectListener listener) {
		super(activity);
		this.activity = activity;
		this.listener = listener;
		View contentView = createContentView(activity);
		bindViews(contentView);
		setContentView(contentView);
		setOutsideTouchable(true);
		// A transparent background drawable is set so that outside touches can dismiss the popup.
		setBackgroundDrawable(new ColorDrawable(0));
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable lets the popup take key events, so back closes it.
		setFocusable(true);
		setAnimationStyle(R.style.AddressPickWindowAnim);
	}

	@SuppressLint("InflateParams")
	private View createContentView(BaseActivity context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Reuses the address layout; only the first wheel is used.
		return inflater.inflate(R.layout.address_select_window, null);
	}

	private void bindViews(View root) {
		titleText = (TextView) root.findViewById(R.id.address_select_status);
		Button cancelButton = (Button) root.findViewById(R.id.date_picker_cancel);
		cancelButton.setOnClickListener(new CityPickerCancelListener(this));
		Button confirmButton = (Button) root.findViewById(R.id.date_picker_confirm);
		confirmButton.setOnClickListener(new CityPickerConfirmListener(this));
		valueWheel = (ADWhileView) root.findViewById(R.id.address_select_province_wheel);
		root.findViewById(R.id.address_select_city_wheel).setVisibility(View.GONE);
		root.findViewById(R.id.address_select_district_wheel).setVisibility(View.GONE);
	}

	/**
	 * The text at the wheel's current position, or "" when nothing is shown.
	 */
	String getSelectedItem() {
		int index = valueWheel.getCurrentItem();
		// Guards against the wheel reporting a position outside the current items, e.g. -1 or 3
		// when there are three items.
		return index >= 0 && index < items.length ? items[index] : "";
	}

	/**
	 * Shows the choices of the type ("sex") with the item at current selected.
	 */
	public void show(String type, int current) {
		// Any other type keeps the title and items from the previous show.
		if ("sex".equals(type)) {
			titleText.setText("请选择性别");
			items = SEX_ITEMS;
		}
		KeyboardUtil.hideKeyboard(activity);
		showAtLocation(activity.getRootLayout(), Gravity.BOTTOM, 0, 0);
		// The adapter is replaced on every show, so a changed item list takes effect.
		valueWheel.setAdapter(new TextWheelAdapter(items));
		// Out-of-range start positions fall back to the first item, e.g. current 5 selects 保密.
		valueWheel.setCurrentItem(current >= 0 && current < items.length ? current : 0);
	}

	/**
	 * Wheel adapter over a fixed list of texts.
	 */
	static class TextWheelAdapter implements AbWheelAdapter {

		private final String[] texts;

		TextWheelAdapter(String[] texts) {
			this.texts = texts;
		}

		@Override
		public String getItem(int index) {
			// Returns null rather than throwing for positions outside the list.
			return index >= 0 && index < texts.length ? texts[index] : null;
		}

		@Override
		public int getItemsCount() {
			return texts.length;
		}

		@Override
		public int getMaximumLength() {
			return 8;
		}
	}
}
