/*
 * Expands a list-like node into one child node per element of the array bound by the vl:for flow
 * statement, picking each child's template from a type field in the item. performExpandNodeTree
 * reads the flow statement, collects the "cell" child templates, evaluates the array into
 * mCellTypeList and builds the children. The later perform steps run on this node first and then
 * on each child in list order. Later array changes arrive through the for-value's observer.
 * Additions and removals splice mCellTypeList and mChildNodeList at the same positions and
 * renumber the children that follow; any other change rebuilds every child.
 */
package com.tencent.vectorlayout.core.node.render;

import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.VLScalableWidget;
import com.tencent.vectorlayout.data.data.VLDataChangeInfo;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.data.keypath.VLForInfo;
import com.tencent.vectorlayout.data.keypath.VLKeyPath;
import com.tencent.vectorlayout.data.property.VLForPropertyValue;
import com.tencent.vectorlayout.data.property.VLPropertyValue;
import com.tencent.vectorlayout.data.reactivity.VLJSONArray;
import com.tencent.vectorlayout.vnutil.tool.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class VLScalableNode extends VLRenderNode {
    private static final String TAG = "VLReusableNode";

    /**
     * Subclassed only to make ArrayList's protected removeRange callable, so index ranges can be
     * cut from both aligned lists.
     */
    public static class InnerArrayList<T> extends ArrayList<T> {
        @Override
        public void removeRange(int fromIndex, int toIndex) {
            super.removeRange(fromIndex, toIndex);
        }
    }

    /**
     * Children in item order; child i belongs to entry i of mCellTypeList.
     */
    public final InnerArrayList<IVLNode> mChildNodeList = new InnerArrayList<>();    // 子渲染节点
    /**
     * One type string per array item. It is null when the item is not an object or lacks the type
     * key, and unknown or null types fall back to the default template.
     */
    public final InnerArrayList<String> mCellTypeList = new InnerArrayList<>();

    /**
     * Template names in document order, plus the template info for each name;
     * mDefaultTemplateTypeIndex indexes into mTemplateTypes.
     */
    public final List<String> mTemplateTypes = new ArrayList<>();
    public final Map<String, IVLCardNodeInfo> mTemplateInfoMap = new HashMap<>();
    /**
     * Copy of the parent for-context taken at construction. Each child gets a shallow copy of it
     * with its own deep-copied for-info pushed on top.
     */
    public final VLForContext mForContextTemplate;

    public String mCellTypeKey;
    public int mDefaultTemplateTypeIndex;
    public VLForInfo mForInfo;
    /**
     * Static counter, so names generated for templates without vl:case are unique across all
     * instances, e.g. runtime_def_1, runtime_def_2.
     */
    private static int sRuntimeCellTypeName = 0;

    private VLForPropertyValue mForPropertyValue;

    /**
     * True only while performExpandNodeTree evaluates the for-value, so change notifications
     * raised then do not touch children that are built right afterwards.
     */
    private boolean mExpandingNodeTree;

    public VLScalableNode(VLContext vlContext, VLForContext parentVLForContext, IVLCardNodeInfo pageNodeInfo, IVLNode parentNode) {
        super(vlContext, parentVLForContext, pageNodeInfo, parentNode);
        mForContextTemplate = parentVLForContext.shallowCopy();
    }

    private void appendChildNodes(int childIndex, int count) {
        // Creates children at positions childIndex through childIndex+count-1, inserting each one
        // so later children shift right; childIndex 2 with count 3 inserts at 2, 3 and 4. Each
        // child's index is set without notification before any step runs.
        for (int i = childIndex; i < childIndex + count; i++) {
            String valueItemType = getItemTypeByPosition(i);
            VLForContext copy = mForContextTemplate.shallowCopy().push(mForInfo.deepCopy());
            IVLNode node = onCreateChildrenNode(mVLContext, copy, mTemplateInfoMap.get(valueItemType), this);
            node.getVLForContext().getTopForInfo().setCurIndexWithOutNotify(i);

            mChildNodeList.add(i, node);
            // Each lifecycle step runs on the new child only if shouldHandleProgress accepts its
            // stage value (1, 2, 4, then 16). The widget step inserts the child's widget at
            // position i.
            if (shouldHandleProgress(1)) {
                node.performExpandNodeTree();
            }
            if (shouldHandleProgress(2)) {
                node.performCalculateNodeTreeExpression();
            }
            if (shouldHandleProgress(4)) {
                node.performExpandWidgetTree(i);
            }
            if (shouldHandleProgress(16)) {
                node.performApplyPropertyToWidgetTree();
            }
        }
    }

    private void appendValues(VLKeyPath includeKeyPath, int startIndex, int itemCount) {
        // Fetches only the added slice. When fewer values come back than itemCount, the list is
        // padded with null; 3 requested and 2 returned still yields 3 type entries, the last null
        // and so using the default template.
        List<Object> valueList = mVLContext.queryArrayValues(includeKeyPath, startIndex, itemCount);
        if (valueList != null) {
            int currSize = valueList.size();
            if (currSize < itemCount) {
                for (int i = currSize; i < itemCount; i++) {
                    valueList.add(null);
                }
            }
            List<String> newCellTypeList = createDataList(valueList, mCellTypeKey);
            mCellTypeList.addAll(startIndex, newCellTypeList);
        }

        appendChildNodes(startIndex, itemCount);
        // The widget is invalidated once per batch, after all children are inserted.
        if (shouldHandleProgress(16)) {
            getVLWidget().invalidate(1);
        }
    }

    private void buildDataList() {
        VLPropertyValue vlPropertyValue = mForPropertyValue;
        // Refreshes the for-value and reads its result; a non-array result leaves mCellTypeList
        // empty, so no children are built.
        refreshPropertyValue(vlPropertyValue);
        Object valueObj = vlPropertyValue.getFinalValue();

        mCellTypeList.clear();

        if (!(valueObj instanceof JSONArray)) {
            return;
        }

        List<String> newCellTypeList = createDataList((JSONArray) valueObj, mCellTypeKey);
        mCellTypeList.addAll(newCellTypeList);
    }

    /**
     * Maps each array element to its type string while keeping positions; elements that are not
     * JSON objects give null.
     */
    private static List<String> createDataList(JSONArray array, String cellTypeKey) {
        int currSize = array.length();
        List<String> cellTypeList = new ArrayList<>(currSize);
        for (int i = 0; i < currSize; i++) {
            String cellType = getCellType(array.opt(i), cellTypeKey);
            cellTypeList.add(cellType);
        }
        return cellTypeList;
    }

    private void createForInfo(Map<String, String> infoMap) {
        // The loop variable names default to "index" and "item" when vl:for-index or vl:for-item
        // is absent.
        String indexValue = infoMap.get("vl:for-index");
        indexValue = indexValue == null ? "index" : indexValue;
        String itemValue = infoMap.get("vl:for-item");
        itemValue = itemValue == null ? "item" : itemValue;
        mForInfo = new VLForInfo(itemValue, indexValue, mForPropertyValue);
    }

    private void extractListInfo(Map<String, String> infoMap) {
        mCellTypeKey = getCellTypeKey(infoMap);

        String forValue = infoMap.get("vl:for");
        // A new for-value and observer are created on each expansion; the observer routes array
        // changes to notifyForPropertyValueChange.
        mForPropertyValue = new VLForPropertyValue(forValue, new VLPropertyValue.Observer() {
            @Override
            public void onValueChanged(VLPropertyValue vlPropertyValue) {
                notifyForPropertyValueChange();
            }
        });

        // Cleared first so a repeated expansion does not keep templates from an earlier one.
        mTemplateInfoMap.clear();
        mTemplateTypes.clear();
        mDefaultTemplateTypeIndex = fillTypeInfoMap(mTemplateInfoMap, mTemplateTypes, mPageNodeInfo);
    }

    /**
     * Only child infos of type "cell" become templates. Returns the typeList position of the first
     * template carrying vl:default, or 0 when none does; cells a, b(default), c(default) give 1. A
     * repeated vl:case name overwrites the map entry but is listed again.
     */
    private static int fillTypeInfoMap(Map<String, IVLCardNodeInfo> typeInfoMap, List<String> typeList, IVLCardNodeInfo scrollInfo) {
        List<IVLCardNodeInfo> cellInfoList = scrollInfo.getChildNodeList();
        if (cellInfoList == null) {
            return 0;
        }

        int defaultIndex = -1;
        for (int i = 0, len = cellInfoList.size(); i < len; i++) {
            IVLCardNodeInfo info = cellInfoList.get(i);
            if ("cell".equals(info.getType())) {
                Map<String, String> flowInfoMap = info.getFlowStatement();
                String cellType = flowInfoMap.get("vl:case");
                if (Utils.isEmpty(cellType)) {
                    sRuntimeCellTypeName++;
                    cellType = "runtime_def_" + sRuntimeCellTypeName;
                }

                if (defaultIndex < 0 && flowInfoMap.get("vl:default") != null) {
                    defaultIndex = typeList.size();  // 记录第一个默认模板的下标
                }
                typeInfoMap.put(cellType, info);
                typeList.add(cellType);
            }
        }
        return defaultIndex >= 0 ? defaultIndex : 0;
    }

    /**
     * Reads the type field as a string, so {"case": 2} with key "case" yields "2"; absent fields
     * and non-object items give null.
     */
    private static String getCellType(Object valueObj, String cellTypeKey) {
        if (valueObj instanceof JSONObject) {
            JSONObject childValue = (JSONObject) valueObj;
            Object cellTypeObj = childValue.opt(cellTypeKey);
            return (cellTypeObj != null) ? String.valueOf(cellTypeObj) : null;
        }
        return null;
    }

    private static String getCellTypeKey(Map<String, String> infoMap) {
        // The type key defaults to "case" when vl:switch is absent.
        String key = infoMap.get("vl:switch");
        if (key == null) {
            key = "case";
        }
        return key;
    }

    private int getItemCount() {
        // No templates means no children, whatever the array holds, which also keeps
        // getItemTypeByPosition from indexing an empty list.
        if (Utils.isEmpty(mTemplateTypes)) {
            return 0;
        }
        return mCellTypeList.size();
    }

    private String getItemTypeByPosition(int position) {
        String type = mCellTypeList.get(position);
        // Types that are not template names, null included, resolve to the template at
        // mDefaultTemplateTypeIndex.
        if (mTemplateTypes.contains(type)) {
            return type;
        } else {
            return mTemplateTypes.get(mDefaultTemplateTypeIndex);
        }
    }

    private void notifyForPropertyValueChange() {
        VLForPropertyValue vlPropertyValue = mForPropertyValue;
        if (vlPropertyValue == null) {
            return;
        }

        Object newValue = vlPropertyValue.getFinalValue();
        // Results that are not a VLJSONArray are ignored, since the change info is read from the
        // array itself.
        if (!(newValue instanceof VLJSONArray)) {
            return;
        }

        VLJSONArray jsonArray = (VLJSONArray) newValue;
        VLDataChangeInfo changeInfo = jsonArray.getArrayChangeInfo();

        if (!mExpandingNodeTree) { // 当扩展节点树时，不对子节点做处理
            onCurrentKeyPathDataChange(changeInfo);
        }
    }

    /**
     * 当前依赖的 KeyPath 的数据源有变化
     */
    private void onCurrentKeyPathDataChange(VLDataChangeInfo dataChangeInfo) {
        updateDataList(dataChangeInfo);
    }

    private void removeValues(int startIndex, int itemCount) {
        // endIndex is exclusive: startIndex 2 with itemCount 3 removes positions 2, 3 and 4.
        // Children are detached and released before they are cut from the list.
        int endIndex = startIndex + itemCount;
        mCellTypeList.removeRange(startIndex, endIndex);
        for (int i = startIndex; i < endIndex; i++) {
            IVLNode node = mChildNodeList.get(i);
            destroyChildNode(node);
        }
        mChildNodeList.removeRange(startIndex, endIndex);

        if (shouldHandleProgress(16)) {
            getVLWidget().invalidate(1);
        }
    }

    private void updateDataList(VLDataChangeInfo dataChangeInfo) {
        boolean updateChild = false;
        // Missing change info counts as UPDATE, which, like any type other than ADD or REMOVE,
        // rebuilds every child.
        VLDataChangeInfo.Type changeType = dataChangeInfo != null ? dataChangeInfo.getChangeType() : VLDataChangeInfo.Type.UPDATE;
        switch (changeType) {
            case ADD:
                appendValues(mForPropertyValue.getKeyPath(), dataChangeInfo.getIndex(), dataChangeInfo.getCount());
                // Children after the inserted block are renumbered; an ADD at 1 with count 2
                // renumbers from 3.
                updateSubsequentNodeIndex(dataChangeInfo.getIndex() + dataChangeInfo.getCount());
                updateChild = true;
                break;
            case REMOVE:
                removeValues(dataChangeInfo.getIndex(), dataChangeInfo.getCount());
                // After a removal, the children that slid down start at the removal index.
                updateSubsequentNodeIndex(dataChangeInfo.getIndex());
                updateChild = true;
                break;
            case UPDATE:
            default:
                break;
        }

        if (!updateChild) {
            rebuildChildrenTree();
        }
    }

    /**
     * Sets each following child's top for-info index to its list position without changing its
     * data.
     */
    private void updateSubsequentNodeIndex(int fromIndex) {
        int len = mChildNodeList.size();
        for (int i = fromIndex; i < len; i++) {
            IVLNode renderNode = mChildNodeList.get(i);
            VLForInfo forInfo = renderNode.getVLForContext().getTopForInfo();
            if (forInfo != null) {
                forInfo.setCurIndexWithoutChangeData(i);
            }
        }
    }

    public void destroyChildNode(IVLNode node) {
        if (node == null) {
            return;
        }
        // Detaching first takes the child's widget out of its parent widget; release follows.
        node.performDetachNode();
        node.release();
    }

    public IVLNode onCreateChildrenNode(VLContext vlContext, VLForContext riskControlESContext, IVLCardNodeInfo vlCardNodeInfo, IVLNode parentNode) {
        return vlContext.getRichNodeFactory().createRenderRichNode(vlContext, riskControlESContext.shallowCopy(), vlCardNodeInfo, parentNode);
    }

    @Override
    public void performApplyPropertyToWidgetTree() {
        super.performApplyPropertyToWidgetTree();

        for (IVLNode node : mChildNodeList) {
            node.performApplyPropertyToWidgetTree();
        }
    }

    @Override
    public void performCalculateNodeTreeExpression() {
        super.performCalculateNodeTreeExpression();

        for (IVLNode node : mChildNodeList) {
            node.performCalculateNodeTreeExpression();
        }
    }

    @Override
    public void performDetachNode() {
        super.performDetachNode();

        for (IVLNode node : mChildNodeList) {
            node.performDetachNode();
        }
    }

    @Override
    public void performExpandNodeTree() {
        super.performExpandNodeTree();
        Map<String, String> infoMap = mPageNodeInfo.getFlowStatement();
        // Without a flow statement there is no list binding and no children are built.
        if (Utils.isEmpty(infoMap)) {
            return;
        }
        mExpandingNodeTree = true;
        extractListInfo(infoMap);
        // extractListInfo has to run first, because buildDataList and createForInfo both read
        // mForPropertyValue.
        buildDataList();
        createForInfo(infoMap);
        mExpandingNodeTree = false;

        // 生成子节点
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            String elementType = getItemTypeByPosition(i);
            // 克隆出来的，可以随便修改
            VLForContext forContext = mForContextTemplate.shallowCopy().push(mForInfo.deepCopy());
            IVLNode childrenNode = onCreateChildrenNode(mVLContext, forContext, mTemplateInfoMap.get(elementType), this);
            childrenNode.getVLForContext().getTopForInfo().setCurIndexWithOutNotify(i);
            mChildNodeList.add(childrenNode);
            // New children only get the node-tree step here; the later stages reach them through
            // the overrides below.
            childrenNode.performExpandNodeTree();
        }
    }

    @Override
    public void performExpandWidgetTree(int childIndex) {
        super.performExpandWidgetTree(childIndex);

        for (IVLNode node : mChildNodeList) {
            node.performExpandWidgetTree(-1);
        }
    }

    @Override
    public void performRefreshNode(int level, boolean forceCompute) {
        super.performRefreshNode(level, forceCompute);

        for (IVLNode node : mChildNodeList) {
            node.performRefreshNode(level, forceCompute);
        }
    }

    public void rebuildChildrenTree() {
        // Full rebuild: every child is destroyed, the types are re-read from the current for-value
        // without refreshing it, and the children are recreated from position 0 through
        // appendChildNodes.
        mCellTypeList.clear();
        for (IVLNode node : mChildNodeList) {
            destroyChildNode(node);
        }
        mChildNodeList.clear();

        // 填充mCellTypeList
        Object newValue = mForPropertyValue.getFinalValue();
        if (newValue instanceof JSONArray) {
            List<String> newCellTypeList = createDataList((JSONArray) newValue, mCellTypeKey);
            mCellTypeList.addAll(newCellTypeList);
        }

        appendChildNodes(0, getItemCount());
        if (shouldHandleProgress(16)) {
            getVLWidget().invalidate(1);
        }
    }

    @Override
    public void release() {
        // Children are released before the base release, and the for-value observers are removed
        // last.
        for (IVLNode node : mChildNodeList) {
            node.release();
        }
        mChildNodeList.clear();

        super.release();

        if (mForPropertyValue != null) {
            mForPropertyValue.removeAllObservers();
        }
    }

    /**
     * Same mapping as the JSONArray overload, applied to the padded slice from appendValues.
     */
    private static List<String> createDataList(List<Object> array, String cellTypeKey) {
        int currSize = array.size();
        List<String> cellTypeList = new ArrayList<>(currSize);
        for (int i = 0; i < currSize; i++) {
            Object object = array.get(i);
            String cellType = getCellType(object, cellTypeKey);
            cellTypeList.add(cellType);
        }
        return cellTypeList;
    }

    /**
     * Subclasses must return a VLScalableWidget, narrowing the base return type.
     */
    @Override
    public abstract VLScalableWidget createVLWidget();
}
