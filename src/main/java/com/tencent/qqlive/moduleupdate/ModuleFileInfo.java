/*
 * Plain mutable record for one module file: its module name, version, download URL, MD5 digest and
 * save path, each set on its own through a setter.
 */
package com.tencent.qqlive.moduleupdate;

public class ModuleFileInfo {
    private String moduleName;
    private String version;
    private String fileUrl;
    /**
     * Stored as given; nothing in this class computes or compares the digest.
     */
    private String md5;
    private String savePath;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSavePath(String filePath) {
        this.savePath = filePath;
    }
}
