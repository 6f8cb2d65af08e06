/*
 * Lists the orders returned after checkout, one row per OrderCreateResultBean, showing the order
 * number, the amount due and two buttons. getView recycles rows through an OrderResultHolder
 * stored as the view tag. bindResult attaches new click listeners and lays out the buttons on
 * every bind. The activity, results and payHelper fields are package-visible so that
 * PayClickListener and OrderDetailClickListener can reach them.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.shopping.OrderCreateResultActivity;
import com.ixnemex.storeapp.bean.myorder.OrderCreateResultBean;
import com.ixnemex.storeapp.pay.PayHelper;
import com.ixnemex.storeapp.utils.NumberFormatUtil;

import java.util.List;

public class OrderResultAdapter extends BaseAdapter {

	List<OrderCreateResultBean> results;
	OrderCreateResultActivity activity;
	/**
	 * Created once per adapter from the activity and passed by PayClickListener to AliPayUtil.
	 */
	PayHelper payHelper;

	private LayoutInflater inflater;

	public OrderResultAdapter(OrderCreateResultActivity activity,
			List<OrderCreateResultBean> results) {
		this.activity = activity;
		this.results = results;
		// The inflater is created once from the activity instead of once per row.
		this.inflater = LayoutInflater.from(activity);
		this.payHelper = new PayHelper(activity);
	}

	private View getResultView(int position, View convertView, ViewGroup parent) {
		OrderResultHolder holder;
		// A new row inflates the layout and caches its four views in a holder tag. A recycled row
		// reads the holder back from its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_order_checkout,
					parent, false);

			holder = new OrderResultHolder();
			holder.orderNumberText = (TextView) convertView
					.findViewById(R.id.orderNumberText);
			holder.payPriceText = (TextView) convertView
					.findViewById(R.id.payPriceText);
			holder.payButton = (Button) convertView.findViewById(R.id.payButton);
			holder.cancelButton = (Button) convertView
					.findViewById(R.id.cancelButton);
			convertView.setTag(holder);
		} else {
			holder = (OrderResultHolder) convertView.getTag();
		}

		OrderCreateResultBean result = results.get(position);
		bindResult(result, holder);
		return convertView;
	}

	private void bindResult(OrderCreateResultBean result, OrderResultHolder holder) {
		// Listeners are recreated on every bind; otherwise a recycled row would keep the previous
		// row's result. The view held as cancelButton gets the PayClickListener, and payButton
		// gets the OrderDetailClickListener.
		holder.cancelButton.setOnClickListener(new PayClickListener(this, result));
		
		holder.orderNumberText.setText("订单编号：" + result.getOrderNumber());
		holder.payPriceText.setText("应付金额："
				+ NumberFormatUtil.formatDecimal(result.getPayPrice()));
		holder.payButton.setOnClickListener(new OrderDetailClickListener(this, result));

		// When the payment method's id is 0, only one button shows: cancelButton is GONE and
		// payButton spans the full width with 10dp side margins.
		if (result.getPaymentMethodId().getId() == 0) {
			LinearLayout.LayoutParams buttonlp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			buttonlp.leftMargin = AbViewUtil.dip2px(activity, 10);
			buttonlp.rightMargin = AbViewUtil.dip2px(activity, 10);

			holder.cancelButton.setVisibility(View.GONE);
			holder.payButton.setLayoutParams(buttonlp);
			holder.payButton.requestLayout();
		} else {
			// Otherwise both buttons get width 0 and weight 1, so they split the row equally, each
			// with 10dp side margins. Both branches set cancelButton's visibility, so a recycled
			// row never keeps the other state.
			LinearLayout.LayoutParams paybuttonlp = new LinearLayout.LayoutParams(
					0,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			paybuttonlp.weight = 1f;
			paybuttonlp.leftMargin = AbViewUtil.dip2px(activity, 10);
			paybuttonlp.rightMargin = AbViewUtil.dip2px(activity, 10);
			LinearLayout.LayoutParams cancelbuttonlp = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.WRAP_CONTENT);
			cancelbuttonlp.leftMargin = AbViewUtil.dip2px(activity, 10);
			cancelbuttonlp.rightMargin = AbViewUtil.dip2px(activity, 10);
			cancelbuttonlp.weight = 1f;

			holder.cancelButton.setVisibility(View.VISIBLE);
			holder.cancelButton.setLayoutParams(cancelbuttonlp);
			holder.payButton.setLayoutParams(paybuttonlp);
			holder.payButton.requestLayout();
			holder.cancelButton.requestLayout();
		}
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, so ids are not stable if the results list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getResultView(position, convertView, parent);
	}

}
