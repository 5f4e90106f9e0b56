/*
 * Checks the rule builder reached from the monitor config. A rule submitted for one module and
 * several APIs is stored once per API. A builder that puts a cache time on a ban rule throws
 * UpdateRuleException and stores nothing.
 */
package com.tencent.qmethod.monitor.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.tencent.qmethod.monitor.PMonitor;
import com.tencent.qmethod.monitor.base.exception.UpdateRuleException;
import com.tencent.qmethod.monitor.config.bean.ConfigRule;

import org.junit.Test;

public class APIRuleTest {

    @Test
    public void submittedRuleCoversEachApiOfTheModule() {
        // Builds one rule for module test_recorder and two APIs, which submitRule stores under
        // each API.
        PMonitor.getConfig()
                .updateRuleForAPI("test_recorder", "AR#STRT_REC", "MR#STRT")
                .rule(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL)
                .submitRule();

        // Rules are keyed as module#api#: module test_recorder with API MR#STRT gives
        // test_recorder#MR#STRT#.
        ConfigRule rule = PMonitor.getConfig().getRules().get("test_recorder#MR#STRT#");
        assertEquals(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL, rule.getGeneralRule());
        assertEquals(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL,
                PMonitor.getConfig().getRules().get("test_recorder#AR#STRT_REC#").getGeneralRule());
    }

    @Test
    public void cacheTimeOnABanRuleIsRejected() {
        try {
            PMonitor.getConfig()
                    .updateRuleForAPI("test_clipboard", "CM#G_PRI_DESC")
                    .rule(GeneralRule.BACK_BAN_AND_FRONT_BAN)
                    .cacheTime(CacheTime.ONE_DAY)
                    .submitRule();
            fail("a cache time is only allowed on cache or storage rules");
        } catch (UpdateRuleException e) {
            // The exception's type tells which rule check failed.
            assertEquals(UpdateRuleException.UpdateRuleFailType.CACHE_TIME_ONLY_USE_IN_CACHE_OR_STORAGE_RULE, e.getType());
        }
        // The failed submission leaves no entry under its module#api# key.
        assertFalse(PMonitor.getConfig().getRules().containsKey("test_clipboard#CM#G_PRI_DESC#"));
    }
}
