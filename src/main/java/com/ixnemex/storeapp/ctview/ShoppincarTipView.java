/*
 * A TextView badge for the shopping-cart count. A positive count is shown on the cart background,
 * and zero or less clears the text and makes the background transparent. setCount applies that
 * rule directly, and onDraw re-reads the count from the ShoppingCarNew singleton when the view is
 * visible and index is 3. refreshUserInfo starts a UserInfo SOAP request for the logged-in user,
 * with a callback that receives this view, or clears the badge when no user is logged in.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 购物车图标内切数字及切换底图
 */
public class ShoppincarTipView extends TextView {

	private int			index;
	private Context		context;

	public ShoppincarTipView(Context context) {
		super(context);
		this.context = context;
	}

	public ShoppincarTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void refreshUserInfo() {
		if (((App)this.context.getApplicationContext()).getCurrentUser() != null) {
			// 如果登录
			Map<String , Object> map = new HashMap<String , Object>();
			map.put("userId", ((App)this.context.getApplicationContext()).getCurrentUser().getId());
			SoapLauncher.launch("UserInfo", new SoapRequestTask(new SoapCartCountCallback(this)), map);
		}
		else {
			setText("");
			setBackgroundResource(R.color.transparent);
		}
	}

	public int getIndex() {
		return index;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Only index 3 refreshes from the cart; index defaults to 0, so the caller must call
		// setIndex(3) to enable this.
		if (getVisibility() == View.VISIBLE) switch (index) {
		case 3:
			int count = ShoppingCarNew.getInstance().getItemsCount();
			if (count <= 0) {
				setText("");
				setBackgroundResource(R.color.transparent);
			} else {
				setText(count + "");
				setBackgroundResource(R.drawable.bg_cart);
			}
			break;
		default:
			break;
		}
		super.onDraw(canvas);
	}

	public void setCount(int count) {
		if (count <= 0) {
			setText("");
			setBackgroundResource(R.color.transparent);
		} else {
			setText(count + "");
			setBackgroundResource(R.drawable.bg_cart);
		}
	}
	public void setIndex(int index) {
		this.index = index;
	}
}
