/*
 * Each resume takes one frame, decodes it with ZXing and starts MainActivity with the result, then
 * finishes, so a launch scans exactly once. The TextView only shows the hint while this happens.
 */
package com.ixnemex.storeapp.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ixnemex.storeapp.ac.main.MainActivity;

/**
 * Scans a barcode: decodes the camera's picture and hands the result to MainActivity as the
 * sacnresult action, with the code's BarcodeFormat and text; a picture with no readable code
 * sends the text "无法识别". Without a picture the screen just closes.
 */
public class ZxingBarCodeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView hint = new TextView(this);
		hint.setText("将条码放入框内，即可自动扫描");
		setContentView(hint);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Bitmap frame = CameraStandIn.takeFrame();
		if (frame == null) {
			finish();
			return;
		}
		Intent intent = new Intent(this, MainActivity.class);
		// This action string is what marks the intent as a scan result for MainActivity; it is
		// spelled exactly as MainActivity expects.
		intent.setAction("com.ixnemex.storeapp.ac.main.sacnresult");
		Result result = decode(frame);
		if (result == null) {
			intent.putExtra("text", "无法识别");
		} else {
			// BarcodeFormat is an enum and therefore Serializable, so it travels as a serializable
			// extra; a failed decode puts no format at all.
			intent.putExtra("BarcodeFormat", result.getBarcodeFormat());
			intent.putExtra("text", result.getText());
		}
		startActivity(intent);
		finish();
	}

	private Result decode(Bitmap frame) {
		int width = frame.getWidth();
		int height = frame.getHeight();
		// One ARGB int per pixel, row by row, with a stride equal to the width; a 640×480 frame
		// needs 307200 ints.
		int[] pixels = new int[width * height];
		frame.getPixels(pixels, 0, width, 0, 0, width, height);
		// The hybrid binarizer turns the luminance into black and white, and MultiFormatReader
		// tries every format it supports.
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
		try {
			return new MultiFormatReader().decode(bitmap);
		} catch (ReaderException e) {
			// ReaderException covers no code found, a bad checksum and a bad format, and all of
			// them are reported as unreadable.
			return null;
		}
	}
}
