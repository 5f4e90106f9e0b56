/*
 * Declares the string names of the view types and, through a fixed set of three of them, answers
 * whether a type name is one that holds multiple cells.
 */
package com.tencent.vectorlayout.vnutil.constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 视图类型常量，以及多单元格视图类型的判断
 */
public class ViewTypeUtils {

    /**
     * 基础视图
     */
    public static final String VIEW = "view";
    /**
     * 单文本视图
     */
    public static final String TEXT = "text";
    /**
     * 图片视图
     */
    public static final String IMAGE = "image";
    //可复用体系
    /**
     * 下拉刷新
     */
    public static final String HEADER = "header";
    /**
     * 上拉加载
     */
    public static final String FOOTER = "footer";
    /**
     * scroll-view
     */
    public static final String SCROLL_VIEW = "scroll-view";
    /**
     * 视频播放器
     */
    public static final String VIDEO = "video";
    /**
     * view-pager
     */
    public static final String VIEW_PAGER = "view-pager";
    /**
     * flow-list
     */
    public static final String FLOW_LIST = "flow-list";
    /**
     * 输入框
     */
    public static final String INPUT = "input";
    /**
     * 复选
     */
    public static final String CHECK_BOX = "checkbox";
    /**
     * 摄像头
     */
    public static final String CAMERA = "camera";
    /**
     * section
     */
    public static final String SECTION = "section";
    /**
     * 多行文本
     */
    public static final String TEXTAREA = "textarea";
    /**
     * 按钮
     */
    public static final String BUTTON = "button";
    /**
     * 列表项（跟随列表走的视图类型）
     */
    public static final String CELL = "cell";
    /**
     * 插槽
     */
    public static final String SLOT = "slot";
    /**
     * 上拉加载视图
     */
    public static final String PULL_FOOTER = "pull-footer";
    /**
     * 列表
     */
    public static final String LIST = "list";
    /**
     * Filled once in the static block below and never changed afterwards; it holds only list,
     * flow-list and view-pager.
     */
    private static final List<String> MULTI_CELL_TYPE_LIST = new ArrayList<>();
    static {
        MULTI_CELL_TYPE_LIST.add(LIST);
        MULTI_CELL_TYPE_LIST.add(FLOW_LIST);
        MULTI_CELL_TYPE_LIST.add(VIEW_PAGER);
    }
    /**
     * Matching is exact and case-sensitive, e.g. "list" gives true but "List", "cell" or null give
     * false.
     */
    public static boolean isValidMultiCellType(String type) {
        return MULTI_CELL_TYPE_LIST.contains(type);
    }

}
