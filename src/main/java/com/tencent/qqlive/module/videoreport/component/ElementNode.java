/*
 * An element exposure node whose element id is stored in the shared node under type 4. It decides
 * whether exposure start and end may be reported from its policies, with scroll policies
 * overriding the defaults taken from ReportCore. It tracks the reported and first-reported flags.
 * Changing the id resets those flags and rebinds through setBaseNodeId. Marking the node reported
 * records its element id plus reuse id under its root view in ExposureNodeManager.
 */
package com.tencent.qqlive.module.videoreport.component;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.Log;
import com.tencent.qqlive.module.videoreport.constants.EndExposurePolicy;
import com.tencent.qqlive.module.videoreport.constants.ExposurePolicy;
import com.tencent.qqlive.module.videoreport.exposure.AreaInfo;
import com.tencent.qqlive.module.videoreport.core.ReportCore;
import com.tencent.qqlive.module.videoreport.report.element.ElementExposureReporter;

import java.util.concurrent.TimeUnit;

public class ElementNode extends BaseNode implements IElementNode {
    private static final String TAG = "ElementNode";
    /**
     * 30 minutes converted to milliseconds, which is 1,800,000.
     */
    public static final long ELEMENT_EXPOSE_EXPIRE_TIME = TimeUnit.MILLISECONDS.convert(30, TimeUnit.MINUTES);

    /**
     * Starts empty, so the unique id that ExposureNodeManager builds by concatenation is then just
     * the element id.
     */
    private String reuseId = "";
    private AreaInfo areaInfo;

    /**
     * Read from ReportCore once, when the node is constructed.
     */
    private ExposurePolicy exposurePolicy = ReportCore.getInstance().getElementExposePolicy();
    private EndExposurePolicy endExposePolicy = ReportCore.getInstance().getElementEndExposePolicy();

    /**
     * Null until set; once set, these win over the plain policies, and the setters ignore null, so
     * they cannot be cleared again.
     */
    private ExposurePolicy scrollExposePolicy;
    private EndExposurePolicy scrollEndExposePolicy;

    public ElementNode(@NonNull SharedNode sharedNode) {
        super(sharedNode);
    }

    @Override
    public AreaInfo getAreaInfo() {
        return areaInfo;
    }

    @Override
    public String getElementId() {
        return getNodeTypeToId().get(4);
    }

    @Override
    public ExposurePolicy getExposePolicy() {
        return scrollExposePolicy != null ? scrollExposePolicy : exposurePolicy;
    }

    @Override
    public EndExposurePolicy getEndExposePolicy() {
        return scrollEndExposePolicy != null ? scrollEndExposePolicy : endExposePolicy;
    }

    @Override
    public String getReuseId() {
        return reuseId;
    }

    @Override
    public boolean isAllowReportExpose() {
        // A node with no view or no element id never reports exposure, whatever its policy.
        if (getView() == null || TextUtils.isEmpty(getElementId())) {
            return false;
        }

        ExposurePolicy policy = getExposePolicy();
        if (policy == ExposurePolicy.REPORT_ALL) {
            return true;
        }
        // With REPORT_FIRST, the first report sets isReported and blocks further reports until
        // reset; any policy other than REPORT_ALL or REPORT_FIRST blocks reports.
        if (policy == ExposurePolicy.REPORT_FIRST) {
            return !isReported();
        }
        return false;
    }

    @Override
    public boolean isAllowReportExposeEnd() {
        // Exposure end is allowed only under REPORT_ALL, and also needs a view and a non-empty
        // element id.
        return getView() != null
                && !TextUtils.isEmpty(getElementId())
                && getEndExposePolicy() == EndExposurePolicy.REPORT_ALL;
    }

    @Override
    public void reset() {
        // Clearing through the setter with false leaves the unique id already recorded in
        // ExposureNodeManager in place.
        setIsReported(false);
        isFirstReported = false;
    }

    @Override
    public void setAreaInfo(AreaInfo areaInfo) {
        this.areaInfo = areaInfo;
    }

    @Override
    public void setBizReady(boolean ready) {
        // Report cache data when page changes from not ready to ready
        if (!isBizReady && ready) {
            ElementExposureReporter.getInstance().reportCacheFinalData(this);
        }
        super.setBizReady(ready);
    }

    @Override
    public void setElementId(String elementId) {
        String eleId = getElementId();
        // With no old id and no new id, the node is removed from the manager's element map instead
        // of being bound.
        if (TextUtils.isEmpty(eleId) && TextUtils.isEmpty(elementId)) {
            Log.w(TAG, "setElementId() -> " + getView() + " whose elementId is empty,so return...");
            // Report not set, automatic release
            ExposureNodeManager.getInstance().removeElementNode(getView());
        } else if (TextUtils.isEmpty(eleId) && !TextUtils.isEmpty(elementId)) {
            // Initialize a new assignment to assign the new value directly
            setBaseNodeId(4, elementId);
        } else {
            // Reached whenever an old id exists, even if the new one is empty or null; a null new
            // id resets the flags but setBaseNodeId binds nothing.
            Log.d(TAG, "setElementId() -> " + getView() + " whose elementId is changed...");
            // The same id again is a no-op, so the reported flags survive.
            if (!eleId.equals(elementId)) {
                // The old and new values are different, reset the element node
                reset();
                setBaseNodeId(4, elementId);
            }
        }
    }

    @Override
    public void setEndExposePolicy(EndExposurePolicy policy) {
        if (policy == null) {
            return;
        }
        this.endExposePolicy = policy;
    }

    @Override
    public void setExposePolicy(ExposurePolicy policy) {
        if (policy == null) {
            return;
        }
        this.exposurePolicy = policy;
    }

    @Override
    public void setExposedStartTime(long exposedStartTime) {
        // After 30 minutes, the expose event is reported for the first time
        boolean reportInterval = exposedStartTime - getExposedStartTime() >= ELEMENT_EXPOSE_EXPIRE_TIME;
        this.isFirstReported = reportInterval;
        super.setExposedStartTime(exposedStartTime);
    }

    @Override
    public void setIsReported(boolean isReported) {
        super.setIsReported(isReported);
        // add to exposed unique identity
        if (isReported) {
            ExposureNodeManager.getInstance().addToExposedUniqueId(this);
        }
    }

    @Override
    public void setReuseId(String identifierId) {
        // Empty input is ignored, so a reuse id, once set, cannot return to empty.
        if (TextUtils.isEmpty(identifierId)) {
            return;
        }
        if (identifierId.equals(reuseId)) {
            return;
        }
        this.reuseId = identifierId;
    }

    @Override
    public void setScrollEndExposePolicy(EndExposurePolicy policy) {
        if (policy == null) {
            return;
        }
        this.scrollEndExposePolicy = policy;
    }

    @Override
    public void setScrollExposePolicy(ExposurePolicy policy) {
        if (policy == null) {
            return;
        }
        this.scrollExposePolicy = policy;
    }

    @NonNull
    @Override
    public String toString() {
        return "ElementNode{" +
                "id=" + getElementId() +
                ", identifierID='" + getReuseId() + '\'' +
                ", getView()='" + getView() + '\'' +
                ", isReported()='" + isReported() + '\'' +
                ", isFirstReported()='" + isFirstReported() + '\'' +
                ", isBizReady()='" + isBizReady() + '\'' +
                '}';
    }

    @Override
    public @NonNull IElementNode deepClone() {
        // The shared node is cloned, but areaInfo is the same object, not a copy.
        ElementNode elementNode = new ElementNode(sharedNode.deepClone());
        elementNode.areaInfo = areaInfo;
        elementNode.reuseId = reuseId;
        elementNode.exposurePolicy = exposurePolicy;
        elementNode.endExposePolicy = endExposePolicy;
        elementNode.scrollExposePolicy = scrollExposePolicy;
        elementNode.scrollEndExposePolicy = scrollEndExposePolicy;
        elementNode.isReported = isReported;
        elementNode.isFirstReported = isFirstReported;
        elementNode.isBizReady = isBizReady;
        return elementNode;
    }
}
