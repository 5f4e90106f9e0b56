/*
 * Six config key strings, each made by appending a distinct digit from 1 to 6 to one shared gds_
 * prefix from ConfigPrefixes.
 */
package talvarix.internal;

public final class ConfigKeys2 {

    public static final String keyUrl = ConfigPrefixes.Prefix.gds_ + "1";
    public static final String keyPrimaryUrl = ConfigPrefixes.Prefix.gds_ + "2";
    public static final String keyUrlExpiry = ConfigPrefixes.Prefix.gds_ + "3";
    public static final String keyPrimaryUrlExpiry = ConfigPrefixes.Prefix.gds_ + "4";
    public static final String keyChannel = ConfigPrefixes.Prefix.gds_ + "5";
    public static final String keyCacheInterval = ConfigPrefixes.Prefix.gds_ + "6";
}
