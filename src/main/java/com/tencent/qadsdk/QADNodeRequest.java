/*
 * Carries what a node needs at construction: its type, context, container, data, linkage view,
 * template and properties. The nested Builder collects these through chained setters, and build
 * resolves the context, preferring an Activity, then wraps raw data in QADNodeData when no
 * IQADNodeData was given. The constructor copies the property map, so later builder calls do not
 * reach an already built request.
 */
package com.tencent.qadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public class QADNodeRequest implements IQADNodeRequest, IQADDebugger {
    /**
     * Each setter overwrites the earlier value, so the last call wins.
     */
    public static class Builder {
        private Activity mActivity;
        private IQADNodeData mData;
        private Object mRawData;
        private int mNodeType;
        private ViewGroup mContainer;
        private Context mContext;
        private int mTemplateID;
        private HashMap<String, Object> mPropertyMap;
        private View mLinkageView;

        /**
         * An explicit IQADNodeData wins over raw data. If neither was set, null is wrapped, giving
         * a non-null data object whose isValid is false.
         */
        private IQADNodeData constructNodeData() {
            if (mData != null) {
                return mData;
            }
            QADNodeData nodeData = new QADNodeData(mRawData);
            return nodeData;
        }

        /**
         * Returns an Activity only when the view's own context is one; any other context type
         * yields null.
         */
        private Activity getContainerActivity(View view) {
            if (view == null) {
                return null;
            }
            if (view.getContext() instanceof Activity) {
                return (Activity) view.getContext();
            }

            return null;
        }

        /**
         * Priority is setContext(Activity), then the container's Activity, then
         * setContext(Context). Example: with only a container whose context is an Activity plus a
         * plain context set, the container's Activity is chosen. The container is not consulted
         * once an Activity has been set directly.
         */
        private Context selectContext() {
            Context result = null;
            Activity activity = null;
            if (mActivity == null) {
                activity = getContainerActivity(mContainer);
            } else {
                activity = mActivity;
            }
            if (activity != null) {
                result = activity;
            }
            if (result == null) {
                result = mContext;
            }

            return result;
        }

        /**
         * Each call builds a new request and, for raw data, a new QADNodeData.
         */
        public IQADNodeRequest build() {
            Context context = selectContext();
            IQADNodeData data = constructNodeData();
            QADNodeRequest nodeRequest = new QADNodeRequest(mNodeType, context, mContainer, data, mLinkageView, mTemplateID, mPropertyMap);
            return nodeRequest;
        }

        public Builder setContainer(ViewGroup container) {
            mContainer = container;
            return this;
        }

        /**
         * Overload selection uses the static type: an Activity held in a Context-typed variable
         * goes to the setter below and is used only when no Activity is found.
         */
        public Builder setContext(Activity ctx) {
            mActivity = ctx;
            return this;
        }

        public Builder setContext(Context ctx) {
            mContext = ctx;
            return this;
        }

        /**
         * An IQADNodeData passed through an Object-typed variable lands here and is wrapped as raw
         * data.
         */
        public Builder setData(Object data) {
            mRawData = data;
            return this;
        }

        public Builder setData(IQADNodeData data) {
            mData = data;
            return this;
        }

        /**
         * Null or empty input is ignored. Entries merge into the same map as setProperty, so
         * whichever call runs later wins for a shared key.
         */
        public Builder setExtra(HashMap<String, Object> extra) {
            if (extra == null || extra.size() == 0) {
                return this;
            }
            if (mPropertyMap == null) {
                mPropertyMap = new HashMap<>();
            }
            mPropertyMap.putAll(extra);
            return this;
        }

        public Builder setLinkageView(View view) {
            mLinkageView = view;
            return this;
        }

        /**
         * 设置Node类型ID
         *
         * @param nodeType Node类型ID
         * @return Builder
         */
        public Builder setNodeType(int nodeType) {
            mNodeType = nodeType;
            return this;
        }

        public Builder setProperty(String key, Object property) {
            if (mPropertyMap == null) {
                mPropertyMap = new HashMap<>();
            }
            mPropertyMap.put(key, property);
            return this;
        }

        public Builder setTemplate(int template) {
            mTemplateID = template;
            return this;
        }


    }

    private int mNodeType;
    private IQADNodeData mData;
    private ViewGroup mContainer;
    private Context mContext;
    /**
     * The constructor always overwrites this. A Builder that never calls setTemplate passes its
     * own default of 0, so such a request reports template 0, not -1.
     */
    private int mTemplateID = -1;
    private HashMap<String, Object> mPropertyMap;
    private View mLinkageView;

    /**
     * 请使用QADNodeRequest.Builder来创建QADNodeRequest
     *
     * @param type        Node类型ID
     * @param ctx         上下文。建议使用Activity
     * @param container   Node所属的容器
     * @param data        Node需要的数据
     * @param linkageView 联动的View
     * @param template    模板ID
     * @param properties  其它属性
     */
    public QADNodeRequest(int type, Context ctx, ViewGroup container, IQADNodeData data, View linkageView, int template, HashMap<String, Object> properties) {
        mNodeType = type;
        mContext = ctx;
        mContainer = container;
        mData = data;
        mLinkageView = linkageView;

        mTemplateID = template;
        // The map is copied only when it has entries; otherwise it stays null, and
        // getNodeProperties returns null.
        if (properties != null && properties.size() > 0) {
            mPropertyMap = new HashMap<>();
            mPropertyMap.putAll(properties);
        }
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public View getLinkageView() {
        return mLinkageView;
    }

    /**
     * 节点对应的容器
     *
     * @return ViewGroup
     */
    @Override
    public ViewGroup getNodeContainer() {
        return mContainer;
    }

    @Override
    public IQADNodeData getNodeData() {
        return mData;
    }

    /**
     * 获取自定义属性
     *
     * @return Map<String, Object> 属性Map
     */
    @Override
    public HashMap<String, Object> getNodeProperties() {
        // Returns the request's own map rather than a copy.
        return mPropertyMap;
    }

    /**
     * node 类型
     * @return int
     */
    @Override
    public int getNodeType() {
        return mNodeType;
    }


    /**
     * 模板类型
     * @return int
     */
    @Override
    public int getTemplate() {
        return mTemplateID;
    }

    /**
     * 打印信息
     * @return String
     */
    @Override
    public String printObject() {
        StringBuilder sb = new StringBuilder();
        sb.append("[")
                .append("NodeType=").append(mNodeType).append(";")
                .append("Container=").append(mContainer).append(";")
                .append("Context=").append(mContext).append(";")
                .append("data=").append(QADUtils.toString(mData)).append(";")
                .append("Template=").append(mTemplateID).append(";")
                .append("LinkageView=").append(mLinkageView).append(";");
        sb.append("]");
        return sb.toString();
    }

    /**
     * QADNodeBase reads the data only in its constructor, so replacing it here affects only nodes
     * created afterwards.
     */
    public void setNodeData(IQADNodeData nodeData) {
        mData = nodeData;
    }
}
