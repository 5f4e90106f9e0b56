/*
 * Splits a flat list of card node descriptions into partitions. Each plain node becomes its own
 * CommonNodePartition. A vl:if and the vl:elif and vl:else entries after it are gathered into one
 * IfNodePartition. A single pass keeps the open if-group in a local list and closes it when a
 * plain node, a new vl:if, an else or the end of input arrives. Input order is kept.
 */
package com.tencent.vectorlayout.vlcomponent.ifnode;

import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// vl:if-elseif-else 结构的分割处理类，只处理 vl:if-elseif-else 结构
//将单卡 node list 分割，返回逻辑单元 list
//1.公共逻辑单元只包含一个单卡；
//2.if 及其 elseif 和 else 在一块处理，放在一个逻辑单元里
public class IFNodePartitionUtil {
    private static final String TAG = "IFNodePartitionUtil";

    //将单卡 node list 分割，返回逻辑单元 list
    public static ArrayList<INodePartition> getPartitionList(List<IVLCardNodeInfo> nodeInfoList) {
        ArrayList<INodePartition> partitionList = new ArrayList<>();
        ArrayList<IVLCardNodeInfo> ifNodeInfoList = null;
        // Example: [A, if, elif, B, elif, else] gives Common(A), If(if, elif), Common(B). The last
        // elif and else have no open group, so they are logged and dropped.
        for (IVLCardNodeInfo nodeInfo : nodeInfoList) {
            if (!isIFNode(nodeInfo)) {
                //对于非 if-elseif-else 节点，自带一个逻辑单元
                if (ifNodeInfoList != null) {
                    INodePartition ifPartition = new IfNodePartition(ifNodeInfoList);
                    partitionList.add(ifPartition);
                    ifNodeInfoList = null;
                }
                INodePartition partition = new CommonNodePartition(nodeInfo);
                partitionList.add(partition);
            } else if (isIfNode(nodeInfo)) {
                // A new vl:if closes the previous group, so consecutive ifs become separate
                // partitions.
                if (ifNodeInfoList != null) {
                    //处理上一块的 if
                    INodePartition ifPartition = new IfNodePartition(ifNodeInfoList);
                    partitionList.add(ifPartition);
                }
                ifNodeInfoList = new ArrayList<>();
                ifNodeInfoList.add(nodeInfo);
            } else if (isElseIfNode(nodeInfo)) {
                if (ifNodeInfoList == null) {
                    if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_E) {
                        VLLogger.e(TAG, "if 语句表达式错误！elif无法匹配");
                    }
                    continue;
                }
                ifNodeInfoList.add(nodeInfo);
            } else {
                // isElseNode
                if (ifNodeInfoList == null) {
                    if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_E) {
                        VLLogger.e(TAG, "if 语句表达式错误！else无法匹配");
                    }
                    continue;
                }
                ifNodeInfoList.add(nodeInfo);
                // An else ends the chain at once, and a following elif or else has no group to
                // join.
                INodePartition ifPartition = new IfNodePartition(ifNodeInfoList);
                partitionList.add(ifPartition);
                ifNodeInfoList = null;
            }
        }
        // Flushes a group still open at the end, such as an if followed only by elifs; a non-null
        // group always holds at least its if.
        if (ifNodeInfoList != null && ifNodeInfoList.size() != 0) {
            INodePartition ifPartition = new IfNodePartition(ifNodeInfoList);
            partitionList.add(ifPartition);
        }
        return partitionList;
    }

    private static boolean isIFNode(IVLCardNodeInfo nodeInfo) {
        // Only flowStatement keys are checked; a node carrying several of these keys is treated by
        // the first match in order: if, then elif, then else.
        return isIfNode(nodeInfo) || isElseIfNode(nodeInfo) || isElseNode(nodeInfo);
    }

    private static boolean isIfNode(IVLCardNodeInfo nodeInfo) {
        return nodeInfo.getFlowStatement().containsKey("vl:if");
    }

    private static boolean isElseIfNode(IVLCardNodeInfo nodeInfo) {
        return nodeInfo.getFlowStatement().containsKey("vl:elif");
    }

    private static boolean isElseNode(IVLCardNodeInfo nodeInfo) {
        return nodeInfo.getFlowStatement().containsKey("vl:else");
    }

}
