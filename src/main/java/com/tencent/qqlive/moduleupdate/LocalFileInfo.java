package com.tencent.qqlive.moduleupdate;

import java.io.Serializable;

/**
 * One file of a module as kept in the config file.
 */
public class LocalFileInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String fileVersionString;

    public void setFileVersionString(String fileVersionString) {
        this.fileVersionString = fileVersionString;
    }
}
