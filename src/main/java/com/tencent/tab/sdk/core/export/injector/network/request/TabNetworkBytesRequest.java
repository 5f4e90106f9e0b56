/*
 * Binds the generic request base to a byte-array body; instances come only from the Builder, whose
 * build passes itself to the private constructor.
 */
package com.tencent.tab.sdk.core.export.injector.network.request;

import androidx.annotation.NonNull;

/**
 * A request whose body is bytes.
 */
public final class TabNetworkBytesRequest extends TabNetworkBaseRequest<byte[], TabNetworkBytesRequest.Builder, TabNetworkBytesRequest> {

    public static final class Builder extends TabNetworkBaseRequest.Builder<byte[], Builder, TabNetworkBytesRequest> {
        @NonNull
        @Override
        public TabNetworkBytesRequest build() {
            return new TabNetworkBytesRequest(this);
        }

        @NonNull
        @Override
        public Builder getSelf() {
            // Returning this lets the base builder's setters chain and keep this concrete Builder
            // type.
            return this;
        }
    }

    private TabNetworkBytesRequest(@NonNull Builder builder) {
        super(builder);
    }
}
