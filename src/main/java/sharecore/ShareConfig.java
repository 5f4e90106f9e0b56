package sharecore;

/**
 * App ids and names for the share channels, set by the app before sharing. A channel whose id
 * is not set is not supported.
 */
public class ShareConfig {
    public static String appName;
    public static String qqAppId;
    public static String qqAuthorities;
    public static String wxAppId;
    public static String sinaAppKey;
    public static String sinaRedirectUrl;
    public static String sinaScope;
}
