/*
 * Installs itself as the process-wide uncaught-exception handler. On a crash it gathers app
 * version data and every Build field into a fresh text buffer, appends the stack trace and its
 * cause chain, writes the buffer to a timestamped file on external storage, then exits the
 * process. init must run first so that the context used to read package data is set; the buffer is
 * created anew at the start of each uncaughtException call.
 */
package com.ixnemex.storeapp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private StringBuilder	logBuffer;	// 用来存储设备信息和异常信息
	private Context			context;	// context
	private Thread.UncaughtExceptionHandler defaultHandler; // 系统默认的UncaughtException处理类
	private static CrashHandler				instance;	// 单例CrashHandler实例

	// 单例
	private CrashHandler() {
	}

	/**
	 * Lazily creates the single instance on first use, with no synchronization.
	 */
	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * 自定义错误处理
	 * 
	 * @return true 表示能处理 false 表示不能处理
	 */
	private boolean handleException(Throwable ex) {
		// A null throwable writes nothing and still counts as handled.
		if (ex == null) {
			return true;
		}

		// 收集设备参数信息
		collectDeviceInfo(context);

		// 保存日志文件 记录异常信息
		saveCrashLog(ex);
		return true;
	}

	/**
	 * 保存错误日志
	 */
	private String saveCrashLog(Throwable ex) {
		String fileName = null;
		Writer writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);
		ex.printStackTrace(pw);
		Throwable cause = ex.getCause();
		// Walks the whole cause chain so nested causes appear in the log after the top-level
		// trace.
		while (cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		String stackTrace = writer.toString();
		pw.close();

		logBuffer.append("STACK_TRACE:" + stackTrace + "\n");

		try {
			String timestamp = DateUtil.formatFileTimestamp(System.currentTimeMillis());
			fileName = "crash-" + timestamp + ".txt";
			// Crash files go into a fixed folder at the external storage root, which is created
			// when it is missing.
			File dir = new File(Environment.getExternalStorageDirectory() + "/xiaoqiang");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(dir, fileName);
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(logBuffer.toString().getBytes("UTF-8"));
			fos.flush();
			fos.close();
		} catch (Exception e) {
			Log.e("CrashHandler", e.getMessage());
			// A null file name tells the caller that writing failed; the error is only logged.
			fileName = null;
		}
		return fileName;
	}

	public void init(Context context) {
		this.context = context;
		// Saves the previous default handler before replacing it, so it can still be reached from
		// uncaughtException.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	// 收集设备参数信息
	public void collectDeviceInfo(Context ctx) {
		// 获取versionName，versionCode
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// A missing versionName is logged as "not set" rather than "null".
				String versionName = pi.versionName == null ? "not set" : pi.versionName;
				String versionCode = pi.versionCode + "";
				logBuffer.append("versionName:" + versionName + "\n");
				logBuffer.append("versionCode:" + versionCode + "\n");
			}
		} catch (PackageManager.NameNotFoundException e) {
		}

		// 获取所有的设备信息
		Field[] fields = Build.class.getDeclaredFields();
		// Reads each declared field of Build through reflection; get(null) works for the static
		// fields, and any field that throws is skipped silently.
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				logBuffer.append(field.getName() + ":" + field.get(null) + "\n");
			} catch (Exception e) {
			}
		}
	}

	// 当UncaughtException发生时会转入该重写的方法来处理。
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The buffer must exist before handleException runs, because both collectDeviceInfo and
		// saveCrashLog append to it.
		logBuffer = new StringBuilder();
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);// 如果用户没有处理则让系统默认的异常处理器来处理
		}

		// Ends the process with status 0 after handling, so the thread does not resume.
		System.exit(0);
	}
}
