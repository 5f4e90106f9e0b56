package com.tencent.qqlive.module.videoreport.dtreport.formatter;

/**
 * elementFormatMode 2 的格式；参数同样拍平.
 */
public class DTParamsNewsFlattenFormatter extends DTParamsFlattenFormatter {
}
