/*
 * Runs URL interceptors in order: caller-supplied ones first, then NewDomainUrlInterceptor and
 * OldDomainUrlInterceptor, added at construction. proceed stores the URL and calls the interceptor
 * at the current index; that interceptor either returns a result or calls proceed to pass the URL
 * on. Past the last interceptor the URL comes back unchanged. index, url and viewRealWidth are
 * per-run state, so set the width before proceed and call resetChainState after each run.
 * Otherwise the next run starts past interceptors that were already used.
 */
package com.tencent.submarine.basic.imageloaderimpl.urlinterceptor;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.imageloaderimpl.UrlSampleParamsConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * url拦截器链，依次调用各个拦截器处理url
 */
public class UrlInterceptorChain implements UrlInterceptor.Chain<String> {
    private final List<UrlInterceptor> interceptors = new ArrayList<>();
    private final UrlSampleParamsConfig sampleSizeConfig;
    private int index;
    private int viewRealWidth;
    private String url;

    public UrlInterceptorChain(List<UrlInterceptor> interceptors, @NonNull UrlSampleParamsConfig sampleSizeConfig) {
        if (interceptors != null && interceptors.size() > 0) {
            this.interceptors.addAll(interceptors);
        }
        this.sampleSizeConfig = sampleSizeConfig;
        addDefaultInterceptors();
    }

    private void addDefaultInterceptors() {
        interceptors.add(new NewDomainUrlInterceptor());
        interceptors.add(new OldDomainUrlInterceptor());
    }

    @NonNull
    public UrlSampleParamsConfig getSampleSizeConfig() {
        return sampleSizeConfig;
    }

    public int getViewRealWidth() {
        return viewRealWidth;
    }

    /** 调度完成后，将Chain的状态恢复至初始状态 */
    public void resetChainState() {
        index = 0;
        url = "";
        viewRealWidth = 0;
    }

    /**
     * 需要提前设置view的宽度
     *
     * @param viewRealWidth 该对象所对应的view的实际宽度
     */
    public void setViewRealWidth(int viewRealWidth) {
        this.viewRealWidth = viewRealWidth;
    }

    @Override
    public String proceed(@NonNull String initialUrl) {
        url = initialUrl;
        // The cast is needed because the list holds raw UrlInterceptor. index++ advances before
        // the call, so a nested proceed reaches the next interceptor.
        return index < interceptors.size() ? (String) interceptors.get(index++).intercept(this)
                : initialUrl;
    }

    /**
     * 返回当前请求的url
     */
    @Override
    public String requestUrl() {
        return url;
    }
}
