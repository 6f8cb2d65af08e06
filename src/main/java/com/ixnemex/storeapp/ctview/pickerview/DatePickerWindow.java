/*
 * Bottom popup for picking a year, month and day on three numeric wheels. show() builds the year
 * wheel from the given range, the month wheel from 1 to 12 and the day wheel, and then
 * updateDayWheel fits the day range to the chosen month. YearWheelListener and MonthWheelListener
 * call updateDayWheel on each change, and DatePickerConfirmListener reads the result through
 * getSelectedDate.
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

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.adapter.NumericRangeWheelAdapter;
import com.ixnemex.storeapp.ctview.ADWhileView;
import com.ixnemex.storeapp.utils.KeyboardUtil;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择窗口,只需要new之后将日期范围传给show方法即可.
 */
public class DatePickerWindow extends PopupWindow {

	private LayoutInflater inflater;
	private View contentView;

	private BaseActivity activity;

	private TextView titleText;
	private Button cancelButton;
	private Button confirmButton;

	private ADWhileView yearWheel;
	private ADWhileView monthWheel;
	private ADWhileView dayWheel;

	DateSelectListener listener;

	private NumericRangeWheelAdapter yearAdapter;
	private NumericRangeWheelAdapter monthAdapter;
	private NumericRangeWheelAdapter dayAdapter;

	public DatePickerWindow() {
		super();
	}

	public DatePickerWindow(BaseActivity activity, DateSelectListener listener) {
		super(activity);
		this.activity = activity;
		this.listener = listener;
		contentView = createContentView(activity);
		bindViews(contentView);
		setContentView(contentView);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0));
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.AddressPickWindowAnim);
	}

	@SuppressLint("InflateParams")
	private View createContentView(BaseActivity context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Reuses the address picker's layout. The status text serves as the title, and the
		// province, city and district wheels become the year, month and day wheels.
		return inflater.inflate(R.layout.address_select_window, null);
	}
	
	/**
	 * 创建月份滚轮
	 */
	private void setupMonthWheel(int curVal) {
		monthAdapter = new NumericRangeWheelAdapter(monthWheel, 1, 12);
		monthWheel.setAdapter(monthAdapter);
		monthWheel.setCurrentItem(monthAdapter.valueToIndex(curVal));
		monthWheel.setLabel("月");
	}

	/**
	 * 年份滚轮
	 */
	private void setupYearWheel(int min, int max, int curVal) {
		yearAdapter = new NumericRangeWheelAdapter(yearWheel, min, max);
		yearWheel.setAdapter(yearAdapter);
		yearWheel.setCurrentItem(yearAdapter.valueToIndex(curVal));
		yearWheel.setLabel("年");
	}

	private void bindViews(View root) {
		// 窗口title
		titleText = (TextView) root.findViewById(R.id.address_select_status);
		titleText.setText("请选择日期");

		// 取消按钮、确定按钮
		cancelButton = (Button) root.findViewById(R.id.date_picker_cancel);
		cancelButton.setOnClickListener(new DatePickerCancelListener(this));
		confirmButton = (Button) root.findViewById(R.id.date_picker_confirm);
		confirmButton.setOnClickListener(new DatePickerConfirmListener(this));

		// 滚轮
		yearWheel = (ADWhileView) root.findViewById(R.id.address_select_province_wheel);
		yearWheel.setaDWhileViewChange(new YearWheelListener(this));
		monthWheel = (ADWhileView) root.findViewById(R.id.address_select_city_wheel);
		monthWheel.setaDWhileViewChange(new MonthWheelListener(this));
		dayWheel = (ADWhileView) root.findViewById(R.id.address_select_district_wheel);
	}

	/**
	 * 年份或月份变化时,按当月天数更新日期滚轮
	 */
	final void updateDayWheel() {
		// Does nothing until show() has built all three adapters.
		if (yearAdapter == null || monthAdapter == null || dayAdapter == null) {
			return;
		}
		int year = yearAdapter.getCurrentValue();
		int month = monthAdapter.getCurrentValue();
		int day = dayAdapter.getCurrentValue();
		// Calendar months are zero-based, so the one-based month points at the following month,
		// and day 0 rolls back to the chosen month's last day. For month 2 in a leap year this
		// gives the last day of February, so the maximum is 29.
		Calendar c = Calendar.getInstance(Locale.CHINA);
		// 第0天即所选月份的最后一天
		c.set(year, month, 0);
		int actualMaximum = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		// A day wheel that already has the right length is left alone, which keeps the user's
		// position.
		if (dayAdapter.getMaxValue() == actualMaximum) {
			return;
		}
		// A chosen day past the new month's end is clamped, so day 31 with month 4 becomes 30.
		int newDay = day > actualMaximum ? actualMaximum : day;
		setupDayWheel(1, actualMaximum, newDay);
	}

	/**
	 * 创建日期滚轮
	 */
	private void setupDayWheel(int minDay, int maxDay, int curVal) {
		dayAdapter = new NumericRangeWheelAdapter(dayWheel, minDay, maxDay);
		dayWheel.setAdapter(dayAdapter);
		dayWheel.setCurrentItem(dayAdapter.valueToIndex(curVal));
		dayWheel.setLabel("日");
	}

	/**
	 * 获取选中的日期
	 */
	public String getSelectedDate() {
		int year = yearAdapter.getCurrentValue();
		int month = monthAdapter.getCurrentValue();
		int day = dayAdapter.getCurrentValue();

		// Month and day are padded to two digits but the year is not. Month 3 and day 7 give the
		// year followed by "-03-07".
		String date = year + "-";
		if (month < 10) {
			date += "0" + month + "-";
		} else {
			date += month + "-";
		}

		if (day < 10) {
			date += "0" + day;
		} else {
			date += day;
		}
		return date;
	}

	/**
	 * The day wheel starts at 1 to 31 and is then narrowed to the length of the shown month.
	 */
	public void show(int minYear, int maxYear, int curYear, int curMonth, int curDay) {
		KeyboardUtil.hideKeyboard(activity);
		// The popup is shown before the wheels are filled, and the wheels are rebuilt on every
		// call, so earlier selections are not kept between shows.
		showAtLocation(activity.getRootLayout(), Gravity.BOTTOM, 0, 0);
		setupYearWheel(minYear, maxYear, curYear);
		setupMonthWheel(curMonth);
		setupDayWheel(1, 31, curDay);
		updateDayWheel();
	}

}
