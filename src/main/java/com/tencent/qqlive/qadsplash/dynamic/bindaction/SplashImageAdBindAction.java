/*
 * Binds an image splash order to its dynamic view. convertToTarget first sets where the image
 * element gets its picture, then fills in default skip and banner texts. The order is both input
 * and target, so bindData resolves binding paths straight against SplashAdOrderInfo fields.
 */
package com.tencent.qqlive.qadsplash.dynamic.bindaction;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.SplashAdActionBanner;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadsplash.cache.image.QADImageManager;
import com.tencent.qqlive.qadsplash.dynamic.view.AbsQAdDrView;
import com.tencent.qqlive.qadsplash.dynamic.widget.bitmapimage.BitmapImageElement;
import com.tencent.vigx.dynamicrender.action.Dispatcher;
import com.tencent.vigx.dynamicrender.androidimpl.Picture;
import com.tencent.vigx.dynamicrender.element.BaseElement;

/**
 * 灵犀绑定
 * 图片创意的绑定
 */
public class SplashImageAdBindAction extends AbsBindAction<SplashAdOrderInfo, SplashAdOrderInfo> {

    public static final String DEFAULT_SKIP_WORDING ="跳过";
    public static final String DEFAULT_BANNER_TEXT = "点击了解详情";
    private AbsQAdDrView mDrView;
    private IExtraData   mExtraData;

    public SplashImageAdBindAction(Dispatcher dispatcher, AbsQAdDrView drView, IExtraData extraData) {
        super(dispatcher);
        mDrView = drView;
        mExtraData = extraData;
    }

    /**
     * Maps an image URL to the image cache's file name for that URL; it is used when no poster
     * bitmap is supplied.
     */
    public class URLConverter implements BitmapImageElement.IURLConverter {

        @Override
        public String convert(String url) {
           return QADImageManager.get().getFileName(url);
        }
    }


    @Override
    public SplashAdOrderInfo convertToTarget(SplashAdOrderInfo bean) {
        if(bean == null)
            return null;
        BaseElement imageElement = mDrView.getElementById(ElementID.AD_IMAGE);
        if (imageElement instanceof BitmapImageElement) {
            // A supplied poster bitmap is shown directly; otherwise the element loads its picture
            // through the cache file name.
            if(mExtraData != null){
                ((BitmapImageElement)imageElement).setPicture( new Picture((mExtraData.getPosterBitMap())));
            }else{
                ((BitmapImageElement)imageElement).setURLConverter(new URLConverter());
            }
        }
        // The order is changed in place, so the defaults stay on the caller's object after
        // binding.
        bean.adSkipText = TextUtils.isEmpty(bean.adSkipText) ? DEFAULT_SKIP_WORDING : bean.adSkipText;
        SplashAdActionBanner actionBanner = bean.splashActionBanner;
        if (actionBanner != null && TextUtils.isEmpty(actionBanner.bannerText))
            actionBanner.bannerText = DEFAULT_BANNER_TEXT;
        return bean;
    }

    /**
     * Supplies an already decoded poster bitmap in place of loading the picture by URL.
     */
    public interface IExtraData{
        public Bitmap getPosterBitMap();
    }
}
