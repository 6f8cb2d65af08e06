/*
 * Shows a square menu popup tied to an anchor button, with animations that fly the anchor toward
 * the screen center and back. The constructor inflates the menu layout, attaches listeners to its
 * five items and reads the display size. showFromAnchor builds the show animation from the
 * anchor's window position and runs it on the anchor. That call stores startPoint, which
 * createDismissAnimation reuses, so the dismiss animation can only be built after a show. Every
 * dismissal goes through dismissWithIntent, which closes the window, shows the anchor again and
 * schedules the next step 300 ms later.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import com.ab.util.AbViewUtil;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;

public class AnimatedPopup extends PopupWindow {
	private LayoutInflater inflater;
	private View contentView;

	BaseActivity activity;
	/**
	 * Holds the display's full width and height, not its midpoint; the animation code halves each
	 * coordinate to get the center.
	 */
	private Point screenCenter;
	/**
	 * Anchor position recorded by the latest show animation; null until showFromAnchor has run.
	 */
	private Point startPoint;
	IcoButton anchor;

	public AnimatedPopup() {
	}

	public AnimatedPopup(BaseActivity activity, IcoButton anchor, String tag) {
		super(activity);
		this.activity = activity;
		this.anchor = anchor;
		this.contentView = createContentView(activity);
		bindButtons(this.contentView);

		setContentView(this.contentView);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// Width and height use the same 230 dp value converted to pixels, so the window is square.
		int width = AbViewUtil.dip2px(activity, 230);
		setWidth(width);
		setHeight(width);

		setFocusable(true);
		setAnimationStyle(R.style.Animation_Popup);

		// getWidth and getHeight give the display size in pixels; they are stored together in one
		// Point.
		Display display = activity.getWindowManager().getDefaultDisplay();
		screenCenter = new Point(display.getWidth(), display.getHeight());
	}

	private View createContentView(BaseActivity activity) {
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = this.inflater.inflate(R.layout.popup_menu, null);
		return contentView;
	}

	private AnimationSet createShowAnimation(Point startPoint) {
		this.startPoint = startPoint;
		// Offsets from the anchor to the screen center. For example, on a 1080 by 1920 display
		// with the anchor at (900, 1700), xDif is 540 - 900 = -360 and yDif is 960 - 1700 = -740,
		// which moves the anchor up and to the left.
		int xDif = this.screenCenter.x / 2 - startPoint.x;
		int yDif = this.screenCenter.y / 2 - startPoint.y;

		// Horizontal and vertical movement are separate animations in absolute pixels, each
		// running from no offset to the full difference.
		TranslateAnimation translateAX = new TranslateAnimation(0, xDif, 0, 0);
		translateAX.setInterpolator(new LinearInterpolator());
		translateAX.setRepeatCount(0);
		translateAX.setFillAfter(true);

		TranslateAnimation translateAY = new TranslateAnimation(0, 0, 0, yDif);
		translateAY.setInterpolator(new LinearInterpolator());
		translateAY.setRepeatCount(0);
		translateAY.setFillAfter(true);

		// Shrinks to one tenth about the view's top-left corner, because no pivot is given.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.1f, 1.0f,
				0.1f);
		scaleAnimation.setInterpolator(new LinearInterpolator());
		scaleAnimation.setRepeatCount(0);
		scaleAnimation.setFillAfter(true);

		AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.1f);
		alphaAnimation.setInterpolator(new LinearInterpolator());
		alphaAnimation.setRepeatCount(0);
		alphaAnimation.setFillAfter(true);

		// Passing false lets each child keep its own linear interpolator. The 100 ms duration set
		// on the set applies to all four children, and fill-after keeps the anchor shrunk, faded
		// and moved once the animation ends.
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(translateAX);
		animationSet.addAnimation(translateAY);
		animationSet.setFillAfter(true);
		animationSet.setDuration(100);

		// 回调启动弹出菜单
		animationSet.setAnimationListener(new ShowPopupAnimationListener(this));
		return animationSet;
	}

	private void bindButtons(View contentView) {
		contentView.findViewById(R.id.popup_menu_cart).setOnClickListener(
				new CartClickListener(this));
		contentView.findViewById(R.id.popup_menu_home).setOnClickListener(
				new HomeClickListener(this));
		contentView.findViewById(R.id.popup_menu_preferential).setOnClickListener(
				new PromotionClickListener(this));
		contentView.findViewById(R.id.popup_menu_category).setOnClickListener(
				new CategoryNavListener(this));
		contentView.findViewById(R.id.popup_menu_my_account).setOnClickListener(
				new MyAccountNavListener(this));
	}

	/**
	 * Builds the reverse of the show animation: it moves from the center offset back to the
	 * anchor's own position, grows from one tenth to full size and fades back in. It reads
	 * startPoint, so showFromAnchor must have run first.
	 */
	final AnimationSet createDismissAnimation(final Intent intent) {
		// Same offsets as the show animation, recomputed from the stored startPoint so both
		// animations meet at the same place.
		int xDif = this.screenCenter.x / 2 - startPoint.x;
		int yDif = this.screenCenter.y / 2 - startPoint.y;

		TranslateAnimation translateBX = new TranslateAnimation(xDif, 0, 0, 0);
		translateBX.setInterpolator(new LinearInterpolator());
		translateBX.setRepeatCount(0);
		translateBX.setFillAfter(true);

		TranslateAnimation translateBY = new TranslateAnimation(0, 0, yDif, 0);
		translateBY.setInterpolator(new LinearInterpolator());
		translateBY.setRepeatCount(0);
		translateBY.setFillAfter(true);

		ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1.0f, 0.1f,
				1.0f);
		scaleAnimation.setInterpolator(new LinearInterpolator());
		scaleAnimation.setRepeatCount(0);
		scaleAnimation.setFillAfter(true);

		AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1f);
		alphaAnimation.setInterpolator(new LinearInterpolator());
		alphaAnimation.setRepeatCount(0);
		alphaAnimation.setFillAfter(true);

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(translateBX);
		animationSet.addAnimation(translateBY);
		// Unlike the show set, fill-after is off here, so the anchor returns to its normal drawn
		// state once this animation ends.
		animationSet.setFillAfter(false);
		animationSet.setDuration(100);

		// 回调启动activity
		animationSet.setAnimationListener(new StartActivityAnimationListener(this, intent));
		return animationSet;
	}

	/**
	 * 从锚按钮位置开始弹出
	 */
	public void showFromAnchor() {
		int[] location = new int[2];
		// The window coordinates of the anchor's top-left corner become the start point for both
		// the show animation and the later dismiss animation.
		anchor.getLocationInWindow(location);
		anchor.startAnimation(createShowAnimation(new Point(location[0],
				location[1])));
	}

	/**
	 * 关闭当前弹出菜单，并且启动其它Activity
	 * 
	 * @param intent
	 */
	public void dismissWithIntent(Intent intent) {
		// The call must go to super.dismiss, because this class's dismiss routes back into this
		// method.
		super.dismiss();
		// Forces the anchor visible and redraws it before the delayed step runs.
		this.anchor.setVisibility(View.VISIBLE);
		this.anchor.invalidate();

		// 延迟300毫秒执行
		Handler handler = new Handler(activity.getMainLooper());
		// The runnable receives the same intent, which may be null, and runs on the activity's
		// main thread 300 ms later.
		handler.postDelayed(new StartAnimationRunnable(this, intent), 300);
	}

	/**
	 * Every plain dismiss, including one PopupWindow makes itself on an outside touch, takes the
	 * same path with no intent.
	 */
	@Override
	public void dismiss() {
		this.dismissWithIntent(null);
	}
}
