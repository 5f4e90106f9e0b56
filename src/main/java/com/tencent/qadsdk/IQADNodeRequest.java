/*
 * Describes what is needed to build an ad node: its type, property flags, data, Android context,
 * playback container, linkage view and template id.
 */
package com.tencent.qadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public interface IQADNodeRequest {
    // 获取对应的类型
    int getNodeType();

    // 获取属性标志
    HashMap<String, Object> getNodeProperties();

    // 获取对应的节点数据
    IQADNodeData getNodeData();

    // 获取上下文的内容
    Context getContext();

    // 获取播放容器
    ViewGroup getNodeContainer();

    // 获取联动按钮
    View getLinkageView();

    int getTemplate();
}
