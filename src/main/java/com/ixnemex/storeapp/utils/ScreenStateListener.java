package com.ixnemex.storeapp.utils;

/**
 * 屏幕状态监听接口
 */
public interface ScreenStateListener {
	public void onScreenOn();// 屏幕点亮

	public void onScreenOff(); // 屏幕锁定

	public void onUserPresent(); // 屏幕解锁
}
