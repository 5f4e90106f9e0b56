/*
 * Helpers that size and compress bitmaps: they compute decode sample sizes from image bounds,
 * encode bitmaps to JPEG byte arrays under a byte limit, and decode drawable resources with less
 * memory. Decoding takes two passes. createDecodeOptions prepares a bounds-only pass, and
 * configureSampleSize then turns the same options object into a full decode, with a sample size
 * derived from the reported dimensions. The compression methods lower JPEG quality step by step,
 * and the square variant also shrinks the image until the size target is met. loadScaledResource
 * chains these steps and reads resources and display density through ShareConfig's application.
 */
package com.tencent.qqlive.share.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.tencent.qqlive.share.ShareConfig;

import java.io.ByteArrayOutputStream;

/**
 * 图片压缩
 */
public class BitmapUtil {

	/**
	 * Returns the largest power of two that keeps both halved dimensions above the requested size,
	 * reading outWidth/outHeight from a prior bounds-only decode. It returns 1 when either request
	 * is zero or negative, or when the image already fits. Example: 4000x3000 with 500x500
	 * requested gives halves 2000 and 1500; the size goes from 1 to 2 (1000 and 750 are still
	 * above 500), then to 4 (375 is not above 500), so the decode is 1000x750.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;

		int inSampleSize = 1;
		if (reqHeight > 0 && reqWidth > 0 && (height > reqHeight || width > reqWidth)) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			while (((halfHeight / inSampleSize) > reqHeight) && ((halfWidth / inSampleSize) > reqWidth)) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}
	/**
	 * Options for the first, bounds-only pass: decoding with them fills outWidth/outHeight without
	 * allocating pixels, and inJustDecodeBounds must be cleared before a real decode.
	 */
	public static BitmapFactory.Options createDecodeOptions() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inSampleSize = 1;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return options;
	}

	public static BitmapFactory.Options configureSampleSize(BitmapFactory.Options options, int maxSideW, int maxSideH) {
		return configureSampling(options, maxSideW, maxSideH, false);
	}


	/**
	 * Clears the bounds-only flag so the next decode with these options yields pixels. It then
	 * searches sample sizes upward from 2 and finally steps back by one. Without filteroptimize
	 * the search stops at the first size where either side drops below its maximum; with it, the
	 * search stops only once both sides do. outWidth/outHeight must already be filled. Example:
	 * 1000x500 with maxima 300x300 stops at 2 (250 < 300) and leaves 1; with filteroptimize it
	 * stops at 4 and leaves 3.
	 */
	private static BitmapFactory.Options configureSampling(BitmapFactory.Options options, int maxSideW, int maxSideH, boolean filteroptimize) {
		options.inJustDecodeBounds = false;
		options.inSampleSize = 2;
		if (filteroptimize) {
			while (true) {
				if (options.outWidth / options.inSampleSize < maxSideW && options.outHeight / options.inSampleSize < maxSideH) {
					break;
				}
				options.inSampleSize++;
			}
		} else {
			while (true) {
				if (options.outWidth / options.inSampleSize < maxSideW || options.outHeight / options.inSampleSize < maxSideH) {
					break;
				}
				options.inSampleSize++;
			}
		}
		options.inSampleSize--;

		options.inPreferredConfig = Bitmap.Config.RGB_565;

		return options;
	}


	/**
	 * Encodes as JPEG at quality 68 and, while the result exceeds targetSize, re-encodes 8 points
	 * lower per step, reaching quality 4 after eight steps. The last encoding is returned even if
	 * it is still too large. An exception before the first encoding completes, such as a null
	 * bitmap, leaves null.
	 */
	public static byte[] compressToSize(Bitmap bmp, long targetSize) {
		byte[] targetSzImgBuf = null;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int options = 68;
			bmp.compress(Bitmap.CompressFormat.JPEG, options, out);
			targetSzImgBuf = out.toByteArray();
			int step = 0;
			while (targetSzImgBuf.length > targetSize && step < 8) {
				step++;
				out.reset();
				bmp.compress(Bitmap.CompressFormat.JPEG, options - step * 8, out);
				targetSzImgBuf = out.toByteArray();
			}
			out.close();
		} catch (Exception e) {
		}
		return targetSzImgBuf;
	}

	/**
	 * 将图片压缩成正方形
	 */
	public static byte[] compressSquareThumb(Bitmap bmp, int maxSize) {
		// A null or recycled bitmap cannot be cropped, so null is returned.
		if (bmp == null || bmp.isRecycled()) {
			Log.e("ShareBitmapUtil", "bmp is recycled");
			return null;
		}
		byte[] ret = null;
		final int width = bmp.getWidth();
		final int height = bmp.getHeight();
		Matrix m = new Matrix();
		Bitmap bmpNewNotSquare = null;

		// Crops the centered square of the shorter side; for 400x300 the crop starts at x = 50 and
		// is 300x300.
		if (width > height) {
			bmpNewNotSquare = Bitmap.createBitmap(bmp, (width - height) / 2, 0, height, height, m, true);
		} else {
			bmpNewNotSquare = Bitmap.createBitmap(bmp, 0, (height - width) / 2, width, width, m, true);
		}
		// Starting at the int maximum makes the loop run unless maxSize is Integer.MAX_VALUE. The
		// qualities tried are 80, 70, down to 10, and the loop stops when quality reaches 0.
		int size = Integer.MAX_VALUE;
		int quality = 80;
		int count = 0;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] contents = null;
		while (size > maxSize) {
			baos.reset();
			quality = 80 - count * 10;
			if (quality <= 0) {
				break;
			}
			bmpNewNotSquare.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			contents = baos.toByteArray();
			size = contents.length;
			count++;
		}
		if (size <= maxSize) {
			ret = contents;
		} else {
			// 降低质量仍然过大时，逐步缩小尺寸
			while (size > maxSize) {
				// postScale accumulates on the same matrix, so each pass scales the cropped square
				// by a further half (0.5, then 0.25, and so on), always encoded at quality 70.
				m.postScale(0.5f, 0.5f);
				Bitmap scaledBitmap = Bitmap.createBitmap(bmpNewNotSquare, 0, 0, bmpNewNotSquare.getWidth(), bmpNewNotSquare.getHeight(), m, true);
				baos.reset();
				scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
				contents = baos.toByteArray();
				size = contents.length;
				scaledBitmap.recycle();
			}
			ret = contents;
		}

		// The crop can return the input itself when it is already square and the matrix is
		// identity; in that case the caller's bitmap is not recycled.
		if (bmpNewNotSquare != bmp) {
			bmpNewNotSquare.recycle();
		}
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

    // 根据图片资源id以低内存的方式进行解码
	public static Bitmap loadScaledResource(int id) {
		// A negative id or a missing application yields null before any decode.
		if (id < 0 || ShareConfig.getApplication() == null) {
			return null;
		}
		// 仅仅读取图片信息
		BitmapFactory.Options options = BitmapUtil.createDecodeOptions();
		Bitmap bitmap = null;
		try {
			// This bounds-only pass fills outWidth/outHeight. Any Throwable is ignored and leaves
			// them non-positive, which the check below turns into null.
			BitmapFactory.decodeResource(ShareConfig.getApplication().getResources(), id, options);
		} catch (Throwable t) {
		}
		// The unsampled dimensions are kept for the density scaling below.
		int w = options.outWidth;
		int h = options.outHeight;
		if (options.outHeight > 0 && options.outWidth > 0) {
			// 获取低内存的分辨率
			BitmapUtil.configureSampleSize(options, options.outWidth, options.outHeight);
			// 试图获取bitmap
			try {
				// configureSampleSize received the image's own dimensions as maxima, so its search
				// ends at 2 and steps back to 1. The first decode is therefore full size, and the
				// retry after OutOfMemoryError uses 2.
				bitmap = BitmapFactory.decodeResource(ShareConfig.getApplication().getResources(), id, options);
			} catch (OutOfMemoryError oom) {
				// 由于图片较大，进一步优化内存
				options.inSampleSize = options.inSampleSize + 1;
				try {
					bitmap = BitmapFactory.decodeResource(ShareConfig.getApplication().getResources(), id, options);
				} catch (OutOfMemoryError e) {
					bitmap = null;
				}
			}
		} else {
			return null;
		}
		// 图片解码失败，直接返回
		if (bitmap == null) {
			return null;
		}
		// A density below 2 shrinks the bitmap to density/2 of the unsampled size: 200x100 at
		// density 1.5 becomes 150x75. A density of 2 or above keeps the decoded bitmap.
		float scale = ShareConfig.getApplication().getResources().getDisplayMetrics().density;
		// 低密度屏幕按密度缩小
		if (scale > 0 && scale < 2) {
			int h2 = (int) (h * scale / 2);
			int w2 = (int) (w * scale / 2);
			Bitmap smallBitmap = null;
			try {
				smallBitmap = Bitmap.createScaledBitmap(bitmap, w2, h2, true);
			} catch (Throwable t) {
				// A failure of the first scaling is retried once with the same arguments, and a
				// second failure propagates.
				smallBitmap = Bitmap.createScaledBitmap(bitmap, w2, h2, true);
			}
			// 如果压缩成功，则回收原始资源
			if (smallBitmap != bitmap) {
				// The unscaled bitmap is recycled only when scaling produced a new object.
				bitmap.recycle();
			}
			bitmap = smallBitmap;
		}
		return bitmap;
	}
}
