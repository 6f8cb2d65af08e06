/*
 * Countdown that locks a resend button. Each tick disables the button and shows the seconds left,
 * and finishing re-enables it with a retry label. The seconds use integer division, so 59,400 ms
 * left shows 59.
 */
package com.ixnemex.storeapp.ac.reg;

import android.os.CountDownTimer;
import android.widget.Button;

import com.ixnemex.storeapp.activity.BaseActivity;

public class ResendCountdownTimer extends CountDownTimer {
	final BaseActivity activity;
	private Button button;

	public ResendCountdownTimer(BaseActivity activity, Button button,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
		this.button = button;
	}

	@Override
	public void onFinish() {
		button.setText("重新获取");
		button.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		button.setText("重新获取(" + millisUntilFinished / 1000 + ")S");
	}
}
