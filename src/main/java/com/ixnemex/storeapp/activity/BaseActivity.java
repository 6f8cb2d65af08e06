/*
 * Common base for the app's screens that wraps each subclass layout in a shared frame holding the
 * title bar, content area, bottom bar, an optional draggable cart button and a full-screen guide
 * overlay. onCreate builds this frame, a loading dialog, a region-switch dialog and a screen-state
 * monitor. Because setContentView only fills the content slot, it must run after super.onCreate.
 * Each onResume resets the configuration, refreshes the cart count and, when network and location
 * are ready, starts a location request whose first fix is sent to the AddressUserDefault service.
 * Location and cart flags are kept through LoadingDialogHelper.
 */
package com.ixnemex.storeapp.activity;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.UserAddressDefaultBean;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew;
import com.ixnemex.storeapp.ctview.AnimatedPopup;
import com.ixnemex.storeapp.ctview.IcoButton;
import com.ixnemex.storeapp.db.dao.GuideLayerDao;
import com.ixnemex.storeapp.db.dao.impl.GuideLayerDaoImpl;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.db.entity.GuideLayerEntity;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.KeyboardUtil;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.ScreenStateListener;
import com.ixnemex.storeapp.utils.ScreenStateMonitor;
import com.ixnemex.storeapp.utils.ScreenUtil;
import com.ixnemex.storeapp.utils.storage.LoadingDialogHelper;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends AbActivity implements ScreenStateListener {

    private com.ixnemex.storeapp.dialog.LoadingDialog progressDialog;
    private LinearLayout rootLayout;
    private FrameLayout container;
    private RelativeLayout titleBar;
    private ImageView backButton;
    private TextView titleText;
    private LinearLayout titleRightLayout;
    private ImageView rightButton;

    private RelativeLayout bottomBar;
    private FrameLayout contentContainer;
    AnimatedPopup cartDragHelper;
    GuideLayerDao guideDao;
    ImageView guideImage;
    LocationClient locationClient;
    ScreenStateMonitor serviceManager;
    WeakReference<BaseActivity> activityRef;
    private IcoButton cartButton;
    private FrameLayout.LayoutParams cartButtonParams;
    AddressCompanyEntity companyAddress;
    AlertDialog dialog;

    /**
     * Sends the location as formatted latitude and longitude, with loginStatus stored as the user
     * id and an empty IP; a null location still sends the request without coordinates.
     * AddressResponseCallback handles the reply.
     */
    void uploadDefaultAddress(final BDLocation location, int loginStatus) {
        UserAddressDefaultBean defaultBean = new UserAddressDefaultBean();
        defaultBean.setUserId(loginStatus);
        defaultBean.setIP("");
        if (location != null) {
            defaultBean.setLat(NumberFormatUtil.formatDecimal(location.getLatitude()));
            defaultBean.setLng(NumberFormatUtil.formatDecimal(location.getLongitude()));
        }
        Map<String, Object> args = new HashMap<String, Object>();
        args.put("json", JsonUtil.toJson(defaultBean));
        SoapLauncher.launch("AddressUserDefault", new SoapRequestTask(new AddressResponseCallback(this)), args);
    }

    private void resetLocaleConfig() {

        // Updates the resources with a configuration reset to defaults; onResume runs this before
        // the screen resumes.
        Resources R = getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        R.updateConfiguration(config, R.getDisplayMetrics());
    }

    /**
     * Entries already marked used show nothing; otherwise the overlay appears, and a tap on it
     * goes to GuideLayerClickListener, which marks the entry used and hides it.
     */
    public void showGuideLayer(GuideLayerEntity entity) {
        if (!entity.isUsed()) {
            guideImage.setVisibility(View.VISIBLE);
            guideImage.setOnClickListener(new GuideLayerClickListener(this, entity));
            guideImage.setBackgroundResource(entity.getGuideImageResId());
        }
    }

    public void saveUser(UserBean user) {
        getApp().setUser(user);
    }

    public void setLocationRequested(boolean requested) {
        // This method and the other flag methods each build a new LoadingDialogHelper, so a value
        // set here can only be read back later if it is stored outside the helper instance.
        LoadingDialogHelper helper = new LoadingDialogHelper(this);
        helper.setLocationRequested(requested);
    }

    /**
     * A subclass returning false skips creating the cart button, and getCartButton then returns
     * null.
     */
    protected boolean shouldShowCart() {
        return true;
    }

    /**
     * A subclass returning false hides the title bar.
     */
    protected boolean isTitleBarVisible() {
        return true;
    }

    public void setBackEnabled(boolean enabled) {
        backButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public LinearLayout getTitleRightLayout() {
        return titleRightLayout;
    }

    public ImageView getRightButton() {
        return rightButton;
    }

    public void setCartEnabled(boolean enabled) {
        LoadingDialogHelper helper = new LoadingDialogHelper(this);
        helper.setCartEnabled(enabled);
    }

    public boolean isLocationReady() {
        LoadingDialogHelper helper = new LoadingDialogHelper(this);
        return helper.isLocationReady();
    }

    public boolean isNetworkReady() {
        LoadingDialogHelper helper = new LoadingDialogHelper(this);
        return helper.isNetworkReady();
    }

    public GuideLayerDao getGuideDao() {
        return guideDao;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Does nothing when no cart button exists, for example when shouldShowCart returned false.
     */
    public void refreshCartCount() {
        if (cartButton != null) {
            cartButton.setTipStr(String.valueOf(ShoppingCarNew.getInstance().getItemsCount()));
            cartButton.invalidate();
        }
    }

    @Override
    public void finish() {
        // Hides the soft keyboard before the screen closes.
        KeyboardUtil.hideKeyboard(this);
        super.finish();
    }

    public IcoButton getCartButton() {
        return cartButton;
    }

    /**
     * Creates the floating cart button on top of the base layout inside the container, so it can
     * only run after onCreate has built the container; the drag listener shares the same
     * LayoutParams.
     */
    public IcoButton initCartButton() {
        cartButton = new IcoButton(this);
        cartDragHelper = new AnimatedPopup(this, cartButton, "");
        cartButton.setTipStr(String.valueOf(ShoppingCarNew.getInstance().getItemsCount()));
        cartButton.setImageResouceId(R.drawable.ic_cart_float);
        cartButtonParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        cartButtonParams.gravity = Gravity.TOP;
        Rect rect = ScreenUtil.getScreenRect(this);
        Point point = getApp().getScreenSize();
        if (point == null) {
            // With no stored point, the button sits at three quarters of the screen size; for
            // example, a 1080x1920 screen gives a left margin of 810 and a top margin of 1440.
            point = new Point((int) (rect.width() / 4) * 3, (rect.height() / 4) * 3);
        }
        cartButtonParams.leftMargin = (int) point.x;
        cartButtonParams.topMargin = (int) point.y;
        container.addView(cartButton, cartButtonParams);
        cartButton.setOnTouchListener(new DragTouchListener(this, this, cartButton, cartButtonParams));
        cartButton.setOnClickListener(new HostClickListener(this));
        return cartButton;
    }

    public UserBean getCurrentUser() {
        return getApp().getCurrentUser();
    }

    /**
     * Dismisses only when the dialog exists and is currently showing.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public App getApp() {
        return (App) this.getApplication();
    }

    public RelativeLayout getTitleBar() {
        return titleBar;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getTitleText() {
        return titleText;
    }

    public RelativeLayout getBottomBar() {
        return bottomBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The outer FrameLayout becomes the real content view; the base layout, cart button and
        // guide overlay are added to it in that order, so the overlay lies on top.
        container = new FrameLayout(this);
        rootLayout = (LinearLayout) App.getInstance().getLayoutInflater().inflate(R.layout.ac_base, container, false);
        titleBar = (RelativeLayout) rootLayout.findViewById(R.id.title_bar);
        backButton = (ImageView) rootLayout.findViewById(R.id.back_image);
        backButton.setOnClickListener(new GuideBackListener(this));
        titleText = (TextView) rootLayout.findViewById(R.id.title_text);
        titleRightLayout = (LinearLayout) rootLayout.findViewById(R.id.title_right_layout);
        rightButton = (ImageView) rootLayout.findViewById(R.id.title_right_button);
        // isTitleBarVisible is read only here, so changing its answer after creation has no
        // effect.
        if (!isTitleBarVisible()) {
            titleBar.setVisibility(View.GONE);
        }
        bottomBar = (RelativeLayout) rootLayout.findViewById(R.id.bottom_bar);
        contentContainer = (FrameLayout) rootLayout.findViewById(R.id.content_frame);
        container.addView(rootLayout, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressDialog = new com.ixnemex.storeapp.dialog.LoadingDialog(this);

        if (shouldShowCart()) {
            initCartButton();
        }


        guideDao = new GuideLayerDaoImpl(this);
        guideImage = new ImageView(this);
        container.addView(guideImage, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        guideImage.setVisibility(View.GONE);

        // The returned dialog is kept in the dialog field; its confirm button applies
        // companyAddress through GuideDialogOkListener.
        dialog = showDialog("提示",
                "您当前定位区域和平台区域不一致，是否进行区域的切换?",
                "马上切换", new GuideDialogOkListener(this));
        activityRef = new WeakReference<BaseActivity>(this);
        setLocationRequested(true);
        // The monitor reports to this activity through onScreenOn, onScreenOff and onUserPresent,
        // and onDestroy stops it.
        serviceManager = new ScreenStateMonitor(this);
        serviceManager.start(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        serviceManager.stop();
    }

    @Override
    protected void onResume() {
        resetLocaleConfig();
        refreshCartCount();

        super.onResume();
        // Every resume that passes both checks creates a new LocationClient; GuideLocationListener
        // stops it after the first fix.
        if (isNetworkReady() && isLocationReady()) {
            locationClient = new LocationClient(this);
            locationClient.registerLocationListener(new GuideLocationListener(this));
            locationClient.start();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public BaseActivity getActivity() {
        return this;
    }

    public com.ixnemex.storeapp.dialog.LoadingDialog getProgressDialog() {
        return progressDialog;
    }

    @Override
    public void onScreenOn() {
    }

    @Override
    public void onScreenOff() {
    }


    @Override
    public void setAbContentView(int layoutResID) {
        this.setContentView(layoutResID);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each call adds another inflated view to the content frame rather than replacing the
        // previous one, then sets the whole container as the content view.
        View inflate = View.inflate(this, layoutResID, null);
        contentContainer.addView(inflate, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.setContentView(container);
    }

    @Override
    public void showProgressDialog(String msg) {
        progressDialog.showMessage(msg);
    }

    @Override
    public void onUserPresent() {
        // When the device is unlocked, the cart is re-enabled only if location is ready.
        if (isLocationReady()) {
            new LoadingDialogHelper(this).setCartEnabled(true);
        }
    }

    /**
     * Shows or hides the floating cart button; form screens (login, register, profile) hide it.
     */
    public void setupTitleBar(boolean showCart) {
        if (cartButton != null) {
            cartButton.setVisibility(showCart ? View.VISIBLE : View.GONE);
        }
    }

}
