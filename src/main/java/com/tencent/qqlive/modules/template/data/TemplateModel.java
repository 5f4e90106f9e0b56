package com.tencent.qqlive.modules.template.data;

/**
 * One row of the template table: id, version, state (0 = in use), update time and the template's
 * JSON code.
 */
public class TemplateModel {
    public final long id;
    public final int version;
    public final int state;
    public final long updateTime;
    public final String code;

    public TemplateModel(long id, int version, int state, long updateTime, String code) {
        this.id = id;
        this.version = version;
        this.state = state;
        this.updateTime = updateTime;
        this.code = code;
    }
}
