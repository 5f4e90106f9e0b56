/*
 * Groups optional configuration for a promotion event: three BannerEventConfig slots for the big,
 * head and foot banners, a BigH5EventConfig and a LottieEventConfig, at tags 0 to 4. Each slot is
 * read with the required flag off and written only when non-null, so any subset may be present.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PromotionEventExtConfig extends JceStruct {
	/**
	 * The five static caches are type templates for readFrom. The three banner slots share one
	 * class, but each has its own template instance.
	 */
	public static BannerEventConfig cache_bigBannerInfo;
	public static BannerEventConfig cache_headBannerInfo;
	public static BannerEventConfig cache_footBannerInfo;
	public static BigH5EventConfig cache_bigH5Info;
	public static LottieEventConfig cache_lottieInfo;
	public BannerEventConfig bigBannerInfo = null;
	public BannerEventConfig headBannerInfo = null;
	public BannerEventConfig footBannerInfo = null;
	public BigH5EventConfig bigH5Info = null;
	public LottieEventConfig lottieInfo = null;

	public PromotionEventExtConfig() {
	}

	public PromotionEventExtConfig(BannerEventConfig bigBannerInfo, BannerEventConfig headBannerInfo, BannerEventConfig footBannerInfo, BigH5EventConfig bigH5Info, LottieEventConfig lottieInfo) {
		this.bigBannerInfo = bigBannerInfo;
		this.headBannerInfo = headBannerInfo;
		this.footBannerInfo = footBannerInfo;
		this.bigH5Info = bigH5Info;
		this.lottieInfo = lottieInfo;
	}

	public void readFrom(JceInputStream stream) {
		// The tag, not the class, decides which banner slot a decoded BannerEventConfig lands in,
		// so tags 0, 1 and 2 must stay aligned between readFrom and writeTo.
		this.bigBannerInfo = ((BannerEventConfig)stream.read(cache_bigBannerInfo, 0, false));
		this.headBannerInfo = ((BannerEventConfig)stream.read(cache_headBannerInfo, 1, false));
		this.footBannerInfo = ((BannerEventConfig)stream.read(cache_footBannerInfo, 2, false));
		this.bigH5Info = ((BigH5EventConfig)stream.read(cache_bigH5Info, 3, false));
		this.lottieInfo = ((LottieEventConfig)stream.read(cache_lottieInfo, 4, false));
	}

	public void writeTo(JceOutputStream stream) {
		if (this.bigBannerInfo != null) {
			stream.write(this.bigBannerInfo, 0);
		}
		if (this.headBannerInfo != null) {
			stream.write(this.headBannerInfo, 1);
		}
		if (this.footBannerInfo != null) {
			stream.write(this.footBannerInfo, 2);
		}
		if (this.bigH5Info != null) {
			stream.write(this.bigH5Info, 3);
		}
		if (this.lottieInfo != null)
			stream.write(this.lottieInfo, 4);
	}

	static {
		// The static block runs when the class is initialized, so every template is in place
		// before the first readFrom.
		cache_bigBannerInfo = new BannerEventConfig();

		cache_headBannerInfo = new BannerEventConfig();

		cache_footBannerInfo = new BannerEventConfig();

		cache_bigH5Info = new BigH5EventConfig();

		cache_lottieInfo = new LottieEventConfig();
	}
}
