/*
 * Registration host screen. It hosts a FragmentTabHost with one RegisterFragment tab whose
 * indicator is hidden, so the fragment fills the content area alone. A login button added to the
 * title bar finishes the activity when clicked. The activity also closes when a screen it started
 * with request code 20 returns result 21, the code InvidatePhoneActivity sets after a successful
 * registration.
 */
package com.ixnemex.storeapp.ac.reg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;

public class RegActivity extends BaseActivity {
	private FragmentTabHost tabHost;
	private Button loginButton;

	/**
	 * Parallel to tabTitles: entry i of each array describes the same tab, so both arrays need the
	 * same length.
	 */
	private Class<?> fragmentClasses[] = { RegisterFragment.class };

	private String[] tabTitles = { "手机号注册"};

	private View createTabView(int index) {
		View view = View.inflate(this, R.layout.reg_tabitem, null);
		TextView tvTabText = (TextView) view.findViewById(R.id.tv_tab_text);
		int csl = R.color.sec_textview_color;
		// Uses a color state list so the label's color follows the tab view's state.
		tvTabText.setTextColor(getResources().getColorStateList(csl));
		tvTabText.setText(tabTitles[index]);

		return view;
	}

	private void addLoginButton() {
		loginButton = new Button(this);

		loginButton.setMinWidth(AbViewUtil.dip2px(this, 48f));
		loginButton.setBackgroundResource(R.drawable.btn_red_bg);
		loginButton.setText("登录");
		loginButton.setTextSize(14);
		loginButton.setTextColor(0xffffffff);
		getTitleRightLayout().addView(loginButton);
		loginButton.setOnClickListener(new CloseClickListener(this));
		// Added hidden, so it takes no title-bar space until made visible.
		loginButton.setVisibility(View.GONE);
	}

	@SuppressLint("NewApi")
	private void setupTabs() {
		// setup must come before addTab; it binds the host to the fragment manager and to the
		// container that shows each tab's fragment.
		tabHost.setup(this, getSupportFragmentManager(),
				R.id.flayout_tab_content);

		for (int i = 0, length = fragmentClasses.length; i < length; i++) {
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(
					createTabView(i));
			tabHost.addTab(tabSpec, fragmentClasses[i], null);
			tabHost.getTabWidget().getChildAt(i)
					.setBackgroundResource(R.drawable.tab_bg_plain);
			// Every tab indicator is hidden, so with a single tab the strip shows nothing.
			tabHost.getTabWidget().getChildAt(i).setVisibility(View.GONE);
		}

		// setShowDividers is only called on SDK versions above 11; the NewApi lint warning is
		// suppressed on this method.
		if (Build.VERSION.SDK_INT > 11) {

			tabHost.getTabWidget().setShowDividers(TabWidget.SHOW_DIVIDER_NONE);

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 20
				&& resultCode == 21) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_reg);
		getTitleText().setText("注册");
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);

		addLoginButton();
		setupTabs();
		setupTitleBar(false);
	}

}
