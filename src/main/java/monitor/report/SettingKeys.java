/*
 * Holds the key names used to look up settings in JSON: section names such as general and network,
 * plus keys for fetch and report settings and the fetch interval.
 */
package monitor.report;

/**
 *  Json中key值的管理类
 *
 */
public class SettingKeys {

    public static String generalKey = "general";
    public static String customEventKey = "custom_event_settings";
    public static String networkImageKey = "network_image_modules";
    public static String slardarApiKey = "slardar_api_settings";
    public static String networkKey = "network";

    public static String fetchSettingKey = "fetch_setting";
    public static String fetchSettingIntervalKey = "fetch_setting_interval";
    public static String reportSettingKey = "report_setting";

}
