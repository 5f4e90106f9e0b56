package com.tencent.qqlive.share.image;

import com.tencent.qqlive.utils.ThreadManager;

import com.tencent.qqlive.utils.Utils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.AppNetworkUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.share.ShareConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

public class ImageCache {

	private static final String TAG = "c";

	/**
	 * Set once a trim has been scheduled and not cleared in this class, so readCachedBitmap
	 * schedules trimming at most once per process.
	 */
	private static boolean cleaning = false;


	/**
	 * Suffixes that let buildFileName keep a URL's own extension; matching is by endsWith.
	 */
	private static List<String> imageSuffixes = Arrays.asList(".jpeg", ".png", "webp", ".gif", "jpg");

	private static boolean isImageName(String name) {

		if (Utils.isEmpty(name)) {
			return false;
		}

		for (String suffix : imageSuffixes) {
			if (name != null && name.endsWith(suffix)) {
				return true;
			}
		}
		return false;
	}

	private static boolean isTemporary(String url) {
		return !isPermanent(url);
	}

	/**
	 * Permanent URLs skip trimming and get their own cache subdirectory.
	 */
	private static boolean isPermanent(String url) {
		return url.startsWith("txpermanent://");
	}

	/**
	 * Because the work queue is effectively unbounded, ThreadPoolExecutor never grows past its
	 * single core thread, so queued loads run one at a time in submission order. Threads request a
	 * 512 KB stack.
	 */
	private static ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 5, 2, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>(Integer.MAX_VALUE), new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			return new Thread(null, r, "simple-image-thread", 512 * 1024);
		}
	});

	/**
	 * Holder idiom: the instance, and with it the executor timeout setting, is created on the
	 * first getInstance call.
	 */
	private static class InstanceHolder {
		private static ImageCache instance = new ImageCache();
	}

	public static ImageCache getInstance() {
		return InstanceHolder.instance;
	}

	private ImageCache() {
		// Lets even the core thread exit after the 2-second keep-alive, so no thread lingers while
		// the cache is idle.
		executor.allowCoreThreadTimeOut(true);
	}


	/**
	 * Returns at once. The callback runs later on the executor thread, with a cached bitmap if one
	 * decodes, otherwise after a download attempt.
	 */
	public void load(final String url, final ImageCallback callback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = readCachedBitmap(url);
				if (bitmap != null) {
					notifySuccess(callback, new BitmapResult(bitmap, url));
				} else {
					dispatchLoad(callback, url);
				}
			}
		});
	}

	/**
	 * load already runs this on the executor thread, so the download normally happens inline; only
	 * a call from the main thread is re-queued.
	 */
	private void dispatchLoad(final ImageCallback callback, final String url) {
		// keep the loading off the main thread
		if (Looper.myLooper() == Looper.getMainLooper()) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					loadSync(callback, url);
				}
			});
		} else {
			loadSync(callback, url);
		}
	}

	private void loadSync(ImageCallback callback, String url) {
		Bitmap bitmap = fetchBitmap(url);
		if (bitmap != null) {
			notifySuccess(callback, new BitmapResult(bitmap, url));
		} else {
			notifyFailure(callback, url);
		}
	}


	/**
	 * Returns null on a miss, on a zero-length file (deleted so the next fetch rewrites it) or on
	 * a failed decode.
	 */
	private static Bitmap readCachedBitmap(String url) {
		if (!cleaning && isTemporary(url)) {
			String subDir = getSubDir(url);
			trimCacheAsync(subDir);
		}

		File file = getCacheFile(url);
		if (file != null && file.exists()) {
			if (file.length() <= 0) { // damaged cache file
				if (!file.delete()) {
					Log.i(TAG, "delete file " + file.getPath() + " failed");
				}
			} else {
				// Touching the file marks it recently used, so the oldest-first trim keeps it.
				boolean result = file.setLastModified(System.currentTimeMillis());
				if (!result) {
					Log.i(TAG, "update modification info of " + file.getPath() + " failed");
				}

				return decodeSampled(file.toString());
			}
		}
		return null;
	}

	private static Bitmap fetchBitmap(String url) {
		File file = getOrDownloadFile(url);
		if (file != null) {
			return decodeSampled(file.toString());
		}
		return null;
	}

	/**
	 * Returns the cache file when it exists or was just written. It returns null for empty or
	 * unsupported URLs, or when the same real URL is already being fetched.
	 */
	private static File getOrDownloadFile(String url) {
		if (TextUtils.isEmpty(url) || isUnsupportedUrl(url)) {
			return null;
		}

		File file = getCacheFile(url);
		if (file == null) {
			return null;
		}

		if (file.exists()) {
			return file;
		}

		String subDir = getSubDir(url);
		ensureDir(subDir);


		// Downloads go to a .tmp sibling that is renamed on success, so readCachedBitmap never
		// sees a partly written file under the cache name. A leftover temp file from an earlier
		// attempt is removed first.
		File temp = new File(file.getPath() + ".tmp");
		if (temp.exists() && !temp.delete()) {
			Log.i(TAG, "delete file " + temp.getPath() + " failed");
		}
		String realUrl = getRealUrl(url);
		// A second request for a URL in flight returns null, which loadSync reports as a failure
		// instead of waiting.
		if (loadingUrls.contains(realUrl)) {
			return null;
		}
		loadingUrls.add(realUrl);
		file = fetchFile(realUrl, file, temp);
		loadingUrls.remove(realUrl);
		return file;
	}

	private static ArrayList<String> loadingUrls = new ArrayList<String>();

	private static File fetchFile(String realUrl, File file, File temp) {
		if (realUrl.startsWith("file://")) {
			return copyLocalFile(realUrl, file);
		} else {
			return downloadFile(realUrl, file, temp);
		}
	}

	private static File copyLocalFile(String url, File file) {
		String path = getPermanentKey(url);
		String local = path.startsWith("file://") ? path.replaceAll("file://", "") : path; //去掉file://前缀，否则解码失败，返回空
		Bitmap bitmap = decodeSampled(local);
		EmojiLoader.saveBitmap(bitmap, file.getAbsolutePath(), 100);
		return file;
	}

	private static File downloadFile(String url, File file, File temp) {
		// Without an active network no connection is attempted and null is returned.
		if (!AppNetworkUtils.isNetworkActive()) {
			return null;
		}
		HttpURLConnection httpUrlConnection = null;
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		try {
			httpUrlConnection = (HttpURLConnection) new URL(url).openConnection();
			httpUrlConnection.setRequestMethod("GET");
			httpUrlConnection.setRequestProperty("Accept-Encoding", "gzip");
			// Connect and read timeouts are 8 seconds each; a timeout surfaces as an exception,
			// and the method then returns null.
			httpUrlConnection.setConnectTimeout(8000);
			httpUrlConnection.setReadTimeout(8000);

			// 解压gzip格式
			if ("gzip".equals(httpUrlConnection.getContentEncoding())) {
				in = new BufferedInputStream(new GZIPInputStream(httpUrlConnection.getInputStream()));
			} else {
				in = new BufferedInputStream(httpUrlConnection.getInputStream());
			}
			out = new BufferedOutputStream(new FileOutputStream(temp));

			// 从输入流中读出图片的二进制数据然后写入到本地文件中。
			int rc;
			byte[] buf = new byte[8192];
			while ((rc = in.read(buf)) != -1) {
				out.write(buf, 0, rc);
			}
			out.flush();
			boolean result = temp.renameTo(file); // 下载成功后重命名
			if (!result) {
				Log.i(TAG, "rename file " + temp.getPath() + " failed");
			}
			return file;
		} catch (Exception e) {
			Log.e(TAG, e.getMessage() + "download image error");
		} finally {
			// The streams and the connection are closed on every path, and close failures are
			// ignored.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
			if (httpUrlConnection != null) {
				httpUrlConnection.disconnect();
			}
		}
		return null;
	}

	private static String getSubDir(String url) {
		String subDir;
		if (isPermanent(url)) {
			int pos = url.indexOf("@");
			subDir = url.substring("txpermanent://".length(), pos);
		} else {
			subDir = "image/";
		}
		return subDir;
	}

	// txpermanent://
	private static String getRealUrl(String url) {
		String realUrl = url;
		if (url.startsWith("txpermanent://")) {
			int pos = url.indexOf("@");
			realUrl = url.substring(pos + 1);
		}
		return realUrl;
	}


	/**
	 * The name is built from the full URL, permanent prefix included, so the same image under
	 * different keys gets separate files.
	 */
	private static File getCacheFile(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}

		String subDir = getSubDir(url);
		String filename = buildFileName(url);
		String cacheDir = getCacheDir(subDir);
		if (cacheDir == null) {
			return null;
		}
		return new File(cacheDir + "/" + filename);
	}

	/*
	 * get last five letters or digits in url, and add hash code of url to prevent from key collisions
	 */
	private static String buildFileName(String url) {
		// Collects up to five letters or digits scanning from the end, in reverse order: for
		// .../pic.jpg this yields "gpjci". The URL's hashCode, which may be negative, is
		// prepended. The extension is kept only when it ends with a listed suffix; otherwise
		// ".png" is used.
		int len = url.length();
		StringBuffer strb = new StringBuffer();
		for (int i = len - 1; i >= 0; --i) {
			char ch = url.charAt(i);
			if (Character.isLetterOrDigit(ch)) {
				strb.append(ch);
				if (strb.length() >= 5) {
					break;
				}
			}
		}

		String extension = ".png";
		String imageName = EmojiLoader.getUrlExtension(url);
		if (isImageName(imageName)) {
			extension = EmojiLoader.getUrlExtension(url);
		}
		return Integer.toString(url.hashCode()) + strb.toString() + extension;
	}

	private static String getCacheDir(String subDir) {
		return EmojiLoader.getCacheRootDir() + subDir;
	}

	/**
	 * Creates the subdirectory before a fetch writes into it. Failures are only logged or ignored,
	 * and the later write then fails.
	 */
	private static void ensureDir(String subDir) {
		try {
			String cacheDir = getCacheDir(subDir);
			if (cacheDir == null) {
				return;
			}

			File file = new File(cacheDir);
			if (!file.exists()) {
				boolean result = file.mkdirs();
				if (!result) { // failed to create dir
					Log.i(TAG, "make dir " + file.getPath() + " failed");
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Runs a minute later on ThreadManager's handler thread. It sums the lengths of the entries
	 * directly in the subdirectory and, at 10 MB or more, deletes the oldest half.
	 */
	private static void trimCacheAsync(final String subDir) {
		cleaning = true;


		ThreadManager.getInstance().postHandlerThreadDelayed(new Runnable() {
			@Override
			public void run() {

				String cacheDir = getCacheDir(subDir);
				if (cacheDir == null) {
					return;
				}

				File file = new File(cacheDir);
				if (!file.exists()) {
					return;
				}

				final long maxSize = 10 * 1024 * 1024; // 10M
				File[] files = file.listFiles();
				if (files != null) {
					long size = 0;
					for (File f : files) {
						size += f.length();
					}

					if (size >= maxSize) {
						deleteOldestHalf(files);
					}
				}

			}
		}, 1000 * 60);
	}

	/**
	 * Sorts oldest first by modification time and deletes files.length / 2 of them, for example 4
	 * of 9. If sorting throws, the first half in listing order is deleted.
	 */
	private static void deleteOldestHalf(File[] files) {
		try {
			Arrays.sort(files, fileTimeComparator);
		} catch (Exception ignored){

		}
		int count = files.length / 2;
		for (int i = 0; i < count; ++i) {
			boolean result = files[i].delete();
			if (!result) { // failed to delete file
				Log.i(TAG, "delete file " + files[i].getPath() + " failed");
			}
		}
	}

	/**
	 * Sorts ascending by lastModified, so index 0 is the least recently used file.
	 */
	private static Comparator<File> fileTimeComparator = new Comparator<File>() {
		@Override
		public int compare(File f1, File f2) {
			long t1 = f1.lastModified();
			long t2 = f2.lastModified();
			if (t1 == t2) {
				return 0;
			}

			if (t1 > t2) {
				return 1;
			}

			return -1;
		}
	};

	/**
	 * Decodes in two passes: a bounds-only decode, then a full decode sampled by
	 * calculateInSampleSize against the screen size. Class-wide locking serialises decodes across
	 * threads. Any failure, including OutOfMemoryError, yields null.
	 */
	private static Bitmap decodeSampled(String path) {
		synchronized (ImageCache.class) {
			Bitmap bitmap = null;
			BufferedInputStream in = null;
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				in = new BufferedInputStream(new FileInputStream(path));
				BitmapFactory.decodeStream(in, null, options);
				in.close();

				int reqWidth = AppUtils.getScreenWidth();
				int reqHeight = AppUtils.getScreenHeight();
				options.inSampleSize = BitmapUtil.calculateInSampleSize(options, reqWidth, reqHeight);
				options.inJustDecodeBounds = false;
				in = new BufferedInputStream(new FileInputStream(path));
				bitmap = BitmapFactory.decodeStream(in, null, options);
			} catch (OutOfMemoryError error) {
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception e) {
					}
				}
			}
			return bitmap;
		}
	}

	private static boolean isUnsupportedUrl(String url) {
		return !isSupportedUrl(url);
	}
	private static boolean isSupportedUrl(String url) {
		// The "http" prefix already covers https.
		return url != null && (url.startsWith("http") || url.startsWith("https") || url.startsWith("file://") || isPermanent(url));
	}

	/**
	 * Callbacks run on the executor thread that loaded the image, and a null callback is skipped.
	 */
	private static void notifySuccess(final ImageCallback callback, final BitmapResult result) {
		if(callback != null) {
			callback.onLoaded(result);
		}
	}

	private static void notifyFailure(final ImageCallback callback, final String url) {
		if(callback  != null) {
			callback.onFailed(url);
		}
	}


	/**
	 * Returns everything after the first '@'; with no '@', indexOf gives -1 and the whole string
	 * is returned.
	 */
	private static String getPermanentKey(String url) {
		int pos = url.indexOf("@");
		return url.substring(pos + 1);
	}
}
