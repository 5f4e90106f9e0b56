package com.tencent.qqlive.module.videoreport.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.tencent.qqlive.module.videoreport.Log;
import com.tencent.qqlive.module.videoreport.data.DataRWProxy;
import com.tencent.qqlive.module.videoreport.util.AppInfo;
import com.tencent.qqlive.module.videoreport.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Singleton reached through InstanceHolder. Every map uses weak View keys, so an entry goes away
 * once its view is only weakly reachable.
 */
public class ExposureNodeManager {
    private static final String TAG = "ExposureNodeManager";

    private final Map<View, Set<WeakView>> rootToChildViewsMap;
    private final Map<View, SharedNode> sharedNodeMap;
    private final Map<View, IPageNode> pageNodesMap;
    private final Map<View, IElementNode> elementNodesMap;

    /**
     * Element nodes recorded by the last exposure pass, keyed by view.
     */
    private final Map<View, IElementNode> olElementNodesMap;

    /**
     * key=root view ,value=unique id list.
     *
     * @see #rootToChildViewsMap
     */
    private final Map<View, Set<String>> rootToUniqueIdsMap;

    /**
     * All three stay 0 when no context is available at construction. They are read once, and the
     * off-screen check takes the larger and smaller of width and height for landscape instead of
     * reading them again.
     */
    private int screenWidth;
    private int screenHeight;
    private int statusBarHeight;

    private ExposureNodeManager() {
        rootToChildViewsMap = new WeakHashMap<>();
        sharedNodeMap = new WeakHashMap<>();
        pageNodesMap = new WeakHashMap<>();
        elementNodesMap = new WeakHashMap<>();
        olElementNodesMap = new WeakHashMap<>();
        rootToUniqueIdsMap = new WeakHashMap<>();

        // Cache the screen metrics used by the off-screen check
        Context context = AppInfo.getAppContext();
        if (context != null) {
            screenWidth = UIUtils.getAppScreenWidth(context);
            screenHeight = UIUtils.getAppScreenHeight(context);
            statusBarHeight = UIUtils.getStatusBarHeight();
        }
    }

    /**
     * Returns the cached element node of the view, creating it if it is not present in the cache.
     *
     * @param view Need to perform exposure node detection views.
     * @return Exposing an execution node.
     */
    @Nullable
    private IElementNode createElementNode(View view) {
        if (view == null) {
            return null;
        }

        IElementNode node = elementNodesMap.get(view);
        if (node != null) {
            return node;
        }
        SharedNode sharedNode = createSharedNode(view);
        // reset also runs when the shared node already existed, for example one created as a path
        // parent or used by a page node on the same view.
        sharedNode.reset();
        node = new ElementNode(sharedNode);
        elementNodesMap.put(view, node);
        return node;
    }

    @Nullable
    private IPageNode createPageNode(View view) {
        if (view == null) {
            return null;
        }

        IPageNode node = pageNodesMap.get(view);
        if (node != null) {
            return node;
        }
        SharedNode shareNode = createSharedNode(view);
        shareNode.reset();
        node = new PageNode(shareNode);
        pageNodesMap.put(view, node);
        return node;
    }

    /**
     * Get the list of child views registered under a root view.
     *
     * @param view root view.
     * @return Set of child views, or null
     */
    @Nullable
    private Set<WeakView> getChildViews(View view) {
        if (view == null) {
            return null;
        }

        return rootToChildViewsMap.get(view);
    }

    /**
     * Get the specified object of the corresponding root View.
     *
     * @param obj loggingParent
     * @return Corresponding view object
     */
    @Nullable
    private View getElementView(Object obj) {
        // The view itself
        if (obj instanceof View) {
            return (View) obj;
        }

        if (obj instanceof Dialog) {
            return ((Dialog) obj).getWindow().getDecorView();
        }

        return null;
    }

    public static ExposureNodeManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Get the specified object of the corresponding root View.
     *
     * @param obj loggingParent
     * @return Corresponding view object
     */
    @Nullable
    private View getPageView(Object obj) {
        // View and Dialog are resolved before Activity.
        View view = getElementView(obj);
        if (view != null) {
            return view;
        }

        // Fall back to the decor view of an Activity.
        if (obj instanceof Activity) {
            return ((Activity) obj).getWindow().getDecorView();
        }
        return null;
    }

    /**
     * Get the location of the control in the corresponding parent container View in the page.
     * For example:
     * ListView(ViewGroup) --> [Button0,TextView,Button1] The position of Button0 is 0, Button1 is 2, TextView is 1
     * -1 means the position in the parent container is not known.
     *
     * @param shareNode IPageNode or IElementNode.
     * @return Control location in the corresponding parent container View
     */
    private int getPosInParentView(@Nullable IShareNode shareNode) {
        if (shareNode == null || shareNode.getView() == null) {
            return -1;
        }
        // If the shareNode has set the position in the parent container, the position is used directly.
        int position = shareNode.getPositionInParent();
        // A cached position is returned without checking the parent again.
        if (position != -1) {
            return position;
        }

        // Otherwise look it up in the parent ViewGroup and cache it.
        View curView = shareNode.getView();
        ViewParent viewParent = curView.getParent();
        if (viewParent instanceof ViewGroup) {
            int curPostion = ((ViewGroup) viewParent).indexOfChild(curView);
            // Cached on the view's shared node. Nothing is cached if the view has none.
            updatePosInParent(getSharedNode(curView), curPostion);
            return curPostion;
        }

        // Still -1 when the parent is not a ViewGroup.
        return position;
    }

    private int getViewPosInParentView(View view) {
        SharedNode sharedNode = getSharedNode(view);
        if (sharedNode == null) {
            return -1;
        }

        return getPosInParentView(sharedNode);
    }

    /**
     * shareNode null or attachedToWindow false indicates that there is no display on the window.
     *
     * @param shareNode IPageNode or IElementNode.
     * @return Whether the node's view is detached from the window.
     */
    private boolean isDetachedFromWindow(@Nullable IShareNode shareNode) {
        return shareNode == null
                || shareNode.getView() == null
                || !ViewCompat.isAttachedToWindow(shareNode.getView());
    }

    /**
     * Determine if the control of the current page is in the visible area of the page.
     * For example, when the page is swiped up, some buttons will be swiped out of the screen.
     *
     * @param view element or page view.
     * @return Whether it is out of the visible area.
     */
    private boolean isViewOffScreen(final @NonNull View view) {
        // If the screen size is not correctly obtained, false is returned by default.
        if (screenWidth == 0 || screenHeight == 0) {
            Log.d(TAG, "isViewOffScreen() -> can not get screenWidth or screenHeight...");
            return false;
        }

        // Example in portrait with width 1080, height 2160 and status bar 60: the view is off
        // screen if left > 1080, top > 2220, or right or bottom < 0. In landscape, left is tested
        // against 2220 and top against 1080. Partial overlap counts as on screen.
        Rect rect = UIUtils.getRealViewRect(view);

        boolean isInvisibleInScreen;
        if (UIUtils.isScreenPortrait(AppInfo.getAppContext())) {
            isInvisibleInScreen = rect.left > screenWidth
                    || rect.right < 0
                    || rect.top > screenHeight + statusBarHeight
                    || rect.bottom < 0;
        } else {
            isInvisibleInScreen = rect.left > Math.max(screenWidth, screenHeight) + statusBarHeight
                    || rect.right < 0
                    || rect.top > Math.min(screenWidth, screenHeight)
                    || rect.bottom < 0;
        }

        return isInvisibleInScreen;
    }

    /**
     * Update the location of the control in the corresponding parent container View in the page.
     *
     * @param shareNode   IPageNode or IElementNode.
     * @param posInParent Current control in the parent container View location
     */
    private void updatePosInParent(IShareNode shareNode, int posInParent) {
        if (shareNode == null) {
            return;
        }
        shareNode.setPositionInParent(posInParent);
    }

    /**
     * add to exposed unique identity.
     *
     * @see #rootToUniqueIdsMap
     */
    public void addToExposedUniqueId(IElementNode node) {
        if (isIllegalElementNode(node)) {
            return;
        }
        // Example: element id "btn" plus reuse id "7" gives "btn7".
        String uniqueId = node.getElementId() + node.getReuseId();
        if (TextUtils.isEmpty(uniqueId)) {
            return;
        }

        View view = node.getView();
        View rootView = view.getRootView();
        if (rootView == null) {
            return;
        }

        Set<String> identityIdCollection = rootToUniqueIdsMap.get(rootView);
        if (identityIdCollection == null) {
            identityIdCollection = new HashSet<>();
        }

        // The set is per root view, so the same id under another root is recorded separately.
        if (identityIdCollection.contains(uniqueId)) {
            return;
        }
        identityIdCollection.add(uniqueId);

        View realRootView = view.getRootView();
        // A new set is stored only after the id is added to it.
        rootToUniqueIdsMap.put(realRootView, identityIdCollection);
    }

    public void addToOldElementNodes(IElementNode oldNode) {
        if (oldNode == null || oldNode.getView() == null) {
            return;
        }
        // Keyed by view, so a later node for the same view replaces the earlier one.
        olElementNodesMap.put(oldNode.getView(), oldNode);
    }

    /**
     * Add a subview list rootView of the page or dialog.
     *
     * @param shareNode Subnodes that need to be added to the subview list.
     * @param rootView  Page / Dialog rootView
     * @return The child view set of the root view
     */
    public Set<WeakView> addToRootView(View shareNode, @Nullable View rootView) {
        // shareNode is the child view. The returned set is always the one stored for rootView, so
        // callers that add to it change the stored set.
        if (shareNode == null || rootView == null) {
            return null;
        }

        Set<WeakView> childViews = getChildViews(rootView);
        if (childViews == null) {
            childViews = new HashSet<>();
        }

        WeakView weakView = new WeakView(shareNode);
        if (!childViews.contains(weakView)) {
            childViews.add(weakView);
            rootToChildViewsMap.put(rootView, childViews);
        }
        return childViews;
    }

    /**
     * Get the shared node of the view, creating it if it does not exist.
     *
     * @param view View for testing.
     * @return The shared node of the view.
     */
    @NonNull
    public SharedNode createSharedNode(@NonNull View view) {
        // At most one shared node per view.
        SharedNode shareNode = sharedNodeMap.get(view);
        if (shareNode != null) {
            return shareNode;
        }
        shareNode = new SharedNode(view);
        sharedNodeMap.put(view, shareNode);
        return shareNode;
    }

    /**
     * Obtain the control node of the current page.
     *
     * @param object Page page or dialog object.
     * @return the control node of the current page(IElementNode)
     */
    @Nullable
    public IElementNode getElementNode(Object object) {
        // Creates the node if it is absent. An Activity is not resolved here, so it yields null.
        return createElementNode(getElementView(object));
    }

    /**
     * Obtain a list of nodes of controls of the current page.
     *
     * @param view loggingParent
     * @return List of nodes exposed by the current page
     */
    @Nullable
    public List<IElementNode> getElementNodes(View view) {
        if (view == null) {
            return null;
        }

        // obtain all controls of the current Activity page.
        Set<WeakView> childViews = rootToChildViewsMap.get(view.getRootView());
        // Null when nothing is registered, but an empty list when every entry is filtered out.
        if (childViews == null || childViews.size() <= 0) {
            return null;
        }

        // Start exposing the list of execution nodes
        List<IElementNode> nodes = new ArrayList<>(childViews.size());
        for (WeakView weakView : childViews) {
            if (weakView == null || weakView.getView() == null) {
                continue;
            }
            IElementNode exposureNode = elementNodesMap.get(weakView.getView());

            if (exposureNode == null || TextUtils.isEmpty(exposureNode.getElementId())) {
                continue;
            }
            Object obj = DataRWProxy.getInnerParam(weakView.getView(), "element_detection_enable");
            // Only an explicit Boolean false excludes the view. A missing or non-Boolean value
            // keeps it.
            if (obj instanceof Boolean && !(Boolean) obj) {
                continue;
            }
            nodes.add(exposureNode);
        }
        return nodes;
    }

    /**
     * Obtain a list of old nodes with elementId.
     *
     * @return List of old nodes with elementId
     */
    public List<IElementNode> getOldElementNodes() {
        // Returns a copy, so callers can change it without touching the map.
        return new ArrayList<>(olElementNodesMap.values());
    }

    /**
     * Obtain the set of nodes of the current page.
     *
     * @param object Page page or dialog object.
     * @return the set of nodes of the current page(IPageNode)
     */
    @Nullable
    public IPageNode getPageNode(@Nullable Object object) {
        if (object == null) {
            return null;
        }
        return createPageNode(getPageView(object));
    }

    /**
     * Get the shared node of the view if it exists.
     *
     * @param view View for testing.
     * @return The shared node of the view, or null.
     */
    @Nullable
    public SharedNode getSharedNode(View view) {
        if (view == null) {
            return null;
        }

        return sharedNodeMap.get(view);
    }

    /**
     * Determine whether the element node is displayed above the page node.
     *
     * @return Whether the element is above the page.
     */
    public boolean isElementNodeAbovePageNode(IElementNode elementNode, IPageNode pageNode) {
        // Checked first: a detached page gives true even if the element is detached too.
        if (isDetachedFromWindow(pageNode)) {
            Log.d(TAG, "isDetachedFromWindow() -> pageNode=" + pageNode);
            // The page is not displayed, so the element is treated as above the page.
            return true;
        }

        if (isDetachedFromWindow(elementNode)) {
            Log.d(TAG, "isDetachedFromWindow() -> elementNode=" + elementNode);
            // The element is not displayed, so it cannot be above the page.
            return false;
        }

        if (!UIUtils.isSameWindow(elementNode.getView(), pageNode.getView())) {
            // If it is not in the same Window as the page, such as Dialog, Activity Dialog, PopupWindow,
            // the element is above the page when its window type is greater.
            int elementWindowType = UIUtils.getWindowType(elementNode.getView());
            int pageWindowType = UIUtils.getWindowType(pageNode.getView());
            Log.d(TAG, "isElementNodeAbovePageNode() -> elementWindowType=" + elementWindowType
                    + ",pageWindowType=" + pageWindowType);
            // A higher window type counts as above. Equal types give false.
            return elementWindowType > pageWindowType;
        }

        List<WeakView> pageXPath = pageNode.getXPathView();
        List<WeakView> eleXPath = elementNode.getXPathView();
        int pageXPathSize = pageXPath.size();
        int eleXPathSize = eleXPath.size();
        // Compare at the depth of the shorter path
        int minListSize = Math.min(pageXPathSize, eleXPathSize) - 1;
        if (pageXPath.get(minListSize).getView() == eleXPath.get(minListSize).getView()) {
            // The page is an ancestor of the element when the element's path is at least as deep as the page's.
            Log.d(TAG, "isElementNodeAbovePageNode() page is parent of element"
                    + " -> eleXPathSize=" + eleXPathSize + ",pageXPathSize=" + pageXPathSize);
            return eleXPathSize >= pageXPathSize;
        }
        return false;
    }

    /**
     * Does the unique id of the IElementNode node report exist?
     *
     * @param node IElementNode.
     * @return Is it repeated reported?
     * @see #rootToUniqueIdsMap
     */
    public boolean isExposedUniqueIdExists(IElementNode node) {
        if (isIllegalElementNode(node)) {
            return false;
        }

        String uniqueId = node.getElementId() + node.getReuseId();
        if (TextUtils.isEmpty(uniqueId)) {
            return false;
        }

        View view = node.getView();
        View rootView = view.getRootView();
        if (rootView == null) {
            return false;
        }

        Set<String> identityIdCollection = rootToUniqueIdsMap.get(rootView);
        if (identityIdCollection == null) {
            return false;
        }

        return identityIdCollection.contains(uniqueId);
    }

    /**
     * Determine if the control needs to be excluded from the reported node, the condition is that
     * elementId is not set or the obtained elementNode is empty.
     *
     * @param elementNode IElementNode
     * @return Should an ineligible node be rejected?
     */
    public boolean isIllegalElementNode(IElementNode elementNode) {
        // Illegal means null or an empty element id.
        if (elementNode == null) {
            return true;
        }

        // Only need to report controls bound to the elementId, and if the node is empty, filter it out.
        return TextUtils.isEmpty(elementNode.getElementId());
    }

    /**
     * Whether the element node is in a state that allows exposure reporting.
     *
     * @param iElementNode IElementNode
     * @return Is it in the right status?
     */
    public boolean isInRightStatus(IPageNode pageNode, IElementNode iElementNode) {
        // Filter out illegal nodes.
        if (isIllegalElementNode(iElementNode)) {
            return false;
        }

        View view = iElementNode.getView();
        if (view == null) {
            Log.d(TAG, "isInRightStatus() -> elementView==null");
            return false;
        }

        // If not display, the exposure is not reported.
        if (view.getVisibility() != View.VISIBLE) {
            Log.d(TAG, "isInRightStatus() -> elementView=" + view + " is not visible...");
            return false;
        }

        // The control must be attached to the window before the exposure is reported.
        if (!ViewCompat.isAttachedToWindow(view)) {
            Log.d(TAG, "isInRightStatus() -> elementView=" + view + " is not attached to window...");
            return false;
        }

        // Check if the control is scrolled out of the visible area of the page.
        if (isViewOffScreen(view)) {
            Log.d(TAG, "isInRightStatus() -> elementView=" + view + " is out of screen...");
            return false;
        }

        // Not above the page or not shown: no exposure.
        if (!isElementNodeAbovePageNode(iElementNode, pageNode) || !view.isShown()) {
            Log.d(TAG, "isInRightStatus() -> elementView=" + view + " is not shown...");
            return false;
        }

        return true;
    }

    /**
     * Remove the control node from the nodes Map collection.
     *
     * @param objId current view
     * @return The removed node
     */
    @Nullable
    public IElementNode removeElementNode(View objId) {
        if (objId == null) {
            return null;
        }

        // Only the element map entry is removed. The shared node and root registrations stay.
        return elementNodesMap.remove(objId);
    }

    public void removeOldElementNode(View view) {
        if (view == null) {
            return;
        }
        IElementNode nodeBaseModel = olElementNodesMap.get(view);
        if (nodeBaseModel != null) {
            olElementNodesMap.remove(view);
        }
    }

    /**
     * Replace the recorded old element nodes.
     *
     * @param newNodes List of new nodes
     */
    public void updateOlElementNodes(List<IElementNode> newNodes) {
        // Cleared first, so a null or empty list leaves no old nodes.
        olElementNodesMap.clear();
        if (newNodes == null || newNodes.size() == 0) {
            return;
        }
        for (IElementNode node : newNodes) {
            if (node == null || node.getView() == null) {
                continue;
            }
            olElementNodesMap.put(node.getView(), node);
        }
    }

    /**
     * Holder idiom: the instance is created when this class is first loaded, and JVM class
     * initialization makes that thread-safe.
     */
    public static class InstanceHolder {
        private static final ExposureNodeManager INSTANCE = new ExposureNodeManager();


        private InstanceHolder() {
        }
    }
}
