/*
 * Rewrites URLs that the domain size config marks as new-domain. It appends an imageView2/2
 * directive and a /w/ width equal to the view width times the enlarge coefficient. A new-domain
 * URL is returned directly, without proceed, so later interceptors never see it; other URLs are
 * passed on through the chain.
 */
package com.tencent.submarine.basic.imageloaderimpl.urlinterceptor;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.submarine.basic.imageloaderimpl.UrlSampleParamsConfig;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 新的图片域名的url转换拦截器
 */
public class NewDomainUrlInterceptor implements UrlInterceptor<String, UrlInterceptorChain> {
    private static final String TAG = "NewDomainUrlInterceptor";
    private static final String WIDTH_PATTERN = "/w/[0-9]+";
    private static final String QUERY_WIDTH = "/w/";
    private static final String QUERY_START = "?";
    private static final String QUERY_IMAGEVIEW_2 = "imageView2/2";

    private String processNewDomain(String originUrl, UrlInterceptorChain urlInterceptorChain) {
        if (originUrl.endsWith("/")) {
            QQLiveLog.i(TAG, "processNewDomain endWith slash, url: " + originUrl);
            return originUrl;
        }
        QQLiveLog.i(TAG, "processNewDomain url: " + originUrl);
        String query = Uri.parse(originUrl).getQuery();
        if (TextUtils.isEmpty(query)) {
            // Example: "a.jpg" gets "?imageView2/2", while "a.jpg?" has an empty query but already
            // contains "?", so it gets just "imageView2/2". With a non-empty query,
            // "/imageView2/2" is added unless the directive is already there.
            originUrl += originUrl.contains(QUERY_START) ? QUERY_IMAGEVIEW_2 : QUERY_START + QUERY_IMAGEVIEW_2;
        } else {
            originUrl += originUrl.contains(QUERY_IMAGEVIEW_2) ? "" : "/" + QUERY_IMAGEVIEW_2;
        }

        // Example: a 201 px view with coefficient 1.4 gives 281.4, which the cast truncates to a
        // bestWidth of 281.
        int viewRealWidth = urlInterceptorChain.getViewRealWidth();
        UrlSampleParamsConfig urlSampleParamsConfig = urlInterceptorChain.getSampleSizeConfig();
        // 新域名中计算方法为直接乘以放大系数
        int bestWidth = (int) (viewRealWidth * urlSampleParamsConfig.getEnlargeCoefficient());
        Pattern pattern = Pattern.compile(WIDTH_PATTERN);
        Matcher matcher = pattern.matcher(originUrl);
        if (!matcher.find()) {
            originUrl += QUERY_WIDTH + bestWidth;
        } else {
            // The +3 skips the "/w/" prefix, so "/w/600" yields "600".
            String widthStr = originUrl.substring(matcher.start(0) + 3, matcher.end(0));
            try {
                int originWidth = Integer.parseInt(widthStr);
                // Example: /w/600 with bestWidth 281 becomes /w/281. /w/100 is kept by returning
                // the chain's url, which is the URL as it was before the imageView2/2 suffix was
                // added.
                if (originWidth >= bestWidth || originWidth == 0) {
                    // 将首个匹配的宽度替换为`/w/`加最佳宽度
                    originUrl = matcher.replaceFirst(QUERY_WIDTH + bestWidth);
                } else {
                    QQLiveLog.i(TAG, "processNewDomain originUrl originWidth: "
                            + originWidth + ", bestWidth: " + bestWidth);
                    // 宽度小于最佳宽度，直接返回请求的url
                    return urlInterceptorChain.requestUrl();
                }
            } catch (Exception e) {
                // A width too long for an int ends up here, and the URL is then returned with the
                // suffix but with its width unchanged.
                QQLiveLog.i(TAG, "processNewDomain: " + e.getMessage());
            }
        }

        return originUrl;
    }

    @Override
    public String intercept(UrlInterceptorChain chain) {
        UrlSampleParamsConfig urlSampleParamsConfig = chain.getSampleSizeConfig();
        String originUrl = chain.requestUrl();
        boolean isNewDomain = urlSampleParamsConfig.getUrlDomainsSizeConfig().isNewDomain(originUrl);
        if (isNewDomain) {
            return processNewDomain(originUrl, chain);
        }

        return chain.proceed(originUrl);
    }
}
