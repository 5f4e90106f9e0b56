/*
 * Builds the media sources handed to the player: plain URL, file descriptor and server-time
 * wrappers, DRM assets, HLS assets with preferred-track hints, and multi-section clip tracks. The
 * DRM path runs in stages: a public entry point fills a DrmProperties, optionally pulls the first
 * active #EXT-X-KEY line from the video info's direct audio and video playlists, then
 * createDRMAsset picks a builder by DRM type and copies the properties onto the asset. All methods
 * are static and stateless; failures in the clip path come back as null, while the DRM and URL
 * paths always return an object.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.source;

import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.thumbplayer.api.TPCommonEnum;
import com.tencent.thumbplayer.api.composition.ITPMediaAsset;
import com.tencent.thumbplayer.api.composition.ITPMediaAssetExtraParam;
import com.tencent.thumbplayer.api.composition.ITPMediaAssetOrderedMap;
import com.tencent.thumbplayer.api.composition.ITPMediaDRMAsset;
import com.tencent.thumbplayer.api.composition.ITPMediaTrack;
import com.tencent.thumbplayer.api.composition.ITPMediaTrackClip;
import com.tencent.thumbplayer.api.composition.TPMediaCompositionFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * {@link ITPMediaAsset} 对象创建工厂类
 */
public class TVKMediaSourceFactory {
    private static final String TAG = "TVKTPAssetMediaSourceFactory";
    private static final int M3U8_KEY_LENGTH = 3;
    /**
     * Matched case-insensitively in getVideoMediaAssetOrderedMap, so a value that String.valueOf
     * turned into "null" is not sent as a track hint.
     */
    private static final String EMPTY_SPLIT = "null";

    private static final String ChinaDRMCacheDir = "chinadrm";

    @NonNull
    public static TVKFDMediaSource createPfdMediaSource(
            @NonNull ParcelFileDescriptor fileDescriptor) {
        return new TVKFDMediaSource(fileDescriptor);
    }

    @NonNull
    public static TVKUrlMediaSource createUrlMediaSource(@NonNull String url) {
        return new TVKUrlMediaSource(url);
    }

    @NonNull
    public static TVKUrlMediaSource createUrlMediaSource(@NonNull String url, @Nullable String fileId) {
        return new TVKUrlMediaSource(url, fileId);
    }

    @NonNull
    public static TVKHighRailMediaSource createHighRailMediaSource(String url, long serverTime) {
        return new TVKHighRailMediaSource(url, serverTime);
    }

    /**
     * 创建VOD点播的DRM MediaSource
     *
     * @param drmType    {@link TPCommonEnum.TP_DRM_TYPE} DRM类型
     * @param videoUrl   播放url
     * @param licenseUrl DRM鉴权URL
     * @param logCookie  鉴权cookie
     * @param videoInfo  {@link TVKVodVideoInfo} 视频信息
     * @return           {@link TVKTPAssetMediaSource} MediaSource对象
     */
    @NonNull
    public static TVKTPAssetMediaSource createVodDrmMediaSource(@TPCommonEnum.TP_DRM_TYPE int drmType,
                                                                @NonNull String videoUrl, @NonNull String licenseUrl, String logCookie,
                                                                @NonNull TVKVodVideoInfo videoInfo) {
        // The substring drops the last character of the license URL, so a 20-character URL becomes
        // its first 19; an empty licenseUrl makes substring throw StringIndexOutOfBoundsException.
        DrmProperties drmProperties = new DrmProperties(licenseUrl.substring(0, licenseUrl.length() - 1),
                TVKMediaPlayerConfig.PlayerConfig.vod_widevine_standard_enable);
        drmProperties.loginCookie = logCookie != null ? logCookie : "";
        // Audio playlist is scanned before video, so when both carry a key line the audio one
        // wins.
        String extXKeyTag = parseExtXKeyTagFromM3u8(getDirectVideoAndAudioM3u8(videoInfo));
        // When no key line is found, extXKey keeps its default "", which both DRM builders treat
        // as absent.
        if (!TextUtils.isEmpty(extXKeyTag)) {
            drmProperties.extXKey = extXKeyTag;
        }
        return createDrmMediaSource(drmType, videoUrl, drmProperties);
    }

    /**
     * 创建直播的DRM MediaSource
     *
     * @param drmType     {@link TPCommonEnum.TP_DRM_TYPE} DRM类型
     * @param videoUrl    直播丢后链接
     * @param licenseUrl  直播DRM鉴权URL
     * @param loginCookie 鉴权cookie
     * @return            {@link TVKTPAssetMediaSource} MediaSource对象
     */
    @NonNull
    public static TVKTPAssetMediaSource createLiveDrmMediaSource(@TPCommonEnum.TP_DRM_TYPE int drmType,
                                                                 @NonNull String videoUrl,
                                                                 @NonNull String licenseUrl, String loginCookie) {
        // Passing true here only matters for type 0, since only createWidevineSystemDrmAsset reads
        // licenseStandardization.
        DrmProperties drmProperties =
                // 直播鉴权不需要走证书化开关
                new DrmProperties(licenseUrl.substring(0, licenseUrl.length() - 1), true);
        drmProperties.loginCookie = loginCookie != null ? loginCookie : "";
        return createDrmMediaSource(drmType, videoUrl, drmProperties);
    }

    /**
     * 创建套m3u8挂avs的MediaSource
     *
     * @param videoInfo {@link TVKVodVideoInfo} 视频信息
     * @return          {@link TVKTPAssetMediaSource} MediaSource对象
     */
    public static TVKTPAssetMediaSource createNestM3u8AVSMediaSource(@NonNull TVKVodVideoInfo videoInfo) {
        ITPMediaAssetExtraParam extraParam = TPMediaCompositionFactory.createMediaAssetExtraParam();
        // Each preference is attached only when that part is marked AVS-separate; otherwise the
        // extra param simply lacks that key and no preference is sent.
        if ((null != videoInfo.getCurDefinition()) && (videoInfo.getCurDefinition().isAvsSeparate())) {
            // If any of these getters returns a null object, String.valueOf yields "null", which
            // the helper then drops, so only real values become hints.
            ITPMediaAssetOrderedMap mediaAssetOrderedMap =
                    getVideoMediaAssetOrderedMap(String.valueOf(videoInfo.getCurDefinition().getVideoBandwidth()),
                            videoInfo.getCurDefinition().getM3u8Resolution(),
                            String.valueOf(videoInfo.getCurDefinition().getVfps()));
            extraParam.setExtraObject("preferred_video", mediaAssetOrderedMap);
        }
        if ((null != videoInfo.getCurAudioTrack()) && (videoInfo.getCurAudioTrack().isAvsSeparate())) {
            String name = videoInfo.getCurAudioTrack().getAudioShowName();
            ITPMediaAssetOrderedMap orderedMap = TPMediaCompositionFactory.createMediaAssetOrderedMap();
            orderedMap.addKeyValue("hls_track_name", name);
            extraParam.setExtraObject("preferred_audio", orderedMap);
        }
        if ((null != videoInfo.getCurSubtitle()) && videoInfo.getCurSubtitle().isAvsSeparate()) {
            String name = videoInfo.getCurSubtitle().getName();
            ITPMediaAssetOrderedMap orderedMap = TPMediaCompositionFactory.createMediaAssetOrderedMap();
            orderedMap.addKeyValue("hls_track_name", name);
            extraParam.setExtraObject("preferred_subtitle", orderedMap);
        }
        // The asset is created from getPlayUrl regardless of how many preferences were set, so an
        // unflagged video info yields a bare URL asset.
        ITPMediaAsset mediaAsset = TPMediaCompositionFactory.createMediaUrlAsset(videoInfo.getPlayUrl());
        mediaAsset.setExtraParam(extraParam);
        return new TVKTPAssetMediaSource(mediaAsset);
    }

    /**
     * 创建切片MediaSource对象
     *
     * @param logTag     日志TAG
     * @param videoInfo  {@link TVKVodVideoInfo} 视频信息
     * @return           {@link TVKTPAssetMediaSource} MediaSource对象
     */
    @Nullable
    public static TVKTPAssetMediaSource createVodClipMediaSource(@NonNull String logTag,
                                                                 @NonNull TVKVodVideoInfo videoInfo) {
        // A null list, an empty list, a zero clip count or any section with an empty URL all
        // return null; callers must handle that instead of getting a partial track.
        if (videoInfo.getSectionList() == null) {
            TVKLogUtil.e(logTag, "createTPAssetMediaSourceForClipVideo section is null");
            return null;
        }
        if (videoInfo.getSectionList().isEmpty()) {
            TVKLogUtil.e(logTag, "createTPAssetMediaSourceForClipVideo section size is 0");
            return null;
        }
        ITPMediaTrack track = TPMediaCompositionFactory.createMediaTrack(1);
        int previewClipCount;
        // For previews only the first getPreviewClipCount sections are used, and that count must
        // not exceed the section list size or get(i) throws IndexOutOfBoundsException.
        if (videoInfo.isPreview()) {
            previewClipCount = videoInfo.getPreviewClipCount();
        } else {
            previewClipCount = videoInfo.getSectionList().size();
        }
        if (previewClipCount == 0) {
            TVKLogUtil.e(logTag, "createTPAssetMediaSourceForClipVideo previewClipCount is 0 ");
            return null;
        }
        for (int i = 0; i < previewClipCount; i++) {
            TVKVodVideoInfo.Section section = videoInfo.getSectionList().get(i);
            // One empty URL aborts the whole source rather than skipping that section.
            if (TextUtils.isEmpty(section.getUrl())) {
                TVKLogUtil.i(logTag, "createTPAssetMediaSourceForClipVideo section url is empty ");
                return null;
            }
            ITPMediaTrackClip trackClip = TPMediaCompositionFactory.createMediaTrackClip(section.getUrl(),
                    1, 0L, 0L);
            // Seconds are scaled to milliseconds and truncated by the cast, so 12.3456 s becomes
            // 12345 ms.
            trackClip.setOriginalDurationMs((long) (section.getDurationSec() * 1000.0));
            track.addTrackClip(trackClip);
        }
        // The track is passed as the asset, so isValid on the result is true.
        return new TVKTPAssetMediaSource(track);
    }

    @NonNull
    private static TVKTPAssetMediaSource createDrmMediaSource(@TPCommonEnum.TP_DRM_TYPE int drmType,
                                                              @NonNull String mediaFilePath,
                                                              @NonNull DrmProperties drmProperties) {
        ITPMediaDRMAsset drmAsset = createDRMAsset(drmType, mediaFilePath, drmProperties);
        return new TVKTPAssetMediaSource(drmAsset);
    }

    @NonNull
    private static ITPMediaDRMAsset createDRMAsset(@TPCommonEnum.TP_DRM_TYPE int drmType,
                                                  @NonNull String mediaFilePath,
                                                  @NonNull DrmProperties drmProperties) {
        ITPMediaDRMAsset drmAsset;
        // Type 0 gets the license URL, provision URL, standardization flag and optional key tag;
        // type 3 gets only the license URL and key tag; any other type gets a bare asset with no
        // DRM properties set.
        switch (drmType) {
            case 0:
                drmAsset = createWidevineSystemDrmAsset(mediaFilePath, drmProperties);
                break;
            case 3:
                drmAsset = createChinaDrm20DrmAsset(mediaFilePath, drmProperties);
                break;
            default:
                TVKLogUtil.i(TAG, "createDRMAsset, unhandled drm type=" + drmType);
                drmAsset = TPMediaCompositionFactory.createMediaDRMAsset(drmType, mediaFilePath);
                break;
        }
        return drmAsset;
    }

    @NonNull
    private static ITPMediaDRMAsset createWidevineSystemDrmAsset(String mediaFilePath,
                                                                 @NonNull DrmProperties drmProperties) {
        ITPMediaDRMAsset drmAsset = TPMediaCompositionFactory.createMediaDRMAsset(
                0, mediaFilePath);
        drmAsset.setDrmProperty("drm_property_license_url", drmProperties.licenseUrl);
        drmAsset.setDrmProperty("drm_property_provision_url", TVKMediaPlayerConfig.PlayerConfig.widevine_provision_url);
        // 判断证书化开关是否开启
        drmAsset.setDrmProperty("drm_property_license_standardization", drmProperties.licenseStandardization ? "1" : "0");
        // m3u8 #EXT-X-KEY tag
        if (!TextUtils.isEmpty(drmProperties.extXKey)) {
            drmAsset.setDrmProperty("drm_property_ext_x_key", drmProperties.extXKey);
        }
        return drmAsset;
    }

    @NonNull
    private static ITPMediaDRMAsset createChinaDrm20DrmAsset(String mediaFilePath,
                                                             @NonNull DrmProperties drmProperties) {
        ITPMediaDRMAsset drmAsset = TPMediaCompositionFactory.createMediaDRMAsset(
                3, mediaFilePath);
        drmAsset.setDrmProperty("drm_property_license_url", drmProperties.licenseUrl);
        // m3u8 #EXT-X-KEY tag
        if (!TextUtils.isEmpty(drmProperties.extXKey)) {
            drmAsset.setDrmProperty("drm_property_ext_x_key", drmProperties.extXKey);
        }
        return drmAsset;
    }

    /**
     * DRM属性
     */
    public static class DrmProperties {
        public final String licenseUrl;
        public final boolean licenseStandardization;
        public String loginCookie = "";
        public String extXKey = "";

        public DrmProperties(String licenseUrl, boolean licenseStandardization) {
            this.licenseUrl = licenseUrl;
            this.licenseStandardization = licenseStandardization;
        }
    }

    /**
     * Returns a map that may be empty when all three inputs are empty or "null"; keys are added in
     * bandwidth, resolution, framerate order.
     */
    private static ITPMediaAssetOrderedMap getVideoMediaAssetOrderedMap(String bandwidth,
                                                                        String resolution,
                                                                        String framerate) {
        ITPMediaAssetOrderedMap mediaAssetOrderedMap = TPMediaCompositionFactory.createMediaAssetOrderedMap();
        if (!TextUtils.isEmpty(bandwidth) && !EMPTY_SPLIT.equalsIgnoreCase(bandwidth)) {
            mediaAssetOrderedMap.addKeyValue("hls_track_bandwidth", bandwidth);
        }
        if (!TextUtils.isEmpty(resolution) && !EMPTY_SPLIT.equalsIgnoreCase(resolution)) {
            mediaAssetOrderedMap.addKeyValue("hls_track_resolution", resolution);
        }
        if (!TextUtils.isEmpty(framerate) && !EMPTY_SPLIT.equalsIgnoreCase(framerate)) {
            mediaAssetOrderedMap.addKeyValue("hls_track_framerate", framerate);
        }
        return mediaAssetOrderedMap;
    }

    @NonNull
    private static List<String> getDirectVideoAndAudioM3u8(TVKVodVideoInfo vodVideoInfo) {
        List<String> m3u8List = new ArrayList<>();
        if (!vodVideoInfo.getAudioM3u8List().isEmpty()) {
            TVKVodVideoInfo.DirectM3u8Info directM3u8Info = vodVideoInfo.getAudioM3u8List().get(0);
            if (!TextUtils.isEmpty(directM3u8Info.getM3u8Content())) {
                m3u8List.add(directM3u8Info.getM3u8Content());
            }
        }
        if (!vodVideoInfo.getVideoM3u8List().isEmpty()) {
            TVKVodVideoInfo.DirectM3u8Info directM3u8Info = vodVideoInfo.getVideoM3u8List().get(0);
            if (!TextUtils.isEmpty(directM3u8Info.getM3u8Content())) {
                m3u8List.add(directM3u8Info.getM3u8Content());
            }
        }
        return m3u8List;
    }

    /**
     * 一个有效的#EXT-X-KEY tag样例：#EXT-X-KEY:METHOD=SAMPLE-AES,URI="qaskd://XXX",
     * ...KEYFORMATVERSIONS="1",KEYFORMATS="com.apple.streamingkeydelivery"
     */
    @NonNull
    private static String parseExtXKeyTagFromM3u8(List<String> m3u8List) {
        if (m3u8List == null) {
            return "";
        }
        for (String m3u8 : m3u8List) {
            if (TextUtils.isEmpty(m3u8)) {
                continue;
            }
            // try-with-resources closes the reader even on the early return; an IOException is
            // logged and the scan moves on to the next playlist.
            try (BufferedReader reader = new BufferedReader(new StringReader(m3u8))) {
                String str;
                while ((str = reader.readLine()) != null) {
                    if (str.isEmpty() || !str.contains("#EXT-X-KEY:METHOD=")
                            || str.contains("METHOD=NONE")) {
                        continue;
                    }
                    TVKLogUtil.i(TAG, "parseExtXKeyTagFromM3u8, " + str);
                    return str;
                }
            } catch (IOException e) {
                TVKLogUtil.e(TAG, "parseExtXKeyTagFromM3u8 exception.");
            }
        }
        TVKLogUtil.i(TAG, "parseExtXKeyTagFromM3u8, #EXT-X-KEY tag not found.");
        return "";
    }
}
