/*
 * Helpers for the app's external-storage files: unit conversion of byte counts, recursive
 * directory size, fixed subfolders under an app root folder, existence and delete checks, and
 * free-space queries. getRootDir creates the root folder on demand, and the photo-temp and
 * download getters create their subfolders under it on each call when missing. Sizes of single
 * files are read through FileInputStream.available, and free space is reported in whole megabytes.
 */
package com.ixnemex.storeapp.utils;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileUtil {

	/**
	 * index selects the unit: 1 bytes, 2 KB, 3 MB, 4 GB; any other index returns 0. Example: 1536
	 * with index 2 gives 1.5, formatted "1.50", parsed back to 1.5.
	 */
	public static double formatSize(long fileSize, int index) {

		// US symbols force a '.' separator so Double.valueOf can parse the formatted text in any
		// locale.
		DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		double result = 0;
		switch (index) {
			case 1:
				String bytes = df.format((double)fileSize);
				result = Double.valueOf(bytes);
				break;
			case 2:
				double kb = (double)fileSize / 1024;
				String strkb = df.format(kb);
				result = Double.valueOf(strkb);
				break;
			case 3:
				double mb = (double)fileSize / 1048576;
				String strmb = df.format(mb);
				result = Double.valueOf(strmb);
				break;
			case 4:
				double gb = (double)fileSize / 1073741824;
				String strgb = df.format(gb);
				result = Double.valueOf(strgb);
				break;

		}
		return result;
	}

	/**
	 * 递归求取目录大小
	 * 
	 * @throws IOException
	 */
	public static long getDirSize(File dir) throws IOException {
		long size = 0;
		// listFiles returns null when dir is not a readable directory, and the loop then throws
		// NullPointerException.
		File flist[] = dir.listFiles();
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				size = size + getDirSize(flist[i]);
			} else {
				size = size + getFileSize(flist[i]);
			}
		}

		return size;
	}

	/**
	 * 判断外部存储是否可用
	 */
	public static boolean isExternalStorageAvailable() {
		File root = Environment.getExternalStorageDirectory();
		return root.exists();

	}

	/**
	 * 获得拍摄临时目录
	 */
	public static File getPhotoTempDir() {
		// If external storage is missing, getRootDir returns null and this folder is resolved
		// relative to the working directory.
		File photoDir = new File(getRootDir(), "phototemp");
		if (!photoDir.exists())
			photoDir.mkdir();

		return photoDir;
	}

	/**
	 * 判断文件存在
	 */
	public static boolean fileExists(File file) {
		boolean result = false;

		// A null file or a failing exists() check both end up as false.
		try {
			if (file.exists())
				result = true;
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * 获得下载目录
	 */
	public static File getDownloadDir() {
		File photoDir = new File(getRootDir(), "download");
		if (!photoDir.exists())
			photoDir.mkdir();

		return photoDir;
	}

	/**
	 * 删除文件
	 */
	public static boolean deleteFile(File file) {

		// A missing file yields false without attempting a delete.
		return fileExists(file) ? file.delete() : false;
	}

	/**
	 * 取得文件大小
	 * 
	 * @throws IOException
	 */
	private static long getFileSize(File f) throws IOException {
		long size = 0;
		if (f.exists()) {
			FileInputStream fis = null;
			fis = new FileInputStream(f);
			// available() returns an int, so this size comes from the stream rather than
			// File.length().
			size = fis.available();
			fis.close();
		} else {
			// A missing file is created empty and reported as size 0.
			f.createNewFile();
			Log.e("获取文件大小", "文件不存在!");
		}

		return size;
	}

	/**
	 * 获取SD卡上的应用根目录
	 */
	public static File getRootDir() {
		File dir = Environment.getExternalStorageDirectory();
		File rootDir = null;
		// Returns null when the external storage root does not exist.
		if (dir.exists()) {
			rootDir = new File(dir, "stroeApp");
			if (!rootDir.exists())
				rootDir.mkdir();
		}

		return rootDir;
	}

	/**
	 * 获取SDCARD剩余存储空间大小
	 * 
	 * @return 剩余空间, 单位MB
	 */
	public static long getAvailableSpaceMb() {
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// Total free bytes; integer division below truncates. Example: 3000 blocks of 4096 bytes
		// give 12288000 bytes, 12000 KB, 11 MB.
		long space = availableBlocks * blockSize;

		long kb = space / 1024;
		long mb = kb / 1024;
		return mb;
	}

	/**
	 * 判断内存空间是否足够
	 * 
	 * @return 如果剩余空间大于50MB, 返回true
	 */
	public static boolean hasEnoughSpace() {
		long avilSpace = getAvailableSpaceMb();
		long mustSpace = 50;
		// Strictly greater: exactly 50 MB free returns false.
		if (avilSpace > mustSpace) {
			return true;
		}

		return false;
	}

}
