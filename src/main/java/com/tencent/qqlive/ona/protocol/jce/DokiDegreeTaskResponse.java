/*
 * Result of a degree task request: an error code, a display image, toast text, a progress bar, a
 * badge label, a gift button and a context string. readFrom and writeTo use tags 0 to 6 in the
 * same order. Only the error code at tag 0 is required. Every other field is optional on read and
 * dropped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiDegreeTaskResponse extends JceStruct {
    /**
     * Type templates for nested reads: cache_taskBar serves tag 2 and cache_presentBar serves tag
     * 6, separate instances of the same type, while cache_degreeLabel serves tag 3.
     */
    public static ActionBarInfo cache_taskBar = new ActionBarInfo();
    public static DegreeLabel cache_degreeLabel = new DegreeLabel();
    public static ActionBarInfo cache_presentBar = new ActionBarInfo();
    /**
     * 错误码
     */
    public int errCode = 0;
    /**
     * 显示给前端的图片地址
     */
    public String showUrl = "";
    /**
     * 进度条信息
     */
    public ActionBarInfo taskBar = null;

    /**
     * 获得徽章自定义label
     */
    public DegreeLabel degreeLabel = null;

    /**
     * 请求toast提示
     */
    public String taskToastText = "";
    /**
     * 下一次请求所需参数
     */
    public String context = "";
    /**
     * 赠送礼物按钮信息
     */
    public ActionBarInfo presentBar = null;

    public DokiDegreeTaskResponse() {
    }

    public DokiDegreeTaskResponse(int errCode, String showUrl, ActionBarInfo taskBar, DegreeLabel degreeLabel, String taskToastText, String context, ActionBarInfo presentBar) {
        this.errCode = errCode;
        this.showUrl = showUrl;
        this.taskBar = taskBar;
        this.degreeLabel = degreeLabel;
        this.taskToastText = taskToastText;
        this.context = context;
        this.presentBar = presentBar;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        this.errCode = _os.read(this.errCode, 0, true);
        this.showUrl = _os.readString(1, false);
        // The nested bars and the label are optional on read; their fields start as null, and
        // writeTo skips them when null.
        this.taskBar = (ActionBarInfo) _os.read(cache_taskBar, 2, false);
        this.degreeLabel = (DegreeLabel) _os.read(cache_degreeLabel, 3, false);
        this.taskToastText = _os.readString(4, false);
        this.context = _os.readString(5, false);
        this.presentBar = (ActionBarInfo) _os.read(cache_presentBar, 6, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // errCode is written first and unconditionally, matching the required read of tag 0.
        _os.write(this.errCode, 0);
        if (this.showUrl != null) {
            _os.write(this.showUrl, 1);
        }
        if (this.taskBar != null) {
            _os.write(this.taskBar, 2);
        }
        if (this.degreeLabel != null) {
            _os.write(this.degreeLabel, 3);
        }
        if (this.taskToastText != null) {
            _os.write(this.taskToastText, 4);
        }
        if (this.context != null) {
            _os.write(this.context, 5);
        }
        if (this.presentBar != null) {
            _os.write(this.presentBar, 6);
        }
    }

}
