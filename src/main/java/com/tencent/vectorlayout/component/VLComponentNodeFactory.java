/*
 * Extends the base node factory with custom component tags. When the base factory returns an
 * undefined node, the tag is looked up in a map of registered component file names. The file name
 * is resolved to a path and loaded from VLPrivateCache or built through the card info builder, and
 * the result becomes a VLComponentNode. Slot virtual nodes are wired to the slot provider. When
 * nothing resolves, the base factory's undefined node is returned.
 */
package com.tencent.vectorlayout.component;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.vectorlayout.CardInfoData;
import com.tencent.vectorlayout.VLPrivateCache;
import com.tencent.vectorlayout.card.input.IVLCardInfoBuilder;
import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.url.VLCardUrl;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.vlcomponent.custom.VLCustomWidget;
import com.tencent.vectorlayout.vlcomponent.factory.VLNodeFactory;
import com.tencent.vectorlayout.vlcomponent.slot.IVLSlotNodeProvider;
import com.tencent.vectorlayout.vlcomponent.slot.VLSlotVirtualNode;
import com.tencent.vectorlayout.vlcomponent.undefined.VLUndefinedNode;
import com.tencent.vectorlayout.vnutil.tool.VLFileUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 逻辑物料工厂类
 */
public class VLComponentNodeFactory extends VLNodeFactory {

    /**
     * Given to each slot virtual node this factory creates, so slots can ask the owner component
     * for their content.
     */
    private IVLSlotNodeProvider mSlotRichNodeProvider;

    /**
     * Builds component info that is not in the cache, and is passed on to each component node for
     * its inner context.
     */
    private IVLCardInfoBuilder mPageInfoBuilder;

    /**
     * Maps a tag to a component file name. Later merges overwrite the same tag, and a tag whose
     * build fails is removed when file caching is enabled.
     */
    private HashMap<String, String> mCustomTagMap;

    public VLComponentNodeFactory(IVLSlotNodeProvider provider,
                                  Map<String, Class<? extends VLCustomWidget>> viewCls,
                                  IVLCardInfoBuilder infoBuilder) {
        super(viewCls);
        mSlotRichNodeProvider = provider;
        mPageInfoBuilder = infoBuilder;
        mCustomTagMap = new HashMap<>();
    }

    private IVLNode createCustomRenderNode(@NonNull VLContext vlContext, @NonNull VLForContext forContext, @NonNull IVLCardNodeInfo nodeInfo, @Nullable IVLNode parentRichNode) {
        String nodeName = nodeInfo.getType();
        IVLNode renderNode = null;
        // An unregistered tag gives null here and the method returns null.
        String componentFileName = mCustomTagMap.get(nodeName);
        boolean compFileNameEmpty = TextUtils.isEmpty(componentFileName);
        if (!compFileNameEmpty) {
            // Resolved against the current card URL and then joined with the bundle directory. The
            // resulting path is both the cache key and the key for circular-reference checks.
            VLCardUrl componentFileUrl = new VLCardUrl(componentFileName, vlContext.getCardUrl());
            // 解析组件文件路径
            String componentFilePath = componentFileUrl.getTargetFilePath();
            componentFilePath = VLFileUtil.appendFilePath(vlContext.getVLBundleDir(), componentFilePath);
            //从缓存中直接获取组件的CardInfo对象
            CardInfoData componentInfo = VLPrivateCache.getCardInfoCache(componentFilePath);

            boolean enableFileCache = VLPrivateCache.isEnableFileCache();
            if (componentInfo != null) {
                // Even with cached info this can be null on a circular reference, and the map
                // entry is kept.
                VLComponentNode node = VLComponentNode.createInstance(componentFilePath, vlContext, forContext, nodeInfo, parentRichNode,
                        componentFileUrl, componentInfo, mPageInfoBuilder);
                if (node != null) {
                    renderNode = node;
                }
            } else {
                //缓存中没有找到组件对应的CardInfo对象，通过CardInfoBuilder构造
                if (mPageInfoBuilder != null) {
                    // build() returns on this thread and both branches set isNotifyed to true
                    // before the synchronized wait block, so wait() is skipped in this flow.
                    final boolean[] isNotifyed = {false};
                    final CardInfoData[] componentInfoTemp = {null};
                    CardInfoData tempData = mPageInfoBuilder.build(componentFilePath);
                    if (tempData != null) {
                        synchronized (componentInfoTemp) {
                            isNotifyed[0] = true;
                            componentInfoTemp[0] = tempData;
                            //预解析CSS
                            componentInfoTemp[0].preParseCss();
                            componentInfoTemp.notifyAll();
                        }
                    } else {
                        synchronized (componentInfoTemp) {
                            isNotifyed[0] = true;
                            componentInfoTemp.notifyAll();
                        }
                    }
                    synchronized (componentInfoTemp) {
                        try {
                            if (!isNotifyed[0]) {
                                componentInfoTemp.wait();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    if (componentInfoTemp[0] != null) {
                        //创建component节点
                        VLComponentNode node = VLComponentNode.createInstance(componentFilePath,
                                vlContext, forContext, nodeInfo, parentRichNode, componentFileUrl, componentInfoTemp[0], mPageInfoBuilder);
                        if (node != null) {
                            //添加缓存
                            VLPrivateCache.putCardInfoCache(componentFilePath, componentInfoTemp[0]);
                            renderNode = node;
                        }
                    }
                    // With file caching on, a tag that failed to build is unregistered, so later
                    // nodes of that tag skip the rebuild and stay undefined.
                    if (renderNode == null && enableFileCache) {
                        mCustomTagMap.remove(nodeName);
                    }
                }
            }
        }
        return renderNode;
    }

    @Override
    public IVLNode createRenderRichNode(@NonNull VLContext vlContext,
                                        @NonNull VLForContext forContext,
                                        @NonNull IVLCardNodeInfo nodeInfo,
                                        @Nullable IVLNode parentRichNode) {
        // The base factory decides first; only its VLUndefinedNode result triggers the custom
        // component lookup.
        IVLNode renderNode = super.createRenderRichNode(vlContext, forContext, nodeInfo, parentRichNode);
        if (renderNode instanceof VLUndefinedNode) {
            IVLNode customNode = createCustomRenderNode(vlContext, forContext, nodeInfo, parentRichNode);
            if (customNode != null) {
                renderNode = customNode;
            }
        } else if (renderNode instanceof VLSlotVirtualNode) {
            VLSlotVirtualNode slotNode = (VLSlotVirtualNode)renderNode;
            slotNode.setSlotRichNodeProvider(mSlotRichNodeProvider);
        }
        return renderNode;
    }

    /**
     * 自定义标签注册
     * */
    public void mergeCustomTagMap(Map<String, String> componentMap) {
        // A null map is ignored; existing tags are overwritten by new entries.
        if (componentMap != null) {
            mCustomTagMap.putAll(componentMap);
        }
    }
}
