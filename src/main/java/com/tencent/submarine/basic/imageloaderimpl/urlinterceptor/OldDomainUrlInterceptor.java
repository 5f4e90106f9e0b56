/*
 * Rewrites old-domain URLs that end in a numeric path segment, replacing that trailing size with
 * one taken from a per-business size list. The business id is the first path segment. The chosen
 * width is the first list entry larger than the view width, moved up by the promote level.
 * Old-domain URLs are returned directly, without proceed; other URLs go on down the chain.
 */
package com.tencent.submarine.basic.imageloaderimpl.urlinterceptor;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.submarine.basic.imageloaderimpl.UrlSampleParamsConfig;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OldDomainUrlInterceptor implements UrlInterceptor<String, UrlInterceptorChain> {
    private static final String TAG = "OldDomainUrlInterceptor";
    private static final String END_PATTERN = "/[0-9]+$";

    /**
     * Returns -1 when the list is missing or empty, or when no entry exceeds viewWidth. Example
     * with [100, 200, 400, 800] and promote level 1: view 150 first falls under 200 and returns
     * 400; view 700 falls under 800, where the promoted index is clamped to 800; view 800 returns
     * -1.
     */
    private int getMatchWidthFromSizeConfig(int viewWidth, String bizId, UrlSampleParamsConfig urlSampleParamsConfig) {
        List<Integer> sizeConfigList = urlSampleParamsConfig.getUrlDomainsSizeConfig()
                .getSizeConfigListByBizId(bizId);
        if (sizeConfigList == null || sizeConfigList.size() == 0) {
            QQLiveLog.i(TAG, "processOldDomain sizeConfig empty bizId: " + bizId);
            return -1;
        }

        // 获取升档等级
        int promoteLevel = urlSampleParamsConfig.getPromoteLevel();
        int maxIndex = sizeConfigList.size() - 1;
        for (int index = 0; index <= maxIndex; index++) {
            int width = sizeConfigList.get(index);
            if (viewWidth < width) {
                int nextIndex = index + promoteLevel;
                if (nextIndex > maxIndex) {
                    return sizeConfigList.get(maxIndex);
                }
                return sizeConfigList.get(nextIndex);
            }
        }

        QQLiveLog.i(TAG, "getMatchWidthFromSizeConfig not match viewWidth: " + viewWidth
                + ", bizId: " + bizId);
        return -1;
    }

    private int getRequestWidth(String originUrl, Matcher matcher) {
        // The +1 skips the slash of the match; a number too large for an int is logged and treated
        // as 0.
        String requestWidthStr = originUrl.substring(matcher.start() + 1, matcher.end());
        int requestWidth = 0;
        try {
            requestWidth = Integer.parseInt(requestWidthStr);
        } catch (NumberFormatException e) {
            QQLiveLog.e(TAG, "parseRequestWidth: " + e.getMessage());
        }
        return requestWidth;
    }

    private boolean isReturnOriginalUrl(int matchBestWidth, int requestWidth) {
        boolean isMinRequestWidth = requestWidth == 0;
        // Example: request 1000 with best 400 is rewritten to 400, request 300 with best 400 is
        // kept, and request 0 is rewritten whenever a size matched.
        return matchBestWidth == -1 || (matchBestWidth > requestWidth && !isMinRequestWidth);
    }

    private String getUrlBizId(String originUrl) {
        String path = Uri.parse(originUrl).getPath();
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // For path "/biz/img/640" the split gives ["", "biz", "img", "640"], so index 1 is the
        // business id; a bare "/" splits to an empty array and yields no id.
        String[] pathParams = path.split("/");
        String bizId = "";
        if (pathParams != null && pathParams.length > 0) {
            bizId = pathParams.length > 1 ? pathParams[1] : "";
        }
        return bizId;
    }

    private String processOldDomain(String originUrl, UrlInterceptorChain urlInterceptorChain) {
        Pattern pattern = Pattern.compile(END_PATTERN);
        Matcher matcher = pattern.matcher(originUrl);
        String url = originUrl;
        // Because of the "$" anchor, a query after the number means no match, and the URL is left
        // alone.
        if (!matcher.find()) {
            QQLiveLog.i(TAG, "processOldDomain not end with numeral: " + originUrl);
            return url;
        }

        // url结尾为数字尺寸，解析业务id
        String bizId = getUrlBizId(originUrl);
        if (TextUtils.isEmpty(bizId)) {
            QQLiveLog.i(TAG, "processOldDomain bizId empty, url: " + originUrl);
            return url;
        }
        UrlSampleParamsConfig urlSampleParamsConfig = urlInterceptorChain.getSampleSizeConfig();
        int matchBestWidth = getMatchWidthFromSizeConfig(urlInterceptorChain.getViewRealWidth(),
                bizId, urlSampleParamsConfig);
        // Relies on the match found above still being held by matcher.
        int requestWidth = getRequestWidth(originUrl, matcher);
        if (isReturnOriginalUrl(matchBestWidth, requestWidth)) {
            QQLiveLog.i(TAG, "isReturnOriginalUrl bizId: " + bizId +
                    ", matchBestWidth: " + matchBestWidth +
                    ", requestWidth: " + requestWidth);
            return url;
        }

        // 将url末尾替换
        url = matcher.replaceFirst("/" + matchBestWidth);
        return url;
    }

    @Override
    public String intercept(UrlInterceptorChain chain) {
        UrlSampleParamsConfig urlSampleParamsConfig = chain.getSampleSizeConfig();
        String originUrl = chain.requestUrl();
        boolean isOldDomain = urlSampleParamsConfig.getUrlDomainsSizeConfig().isOldDomain(originUrl);
        if (isOldDomain) {
            return processOldDomain(originUrl, chain);
        }

        return chain.proceed(originUrl);
    }
}
