/*
 * Keeps the domain dispatch rules that the server sends in response trans info, and uses them to
 * redirect request domains. onRspTransInfo parses the JSON under the vb_dispatch_rules key and
 * sorts the rules. It then replaces both the rule list and its tag string. scheduleDomain reads
 * that list for each request, but only while the tab-config switch is on. Both fields are volatile
 * and are replaced whole rather than changed in place, so each read sees one complete list.
 */
package com.tencent.qqlive.modules.vb.pb.impl.access;

import com.google.gson.Gson;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBLog;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBTabConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * 域名接入调度：回包trans_info下发接入规则，请求按规则把原域名换成目标域名
 */
public class VBPBAccessController implements IVBPBTransInfoListener {
    private static final String TAG = "NXNetwork_PB_AccessController";
    private static final String TRANS_INFO_KEY_DISPATCH_RULES = "vb_dispatch_rules";

    /**
     * Kept sorted by ascending seq_num; starts empty, so nothing is redirected until a response
     * brings rules.
     */
    private volatile List<RuleItem> mRules = new ArrayList<>();
    private volatile String mControlTag = "";

    public boolean enableDomainSchedule() {
        return VBPBTabConfig.getEnableDomainSchedule();
    }

    /**
     * Names of the rules in force, in the order they are tried, joined by ','.
     */
    public String getControlTag() {
        return mControlTag;
    }

    /**
     * Rules are tried in ascending seq_num; the first rule matching the domain and interface
     * gives the target domain. Nothing changes while scheduling is switched off.
     */
    public VBPBDomainScheduleResult scheduleDomain(String originDomain, VBPBBaseReqInfo baseReqInfo) {
        VBPBDomainScheduleResult result = new VBPBDomainScheduleResult();
        if (!enableDomainSchedule()) {
            return result;
        }
        // The volatile list is read once for the loop; an update assigns a new list instead of
        // changing this one, so the iteration is unaffected.
        for (RuleItem rule : mRules) {
            // A rule whose target is null or equal to the origin is skipped and the search goes
            // on. For example, if rule seq 1 targets the origin itself and rule seq 2 targets b,
            // the result is b. With no match, the result is returned as constructed.
            if (rule.match(originDomain, baseReqInfo) && rule.getTarget_host() != null
                    && !rule.getTarget_host().equals(originDomain)) {
                result.setChanged(true);
                result.setTargetDomain(rule.getTarget_host());
                return result;
            }
        }
        return result;
    }

    /**
     * Requests carry no access data; only responses bring rules.
     */
    @Override
    public void onReqTransInfo(VBPBBaseReqInfo baseReqInfo, Map<String, ByteString> reqTransInfo) {
    }

    @Override
    public void onRspTransInfo(VBPBBaseReqInfo baseReqInfo, Map<String, ByteString> rspTransInfo) {
        if (rspTransInfo == null) {
            return;
        }
        // A response without this key leaves the current rules in place.
        ByteString rulesBytes = rspTransInfo.get(TRANS_INFO_KEY_DISPATCH_RULES);
        if (rulesBytes == null) {
            return;
        }
        try {
            // Malformed JSON makes Gson throw a RuntimeException, which is caught below, so the
            // old rules stay. A JSON null or a missing rules array yields an empty list, which
            // clears all rules.
            VBPBDispatchRules dispatchRules = new Gson().fromJson(rulesBytes.utf8(), VBPBDispatchRules.class);
            List<RuleItem> rules = new ArrayList<>();
            if (dispatchRules != null && dispatchRules.getRules() != null) {
                rules.addAll(dispatchRules.getRules());
            }
            // Collections.sort is stable, so rules with equal seq_num keep their JSON order; seq
            // values 3, 1, 2 are tried as 1, 2, 3.
            Collections.sort(rules, new Comparator<RuleItem>() {
                @Override
                public int compare(RuleItem o1, RuleItem o2) {
                    return Integer.compare(o1.getSeq_num(), o2.getSeq_num());
                }
            });
            StringBuilder controlTag = new StringBuilder();
            for (RuleItem rule : rules) {
                if (controlTag.length() > 0) {
                    controlTag.append(',');
                }
                controlTag.append(rule.getRule_name());
            }
            // Reached only after parsing and sorting succeed.
            mRules = rules;
            mControlTag = controlTag.toString();
            VBPBLog.i(TAG, "dispatch rules updated, count:" + rules.size());
        } catch (RuntimeException e) {
            VBPBLog.e(TAG, "dispatch rules parse err", e);
        }
    }
}
