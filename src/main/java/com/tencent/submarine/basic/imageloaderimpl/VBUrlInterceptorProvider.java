/*
 * Gives the image library a new VBUrlInterceptorImpl on each createUrlInterceptor call, and every
 * one shares the singleton sample config.
 */
package com.tencent.submarine.basic.imageloaderimpl;

import com.tencent.qqlive.modules.vb.image.export.IVBUrlInterceptor;
import com.tencent.submarine.basic.imageloaderimpl.urlinterceptor.VBUrlInterceptorImpl;

public class VBUrlInterceptorProvider implements IVBUrlInterceptor.IVBUrlInterceptorProvider {
    @Override
    public IVBUrlInterceptor createUrlInterceptor() {
        return new VBUrlInterceptorImpl(UrlSampleParamsConfigHolder.getInstance().getUrlSampleParamsConfig());
    }
}
