/*
 * Serializable record of one template: its id, template text, data-binding text, and the ad type
 * used as its staging-area key.
 */
package com.tencent.qqlive.qadsplash.dynamic.cache;

import java.io.Serializable;

public class VIGXTemplateModel implements Serializable {
    private static final long serialVersionUID = 4814260588839371778L;
    public long id;
    public String templateContent;
    public String dataBindContent;
    public String adType;

    public VIGXTemplateModel(long id, String templateContent, String dataBindContent, String adType) {
        this.id = id;
        this.templateContent = templateContent;
        this.dataBindContent = dataBindContent;
        this.adType = adType;
    }
}
