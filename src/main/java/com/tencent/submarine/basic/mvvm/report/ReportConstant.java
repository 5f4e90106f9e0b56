/*
 * Groups report string constants; ActionPos carries the action_pos key and its two allowed values.
 */
package com.tencent.submarine.basic.mvvm.report;

public class ReportConstant {

    public @interface ActionPos {
        String KEY = "action_pos";
        String CUR = "cur";
        String JUMP = "jump";
    }
}
