/*
 * Serializable holder for one module record. Each field is set separately, and only the version,
 * the relative path and the file map can be read back. The file map starts empty, but
 * setFileInfosMap can replace it with any map or with null.
 */
package com.tencent.qqlive.moduleupdate;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A module's record in the config file: size, version, md5, relative path, whether its update is
 * over, and its files by name.
 */
public class LocalInfoRecord implements Serializable {
    private static final long serialVersionUID = 1L;
    private int moduleSize;
    private String moduleVersionString;
    private String moduleMD5String;
    private String relativePathString;
    /**
     * Stays false, as moduleSize stays 0 and the strings stay null, until its setter runs.
     */
    private boolean isUpdateOver;
    /**
     * After setFileInfosMap this field holds the caller's map itself.
     */
    private Map<String, LocalFileInfo> fileInfosMap = new HashMap<>();

    public void setModuleSize(int moduleSize) {
        this.moduleSize = moduleSize;
    }

    public String getModuleVersionString() {
        return moduleVersionString;
    }

    public void setModuleVersionString(String moduleVersionString) {
        this.moduleVersionString = moduleVersionString;
    }

    public void setModuleMD5String(String moduleMD5String) {
        this.moduleMD5String = moduleMD5String;
    }

    public String getRelativePathString() {
        return relativePathString;
    }

    public void setRelativePathString(String relativePathString) {
        this.relativePathString = relativePathString;
    }

    public void setIsUpdateOver(boolean isUpdateOver) {
        this.isUpdateOver = isUpdateOver;
    }

    public Map<String, LocalFileInfo> getFileInfosMap() {
        return fileInfosMap;
    }

    public void setFileInfosMap(Map<String, LocalFileInfo> fileInfosMap) {
        this.fileInfosMap = fileInfosMap;
    }
}
