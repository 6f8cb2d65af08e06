/*
 * Downloads an update package on an AsyncTask worker thread into a temp file in the download
 * directory, named after the expected MD5. It resumes from the bytes already on disk by sending an
 * HTTP Range header. Progress pairs of bytes written and total length go through publishProgress
 * to a throttled log on the main thread. When the stream ends, the file's MD5 is checked: a match
 * copies the file to a fixed APK name and returns that path, while a mismatch or any exception
 * returns null. onPostExecute then sends DownLoadService an intent with the end action.
 */
package com.ixnemex.storeapp.common.download;

import android.content.Intent;
import android.os.AsyncTask;

import com.ixnemex.storeapp.bean.update.UpdateBean;
import com.ixnemex.storeapp.service.DownLoadService;
import com.ixnemex.storeapp.utils.FileUtil;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.LogUtil2;
import com.ixnemex.storeapp.utils.notify.DownLoadNotification;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 后台异步下载任务
 */
public class DownloadTask extends AsyncTask<UpdateBean, Long, String> {
	/**
	 * Time in ms of the last progress log line. The value 0 means nothing has been logged yet, so
	 * the first update always logs.
	 */
	private long lastPublishTime = 0;
	private UpdateBean updateBean;
	/**
	 * Context used to build and send the completion intent.
	 */
	private DownLoadService service;

	/**
	 * 本方法在主线程中执行，用来初始化部分参数
	 */
	public DownloadTask(DownLoadService service, DownLoadNotification notification) {
		this.service = service;
	}

	/**
	 * Streams the file in 5 KB chunks and deletes the source in finally. The temp file is
	 * therefore removed even when the copy throws, and a later download starts from byte zero.
	 */
	public static void copyFile(File fromFile, File toFile) throws IOException {
		LogUtil2.logWarn("APKDownLoader", "文件下载文件称，开始复制临时文件【" + fromFile.getName() + "】到【"
				+ toFile.getName() + "】");
		BufferedInputStream inputStream = null;
		BufferedOutputStream outputStream = null;
		try {
			inputStream = new BufferedInputStream(new FileInputStream(fromFile));
			outputStream = new BufferedOutputStream(new FileOutputStream(toFile));
			byte buffer[] = new byte[5 * 1024];
			int offset;
			while ((offset = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, offset);
			}
			outputStream.flush();
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
			if (outputStream != null) {
				outputStream.close();
			}
			LogUtil2.logWarn("APKDownLoader", "文件复制完成，开始删除临时文件【" + fromFile.getName());
			fromFile.delete();
		}
	}

	/**
	 * 后台下载文件方法，本方法将在子线程中被执行，因此不可以刷新界面，本方法可以连续调用publishProgress去刷新进度条等。
	 */
	protected String download(UpdateBean... params) {

		// With no bean there is nothing to fetch, so null is returned, the same as for any
		// failure.
		if (params.length < 1)
			return null;
		this.updateBean = params[0];
		File file = null;
		try {
			LogUtil2.logDebug("APKDownLoader", "开始下载:" + updateBean.getuRL() + JsonUtil.toJson(updateBean));
			URL url = new URL(updateBean.getuRL());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(20 * 1000);
			conn.setReadTimeout(20 * 1000);
			conn.setRequestProperty("Connection", "Keep-Alive");

			// The temp name comes from the expected MD5, so a retry for the same update reopens
			// the same partial file and continues it.
			file = new File(FileUtil.getDownloadDir(),
					updateBean.getMD5().trim() + ".temp");

			RandomAccessFile accessFile = new RandomAccessFile(file, "rw");

			// 开始读取位置
			long startPostion = accessFile.length();
			// 设置开始读取的位置
			accessFile.seek(startPostion);
			LogUtil2.logDebug("APKDownLoader", "开始位置为：" + startPostion);
			// 重要，通知服务器从startPostion位置开始输出
			conn.setRequestProperty("RANGE", "bytes=" + startPostion + "-");
			conn.connect();

			long leaveLength = conn.getContentLength(); // 将要获取的总长度
			LogUtil2.logDebug("APKDownLoader", "将要获取的总长度为:" + leaveLength);
			// 总长度
			long totalLength = leaveLength + startPostion;
			LogUtil2.logDebug("APKDownLoader", "文件总长度为:" + totalLength);
			 InputStream inputStream = conn.getInputStream();
			// 使用缓冲可以提高性能
			BufferedInputStream bis = new BufferedInputStream(inputStream);
			byte[] buffer = new byte[10*1024];
			int offset;
			while ((offset = bis.read(buffer)) != -1) {
				accessFile.write(buffer, 0, offset);
				// startPostion now counts the bytes on disk, so progress runs from the resume
				// point up to totalLength.
				startPostion+=offset;
				Long[] progress = { startPostion, totalLength };
				publishProgress(progress);// 异步更新进度条
			}
			bis.close();
			accessFile.close();
			inputStream.close();

			conn.disconnect();

			// On a digest mismatch the temp file is deleted, so the next attempt starts from byte
			// zero instead of resuming a bad file.
			String expectedMd5 = updateBean.getMD5().trim();
			String actualMd5 = md5Hex(file);
			if (!actualMd5.equalsIgnoreCase(expectedMd5)) {
				LogUtil2.logWarn("APKDownLoader", "文件校验失败，期望MD5:" + expectedMd5 + "，实际MD5:" + actualMd5);
				file.delete();
				return null;
			}

			// 拷贝文件。
			File newFile = new File(FileUtil.getDownloadDir(),
					"StoreAppNew.apk");
			// The verified file is copied to a fixed name in the download directory, replacing any
			// earlier copy, and that path becomes the task result.
			copyFile(file, newFile);
			return newFile.getAbsolutePath();
		} catch (Exception e) {
			// Any exception, timeouts included, ends in null. The partial temp file is kept, so
			// the next run resumes from its length.
			LogUtil2.logWarn("APKDownLoader", "" + e);
			return null;
		}
	}

	/**
	 * Hashes the file in 10 KB chunks and writes each of the 16 digest bytes as two lowercase hex
	 * digits, giving 32 characters. The caller compares them to the expected value ignoring case.
	 */
	private static String md5Hex(File file) throws IOException, NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("MD5");
		InputStream in = new BufferedInputStream(new FileInputStream(file));
		try {
			byte[] buffer = new byte[10 * 1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				digest.update(buffer, 0, read);
			}
		} finally {
			in.close();
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : digest.digest()) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	/**
	 * 后台下载文件结束，在主线程中执行，通知下载服务下载已结束
	 */
	protected void onDownloadComplete(String result) {

		// The intent carries only the action string; result is not added to it.
		Intent i = new Intent(service, DownLoadService.class);
		i.setAction("com.ixnemex.storeapp.service.downlaodend");
		service.startService(i);
	}

	/**
	 * 记录下载进度，在主线程中执行
	 */
	protected void updateProgress(Long... values) {

		// Logs at most once every 2,000 ms. For example, 5,000 written of 10,000 prints 50%.
		if (lastPublishTime==0 || lastPublishTime+2000 < System.currentTimeMillis()) {
			lastPublishTime=System.currentTimeMillis();
			long writeLength = values[0];	//已经完成的
			long totalLenght = values[1];  //总长度
			LogUtil2.logInfo("APKDownLoader", "当前进度:"+(writeLength)+"____总长度:"+(totalLenght)+"___总进度:"+((100*(writeLength))/totalLenght)+"%");
		}
	}

	/**
	 * Runs on the worker thread. This and the other AsyncTask hooks only forward to the named
	 * helpers.
	 */
	@Override
	protected String doInBackground(UpdateBean... params) {

		return download(params);
	}

	@Override
	protected void onPostExecute(String result) {

		onDownloadComplete(result);
	}

	@Override
	protected void onProgressUpdate(Long... values) {

		updateProgress(values);
	}

}
