/*
 * Supplies bitmaps to Lottie for the image assets of one animation by reading files from a fixed
 * image folder on disk. fetchBitmap builds the file path from the asset's folder and file names,
 * refuses any path that resolves outside that folder, and decodes the file. A null folder, a
 * missing file or a decode failure all give null.
 */
package com.tencent.qqlive.modules.vb.lottie.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * actual Lottie 获取资源 抽象的操作
 *
 */
/*package*/ class VBLottieImageAssetDelegate implements ImageAssetDelegate {
    private final String mImageDir;
    public VBLottieImageAssetDelegate(final String imageDir) {
        mImageDir = imageDir;
    }

    /**
     * 从文件中解码bitmap，注意空指针判断
     *
     * @param file 入参file
     * @return 解码出来的Bitmap
     */
    public Bitmap decodeBitmapFromFile(final File file) {
        FileInputStream inputStream = null;
        Bitmap result = null;

        try {
            inputStream = new FileInputStream(file);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding marks the source as medium density with scaling allowed. A missing file or
            // an OutOfMemoryError is caught and yields null rather than throwing.
            options.inScaled = true;
            options.inDensity = DisplayMetrics.DENSITY_MEDIUM;

            result = BitmapFactory.decodeStream(inputStream, null, options);
        } catch (FileNotFoundException | OutOfMemoryError e) {
            e.printStackTrace();
            result = null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * 根据lottie文件中的资源名加载对应的 Bitmap 资源
     *
     * @param asset Lottie 里的图片资源描述对象，通过它可以获取图片文件夹(getDirName())和 jpg、png 图片文件名(getFileName())
     * @return 如果成功就返回 Bitmap 对象，否则返回 null
     */
    @Nullable
    @Override
    public Bitmap fetchBitmap(LottieImageAsset asset) {
        if (mImageDir == null) {
            return null;
        }

        File imageFile = null;
        File dirFile = new File(mImageDir, asset.getDirName());

        // For example, with asset folder images/ and file img_0.png, the path is
        // mImageDir/images/img_0.png when that folder exists, and mImageDir/img_0.png otherwise.
        if (!dirFile.exists()) {
            //如果不是正常的：data/images ,而是直接是 images
            imageFile = new File(mImageDir, asset.getFileName());
        } else {
            imageFile = new File(dirFile, asset.getFileName());
        }

        if (!isInsideDir(new File(mImageDir), imageFile)) {
            return null;
        }

        imageFile = imageFile.exists() ? imageFile : null;

        return imageFile != null ? decodeBitmapFromFile(imageFile) : null;
    }

    private static boolean isInsideDir(File baseDir, File target) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // Appending the separator stops a sibling such as imgs2 from passing as inside imgs.
            // Canonical paths resolve .. first, so a file name like ../x.png is rejected.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
