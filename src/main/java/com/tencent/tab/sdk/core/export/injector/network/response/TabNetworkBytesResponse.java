/*
 * Binds the generic response base to a byte-array body; instances come only from the Builder,
 * whose build passes itself to the private constructor.
 */
package com.tencent.tab.sdk.core.export.injector.network.response;

import androidx.annotation.NonNull;

/**
 * A response whose body is bytes.
 */
public final class TabNetworkBytesResponse extends TabNetworkBaseResponse<byte[], TabNetworkBytesResponse.Builder, TabNetworkBytesResponse> {

    public static final class Builder extends TabNetworkBaseResponse.Builder<byte[], Builder, TabNetworkBytesResponse> {
        @NonNull
        @Override
        public TabNetworkBytesResponse build() {
            return new TabNetworkBytesResponse(this);
        }

        @NonNull
        @Override
        public Builder getSelf() {
            // Returning this lets the base builder's setters chain and keep this concrete Builder
            // type.
            return this;
        }
    }

    private TabNetworkBytesResponse(@NonNull Builder builder) {
        super(builder);
    }
}
