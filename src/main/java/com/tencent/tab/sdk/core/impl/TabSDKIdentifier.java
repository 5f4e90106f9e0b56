/*
 * Immutable key pairing an app id with a scene id, used by the SDK factory's instance map.
 * Equality and hash code both use the two strings, so two identifiers with the same pair find the
 * same map entry.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

final class TabSDKIdentifier {

    @NonNull
    private final String mAppId;

    @NonNull
    private final String mSceneId;

    public static final class Builder {

        @NonNull
        private String mAppId = "";

        @NonNull
        private String mSceneId = "";

        public Builder appId(@NonNull String appId) {
            this.mAppId = appId;
            return this;
        }

        public Builder sceneId(@NonNull String sceneId) {
            this.mSceneId = sceneId;
            return this;
        }

        @NonNull
        public TabSDKIdentifier build() {
            return new TabSDKIdentifier(this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TabSDKIdentifier.class != obj.getClass()) {
            return false;
        }
        TabSDKIdentifier tabSDKIdentifier = (TabSDKIdentifier) obj;
        return TabUtils.objectEquals(this.mAppId, tabSDKIdentifier.mAppId) && TabUtils.objectEquals(this.mSceneId, tabSDKIdentifier.mSceneId);
    }

    @NonNull
    public String getAppId() {
        return this.mAppId;
    }

    @NonNull
    public String getSceneId() {
        return this.mSceneId;
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals by hashing the same two fields.
        return TabUtils.objectHash(this.mAppId, this.mSceneId);
    }

    private TabSDKIdentifier(@NonNull Builder builder) {
        // TextUtils.isEmpty is true for null, so a null app or scene id becomes the empty string
        // and the non-null getters hold; null and empty ids therefore compare equal.
        this.mAppId = TextUtils.isEmpty(builder.mAppId) ? "" : builder.mAppId;
        this.mSceneId = TextUtils.isEmpty(builder.mSceneId) ? "" : builder.mSceneId;
    }
}
