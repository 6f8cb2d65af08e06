/*
 * CountDownTimer that ticks once a second and writes the remaining hours, minutes and seconds into
 * the owning TimeDownView's three text cells. On finish it sets all three to 0, marks itself
 * finished and passes its tag to the callback when one is set.
 */
package com.ixnemex.storeapp.ctview;

import android.os.CountDownTimer;

class TimeCountDownTimer extends CountDownTimer {
	private boolean finished = false;
	private CountdownCallback callback;
	final TimeDownView owner;
	private String tag;

	public TimeCountDownTimer(TimeDownView owner, long millisInFuture, String tag) {
		super(millisInFuture, 1000);
		this.owner = owner;
		this.tag = tag;

	}

	public void setCallback(CountdownCallback callback) {
		this.callback = callback;
	}

	public boolean isFinished() {
		return finished;
	}

	@Override
	public void onFinish() {
		owner.hourText.setText("0");
		owner.minuteText.setText("0");
		owner.secondText.setText("0");
		finished = true;
		if (callback != null) {
			callback.onCountdownFinished(tag);
		}
	}

	@Override
	public void onTick(long millis) {
		// For example, 3,725,000 ms splits into 1 hour, 2 minutes and 5 seconds.
		long hours = millis / (60 * (60 * 1000));
		long minutes = (millis / (60 * 1000)) - hours * 60;
		long seconds = millis / 1000 - (hours * 60 * 60 + 60 * minutes);

		owner.hourText.setText("" + hours);
		owner.minuteText.setText("" + minutes);
		owner.secondText.setText("" + seconds);
	}
}
