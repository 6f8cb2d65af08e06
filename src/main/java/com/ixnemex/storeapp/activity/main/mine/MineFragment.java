/*
 * Builds the user center screen and keeps it in step with the server. onCreateView sets the host
 * title, shows a guide layer if one is stored, binds the views and click listeners in initViews,
 * then fills name and avatar from the stored user. initViews has to run first because every later
 * method writes to the views it finds. Each onResume queries the account, whose reply lands in
 * onSuccess here, and the user info through LoadUserInfoCallback. signIn and showSignedResult
 * drive the sign-in image, and logout2 clears local session state before returning to the home
 * tab.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbStrUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.ac.login.tencent.TencentHelper;
import com.ixnemex.storeapp.ac.login.weibo.AccessTokenKeeper;
import com.ixnemex.storeapp.ac.login.weibo.LogoutAPI;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.bean.SignedBean;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.userinfo.UserAccountBean;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew;
import com.ixnemex.storeapp.ctview.UpdatePopup;
import com.ixnemex.storeapp.db.dao.UserDao;
import com.ixnemex.storeapp.db.dao.impl.UserDaoImpl;
import com.ixnemex.storeapp.db.entity.GuideLayerEntity;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeapp.utils.FileUtil;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.LogUtil2;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.image.ImageLoader;
import com.ixnemex.storeapp.utils.image.RoundedImageView;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;
import com.ixnemex.storeapp.utils.storage.PrefsStore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @Description 创建我的Fragment
 */
public class MineFragment extends Fragment implements SoapCallback {
	/**
	 * Host activity, cast in onCreateView; signIn, loadAccount and refreshUserInfo read the
	 * current user from it, so they must not run before onCreateView.
	 */
	BaseActivity baseActivity;
	private View addressEntry;// 收货地址
	private TextView balanceView;// 余额
	private View balanceEntry;
	// 去登录|去注册
	private Button actionButton;
	private TextView couponCountView;
	private View historyEntry;// 浏览记录
	private RoundedImageView avatarView;// 用户头像图标
	private View favoritesEntry;// 我的收藏
	TextView unpaidCountView;// 待付款
	private ImageView levelIconView;// 等级图片
	private TextView nicknameView;// 用户昵称textview
	private View messageEntry;// 我的消息
	TextView pendingCountView;// 待评价个数
	TextView shippedCountView;// 未读消息个数
	TextView receivedCountView;// 待收货个数
	UpdatePopup dialog;
	TextView scoreView;// 积分
	private View scoreEntry;
	private View changePasswordEntry;// 修改密码
	private TextView updateHintView;
	/**
	 * Gets its picture, listener and VISIBLE state only in onSuccess, after the account reply
	 * arrives, and is disabled in signIn while a request is out.
	 */
	ImageView signInImage;

	/**
	 * Request codes checked in onActivityResult; a result for either one reloads user info, and
	 * any other code is ignored.
	 */
	public static int REQUEST_CODE_REFRESH_A = 100;
	public static int REQUEST_CODE_REFRESH_B = 101;

	@Override
	public void onFailure(ZLException e, String url) {
	}

	/**
	 * Fills score, balance, coupon count, level icon and sign-in state from the account reply. The
	 * score and balance rows get their click listeners only here, bound to this account, so this
	 * fragment gives them none until a reply succeeds; a failed or unsuccessful reply changes
	 * nothing.
	 */
	@Override
	public void onSuccess(SoapResult result, String url) {
		WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
		if (wsdlBean.isSuccessed()) {
			UserAccountBean userAccount = wsdlBean.getBean(UserAccountBean.class);
			if (userAccount != null) {
				scoreView.setText("" + userAccount.getScore());
				scoreEntry.setOnClickListener(new OpenScoresListener(this, userAccount));
				balanceView.setText(NumberFormatUtil.formatDecimal(userAccount.getBalance()));
				balanceEntry.setOnClickListener(new OpenBalanceListener(this, userAccount));
				couponCountView.setText("" + userAccount.getCouponCount());
				ImageLoader.display(userAccount.getLevelLogo(), levelIconView);
				// Already signed in shows the done image with ShowSignedInListener; otherwise the
				// plain image with MineActionClickListener.
				if (userAccount.isIsSingIned()) {
					signInImage.setImageResource(R.drawable.user_sign_yet);
					signInImage.setOnClickListener(new ShowSignedInListener(this));
				} else {
					signInImage.setImageResource(R.drawable.user_sign);
					signInImage.setOnClickListener(new MineActionClickListener(this));
				}
				signInImage.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The codes are joined with no separator, so 100 and -1 log as 100-1.
		LogUtil2.logWarn("requestCode+resultCode", "" + requestCode + resultCode);
		if (requestCode == REQUEST_CODE_REFRESH_B || requestCode == REQUEST_CODE_REFRESH_A) {
			refreshUserInfo();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The host must be a BaseActivity, or this cast throws ClassCastException.
		baseActivity = (BaseActivity) getActivity();
		baseActivity.getTitleBar().setVisibility(View.VISIBLE);
		baseActivity.getTitleText().setText("用户中心");
		View v = inflater.inflate(R.layout.fra_user_main2, container, false);
		// The guide layer is shown only when an entry is stored for this key.
		GuideLayerEntity gd = baseActivity.getGuideDao().getByKey("MainActivity_MAMinePageFra");
		if (gd != null)
			baseActivity.showGuideLayer(gd);
		initViews(v);
		showUserInfo();
		return v;
	}

	// 签到
	final void signIn() {

		// With no current user nothing is sent and the image stays enabled.
		UserBean user = baseActivity.getCurrentUser();
		if (user != null) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("userId", user.getId());
			SoapLauncher.launch("UserSignIn", new SoapRequestTask(new SignInResultCallback(this)), map);
			// Disabled right after launching so further taps cannot send another sign-in while
			// this one is out; this method does not turn it back on.
			signInImage.setEnabled(false);
		}
	}

	private void initViews(View v) {
		signInImage = (ImageView) v.findViewById(R.id.iv_sign);
		actionButton = (Button) v.findViewById(R.id.btn_user_action);
		actionButton.setOnClickListener(new MineDoneClickListener(this));
		avatarView = (RoundedImageView) v.findViewById(R.id.riv_avatar);
		nicknameView = (TextView) v.findViewById(R.id.tv_nickname);
		levelIconView = (ImageView) v.findViewById(R.id.iv_vip_level);
		balanceView = (TextView) v.findViewById(R.id.tv_balance);
		scoreView = (TextView) v.findViewById(R.id.tv_scores);
		couponCountView = (TextView) v.findViewById(R.id.tv_coupon_num);
		addressEntry = v.findViewById(R.id.user_address_manage_layout);
		addressEntry.setOnClickListener(new AddressManagerClickListener(this));
		messageEntry = v.findViewById(R.id.rl_mine_message);
		messageEntry.setOnClickListener(new MyMessageClickListener(this));
		favoritesEntry = v.findViewById(R.id.rl_mine_favorites);
		favoritesEntry.setOnClickListener(new OpenFavoritesListener(this));
		historyEntry = v.findViewById(R.id.user_myfootprint_layout);
		historyEntry.setOnClickListener(new OpenHistoryListener(this));
		changePasswordEntry = v.findViewById(R.id.user_change_password_layout);// 修改密码
		changePasswordEntry.setOnClickListener(new OpenModPwdListener(this));
		// 进入商品评论列表
		v.findViewById(R.id.user_goods_eval_list).setOnClickListener(new OpenEvaluationListListener(this));
		v.findViewById(R.id.user_agency_layout).setOnClickListener(new ShowLoadingListener(this));
		// 点击进入修改信息
		v.findViewById(R.id.user_info_edit_layout).setOnClickListener(new OpenModifyInfoListener(this));
		// 进入订单信息列表
		v.findViewById(R.id.user_myodder_layout).setOnClickListener(new OpenMyOrderListener(this));
		// 进入优惠券列表
		v.findViewById(R.id.coupons_linearlayout).setOnClickListener(new OpenCouponsListener(this));
		v.findViewById(R.id.left_opinion_feedback).setOnClickListener(new OpenFeedbackListener(this));// 意见反馈
		v.findViewById(R.id.user_customer_rlayout).setOnClickListener(new FetchServicePhoneListener(this));// 联系客服
		TextView tv_cache = (TextView) v.findViewById(R.id.left_view6_2);
		// 显示缓存大小
		try {
			// If reading the image cache directory throws, the stack trace is printed and the
			// label keeps its layout text.
			long totalBytes = FileUtil.getDirSize(com.nostra13.universalimageloader.core.ImageLoader.getInstance()
					.getDiskCache().getDirectory());
			tv_cache.setText(FileUtil.formatSize(totalBytes, 3) + "Mb");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 清除缓存按钮
		v.findViewById(R.id.left_view6).setOnClickListener(new ClearCacheListener(this, tv_cache));
		// 待付款
		v.findViewById(R.id.obligation_layout).setOnClickListener(new OpenOrdersTabOneListener(this));
		// 带收货
		v.findViewById(R.id.receiving_goods_layout).setOnClickListener(new OpenOrdersTabTwoListener(this));
		// The score and balance rows are found here but get their listeners only in onSuccess.
		scoreEntry = v.findViewById(R.id.rl_mine_score);
		balanceEntry = v.findViewById(R.id.rl_mine_balance);

		shippedCountView = (TextView) v.findViewById(R.id.tv_shipped_order_num);// 未读消息数量
		pendingCountView = (TextView) v.findViewById(R.id.tv_pending_order_num);// 待评价的商品数量
		unpaidCountView = (TextView) v.findViewById(R.id.tv_obligation_order_num);// 未支付的订单数量
		receivedCountView = (TextView) v.findViewById(R.id.tv_receiving_goods);

		v.findViewById(R.id.user_info_recharge_rlayout).setOnClickListener(new TopUpListener(this));
		updateHintView = (TextView) v.findViewById(R.id.left_view8);

	}

	/**
	 * Shows the total score from a sign-in result and switches the image to the signed picture,
	 * with SignInAlreadyToastListener as its tap handler.
	 */
	void showSignedResult(SignedBean bean) {
		scoreView.setText("" + bean.getTotalScores());
		signInImage.setImageResource(R.drawable.user_sign_yet);
		signInImage.setOnClickListener(new SignInAlreadyToastListener(this));
	}

	/**
	 * Requests UserGetUserAccount for the current user with this fragment as callback, so the
	 * reply lands in onSuccess; with no user nothing is sent.
	 */
	private void loadAccount() {

		UserBean user = baseActivity.getCurrentUser();
		if (user != null) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("userId", user.getId());
			SoapLauncher.launch("UserGetUserAccount", new SoapRequestTask(this), map);
		}
	}

	/**
	 * Type 0 users see the change-password row and all other types have it hidden. The nickname
	 * falls back to the mobile number when empty, and an empty avatar address leaves the avatar
	 * view as it is. With no user nothing changes.
	 */
	private void showUserInfo() {

		UserBean user = ((BaseActivity) getActivity()).getCurrentUser();
		if (user != null) {
			if (user.getType() == 0) {
				changePasswordEntry.setVisibility(View.VISIBLE);
			} else {
				changePasswordEntry.setVisibility(View.GONE);
			}
			String nickname = user.getNickName();// 昵称
			String mobile = user.getMobile();// 手机号
			nicknameView.setText(AbStrUtil.isEmpty(nickname) ? mobile : nickname);
			String avatar = user.getAvatar();// 头像地址
			if (!AbStrUtil.isEmpty(avatar)) {
				ImageLoader.display(avatar, avatarView);
			}
		}
	}

	/**
	 * Clears the cart and the stored store id, then saves the user with auto login off. Type 0
	 * stays enabled, while types 1 to 3 are disabled and logged out of their third-party session.
	 */
	final void logout2() {
		// Cart contents and count are reset and the store id blanked before the user is checked,
		// so they are cleared even when no user is set.
		BaseActivity activity = (BaseActivity) getActivity();
		ShoppingCarNew.getInstance().clear();
		ShoppingCarNew.getInstance().setItemsCount(0);
		UserBean user = activity.getCurrentUser();
		PrefsStore prestore = new PrefsStore(baseActivity);
		prestore.putString(PrefsStore.KEY_STORE_ID, "");
		if (user == null) {
			// already logged out, e.g. by a first tap: nothing to save or sign out of
		} else if (user.getType() == 0) {
			UserDao dao = new UserDaoImpl(getActivity());
			user.setEnable(true);
			user.setAutoLogin(false);
			dao.saveUser(user);
		} else if (user.getType() == 1) {
			UserDao dao = new UserDaoImpl(getActivity());
			user.setEnable(false);
			user.setAutoLogin(false);
			dao.saveUser(user);
			// 新浪注销
			Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getActivity());
			if (accessToken != null) {
				LogoutAPI mLogoutAPI = new LogoutAPI(accessToken);
				mLogoutAPI.logout(new WeiboLogoutListener(this));
			}
		} else if (user.getType() == 2) {
			// 注销微信
			UserDao dao = new UserDaoImpl(getActivity());
			user.setEnable(false);
			user.setAutoLogin(false);
			dao.saveUser(user);
			// Creates a WeChat API handle only to unregister the app through it.
			IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
			api.unregisterApp();
		} else if (user.getType() == 3) {
			// 注销腾讯
			UserDao dao = new UserDaoImpl(getActivity());
			user.setEnable(false);
			user.setAutoLogin(false);
			dao.saveUser(user);
			TencentHelper tencentHelper = TencentHelper.getInstance(getActivity());
			tencentHelper.getTencent().logout(getActivity());
		} else if (user.getType() == 4) {
		}
		// The session user is cleared only after the type-specific record is saved, so the stored
		// record keeps its new flags. The intent then opens MainActivity on its home fragment.
		activity.saveUser((UserBean) null);
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra("TO_FRAGMENT", MainActivity.MainFragment.首页.toString());
		startActivity(intent);
	}

	/**
	 * Sends UserInfo for the current user and lets LoadUserInfoCallback handle the reply; nothing
	 * is sent without a user.
	 */
	private void refreshUserInfo() {
		if (baseActivity.getCurrentUser() != null) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("userId", baseActivity.getCurrentUser().getId());
			SoapLauncher.launch("UserInfo", new SoapRequestTask(new LoadUserInfoCallback(this)), map);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		loadAccount();// 查询积分信息
		refreshUserInfo();
		// The host must be a MainActivity here, a narrower type than the cast in onCreateView.
		MainActivity activity = (MainActivity) getActivity();
		// The update flag is cleared only when the avatar address is non-empty; with an empty one
		// the flag stays set and this block runs again on the next resume.
		if (activity.isUserInfoUpdated() && activity.getCurrentUser() != null) {
			String imageUrl = activity.getCurrentUser().getAvatar();// 用户头像地址
			if (!AbStrUtil.isEmpty(imageUrl)) {
				ImageLoader.display(imageUrl, avatarView);// 加载头像
				activity.setUserInfoUpdated(false);// 头像更新标志为不需要--加载
			}
			UserBean user = activity.getCurrentUser();
			String nickname = user.getNickName();// 昵称
			String mobile = user.getMobile();// 手机号
			nicknameView.setText(AbStrUtil.isEmpty(nickname) ? mobile : nickname);
		}
		// 检查本地是否有已下载的新版本apk
		File file = new File(FileUtil.getDownloadDir(), "StoreAppNew.apk");
		// The update hint shows only while the downloaded package file exists, and it is rechecked
		// on every resume.
		if (FileUtil.fileExists(file)) {// 本地有apk
			updateHintView.setVisibility(View.VISIBLE);
		} else {
			updateHintView.setVisibility(View.GONE);
		}
	}
}
