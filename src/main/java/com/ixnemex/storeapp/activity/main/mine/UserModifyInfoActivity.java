/*
 * Lets the signed-in user view and edit profile fields and avatar, talking to a SOAP service
 * through SoapLauncher. On a fresh start onCreate requests the profile with the UserInfo call.
 * onSuccess then parses the reply into userInfo and fills the views, and only at that point are
 * the submit, save, sex, birthday and avatar click listeners attached. A picked or photographed
 * image goes through the system crop activity, and the cropped bitmap is written to cropImageFile.
 * commit checks that file to decide between uploading the avatar and only updating the fields.
 * userInfo and the crop path are saved in onSaveInstanceState, so a recreated activity can restore
 * them instead of reloading.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbStrUtil;
import com.ab.util.AbViewUtil;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.userinfo.UserInfoBean;
import com.ixnemex.storeapp.bean.userinfo.UserInfoUpdateBean;
import com.ixnemex.storeapp.bean.userinfo.UserUpdateAvatarBean;
import com.ixnemex.storeapp.ctview.pickerview.CitySelectListener;
import com.ixnemex.storeapp.ctview.pickerview.CityPickerWindow;
import com.ixnemex.storeapp.ctview.pickerview.DatePickerWindow;
import com.ixnemex.storeapp.ctview.pickerview.DateSelectListener;
import com.ixnemex.storeapp.db.dao.UserDao;
import com.ixnemex.storeapp.db.dao.impl.UserDaoImpl;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeapp.utils.BitmapBase64Util;
import com.ixnemex.storeapp.utils.FileUtil;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.LogUtil2;
import com.ixnemex.storeapp.utils.image.BitmapFileUtil;
import com.ixnemex.storeapp.utils.image.ImageLoader;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.SoapUploadRequestTask;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 修改用户信息
 */
public class UserModifyInfoActivity extends BaseActivity  
implements DateSelectListener,CitySelectListener,
SoapCallback{
	
	Button submitButton;
	TextView sexText;
	CityPickerWindow cityPicker;
	TextView birthdayText;
	DatePickerWindow datePicker;
	
	/**
	 * Created in code and placed in the title bar's right area; it shares submitListener with
	 * submitButton, so both start the same submission.
	 */
	Button saveButton;
	EditText nickNameEdit;
	EditText phoneEdit;
	private TextView emailText;
	private TextView mobileText;
	private ImageView avatarView;
	/**
	 * Set when a crop result arrives or from saved state; non-null means commit uploads the avatar
	 * instead of only updating the fields.
	 */
	private File cropImageFile;
	/**
	 * Profile from the server or restored from saved state; while null, onSaveInstanceState stores
	 * nothing for it.
	 */
	UserInfoBean userInfo;

	/**
	 * Items of the avatar dialog; setItems hands the tapped position to AvatarOptionClickListener.
	 */
	private String[] avatarOptions={"选择本地图片","拍照"};
	
	/**
	 * One instance shared by both buttons, attached in fillUserInfo.
	 */
	private View.OnClickListener submitListener=new ModifyInfoSubmitListener(this);
	
	/**
	 * 从Bundle 中解析出来图片
	 */
	private Bitmap extractBitmap(Intent data) {
		// Used for the crop result, which is requested with return-data, so the bitmap comes back
		// under the "data" extra; returns null when the intent has no extras.
		Bundle extras = data.getExtras();
		if (extras == null) {
			return null;
		}
		return (Bitmap) extras.getParcelable("data");
	}
	
	/**
	 * 加载用户信息后，填充视图
	 * @param userInfo
	 */
	private void fillUserInfo(UserInfoBean userInfo){
		// Listeners are attached here rather than in initViews, so the buttons and pickers do
		// nothing until profile data has been shown.
		sexText.setOnClickListener(new SexSelectClickListener(this));
		birthdayText.setOnClickListener(new BirthdayPickClickListener(this));
		submitButton.setOnClickListener(submitListener);
		saveButton.setOnClickListener(submitListener);
		// Empty values are skipped so the layout's own text stays; sex below is set without that
		// check.
		if(!AbStrUtil.isEmpty(userInfo.getBirthday())){
			birthdayText.setText(userInfo.getBirthday());
		}
		if(!AbStrUtil.isEmpty(userInfo.getNickName())){
			nickNameEdit.setText(userInfo.getNickName());
		}
		if(!AbStrUtil.isEmpty(userInfo.getEmail())){
			emailText.setText(userInfo.getEmail());
		}
		if(!AbStrUtil.isEmpty(userInfo.getMobile())){
			mobileText.setText(userInfo.getMobile());
		}
		if(!AbStrUtil.isEmpty(userInfo.getPhone())){
			phoneEdit.setText(userInfo.getPhone());
		}
		sexText.setText(userInfo.getSex());
		avatarView.setOnClickListener(new ModifyInfoClickListener(this));
	}
	
	void saveNickNameToDb(UserInfoUpdateBean userInfo){
		// Changes only the nick name on the cached current user and writes the whole record back;
		// getCurrentUser must not return null here.
		UserDao userDao = new UserDaoImpl(this);
		UserBean currentUserBean = getCurrentUser();
		currentUserBean.setNickName(userInfo.getNickName());
		userDao.saveUser(currentUserBean);
	}
	
	void saveAvatarToDb(UserUpdateAvatarBean bean){
		// Same pattern as saveNickNameToDb, but it stores the avatar URL from the upload reply.
		UserDao userDao = new UserDaoImpl(this);
		UserBean currentUserBean = getCurrentUser();
		currentUserBean.setAvatar(bean.getAvatarUrl());
		userDao.saveUser(currentUserBean);
	}
	
	/**
	 * 上传图片
	 * @param userInfo
	 * @param file
	 */
	private void uploadAvatar(UserInfoUpdateBean userInfo,File file){
		// The file is decoded and re-encoded as Base64 so it can travel as the img parameter.
		Bitmap bitmap = BitmapFileUtil.decodeBitmap(file);
		String base64Code=BitmapBase64Util.encodeBitmap(bitmap);
		if(base64Code == null ){
			// Undoes what commit set up, hiding the progress dialog and enabling both buttons,
			// because no request will report back.
			showToast("图片上传时候编码错误");
			dismissProgressDialog();
			submitButton.setEnabled(true);
			saveButton.setEnabled(true);
			return;
		}
		Map<String, Object> map=new HashMap<>();
		map.put("userId", userInfo.getUserId());
		map.put("img", base64Code);
		// The serialized update bean goes into the task, while the call's own parameters carry
		// only the user id and the image.
		SoapUploadRequestTask task=new SoapUploadRequestTask(new ModifyInfoCallback2(this), JsonUtil.toJson(userInfo));
		SoapLauncher.launch("UserAvatarSave",task,map);
	}
	
	void updateUserInfo(UserInfoUpdateBean userInfo){
		// Every editable field is sent in one UserInfoUpdate call, and the bean is also serialized
		// into the task.
		Map<String, Object> map=new HashMap<>();
		map.put("userId", userInfo.getUserId());
		map.put("nickName", userInfo.getNickName());
		map.put("email", userInfo.getEmail());
		map.put("mobile", userInfo.getMobile());
		map.put("phone", userInfo.getPhone());
		map.put("gender", userInfo.getGender());
		map.put("birthday", userInfo.getBirthday());
		
		SoapRequestTask task=new SoapRequestTask(new ModifyInfoCallback(this), JsonUtil.toJson(userInfo));
		SoapLauncher.launch("UserInfoUpdate",task,map);
	}
	
	/**
	 * 真正保存用户信息到服务器
	 * @param userInfo
	 */
	final void commit(UserInfoUpdateBean userInfo){
		// Both buttons are disabled first so a second tap cannot start another request while this
		// one runs.
		showProgressDialog("正在提交...");
		submitButton.setEnabled(false);
		saveButton.setEnabled(false);
		// 没有裁剪好的头像时只更新资料
		if(cropImageFile == null){
			updateUserInfo(userInfo);
		}else{
			// 有裁剪好的头像时先上传头像
			uploadAvatar(userInfo, cropImageFile);
		}
	}
	/**
	 * 弹出显示头像的选择框
	 *
	 */
	final void showAvatarDialog(){
		// A tapped item goes to AvatarOptionClickListener, and the negative button goes to
		// DialogDismissListener.
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setTitle("设置头像").setItems(avatarOptions, new AvatarOptionClickListener(this))
		.setNegativeButton("取消", new DialogDismissListener(this))
		.show();
	}
	
	private void initViews(){
		// Both pickers report back to this activity through onDateSelected and onCitySelected.
		cityPicker=new CityPickerWindow(this,this);
		datePicker=new DatePickerWindow(this,this);
		// The minimum width is 48dp converted to pixels, with white 14sp text on the save selector
		// background.
		saveButton=new Button(this);
		saveButton.setMinWidth(AbViewUtil.dip2px(this, 48));
		saveButton.setBackgroundResource(R.drawable.store_modifydata_save_selector);
		saveButton.setText("保存");
		saveButton.setTextSize(14);
		saveButton.setTextColor(Color.WHITE);
		getTitleRightLayout().addView(saveButton);
		submitButton=(Button) findViewById(R.id.submit_btn);
		sexText=(TextView) findViewById(R.id.sex_text_view);
		birthdayText=(TextView) findViewById(R.id.birthday_text_view);
		nickNameEdit=(EditText) findViewById(R.id.store_username_edittext);
		nickNameEdit.setOnFocusChangeListener(new NameFocusListener(this));
		phoneEdit=(EditText) findViewById(R.id.store_mobile_edittext);
		phoneEdit.setOnFocusChangeListener(new SecondInputFocusListener(this));
		emailText=(TextView)findViewById(R.id.store_email_text);
		mobileText=(TextView)findViewById(R.id.store_mobile_text);
		avatarView=(ImageView) findViewById(R.id.store_user_head_img);
	}
	
	/**
	 * 加载用户信息
	 */
	private void loadUserInfo(){
		// getCurrentUser() must not be null here, as its id is read directly.
		int userId = getCurrentUser().getId();
		// This activity is the task's callback, so the reply arrives in onSuccess or onFailure.
		showProgressDialog("正在加载...");
		Map<String,Object> parameters = new HashMap<>();
		parameters.put("userId", userId);
		SoapLauncher.launch("UserInfo",new SoapRequestTask(this), parameters);
	}
	
	public void cropImage(Uri uri) {
		// 调用系统中自带的图片剪裁
		Intent intent = new Intent("com.android.camera.action.CROP");
		// Asks for a 1:1 crop with 320x320 output, returned inline through return-data; the result
		// comes back with request code 3022.
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3022);
	}

	@Override
	public void onFailure(ZLException e, String taskTag) {
		// Only the progress dialog is closed; the views keep their layout defaults and no
		// listeners are attached.
		dismissProgressDialog();
	}

	@Override
	public void onSuccess(SoapResult result, String taskTag) {
		dismissProgressDialog();
		// The result value is JSON parsed into WsdlBean; when isSuccessed is false the screen
		// stays without data and without click listeners.
		WsdlBean wsResult=JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
		if(wsResult.isSuccessed()){
			LogUtil2.logWarn("userinfo:", wsResult.getResult());
			userInfo=wsResult.getBean(UserInfoBean.class);
			fillUserInfo(userInfo);
		}
	}
	
	//选择完出生日期后回调
	@Override
	public void onDateSelected(String date) {
		birthdayText.setText(date);
	}
	
	//选择完性别后回调
	@Override
	public void onCitySelected(String province, String city) {
		// The province argument is shown as the sex text, and city is not used.
		sexText.setText(province);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil2.logDebug("UserModifyInfoActivity", "resultCode:"+resultCode);
		// 0 is Activity.RESULT_CANCELED, so any other result code is handled.
		if (resultCode != 0) {
			switch (requestCode) {
			case 3020:
				// The URI in the returned intent is passed straight to the crop step.
				cropImage(data.getData());
				break;
			case 3021:
				// This request expects the image at faceImage.jpg in the photo temp directory; a
				// missing file only shows a toast.
				File file = new File(FileUtil.getPhotoTempDir(), "faceImage.jpg");
				if(file.exists()){
					Uri uri = Uri.fromFile(file); 
					cropImage(uri);
				}else{
					showToast("图片不存在");
				}
				break;
			case 3022:
				if (data != null) {
					// 拿到剪切好的Bitmap对象
					Bitmap bitmap = extractBitmap(data);
					// The old image is cleared before the new one is loaded.
					avatarView.setImageBitmap(null);
					cropImageFile = new File(FileUtil.getPhotoTempDir(), "CutfaceImage_" + System.currentTimeMillis() + ".jpg");
					ImageLoader.display("file://"+BitmapFileUtil.saveBitmap(bitmap,cropImageFile),avatarView);
				}

				break;
			default:
				break;

			}
		}
	}
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.store_activity_modifyuserinfo);
		setupTitleBar(false);
		getTitleText().setText("修改用户资料");
		initViews();
		//数据恢复
		if(arg0==null||arg0.isEmpty()){
			loadUserInfo();
			if(!AbStrUtil.isEmpty(getCurrentUser().getAvatar())){
				ImageLoader.display(getCurrentUser().getAvatar(),
						avatarView);
			}
		}else{
			// In restored state the saved profile JSON is used if present; otherwise the profile
			// is loaded from the server again.
			String userBeanJson=arg0.getString("userInfoBean");
			LogUtil2.logDebug("UserModifyInfoActivity", "获取保存的信息"+userBeanJson);
			if(userBeanJson!=null){
				userInfo=JsonUtil.fromJson(userBeanJson, UserInfoBean.class);
				fillUserInfo(userInfo);
			}else{
				loadUserInfo();
			}
			// A saved crop path takes priority over the server avatar, so a choice not yet
			// submitted survives recreation.
			if(arg0.getString("cropImageFile")!=null){
				cropImageFile=new File(arg0.getString("cropImageFile"));
			}
			// 如果存在裁剪图片就重新加载图片
			if(cropImageFile != null){
				ImageLoader.display("file://"+cropImageFile.getAbsolutePath(),
						avatarView);
			}else{
				if(!AbStrUtil.isEmpty(getCurrentUser().getAvatar())){
					ImageLoader.display(getCurrentUser().getAvatar(),
							avatarView);
				}
			}
		}
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved as JSON under userInfoBean, the key that onCreate reads back.
		if(userInfo!=null){
			String userBeanJson=JsonUtil.toJson(userInfo);
			LogUtil2.logDebug("UserModifyInfoActivity", "保存信息"+userBeanJson);
			outState.putString("userInfoBean", userBeanJson);
		}
		// The cropped avatar not yet uploaded is kept too, so commit still uploads it.
		if(cropImageFile!=null){
			outState.putString("cropImageFile", cropImageFile.getAbsolutePath());
		}
	}
}
