/*
 * SOAP response handler that parses the reply JSON into a WsdlBean and, when the server reports
 * success, shows the user's unread total count in a ShoppincarTipView badge. onFailure is empty,
 * so on a failed call or an unsuccessful reply the badge keeps whatever it showed before.
 */
package com.ixnemex.storeapp.ctview;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.userinfo.UserInfoBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.LogUtil2;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class SoapCartCountCallback implements SoapCallback {
	final ShoppincarTipView badgeView;	

	SoapCartCountCallback(ShoppincarTipView badgeView) {
		this.badgeView = badgeView;
	}
	
	@Override
	public void onSuccess(SoapResult result, String helpMsg) {
		String res = result.getValue().toString();
		WsdlBean wsdlBean = JsonUtil.fromJson(res, WsdlBean.class);
		LogUtil2.logWarn("userinfo--shoppingcar:", wsdlBean.getResult());
		if (wsdlBean.isSuccessed()) {
			UserInfoBean user = wsdlBean.getBean(UserInfoBean.class);
			int shoppingCarCount = user.getUserNoReadTotalCount();
			// A count of zero or below hides the badge by clearing its text and giving it a
			// transparent background; a count of 3 shows "3" on the small orange circle.
			if (shoppingCarCount<=0) {
				// 数量为0时不显示数字
				badgeView.setText("");
				badgeView.setBackgroundResource(R.color.transparent);
			}else {
				// 数量大于0时显示数字
				badgeView.setText(shoppingCarCount+"");	
				badgeView.setBackgroundResource(R.drawable.shape_circle_orange_little);
			}
		}
	}

	@Override
	public void onFailure(ZLException e, String helpMsg) {
	}
}
