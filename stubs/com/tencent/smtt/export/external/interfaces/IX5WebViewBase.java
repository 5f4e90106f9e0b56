// Plain stand-in for the X5 (TBS) web engine SDK: with no X5 core here, it hands on to android.webkit.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebViewBase {
    /** What was hit by a press in an X5 view. */
    class HitTestResult {
        private int mType;
        private String mExtra;
        private Object mData;

        public int getType() {
            return mType;
        }

        public void setType(int type) {
            mType = type;
        }

        public String getExtra() {
            return mExtra;
        }

        public void setExtra(String extra) {
            mExtra = extra;
        }

        public Object getData() {
            return mData;
        }

        public void setData(Object data) {
            mData = data;
        }
    }
}
