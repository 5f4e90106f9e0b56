// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api;

import com.tencent.thumbplayer.api.proxy.TPDownloadParamData;

import java.util.ArrayList;
import java.util.List;

public class TPVideoInfo {
    private final String fileId;
    private final List<TPDownloadParamData> downloadParamList;

    private TPVideoInfo(Builder builder) {
        this.fileId = builder.fileId;
        this.downloadParamList = builder.downloadParamList;
    }

    public List<TPDownloadParamData> getDownloadParamList() {
        return downloadParamList;
    }

    public String getFileId() {
        return fileId;
    }

    public static class Builder {
        private String fileId;
        private List<TPDownloadParamData> downloadParamList = new ArrayList<>();

        public Builder downloadParamList(List<TPDownloadParamData> downloadParamList) {
            this.downloadParamList = downloadParamList;
            return this;
        }

        public Builder fileId(String fileId) {
            this.fileId = fileId;
            return this;
        }

        public TPVideoInfo build() {
            return new TPVideoInfo(this);
        }
    }
}
