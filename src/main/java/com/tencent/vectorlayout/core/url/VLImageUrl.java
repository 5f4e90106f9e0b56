package com.tencent.vectorlayout.core.url;

import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.vnutil.tool.Utils;
import com.tencent.vectorlayout.vnutil.tool.VLFileUtil;

import java.io.File;

public class VLImageUrl implements IVLLocalUrl {
    private VLFilePath mFilePath;
    private String mImageUrlStr;
    private static final String PNG = "png";
    // 最大支持x3倍图
    private static final int MAX_DENSITY = 3;
    /**
     * Maps a density multiplier to the file name suffix placed before the extension.
     */
    private static final SparseArray<String> MATCH_DENSITY_ARRAY = new SparseArray<>();

    static {
        MATCH_DENSITY_ARRAY.put(1, "");
        MATCH_DENSITY_ARRAY.put(2, "@2x");
        MATCH_DENSITY_ARRAY.put(3, "@3x");
    }

    public VLImageUrl(String imageUrl, VLCardUrl vnUrl) {
        mImageUrlStr = imageUrl;
        if (Utils.isEmpty(imageUrl)) {
            throw new IllegalArgumentException("imageUrlStr empty, imageUrlStr = " + imageUrl);
        }
        // Resolves against the card path: with the card at [home, main], "bg.png" gives [home,
        // bg.png], "../x.png" gives [x.png], and "/img/a.png" gives [img, a.png].
        mFilePath = VNFilePathFactory.getFilePath(imageUrl, vnUrl.getFilePath());
    }

    @Override
    public String toString() {
        return mImageUrlStr;
    }

    /**
     * 获取绝对的image 地址，带协议的地址原样返回：
     * eg.
     * sda://pagcode/page_id/background.png->sda://pagcode/page_id/background.png
     */
    public static String getAbsoluteImageUrl(VLContext vnContext, String url) {
        if (TextUtils.isEmpty(url) || url.contains(":/")) {
            return url;
        }
        MatchImageInfo matchedImage = getAbsoluteMatchImageInfo(vnContext, url);
        if (matchedImage == null) {
            return url;
        }
        return matchedImage.getMatchPath();
    }

    /**
     * 只适用于获取本地imageUrl的匹配图片信息，路径以file://开头
     * 对于带协议的地址，返回null
     */
    public static MatchImageInfo getAbsoluteMatchImageInfo(VLContext vnContext, String url) {
        if (TextUtils.isEmpty(url) || url.contains(":/")) {
            return null;
        }
        // The cache is keyed by the raw url string as passed in.
        MatchImageInfo matchedImage = vnContext.getCachedMatchImageInfo(url);
        if (matchedImage != null) {
            return matchedImage;
        }
        VLCardUrl vnUrl = vnContext.getCardUrl();
        VLImageUrl vnImageUrl = new VLImageUrl(url, vnUrl);
        matchedImage = vnImageUrl.getImageFilePath(vnContext.getVLBundleDir());
        // The result is stored even when no variant matched (density -1).
        vnContext.cacheMatchImageInfo(url, matchedImage);
        return matchedImage;
    }

    public MatchImageInfo getImageFilePath(String parentDir) {
        // The target path has no leading slash, so parentDir must end with a separator for the
        // join to form a valid path.
        String absoluteFilePath = parentDir + getTargetFilePath();
        MatchImageInfo matchedImage = getMatchImagePath(absoluteFilePath);
        matchedImage.mMatchPath = "file://" + matchedImage.mMatchPath;
        return matchedImage;
    }

    /**
     * 获取匹配的图片信息-同步返回
     *
     * @param defaultPath 默认图片路径，可能是不存在的也能是不适配的
     *
     * @return 返回密度值，与文件路径信息
     */
    private static MatchImageInfo getMatchImagePath(String defaultPath) {
        // 目录不存在的话直接返回原地址
        String parentPath = VLFileUtil.getParentPath(defaultPath);
        File parentFile = new File(parentPath);
        // When the directory is missing, no variants are probed.
        if (!parentFile.exists() || !parentFile.isDirectory()) {
            return new MatchImageInfo(-1, defaultPath);
        }
        String fileName = VLFileUtil.getFileName(defaultPath);
        String extension = VLFileUtil.getFileExtension(fileName);
        if (Utils.isEmpty(extension)) {
            extension = PNG;
        }
        String fileSimpleName = VLFileUtil.getFileSimpleName(fileName);
        // 先从当前密度值往下匹配到1
        int currentDensity = Math.round(Utils.getRPXDensity());
        for (int density = currentDensity; density > 0; --density) {
            String matchTargetPath = getMatchTargetPath(density, parentPath, fileSimpleName, extension);
            if (isExistFile(matchTargetPath)) {
                return new MatchImageInfo(density, matchTargetPath);
            }
        }
        // 未匹配到时再向上匹配更高倍数
        for (int density = currentDensity + 1; density <= MAX_DENSITY; ++density) {
            String matchTargetPath = getMatchTargetPath(density, parentPath, fileSimpleName, extension);
            if (isExistFile(matchTargetPath)) {
                return new MatchImageInfo(density, matchTargetPath);
            }
        }
        return new MatchImageInfo(-1, defaultPath);
    }

    /**
     * 组装目标文件路径
     */
    private static String getMatchTargetPath(int density, String parentPath, String fileSimpleName, String extension) {
        // For a density with no entry, such as 4, get returns null and StringBuilder appends the
        // text "null".
        String suffix = MATCH_DENSITY_ARRAY.get(density);
        StringBuilder builder = new StringBuilder();
        builder.append(parentPath);
        builder.append(File.separator);
        builder.append(fileSimpleName);
        builder.append(suffix);
        builder.append(".");
        builder.append(extension);
        return builder.toString();
    }

    /**
     * 文件是否存在，用于判断是否匹配到图片
     */
    private static boolean isExistFile(String filePath) {
        File targetFile = new File(filePath);
        // A directory with the target name does not count as a match.
        if (targetFile.exists() && !targetFile.isDirectory()) {
            return true;
        }
        return false;
    }

    @Override
    public String getTargetFilePath() {
        return mFilePath.toString();
    }

    public static class MatchImageInfo {
        private int mMatchDensity = -1;
        private String mMatchPath = "";

        public MatchImageInfo(int matchDensity, String matchPath) {
            mMatchDensity = matchDensity;
            mMatchPath = matchPath;
        }

        public int getMatchDensity() {
            return mMatchDensity;
        }

        public String getMatchPath() {
            return mMatchPath;
        }
    }

}
