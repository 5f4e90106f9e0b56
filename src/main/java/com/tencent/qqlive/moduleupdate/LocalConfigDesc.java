/*
 * Serializable holder for one config file's state: version strings plus a map of module records
 * keyed by module name. Callers fill it through the setters and by putting records into the map
 * that getModuleDescMap returns. clear resets the object so it can be reused.
 */
package com.tencent.qqlive.moduleupdate;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The config file's content: the app, build, SDK and file-format versions it was written for, the
 * module directory, and the module records by name.
 */
public class LocalConfigDesc implements Serializable {
    /**
     * Fixed serial version; if it changes, Java deserialization rejects objects written with the
     * old value.
     */
    private static final long serialVersionUID = 1L;
    private String appVersionString;
    private String appBuildString;
    private String sDKVersionString;
    private String moduleDirectoryString;
    private String datFileVersionString;
    /**
     * Created with the object and never reassigned, so it is never null; clear empties this same
     * instance.
     */
    private Map<String, LocalInfoRecord> moduleDescMap = new HashMap<>();

    public String getAppVersionString() {
        return appVersionString;
    }

    public void setAppVersionString(String appVersionString) {
        this.appVersionString = appVersionString;
    }

    public String getAppBuildString() {
        return appBuildString;
    }

    public void setAppBuildString(String appBuildString) {
        this.appBuildString = appBuildString;
    }

    public String getsDKVersionString() {
        return sDKVersionString;
    }

    public void setsDKVersionString(String sDKVersionString) {
        this.sDKVersionString = sDKVersionString;
    }

    public void setModuleDirectoryString(String moduleDirectoryString) {
        this.moduleDirectoryString = moduleDirectoryString;
    }

    public String getDatFileVersionString() {
        return datFileVersionString;
    }

    public void setDatFileVersionString(String datFileVersionString) {
        this.datFileVersionString = datFileVersionString;
    }

    /**
     * Returns the live map, not a copy, so a caller's puts and removes change this object
     * directly.
     */
    public Map<String, LocalInfoRecord> getModuleDescMap() {
        return moduleDescMap;
    }

    /**
     * Only the map's entries are removed; holders of the map from getModuleDescMap see it empty.
     */
    public void clear() {
        appVersionString = null;
        appBuildString = null;
        sDKVersionString = null;
        moduleDirectoryString = null;
        datFileVersionString = null;
        moduleDescMap.clear();
    }
}
