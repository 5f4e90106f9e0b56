// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api;

public class TPVideoInfo {
    private final String fileId;

    private TPVideoInfo(Builder builder) {
        this.fileId = builder.fileId;
    }

    public String getFileId() {
        return fileId;
    }

    public static class Builder {
        private String fileId;

        public Builder fileId(String fileId) {
            this.fileId = fileId;
            return this;
        }

        public TPVideoInfo build() {
            return new TPVideoInfo(this);
        }
    }
}
