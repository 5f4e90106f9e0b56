/*
 * Callback contract that lets a quick-play page business hook adjust an outgoing page request
 * builder and inspect the returned page response.
 */
package com.tencent.qqlive.universal.model;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.PageRequest;
import com.tencent.qqlive.protocol.pb.PageResponse;

public interface IQuickPlayPageBusinessHandler {

    public void onHandleRequest(@NonNull final PageRequest.Builder builder);

    public void onHandleResponse(@NonNull final PageResponse pageResponse);

}
