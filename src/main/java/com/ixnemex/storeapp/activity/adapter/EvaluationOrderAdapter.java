package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.usereval.UserOrderProductBean;
import com.ixnemex.storeapp.ctview.SquareImageView;
import com.ixnemex.storeapp.utils.image.ImageLoader;

import java.util.List;
import java.util.Locale;

public class EvaluationOrderAdapter extends BaseAdapter {

	private List<UserOrderProductBean> products;
	
	public EvaluationOrderAdapter(List<UserOrderProductBean> products, OnEvaluateListener evaluateListener) {
		super();
		this.products = products;
		this.evaluateListener = evaluateListener;
	}
	
	/**
	 * This field is package-visible so EvaluateClickListener can read it when clicked. Because it
	 * is read at click time, the callback given to the constructor is the one used.
	 */
	OnEvaluateListener evaluateListener;

	private View getItemView(int position, View view, ViewGroup parent) {
		OrderProductHolder2 holder = null;
		// A null view means a fresh inflation, so the holder is built and stored as the tag.
		// Otherwise the recycled view's tag already holds its holder.
		if(view == null){
			view = View.inflate(parent.getContext(), R.layout.item_evaluation_order, null);
			
			holder = new OrderProductHolder2();
			
			holder.orderNumberView = (TextView) view.findViewById(R.id.text_item_order_number);
			holder.photoView = (SquareImageView) view.findViewById(R.id.img_evaluation_product_photo);
			holder.nameView = (TextView) view.findViewById(R.id.text_item_order_product_name);
			holder.evaluateButton = (Button) view.findViewById(R.id.bt_evaluation_btn);
			
			view.setTag(holder);
		}else{
			holder = (OrderProductHolder2) view.getTag();
		}

		UserOrderProductBean product = products.get(position);
		bindItem(product, holder);

		return view;
	}

	private void bindItem(UserOrderProductBean product, OrderProductHolder2 holder) {
		holder.orderNumberView.setText("订单编号：" + product.getOrderNumber());
		holder.nameView.setText(product.getProductName());

		ImageLoader.display(product.getPhoto(), holder.photoView);
		// The flag is a string that is matched case-insensitively against "true". An evaluated row
		// disables the button and clears its listener, so a recycled row cannot keep the handler
		// from an earlier product.
		if (product.getIsEvaluation().toLowerCase(Locale.CHINA).equals("true")) {
			holder.evaluateButton.setEnabled(false);
			holder.evaluateButton.setText("已评价");
			holder.evaluateButton.setOnClickListener(null);
		} else {
			holder.evaluateButton.setEnabled(true);
			holder.evaluateButton.setText("去评价");
			holder.evaluateButton.setOnClickListener(new EvaluateClickListener(this, product));
		}
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the list index.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		return getItemView(position, view, parent);
	}
}
