package zq;

/**
 * What the last successful config pull left for the next one: the server's cookie and the MD5 of
 * the client info that was sent.
 */
public class ConfigCache {

    public String cookie;

    public String lastClientInfoMd5;
}
