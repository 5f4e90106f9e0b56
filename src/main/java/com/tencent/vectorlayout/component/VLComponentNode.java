/*
 * Mounts a reusable component inside a page by giving it its own VLContext, data source and node
 * tree, built from CardInfoData. Each build, refresh, detach and release phase runs on this node
 * first and then on the inner component tree, except widget expansion, which builds the inner tree
 * first. Properties the component declares are seeded into its data source when it is built and
 * relinked whenever the matching outer property changes. Script lifecycle hooks run only when the
 * component script defines them. A per-thread map of the component paths being expanded lets
 * createInstance refuse a component that is nested inside itself.
 */
package com.tencent.vectorlayout.component;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.vectorlayout.CardInfoData;
import com.tencent.vectorlayout.VLContextFactory;
import com.tencent.vectorlayout.card.input.IVLCardInfoBuilder;
import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.node.render.VLRenderNode;
import com.tencent.vectorlayout.core.page.ICardLike;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.url.VLCardUrl;
import com.tencent.vectorlayout.core.widget.IVLWidget;
import com.tencent.vectorlayout.core.widget.VLBaseWidget;
import com.tencent.vectorlayout.css.IVLCss;
import com.tencent.vectorlayout.css.VLCssContext;
import com.tencent.vectorlayout.data.data.VLDataSource;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.data.keypath.VLKeyPath;
import com.tencent.vectorlayout.data.property.VLPropertyValue;
import com.tencent.vectorlayout.easyscript.AbsScriptModule;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.impl.script.plugin.VLCommon;
import com.tencent.vectorlayout.impl.script.plugin.VLData;
import com.tencent.vectorlayout.impl.script.plugin.VLDom;
import com.tencent.vectorlayout.script.modules.CommonModule;
import com.tencent.vectorlayout.script.modules.DataModule;
import com.tencent.vectorlayout.script.modules.DomModule;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.vlcomponent.slot.IVLSlotNodeProvider;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 逻辑组件挂载逻辑
 */
public class VLComponentNode extends VLRenderNode
        implements IVLSlotNodeProvider, ICardLike {

    /**
     * Each thread gets its own map from component file path to component tag type; insertion order
     * keeps the nesting order, so the circular-reference warning prints the chain outermost first.
     */
    public static class MyThreadLocal extends ThreadLocal<LinkedHashMap<String, String>> {
        @Override
        public LinkedHashMap<String, String> initialValue() {
            return new LinkedHashMap<>();
        }
    }

    /**
     * Bit tested in isDeepCopy: a modifier of 3 gives 3 & 1 = 1, so the value is deep-copied; a
     * modifier of 2 gives 0, so the value is shared.
     */
    private static final int PROPERTY_MODIFIER_VALUE = 1;
    private static final String TAG = "VLComponentNode";
    private final String mComponentFilePath;
    private final IVLNode mComponentNode;
    private final VLContext mComponentContext;
    private final VLComponentPageDataSource mComponentPageDataSource;
    private AbsScriptModule mDomModule;
    private AbsScriptModule mDataModule;
    private AbsScriptModule mCommonModule;
    private JSONObject mComponentProperties;

    /**
     * Written only by doPerformExpandNodeTree while an inner tree expands, and read by
     * createInstance, which can run during that expansion.
     */
    private static MyThreadLocal gRenderingComponent = new MyThreadLocal();
    /**
     * Set by the first onComponentDestroy so that onDestroy runs at most once, even when both
     * release and finalize reach it.
     */
    private boolean mDestroyed;

    @Override
    public AbsScriptModule getDomModule() {
        // Stays null until this node has a widget, so a call made before widget creation returns
        // null and a later call tries again.
        if (mDomModule == null) {
            IVLWidget widget = getVLWidget();
            if (widget != null) {
                mDomModule = new DomModule(mVLContext.getScript(), new VLDom(widget));
            }
        }
        return mDomModule;
    }

    @Override
    public AbsScriptModule getDataModule() {
        // The data module reads and writes the component's own data source, while the script
        // engine comes from the outer context.
        if (mDataModule == null && mComponentPageDataSource != null) {
            EasyScript easyScript = mVLContext.getScript();

            mDataModule = new DataModule(easyScript, new VLData(mComponentPageDataSource, easyScript));
        }
        return mDataModule;
    }

    @Override
    public AbsScriptModule getCommonModule() {
        if (mCommonModule == null) {
            EasyScript script = mVLContext.getScript();
            VLCssContext cssContext = mVLContext.getCssContext();
            mCommonModule = new CommonModule(script, new VLCommon(cssContext));
        }
        return mCommonModule;
    }

    /**
     * The component context must exist first, because the data source and the inner node factory
     * both come from it. The inner root node gets a fresh VLForContext and no parent. Properties
     * are seeded before the script-init notice, so the script sees them.
     */
    private VLComponentNode(@NonNull String componentFilePath,
                            @NonNull VLContext vlContext,
                            @NonNull VLForContext forContext,
                            @NonNull IVLCardNodeInfo pageNodeInfo,
                            @Nullable IVLNode parentNode,
                            @NonNull VLCardUrl componentFileUrl,
                            @NonNull CardInfoData componentInfo,
                            @Nullable IVLCardInfoBuilder componentInfoBuilder) {
        super(vlContext, forContext, pageNodeInfo, parentNode);
        mComponentContext = VLContextFactory.newComponentContext(vlContext, componentFileUrl,
                componentInfo, this, componentInfoBuilder);
        mComponentFilePath = componentFilePath;
        // This cast holds only as long as the component context builds a
        // VLComponentPageDataSource.
        mComponentPageDataSource = (VLComponentPageDataSource) mComponentContext.getDataSource();

        mComponentNode = mComponentContext.getRichNodeFactory()
                .createRichNode(mComponentContext, new VLForContext(), componentInfo.nodeInfo, null);

        // 初始化组件属性数据
        initComponentProperties(componentInfo.propInfo.getPropJson());

        // 组件存在脚本对象时通知脚本初始化
        if (mComponentContext.getScriptObjectThis() != null) {
            vlContext.getBundle().notifyCardScriptInit(this, mComponentContext.getScriptCardId());
        }
    }

    /**
     * 调用Component的生命周期函数
     */
    private void callComponentLifecycle(String eventName) {
        ScriptValue jsThis = mComponentContext.getScriptObjectThis();
        // A hook the script does not define is skipped without error, so every lifecycle hook is
        // optional.
        if (EasyScript.hasFunction(jsThis, eventName)) {
            jsThis.executeVoidFunction(eventName);
        }
    }

    @Nullable
    public static VLComponentNode createInstance(@NonNull String componentFilePath,
                                                 @NonNull VLContext vlContext,
                                                 @NonNull VLForContext forContext,
                                                 @NonNull IVLCardNodeInfo pageNodeInfo,
                                                 @Nullable IVLNode parentNode,
                                                 @NonNull VLCardUrl componentFileUrl,
                                                 @NonNull CardInfoData componentInfo,
                                                 @Nullable IVLCardInfoBuilder componentInfoBuilder) {
        // A path already in this thread's map means an enclosing component on this thread is still
        // expanding the same file.
        LinkedHashMap<String, String> stack = gRenderingComponent.get();
        String cmpParent = stack.get(componentFilePath);
        if (cmpParent != null) {
            // 出现了循环引用，直接return
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_W) {
                StringBuilder sb = new StringBuilder();
                sb.append("Circular components: ");
                // For example, if tag A expands tag B and B uses A again, the warning reads "A ->
                // B -> (A) Ignored".
                for (Map.Entry<String, String> entry : stack.entrySet()) {
                    sb.append(entry.getValue()).append(" -> ");
                }
                sb.append('(').append(pageNodeInfo.getType()).append(')').append(' ').append("Ignored");
                VLLogger.w(TAG, sb.toString());
            }
            // A null result makes the factory keep the undefined node, so the circular reference
            // renders nothing.
            return null;
        }

        return new VLComponentNode(componentFilePath,
                vlContext,
                forContext,
                pageNodeInfo,
                parentNode,
                componentFileUrl,
                componentInfo,
                componentInfoBuilder);
    }

    private void doPerformExpandNodeTree() {
        // 展开期间记录当前线程正在渲染的组件，用于检测组件的循环引用
        LinkedHashMap<String, String> stack = gRenderingComponent.get();
        // The path is recorded only while the inner tree expands, because nested component nodes
        // are created during performExpandNodeTree and check this map.
        stack.put(mComponentFilePath, mPageNodeInfo.getType());
        mComponentNode.performExpandNodeTree();
        stack.remove(mComponentFilePath);
    }

    private void initComponentProperties(JSONObject propJson) {
        // mComponentProperties is used only as a set of the declared keys, each stored with an
        // empty string, and notifySelfPropertyValueChange checks it. Null values are skipped, and
        // each remaining default is written to the component data source under a one-key path.
        mComponentProperties = new JSONObject();
        if (propJson == null || propJson.length() <= 0) {
            return;
        }

        VLDataSource dataSource = mComponentContext.getDataSource();
        Iterator<String> it = propJson.keys();
        while (it.hasNext()) {
            String key = it.next();
            Object value = propJson.opt(key);
            if (value == null) {
                continue;
            }

            try {
                mComponentProperties.put(key, "");
            } catch (JSONException e) {
            }
            dataSource.updateData(new VLKeyPath(key), value);
        }
    }

    private boolean isDeepCopy(String propertyKey) {
        if (TextUtils.isEmpty(propertyKey)) {
            return false;
        }
        if (mPageNodeInfo == null) {
            return false;
        }

        // The modifier is read from the component tag in the outer page, not from the component
        // file.
        int propertyModifier = mPageNodeInfo.getPropertyModifier(propertyKey);
        return (propertyModifier & PROPERTY_MODIFIER_VALUE) == PROPERTY_MODIFIER_VALUE;
    }

    /**
     * 父节点属性值修改通知方法，准备数据更新到Component节点的属性数据源中
     */
    private void linkParentDataToComponentDataSource(String propertyKey, boolean isDeepCopy, VLPropertyValue propertyValue) {
        // linkParentData checks whether this final value is itself a VLPropertyValue and, if so,
        // links it rather than just copying it.
        Object data = propertyValue.getFinalValue();
        mComponentPageDataSource.linkParentData(propertyKey, data, isDeepCopy);
    }

    private void onComponentCreated() {
        callComponentLifecycle("onCreate");
    }

    private void onComponentDestroy() {
        if (mDestroyed) {
            return;
        }
        mDestroyed = true;
        callComponentLifecycle("onDestroy");
    }

    // 兼容逻辑
    private void updatePropertyMapToComponent() {
        // The script object comes from the outer context, so @ properties are forwarded only when
        // the outer page has a script.
        ScriptValue jsThis = mVLContext.getScriptObjectThis();
        JSONObject propObj = null;
        if (jsThis != null) {
            propObj = new JSONObject();
        }
        for (Map.Entry<String, VLPropertyValue> entry : getPropertyMap().entrySet()) {
            String propertyKey = entry.getKey();
            VLPropertyValue propertyValue = entry.getValue();
            // 仅处理带有@前缀的属性
            if (propObj != null && propertyKey.startsWith("@")) {
                // Only @ keys with a non-empty final string are sent; for example @tap with the
                // value onTap adds {"@tap":"onTap"}.
                String optString = propertyValue.getFinalValueString();
                if (!TextUtils.isEmpty(optString)) {
                    try {
                        propObj.put(propertyKey, optString);
                    } catch (JSONException e) {
                    }
                }
            }
        }

        if (propObj != null && propObj.length() > 0) {
            // 传递给组件的脚本控制器，让其能处理@开头的属性事件
            ScriptValue jsComponentThis = mComponentContext.getScriptObjectThis();
            if (jsComponentThis != null) {
                // Passes the outer script object and the parsed property object to the component's
                // __linkEventHandler, so the component script can reach handlers in the outer
                // script.
                jsComponentThis.executeVoidFunction("__linkEventHandler", jsThis, EasyScript.parseScriptValue(jsThis.getContext(), propObj.toString()));
            }
        }
    }

    @Override
    public void notifySelfPropertyValueChange(VLPropertyValue propertyValue) {
        super.notifySelfPropertyValueChange(propertyValue);
        String propertyKey = propertyValue.getPropertyKey();
        // Properties the component does not declare are handled only by the superclass call.
        if (mComponentProperties.has(propertyKey)) {
            boolean isDeepCopy = isDeepCopy(propertyKey);
            linkParentDataToComponentDataSource(propertyKey, isDeepCopy, propertyValue);
        }
    }

    // 逻辑组件挂载阶段
    @Override
    public void performCalculateNodeTreeExpression() {
        // updatePropertyMapToComponent reads getPropertyMap after this call, so the outer
        // expressions are computed first.
        super.performCalculateNodeTreeExpression();
        // 传递属性到组件脚本控制器
        updatePropertyMapToComponent();
        // Component create 回调, 早于组件内部节点的展开
        onComponentCreated();
        // 开始同步展开组件内部节点树
        doPerformExpandNodeTree();
        // 继续递归子节点PerformCalculateNodeTreeExpression()
        mComponentNode.performCalculateNodeTreeExpression();
    }

    @Override
    public void performApplyPropertyToWidgetTree() {
        super.performApplyPropertyToWidgetTree();
        mComponentNode.performApplyPropertyToWidgetTree();
    }

    @Override
    public void performExpandWidgetTree(int rootVersion) {
        // 先展开组件内部节点的Widget
        mComponentNode.performExpandWidgetTree(-1);
        // 再展开自身的Widget树
        super.performExpandWidgetTree(rootVersion);
    }

    @Override
    public void performRefreshNode(int nodeVersion, boolean mediaChanged) {
        super.performRefreshNode(nodeVersion, mediaChanged);
        VLCssContext css = mComponentContext.getCssContext();
        IVLCss vlCss = mComponentContext.getRichCss();
        // The component's own CSS is refreshed, and media queries are applied with the component
        // context's size, orientation, color scheme and custom conditions. The result replaces the
        // incoming mediaChanged flag for the inner tree.
        vlCss.refreshAllAttributes();
        mediaChanged = vlCss.applyMedia(css.getWidth(), css.getHeight(), css.getOrientation(),
                css.getColorScheme(), css.getCustomConditions());
        mComponentNode.performRefreshNode(nodeVersion, mediaChanged);
    }

    @Override
    public void performDetachNode() {
        super.performDetachNode();
        mComponentNode.performDetachNode();
    }

    public void onComponentMounted() {
        callComponentLifecycle("onMounted");
    }

    public void onComponentUnmounted() {
        callComponentLifecycle("onUnmounted");
    }

    // 组件显示后回调函数
    public void onComponentVisible() {
        callComponentLifecycle("onVisible");
    }

    // 组件隐藏后回调函数
    public void onComponentInvisible() {
        callComponentLifecycle("onInvisible");
    }

    @Override
    public IVLWidget createVLWidget() {
        return new VLComponentWidget(this, mVLContext, mVLForContext, mPageNodeInfo.getType(),
                (VLBaseWidget) mComponentNode.getVLWidget());
    }

    @Override
    public void finalize() {
        try {
            // Fallback for a node that is never released. Exceptions are dropped, and mDestroyed
            // keeps onDestroy from running twice.
            onComponentDestroy();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void release() {
        // onDestroy runs before the script modules, inner tree and component context are released,
        // so the hook still sees live objects.
        onComponentDestroy();

        if (mDomModule != null) {
            mDomModule.release();
            mDomModule = null;
        }
        if (mDataModule != null) {
            mDataModule.release();
            mDataModule = null;
        }
        if (mCommonModule != null) {
            mCommonModule.release();
            mCommonModule = null;
        }
        mComponentNode.release();
        mComponentContext.release();
        super.release();
    }

    /**
     * 注册组件脚本方法
     */
    public void registerComponentMethods(ScriptValue jsComponents) {
        ScriptValue jsThis = mComponentContext.getScriptObjectThis();
        if (jsThis != null) {
            // Does nothing when the component has no script object.
            jsThis.getContext().globalThis().executeVoidFunction(
                    "_copyComponentsMethods", jsComponents, jsThis);
        }
    }

    @Override
    public IVLNode createSlotRichNode(String name, IVLNode parentNode) {
        // Looks among the component tag's children in the outer page for the first one whose slot
        // property equals name. The match is built with the outer context and for-context, so slot
        // content binds to the outer page's data. TextUtils.equals treats two nulls as equal, so a
        // null name matches a child that has no slot property.
        for (IVLCardNodeInfo nodeInfo : mPageNodeInfo.getChildNodeList()) {
            CharSequence nodeName = (CharSequence) nodeInfo.getProperty().get("slot");

            if (TextUtils.equals(nodeName, name)) {
                return mVLContext.getRichNodeFactory().createRichNode(mVLContext, mVLForContext, nodeInfo, parentNode);
            }
        }
        return null;
    }

}
