/*
 * Builds two report models for one feed ad image from its ad data, then fills them from image
 * pipeline callbacks and sends them. Each producer start stamps a start time for the network fetch
 * or decode stage, and the matching finish turns that stamp into an elapsed duration with a result
 * flag. The fetched size is read from the producer's extra map. Once the final image is set, or
 * the request fails, both models are passed to the chain report handler.
 */
package com.tencent.qqlive.qadfeed.report;

import android.graphics.drawable.Animatable;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.tencent.qqlive.protocol.pb.AdFeedDataType;
import com.tencent.qqlive.protocol.pb.AdFeedImagePoster;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedVideoPoster;
import com.tencent.qqlive.qadfeed.utils.QAdFeedDataHelper;
import com.tencent.qqlive.qadsplash.report.vr.SplashVrReportHandler;
import com.tencent.qqlive.qaduikit.feed.uicomponent.BaseImageRequestListener;
import com.tencent.qqlive.qadutils.AdLog;

import java.util.Map;

/**
 * AD图片上报监听器
 */
public class FeedImageRequestListener extends BaseImageRequestListener {

    public static String LOG_TAG = "FeedImageReuestListener";

    public FeedImageReportInfo imageReport; // 主流程上报模型
    public FeedImageSecondaryReportInfo imageReportSecondary; // 次级上报模型

    /**
     * Holds the start timestamp from onProducerStart, then is overwritten with the elapsed
     * duration on finish. If no start was seen, the finish records the raw elapsedRealtime value
     * instead of a duration.
     */
    public long networkFetchStartTime = 0;
    public long decodeStartTime = 0;
    public AdFeedImagePoster imagePoster = null;
    public AdFeedVideoPoster videoPoster = null;

    /**
     * If the item has no order data or yields no image poster, both report models stay null and
     * the producer and final-image callbacks return early.
     */
    public FeedImageRequestListener(String imageUrl, AdFeedInfo item) {
        if (item == null || item.order_item == null) {
            return;
        }
        parseImagePoster(item);

        if (imagePoster == null) {
            return;
        }

        // Report type 1 is set only on the main model; both models share the ad report param and
        // URL.
        imageReport = new FeedImageReportInfo()
            .setAdReportParam(item.order_item.ad_report_param)
            .setReportType(1)
            .setImageUrl(imageUrl);
        imageReportSecondary = new FeedImageSecondaryReportInfo()
                .setAdReportParam(item.order_item.ad_report_param)
                .setImageUrl(imageUrl);

        // Poster type 2 marks a video poster that carries video info and sets its vid; any other
        // case, including a video poster without video_info, is reported as type 1.
        if (videoPoster != null && videoPoster.video_info != null) {
            imageReport.setPosterType(2).setVid(videoPoster.video_info.vid);
            imageReportSecondary.setPosterType(2).setVid(videoPoster.video_info.vid);
        } else {
            imageReport.setPosterType(1);
            imageReportSecondary.setPosterType(1);
        }

        if (imagePoster != null && imagePoster.poster != null && imagePoster.poster.picType != null) {
            imageReport.setPicType(imagePoster.poster.picType);
            imageReportSecondary.setPicType(imagePoster.poster.picType);
        }

    }

    /**
     * Image poster items give their poster directly, while video poster items take theirs from the
     * video poster's image_poster. Any other data type leaves both fields unset.
     */
    public final void parseImagePoster(AdFeedInfo item) {
        if (item.data_type == AdFeedDataType.AD_FEED_DATA_TYPE_IMAGE_POSTER) {
            imagePoster = QAdFeedDataHelper.createAdFeedImagePoster(item);
        } else if (item.data_type == AdFeedDataType.AD_FEED_DATA_TYPE_VIDEO_POSTER) {
            videoPoster = QAdFeedDataHelper.createAdFeedVideoPoster(item);
            if (videoPoster != null) {
                imagePoster = videoPoster.image_poster;
            }
        }
    }

    @Override
    public void onProducerFinishWithFailure(String requestId, String producerName, Throwable t, @Nullable Map<String, String> extraMap) {
        AdLog.d(LOG_TAG, "onProducerFinishWithFailure, name=" + producerName + ", requestId=" + requestId);
        if (imageReport == null || imageReportSecondary == null) {
            return;
        }
        if ("NetworkFetchProducer".equals(producerName)) {
            // Example: a start stamp of 5000 and a failure at 5300 give a cost of 300. Size -1 and
            // result 0 mark the failed fetch on the main model only.
            networkFetchStartTime = SystemClock.elapsedRealtime() - networkFetchStartTime;
            imageReport.setImageSize(-1).setCostTime(networkFetchStartTime).setResult(0);
        }

        if ("DecodeProducer".equals(producerName)) {
            decodeStartTime = SystemClock.elapsedRealtime() - decodeStartTime;
            imageReport.setCostTime(decodeStartTime).setResult(0);
        }
    }

    @Override
    public void onProducerFinishWithSuccess(String requestId, String producerName, @Nullable Map<String, String> extraMap) {
        AdLog.d(LOG_TAG, "onProducerFinishWithSuccess, name=" + producerName + ", requestId=" + requestId);
        if (imageReport == null || imageReportSecondary == null) {
            return;
        }
        if ("NetworkFetchProducer".equals(producerName)) {
            networkFetchStartTime = SystemClock.elapsedRealtime() - networkFetchStartTime;
            if (extraMap != null) {
                // The "image_size" entry is filled because requiresExtraMap returns true.
                long size = Long.parseLong(extraMap.get("image_size"));
                // Integer division to kilobytes, so 204800 bytes gives 200 and anything under 1024
                // gives 0.
                size = size/1024;
                imageReport.setImageSize(size);
                imageReportSecondary.setImageSize(size);
            }

            imageReport.setCostTime(networkFetchStartTime).setResult(1);

        }

        if ("DecodeProducer".equals(producerName)) {
            decodeStartTime = SystemClock.elapsedRealtime() - decodeStartTime;
            // A successful fetch records its cost on the main model, while a successful decode
            // records its cost on the secondary model.
            imageReportSecondary.setCostTime(decodeStartTime).setResult(1);
        }

    }

    @Override
    public boolean requiresExtraMap(String requestId) {
        // Asks the pipeline to supply the extra map on every request so the fetched image size is
        // available.
        return true;
    }

    @Override
    public void onProducerStart(String requestId, String producerName) {
        AdLog.d(LOG_TAG, "onProducerStart, name=" + producerName + ", requestId=" + requestId);
        // Only these two producer names are timed; starts of other producers are logged and
        // ignored.
        if ("NetworkFetchProducer".equals(producerName)) {
            networkFetchStartTime = SystemClock.elapsedRealtime();
        }

        if ("DecodeProducer".equals(producerName)) {
            decodeStartTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onRequestFailure(ImageRequest request,
                                 String requestId,
                                 Throwable throwable,
                                 boolean isPrefetch) {
        AdLog.d(LOG_TAG, "onRequestFailure, requestId=" + requestId);
        // Both models are sent even if the constructor left them null.
        SplashVrReportHandler.doVRChainReport(imageReport);
        SplashVrReportHandler.doVRChainReport(imageReportSecondary);
    }

    @Override
    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
        AdLog.d(LOG_TAG, "onFinalImageSet");
        super.onFinalImageSet(id, imageInfo, anim);
        if (imageReport == null || imageReportSecondary == null) {
            return;
        }
        // Width and height of -1 mark that no image info was delivered.
        if (imageInfo == null) {
            imageReport.setHeight(-1).setWidth(-1);
            imageReportSecondary.setHeight(-1).setWidth(-1);
        } else {
            imageReport.setHeight(imageInfo.getHeight()).setWidth(imageInfo.getWidth());
            imageReportSecondary.setHeight(imageInfo.getHeight()).setWidth(imageInfo.getWidth());
        }
        // Dimensions are filled in before sending, so both reports carry the final size.
        SplashVrReportHandler.doVRChainReport(imageReport);
        SplashVrReportHandler.doVRChainReport(imageReportSecondary);
    }
}
