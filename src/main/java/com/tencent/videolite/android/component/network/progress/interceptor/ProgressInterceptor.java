/*
 * OkHttp interceptor that swaps in a progress-reporting body when the request carries a
 * ProgressListener as a typed tag, and passes every other request through untouched.
 */
package com.tencent.videolite.android.component.network.progress.interceptor;

import com.tencent.videolite.android.component.network.api.RequestBuilder.ProgressListener;
import com.tencent.videolite.android.component.network.progress.body.ProgressResponseBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // tag(Class) returns the tag stored under that type, or null when there is none.
        ProgressListener listener =
                request.tag(ProgressListener.class);
        if (listener == null) {
            return chain.proceed(request);
        }
        Response originalResponse = chain.proceed(request);
        // Only the body is replaced; the status and headers come across through newBuilder.
        return originalResponse.newBuilder()
                .body(new ProgressResponseBody(originalResponse.body(), listener))
                .build();
    }
}
