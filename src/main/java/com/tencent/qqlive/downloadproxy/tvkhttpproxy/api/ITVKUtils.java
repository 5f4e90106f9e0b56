package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

/**
 * Host-supplied callbacks for logging and for the identity, version, authorization and
 * configuration values read through these methods. Each getter is queried on demand, so
 * implementations should return current values rather than cached snapshots.
 */
public interface ITVKUtils {

    //////////////////////////LOG INTERFACE/////////////////////////

    /**
     * Print a log.
     * @param module the module id
     * @param level the log level
     * @param code the code of log
     * @param msg the message of log
     * @param extraMsg
     */
    void printLog(String module, int level, int code, String msg, String extraMsg);


    /**
     * Query the guid of sta.
     * @return The guid of sta.
     */
    String getStaGuid();

    /**
     * Query the key of application.
     * @return The key of application
     */
    String getAppKey();

    /**
     * Query the version of encryption.
     * @return the version of encryption
     */
    int getEncryptVer();

    /**
     * Query the version of application.
     * @return The version of application.
     */
    String getAppVer();

    /**
     * Query the platform of the environment.
     * @return THe platform of the environment.
     */
    String getPlatfrom();

    /**
     * Query the online sdtfrom.
     * @return The online sdtfrom.
     */
    String getOnlineSdtfrom();

    /**
     * Query the authorization of the application.
     * @return True or false
     */
    boolean isAuthorized();


    /**
     * Query the host config.
     * @return The host config.
     */
    String getHostConfig();
     /**
     * Query the version of player.
     * @return The version of player.
     */
     String getPlayerVersion();
}
