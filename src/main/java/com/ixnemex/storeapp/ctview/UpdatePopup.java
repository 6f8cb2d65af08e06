/*
 * Full-screen popup that shows the installed version and, when a SOAP reply reports a newer one,
 * the latest version, its update time and possibly an update button. show() hides those extra
 * views, opens the popup at the bottom of the activity's root layout and sends the
 * AppVersionGetNew request with this popup as the callback. onSuccess then fills in the details.
 * The update button appears only when StoreAppNew.apk already exists in the download directory.
 */
package com.ixnemex.storeapp.ctview;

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
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.update.UpdateBean;
import com.ixnemex.storeapp.utils.AppUtils;
import com.ixnemex.storeapp.utils.FileUtil;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.ScreenUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.io.File;
import java.util.HashMap;

public class UpdatePopup extends PopupWindow implements SoapCallback {

	private LayoutInflater inflater;
	private View contentView;
	private TextView latestVersionText, updateTimeText, versionText;
	private Button updateButton;
	/**
	 * Package-visible so that UpdateClickListener can start the install Intent from this activity.
	 */
	BaseActivity activity;
	
	@Override
	public void onSuccess(SoapResult result, String helpMsg) {
		String str = result.getValue().toString();
		WsdlBean wsdlBean = JsonUtil.fromJson(str, WsdlBean.class);
		if (wsdlBean.isSuccessed()) {
			UpdateBean updateBean = wsdlBean.getBean(UpdateBean.class);
			// Only an internal version code strictly higher than the installed one reveals the
			// details. An equal or older version, or an unsuccessful reply, leaves only the
			// current version on screen.
			if (updateBean.getInternalVersion() > AppUtils.getVersionCode(activity)){
				
				File downloadFile = new File(FileUtil.getDownloadDir(), "StoreAppNew.apk");
				if (FileUtil.fileExists(downloadFile)
						)
					updateButton.setVisibility(View.VISIBLE);
					else
					updateButton.setVisibility(View.GONE);

				latestVersionText.setVisibility(View.VISIBLE);;
				updateTimeText.setVisibility(View.VISIBLE);;
				
				showUpdateInfo(updateBean);
			}
		}
	}

	@Override
	public void onFailure(ZLException e, String helpMsg) {
	}

	/**
	 * This constructor sets no activity and binds no views, so show() cannot work on an instance
	 * built this way.
	 */
	public UpdatePopup() {

	}

	public UpdatePopup(BaseActivity act, String from) {
		super(act);
		activity = act;
		contentView = inflateContent(activity);
		bindViews(contentView);
		setContentView(contentView);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0));
		// Full width and the screen rectangle's height, with a transparent background, let the
		// inflated layout cover the whole screen.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ScreenUtil.getScreenRect(activity).height());
		setFocusable(true);
		setAnimationStyle(R.style.style_popup_window_animation);

	}

	private View inflateContent(BaseActivity activity) {
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		return inflater.inflate(R.layout.popup_help, null);
	}

	private void bindViews(View root) {
		versionText = (TextView) root.findViewById(R.id.version_in_update);
		versionText.setText("当前版本：" + AppUtils.getVersionName(activity));
		latestVersionText = (TextView) root
				.findViewById(R.id.latest_version_in_update);
		updateTimeText = (TextView) root.findViewById(R.id.update_time_in_update);
		updateButton = (Button) root.findViewById(R.id.to_update_in_update);
		root.findViewById(R.id.dimiss_layout_in_update).setOnClickListener(new DismissClickListener(this));


	}

	/**
	 * 显示新版本的更新信息
	 */
	private void showUpdateInfo(UpdateBean updateBean) {
		latestVersionText.setText("最新版本："+updateBean.getVersion());
		// Replacing the T separator turns a date and time joined by T into two space-separated
		// parts.
		updateTimeText.setText("更新时间："+updateBean.getUpdateTime().replace("T", " "));
		updateButton.setOnClickListener(new UpdateClickListener(this, updateBean));
	}

	private void requestVersion() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The request carries an empty parameter map; the reply arrives in this popup's onSuccess
		// or onFailure.
		SoapLauncher.launch("AppVersionGetNew",
				new SoapRequestTask(this), map);

	}

	public void show() {

		updateButton.setVisibility(View.GONE);
		latestVersionText.setVisibility(View.GONE);;
		updateTimeText.setVisibility(View.GONE);;
		
		showAtLocation(activity.getRootLayout(), Gravity.BOTTOM, 0, 0);
		
		requestVersion();
	}
	

}
