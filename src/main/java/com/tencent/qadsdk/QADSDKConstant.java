/*
 * Groups the SDK's shared constants into nested holders with no state. They cover integer result
 * codes returned by node setup, string keys for configuration and preload bundles, and the node
 * kinds that pick which node class is built. They also hold feed template ids, extension ids, and
 * the splash call-type strings with their numeric launch types. The private constructor keeps the
 * outer class from being instantiated.
 */
package com.tencent.qadsdk;

final public class QADSDKConstant {

    /**
     * Failures are negative, NONE is 0 and SUCC is 1; QADSDKImpl.createNode branches on these
     * exact values, so changing a number changes which path a node takes.
     */
    final static public class ErrorCode {
        final static public int ERROR = -1;
        final static public int NONE = 0;
        final static public int SUCC = 1;
        final static public int INVALID_PARAMETER = -2;
        final static public int INVALID_DATA = -3;
        final static public int SERVER_ERROR = -4;
    }

    static public class BundleConfigAD {
        public final static String KEY_STRING_OPENID = "key_openid";

        public final static String KEY_STRING_UIN = "key_uin";

        public final static String KEY_BOOLEAN_SHOW_AD_LOG = "key_show_ad_log";
    }

    static public class BundlSplashSwitch {

        /**
         * KEY_VIPSUPPLEMENTARY is upper case while the other keys are lower case, so readers and
         * writers must both use the constant rather than retype the string.
         */
        public final static String KEY_LOGINED = "key_logined";
        public final static String KEY_VIP = "key_vip";
        public final static String KEY_VIPSUPPLEMENTARY = "KEY_VIPSUPPLEMENTARY";

    }

    static public class BundlPreloadOrder {

        /**
         * These keys repeat the strings of the splash switch holder, so one bundle can serve both
         * lookups for the shared entries.
         */
        public final static String KEY_LOGINED = "key_logined";
        public final static String KEY_VIP = "key_vip";
        public final static String KEY_VIPSUPPLEMENTARY = "KEY_VIPSUPPLEMENTARY";
        public final static String KEY_GUARDIAN_ORDER_OPEN = "key_guardian_order_open";

    }

    //Preload
    static public class BundlPreloadWidgetAD {

        public final static String KEY_LOGINED = "key_logined";
        public final static String KEY_VIP = "key_vip";
        public final static String KEY_VIPSUPPLEMENTARY = "KEY_VIPSUPPLEMENTARY";
        public final static String KEY_FORCE = "key_force";

    }


    /**
     * QADSDKImpl.createQADNode switches on these values; any other number builds no node and the
     * request ends with ERROR.
     */
    public static class NodeType {
        /*开屏广告*/
        public final static int TYPE_SPLASH = 1;
        /*信息流全屏广告*/
        public final static int TYPE_FEED = 2;
        /*焦点广告*/
        public final static int TYPE_FOUCS = 3;
        /*自由沉浸式广告*/
        public final static int TYPE_IMMERSIVE = 4;

    }

    public final class Template {
        /*信息流贴片全屏*/
        public static final int FEED_BRAND_VIDEO = 0;
        public static final int FEED_SPA_POSTER = 1;
        public static final int FEED_SPA_POSTER_VIDEO = 2;

        /**
         * -1 lies outside the 0 to 2 range used by the feed templates above.
         */
        public static final int DEAFULT = -1;
    }

    private QADSDKConstant() {
    }


    public static class Extension {

        /*ID生成器*/
        public final static int ID_PROVIDER = 1;

    }



    //开屏广告的调用方式
    static public class CallType {

        //需要展现推广页
        public final static String CALL_TYPE_PUSH = "push";
        //直接展现广告
        public final static String CALL_TYPE_SELF = "self";
        //App拉取广告
        public final static String CALL_TYPE_OUT = "";
    }

    /**
     * Matches the private SPLASH_AD_CALL_BY_* values in QADSDKImpl that getPublicParams derives
     * from the CallType strings.
     */
    public static class LaunchType {
        public static final int SPLASH_AD_CALL_BY_PUSH = 1;
        public static final int SPLASH_AD_CALL_BY_SELF = 2;
        public static final int SPLASH_AD_CALL_BY_OUT = 3;
    }

    /**
     * Bundle keys for passing a report map and a start code with an init report.
     */
    public static class BundleInitReport {
        public static final String REPORT_MAP = "report_map";
        public static final String START_CODE = "start_code";
    }
}
