/*
 * Plain data holder pairing a module name and version with an UpdateCallback kept in the field
 * exposed as fileInfo; it checks and derives nothing itself.
 */
package com.tencent.qqlive.moduleupdate;

public class ModuleUpdateInfo {
    private String moduleName;
    private String moduleVersion;
    private UpdateCallback fileInfo;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleVersion() {
        return moduleVersion;
    }

    public void setModuleVersion(String moduleVersion) {
        this.moduleVersion = moduleVersion;
    }

    public UpdateCallback getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(UpdateCallback fileInfo) {
        this.fileInfo = fileInfo;
    }
}
