/*
 * Adapts a TTFeedAd to PangleVideoAd2. Most getters, as well as the bidding, permission and
 * destroy calls, pass straight through to the feed ad. The two listener setters wrap the caller's
 * Pangle listener in SDK listener objects that put this wrapper in place of the SDK's ad argument,
 * so callers see a PangleVideoAd2 rather than the SDK type. It also holds a
 * PangleSelfRenderListener that PangleRewardController.showSelfRenderAd sets and that is read back
 * through getPangleSelfRenderListener.
 */
package com.tencent.qqlive.panglead.data

import ads.pangle.PangleVideoAd2
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import ads.callback.PangleInteractionListener
import ads.callback.PangleSelfRenderListener
import ads.callback.PangleVideoListener
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.tencent.qqlive.panglead.TTAdManagerHolder

class PangleVideoAd(private val ttFeedAd: TTFeedAd) : PangleVideoAd2 {
    /**
     * Only stored and returned here; nothing in this class calls it.
     */
    private var selfRenderListener: PangleSelfRenderListener? = null
    companion object {
        private const val KEY_PRICE = "price"
    }
    override fun getIconImgUrl(): String {
        // Returns an empty string instead of null when the feed ad has no icon.
        return ttFeedAd.icon?.imageUrl ?: ""
    }

    override fun getImageUrls(): List<String> {
        // One URL for each image in the feed ad's list, in the same order.
        return ttFeedAd.imageList.map { it.imageUrl }
    }

    override fun getSubTitle(): String? {
        return ttFeedAd.description
    }

    override fun getImageMode(): Int {
        return ttFeedAd.imageMode
    }

    override fun getInteractionType(): Int {
        return ttFeedAd.interactionType
    }

    override fun getTitle(): String? {
        return ttFeedAd.title
    }

    override fun getTTFeedAd(): Any {
        return ttFeedAd
    }

    override fun requestPermission(context: Context) {
        TTAdManagerHolder.get().requestPermissionIfNecessary(context)
    }

    /**
     * Same rule as PangleRewardAd.getPrice: an Int "price" in mediaExtraInfo divided by 100, so 99
     * becomes 0.99; anything else gives 0.0.
     */
    override fun getPrice(): Double {
        var price = 0.0
        val extarInfo = ttFeedAd.mediaExtraInfo
        if (extarInfo != null) {
            val p = extarInfo[KEY_PRICE]
            if (p is Int) {
                price = p.toDouble() / 100.0
            }
        }
        return price
    }

    /**
     * Not part of PangleVideoAd2, so callers need the concrete PangleVideoAd type; the value goes
     * to the feed ad as given, with no scaling by 100.
     */
    fun setPrice(auctionPrice: Double?) {
        ttFeedAd.setPrice(auctionPrice)
    }

    override fun getAdLogo(): Bitmap? {
        return ttFeedAd.adLogo
    }

    override fun getAdView(): View? {
        return ttFeedAd.adView
    }

    /**
     * Each callback drops the SDK's TTNativeAd argument and passes this wrapper instead, while the
     * clicked view is forwarded as received.
     */
    override fun registerViewForInteraction(container: ViewGroup, clickViews: MutableList<View>, creativeViews: MutableList<View>, listener: PangleInteractionListener) {
        ttFeedAd.registerViewForInteraction(
            container,
            clickViews,
            creativeViews,
            object : TTNativeAd.AdInteractionListener{
                override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                    listener.onAdClicked(view, this@PangleVideoAd)
                }

                override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                    listener.onAdCreativeClick(view, this@PangleVideoAd)
                }

                override fun onAdShow(ad: TTNativeAd?) {
                    listener.onAdShow(this@PangleVideoAd)
                }
            }
        )
    }

    override fun getVideoDuration(): Double {
        return ttFeedAd.videoDuration
    }

    /**
     * Each callback that carries an ad passes this wrapper in its place; error codes and progress
     * values go through unchanged.
     */
    override fun setVideoAdListener(listener: PangleVideoListener) {
        ttFeedAd.setVideoAdListener(
            object : TTFeedAd.VideoAdListener{
                override fun onVideoLoad(ad: TTFeedAd?) {
                    listener.onVideoLoad(this@PangleVideoAd)
                }

                override fun onVideoError(errorCode: Int, extraCode: Int) {
                    listener.onVideoError(errorCode, extraCode)
                }

                override fun onVideoAdStartPlay(ad: TTFeedAd?) {
                    listener.onVideoAdStartPlay(this@PangleVideoAd)
                }

                override fun onVideoAdPaused(ad: TTFeedAd?) {
                    listener.onVideoAdPaused(this@PangleVideoAd)
                }

                override fun onVideoAdContinuePlay(ad: TTFeedAd?) {
                    listener.onVideoAdContinuePlay(this@PangleVideoAd)
                }

                override fun onProgressUpdate(current: Long, duration: Long) {
                    listener.onProgressUpdate(current, duration)
                }

                override fun onVideoAdComplete(ad: TTFeedAd?) {
                    listener.onVideoAdComplete(this@PangleVideoAd)
                }

            }
        )
    }

    override fun win(auctionBidToWin: Double?) {
        ttFeedAd.win(auctionBidToWin)
    }

    override fun loss(auctionPrice: Double?, lossReason: String?, winBidder: String?) {
        ttFeedAd.loss(auctionPrice, lossReason, winBidder)
    }

    /**
     * Only the feed ad is destroyed; the stored self-render listener stays set.
     */
    override fun destroy() {
        ttFeedAd.destroy()
    }

    override fun setPangleSelfRenderListener(listener: PangleSelfRenderListener) {
        this.selfRenderListener = listener
    }

    override fun getPangleSelfRenderListener(): PangleSelfRenderListener? {
        return selfRenderListener
    }
}
