package com.tencent.qqlive.module.videoreport.reportdata;

/**
 * 节点的路径数据，每个共享节点一份.
 */
public class PathData {
}
