/*
 * Declares the data that SharedNode implements and that the exposure pass reads and writes: ids,
 * path, position and exposure start and end times.
 */
package com.tencent.qqlive.module.videoreport.component;

import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.reportdata.PathData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 一个 view 上的节点数据：view、按节点类型绑定的 id、从根到自身的 view 路径、父容器中的位置与曝光时间.
 */
public interface IShareNode {

    /**
     * 节点类型：0 为只作路径上父节点的 view，4 为元素.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({0, 4})
    @interface NodeType {
    }

    void bindTypeToId(@NodeType int nodeType, String id);

    long getExposedStartTime();

    long getExposureEndTime();

    IShareNode getParentNode();

    PathData getPathData();

    int getPositionInParent();

    View getView();

    /**
     * Non-null by contract. ReportCore treats a page node whose xpath list is empty as no page
     * node at all.
     */
    @NonNull
    List<WeakView> getXPathView();

    void setExposedEndTime(long exposedEndTime);

    void setExposedStartTime(long exposedStartTime);

    /**
     * Takes the concrete SharedNode, while getParentNode hands back the interface type.
     */
    void setParentNode(SharedNode parentNode);

    void setPositionInParent(int posInParent);
}
