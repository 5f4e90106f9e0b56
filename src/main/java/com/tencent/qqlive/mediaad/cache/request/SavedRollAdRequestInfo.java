/*
 * Data holder that QAdRollRequestInfoStorage reads and writes as JSON through Gson. Its public
 * fields are changed directly by that class. The map values are millisecond timestamps stored as
 * strings and keyed by id. The Builder copies its four values into the private constructor, and
 * any value left unset stays null.
 */
package com.tencent.qqlive.mediaad.cache.request;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Map;

public class SavedRollAdRequestInfo {
    /**
     * Date string compared with QADUtil.getTodayDate to decide whether today is a first order show
     * day.
     */
    public String mFirstOrderShowDate;
    public Map<String, String> mVidMaps;
    public Map<String, String> mPidMaps;
    /**
     * Vids taken from QAdVideoCache at the last save.
     */
    public ArrayList<String> mVideoCachedVidList;

    @NonNull
    @Override
    public String toString() {
        return "mFirstOrderShowDate = " + mFirstOrderShowDate
                + ", mVidMaps = " + mVidMaps
                + ", mPidMaps = " + mPidMaps
                + ", mVideoCachedVidList = " + mVideoCachedVidList;
    }

    public static class Builder {

        private String mFirstOrderShowDate;
        private Map<String, String> mVidMaps;
        private Map<String, String> mPidMaps;
        public ArrayList<String> mVideoCachedVidList;

        public Builder firstOrderShowDate(String date) {
            mFirstOrderShowDate = date;
            return this;
        }

        public Builder pidMap(Map<String, String> pidMap) {
            mPidMaps = pidMap;
            return this;
        }

        public Builder vidMap(Map<String, String> vidMap) {
            mVidMaps = vidMap;
            return this;
        }

        public Builder videoCachedVidList(ArrayList<String> vidList) {
            mVideoCachedVidList = vidList;
            return this;
        }

        /**
         * Fields come straight from the builder, so a builder with nothing set gives an object
         * whose fields are all null.
         */
        public SavedRollAdRequestInfo build() {
            return new SavedRollAdRequestInfo(this);
        }
    }

    private SavedRollAdRequestInfo(Builder builder) {
        mVidMaps = builder.mVidMaps;
        mPidMaps = builder.mPidMaps;
        mFirstOrderShowDate = builder.mFirstOrderShowDate;
        mVideoCachedVidList = builder.mVideoCachedVidList;
    }
}
