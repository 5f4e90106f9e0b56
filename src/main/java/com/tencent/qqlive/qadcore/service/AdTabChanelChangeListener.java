/*
 * Callback for tab switches, given by old and new index, and channel switches, given as before and
 * after snapshots of tab, page type, channel index and channel id.
 */
package com.tencent.qqlive.qadcore.service;

public interface AdTabChanelChangeListener {
    void onTabChanged(int oldIndex, int newIndex);
    void onChannelChanged(TabChannelData oldData, TabChannelData newData);
    class TabChannelData{
        /**
         * -1 for the ints and null for channelId mean not set, which is what the no-argument
         * constructor leaves.
         */
        public int tabIndex = -1;
        public int pageType = -1;
        public int channelIndex = -1;
        public String channelId = null;

        public TabChannelData() {
        }

        public TabChannelData(int tabIndex, int pageType, int channelIndex, String channelId) {
            this.tabIndex = tabIndex;
            this.pageType = pageType;
            this.channelIndex = channelIndex;
            this.channelId = channelId;
        }

        @Override
        public String toString() {
            // Joins all four fields with two spaces for logging.
            return "tabIndex:" + tabIndex + "  pageType:" + pageType + "  channelIndex:" + channelIndex + "  channelId:" + channelId;
        }
    }
}
