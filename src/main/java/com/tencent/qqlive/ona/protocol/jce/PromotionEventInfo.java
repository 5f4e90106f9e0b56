/*
 * Holds seven optional lists of promotion event configurations (three banner lists, then big H5,
 * Lottie, pull-refresh and shake lists) and converts them to and from the JCE tagged binary
 * format. readFrom and writeTo use the same tag numbers, 0 through 6, in the same order, so a list
 * written under one tag is read back into the same field. Each static cache list holds one default
 * element that readFrom hands to the decoder as the template for that tag's element type. Any of
 * the seven lists may be null, and a null list is simply left out of the encoded output.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PromotionEventInfo extends JceStruct {
    /**
     * Static template lists shared by all instances; they are filled once in the static block and
     * are only passed to the decoder in readFrom, never assigned to the instance fields directly.
     */
    public static ArrayList<BannerEventConfig> cache_bigBannerConfigs;
    public ArrayList<BannerEventConfig> bigBannerConfigs = null;
    public static ArrayList<BannerEventConfig> cache_headBannerConfigs;
    public ArrayList<BannerEventConfig> headBannerConfigs = null;
    public static ArrayList<BannerEventConfig> cache_footBannerConfigs;
    public ArrayList<BannerEventConfig> footBannerConfigs = null;
    public static ArrayList<BigH5EventConfig> cache_bigH5Configs;
    public ArrayList<BigH5EventConfig> bigH5Configs = null;
    public static ArrayList<LottieEventConfig> cache_lottieConfigs;
    public ArrayList<LottieEventConfig> lottieConfigs = null;
    public static ArrayList<PullRefreshConfig> cache_refreshConfigs;
    public ArrayList<PullRefreshConfig> refreshConfigs = null;
    public static ArrayList<ShakeH5EventConfig> cache_shakeConfigs;
    public ArrayList<ShakeH5EventConfig> shakeConfigs = null;

    public PromotionEventInfo() {
    }

    /**
     * Stores the given list references as they are, so a caller that keeps a list and changes it
     * later changes what this object will encode.
     */
    public PromotionEventInfo(ArrayList<BannerEventConfig> bigBannerConfigs, ArrayList<BannerEventConfig> headBannerConfigs, ArrayList<BannerEventConfig> footBannerConfigs, ArrayList<BigH5EventConfig> bigH5Configs, ArrayList<LottieEventConfig> lottieConfigs, ArrayList<PullRefreshConfig> refreshConfigs, ArrayList<ShakeH5EventConfig> shakeConfigs) {
        this.bigBannerConfigs = bigBannerConfigs;
        this.headBannerConfigs = headBannerConfigs;
        this.footBannerConfigs = footBannerConfigs;
        this.bigH5Configs = bigH5Configs;
        this.lottieConfigs = lottieConfigs;
        this.refreshConfigs = refreshConfigs;
        this.shakeConfigs = shakeConfigs;
    }

    static {
        // The decoder learns a list's element type from the element it holds, so each template
        // list gets exactly one default-constructed element of its type.
        ArrayList<BannerEventConfig> bigBannerList = new ArrayList<>();
        cache_bigBannerConfigs = bigBannerList;
        bigBannerList.add(new BannerEventConfig());
        ArrayList<BannerEventConfig> headBannerList = new ArrayList<>();
        cache_headBannerConfigs = headBannerList;
        headBannerList.add(new BannerEventConfig());
        ArrayList<BannerEventConfig> footBannerList = new ArrayList<>();
        cache_footBannerConfigs = footBannerList;
        footBannerList.add(new BannerEventConfig());
        ArrayList<BigH5EventConfig> bigH5List = new ArrayList<>();
        cache_bigH5Configs = bigH5List;
        bigH5List.add(new BigH5EventConfig());
        ArrayList<LottieEventConfig> lottieList = new ArrayList<>();
        cache_lottieConfigs = lottieList;
        lottieList.add(new LottieEventConfig());
        ArrayList<PullRefreshConfig> refreshList = new ArrayList<>();
        cache_refreshConfigs = refreshList;
        refreshList.add(new PullRefreshConfig());
        ArrayList<ShakeH5EventConfig> shakeList = new ArrayList<>();
        cache_shakeConfigs = shakeList;
        shakeList.add(new ShakeH5EventConfig());
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 to 6 here must match those in writeTo; every tag is read as optional (false), so
        // a sender that omits any list does not make decoding fail.
        this.bigBannerConfigs = (ArrayList) jceInputStream.read(cache_bigBannerConfigs, 0, false);
        this.headBannerConfigs = (ArrayList) jceInputStream.read(cache_headBannerConfigs, 1, false);
        this.footBannerConfigs = (ArrayList) jceInputStream.read(cache_footBannerConfigs, 2, false);
        this.bigH5Configs = (ArrayList) jceInputStream.read(cache_bigH5Configs, 3, false);
        this.lottieConfigs = (ArrayList) jceInputStream.read(cache_lottieConfigs, 4, false);
        this.refreshConfigs = (ArrayList) jceInputStream.read(cache_refreshConfigs, 5, false);
        this.shakeConfigs = (ArrayList) jceInputStream.read(cache_shakeConfigs, 6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each list is read into a local before the null check; a null list writes nothing for its
        // tag, which readFrom accepts because all seven tags are optional there.
        ArrayList<BannerEventConfig> bigBannerConfigs = this.bigBannerConfigs;
        if (bigBannerConfigs != null) {
            jceOutputStream.write(bigBannerConfigs, 0);
        }
        ArrayList<BannerEventConfig> headBannerConfigs = this.headBannerConfigs;
        if (headBannerConfigs != null) {
            jceOutputStream.write(headBannerConfigs, 1);
        }
        ArrayList<BannerEventConfig> footBannerConfigs = this.footBannerConfigs;
        if (footBannerConfigs != null) {
            jceOutputStream.write(footBannerConfigs, 2);
        }
        ArrayList<BigH5EventConfig> bigH5Configs = this.bigH5Configs;
        if (bigH5Configs != null) {
            jceOutputStream.write(bigH5Configs, 3);
        }
        ArrayList<LottieEventConfig> lottieConfigs = this.lottieConfigs;
        if (lottieConfigs != null) {
            jceOutputStream.write(lottieConfigs, 4);
        }
        ArrayList<PullRefreshConfig> refreshConfigs = this.refreshConfigs;
        if (refreshConfigs != null) {
            jceOutputStream.write(refreshConfigs, 5);
        }
        ArrayList<ShakeH5EventConfig> shakeConfigs = this.shakeConfigs;
        if (shakeConfigs != null) {
            jceOutputStream.write(shakeConfigs, 6);
        }
    }
}
