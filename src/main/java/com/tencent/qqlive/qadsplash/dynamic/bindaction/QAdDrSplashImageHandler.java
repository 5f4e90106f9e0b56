package com.tencent.qqlive.qadsplash.dynamic.bindaction;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadsplash.cache.image.QADImageManager;
import com.tencent.qqlive.utils.StringUtils;

public class QAdDrSplashImageHandler {

    private static QAdDrSplashImageHandler sInstance;

    public  static final  String FILE_PREFIX = "file://";
    private SplashAdOrderInfo mOrderInfo;

    private QAdDrSplashImageHandler(){

    }

    public static QAdDrSplashImageHandler getInstance(){
        if (sInstance == null) {
            synchronized (QAdDrSplashImageHandler.class) {
                if (sInstance == null) {
                    sInstance = new QAdDrSplashImageHandler();
                }
            }
        }
        return sInstance;
    }

    private String handleSplashPickUrl(String picUrl){
        // Only the exact splash picture URL is rewritten; any other URL, or a picture not yet
        // cached, is returned as given.
        if(picUrl.equals(mOrderInfo.splashUIInfo.pictureInfo.picUrl)){
            String localUri = FILE_PREFIX + QADImageManager.get().getFileName(picUrl);
            if(QADImageManager.get().isFileExists(picUrl)){
                return localUri;
            }
        }
        return picUrl;
    }

    public String handleImageUrl(String url){
        if(mOrderInfo == null || StringUtils.isEmpty(url)){
            return url;
        }

        //对于开屏图片的特殊处理
        return handleSplashPickUrl(url);
    }

    public void updateOrderInfo(SplashAdOrderInfo orderInfo){
        mOrderInfo = orderInfo;
    }
}
