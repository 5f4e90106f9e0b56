/*
 * Unit-tests, without Android, the state machine that picks the network service's address. setUp
 * silences both loggers and installs a config with dual race on. Each test feeds events through a
 * trigger bound to one version of the address list. The tests trace how DUAL_RACE_V4_SUCC,
 * NEXT_V4IP and DUAL_RACE_FAIL move the machine between DEFAULT and V4, and which IP, or the
 * domain, the manager offers after each. They also check that an event carrying an older version
 * changes nothing.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkNacListInfo;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

public class VBNetworkAddressStateMachineTest {

    /**
     * Every call builds a new trigger carrying the given version. The tests show that an event
     * with a version older than the manager's leaves the machine alone.
     */
    private static void send(VBNetworkAddressManager manager, StateMachine machine, int version,
            VBNetworkAddressStateMachineEventType event) {
        new VBNetworkAddressStateMachineTrigger(version, machine, manager, "[test]").send(event);
    }

    @Before
    public void setUp() {
        VBNetworkLog.setLogImpl(new IVBNetworkLog() {
            public void d(String tag, String msg) { }
            public void e(String tag, String msg) { }
            public void e(String tag, String msg, Throwable tr) { }
            public void i(String tag, String msg) { }
        });
        LoggerHolder.setLogger(new LogSink() {
            public void logInfo(String tag, String msg) { }
            public void logException(String tag, String msg, Throwable tr) { }
            public void logWarn(String tag, String msg) { }
        });
        // isDualRaceEnable returns true, the setting under which the tests send dual-race events.
        VBNetworkConfig.setConfigImpl(new IVBNetworkConfig() {
            public String getClientV4Ip() { return ""; }
            public String getClientV6Ip() { return ""; }
            public int getOperatorType() { return 0; }
            public String getServerDomain() { return "example.invalid"; }
            public String getServerV4Ip() { return ""; }
            public String getServerV6Ip() { return ""; }
            public boolean isDualRaceEnable() { return true; }
        });
    }

    @Test
    public void addressFollowsDualRaceAndNextIpEventsAndFallsBackToTheDomain() {
        StateMachine machine = new StateMachine();
        VBNetworkAddressManager manager = new VBNetworkAddressManager("example.invalid", machine,
                new VBNetworkNacManager("example.invalid"));
        VBNetworkNacListInfo nac = new VBNetworkNacListInfo();
        nac.putV4List(Arrays.asList("10.0.0.1", "10.0.0.2"));
        // Setting the list creates the version read next. Before any event arrives, the manager
        // still offers the domain.
        manager.setNacList(nac, null);
        int version = manager.getVersion();
        assertEquals(VBNetworkAddressType.DOMAIN, manager.getOptimalAddress().getAddressType());

        // A V4 success moves the machine to V4 on the first v4 address, 10.0.0.1.
        send(manager, machine, version, VBNetworkAddressStateMachineEventType.DUAL_RACE_V4_SUCC);
        assertEquals(VBNetworkAddressStateMachineStateEnum.V4, machine.getCurrentStateEnum());
        assertEquals("10.0.0.1", manager.getOptimalAddress().getIp());

        // a failed request on an IP steps to the next one and comes back to V4
        send(manager, machine, version, VBNetworkAddressStateMachineEventType.NEXT_V4IP);
        assertEquals(VBNetworkAddressStateMachineStateEnum.V4, machine.getCurrentStateEnum());
        assertEquals("10.0.0.2", manager.getOptimalAddress().getIp());

        // an event raised under an older address list is dropped
        manager.setNacList(nac, null);
        send(manager, machine, version, VBNetworkAddressStateMachineEventType.DUAL_RACE_V4_SUCC);
        assertEquals(VBNetworkAddressStateMachineStateEnum.DEFAULT, machine.getCurrentStateEnum());

        version = manager.getVersion();
        send(manager, machine, version, VBNetworkAddressStateMachineEventType.DUAL_RACE_V4_SUCC);
        send(manager, machine, version, VBNetworkAddressStateMachineEventType.NEXT_V4IP);
        send(manager, machine, version, VBNetworkAddressStateMachineEventType.NEXT_V4IP);
        // no IP left: back to the domain
        assertEquals(VBNetworkAddressStateMachineStateEnum.DEFAULT, machine.getCurrentStateEnum());
        assertEquals(VBNetworkAddressType.DOMAIN, manager.getOptimalAddress().getAddressType());
    }

    @Test
    public void aFailedDualRaceMovesToTheNextPairAndAnEmptyV4ListKeepsTheDomain() {
        StateMachine machine = new StateMachine();
        VBNetworkAddressManager manager = new VBNetworkAddressManager("example.invalid", machine,
                new VBNetworkNacManager("example.invalid"));
        VBNetworkNacListInfo nac = new VBNetworkNacListInfo();
        nac.putV4List(Arrays.asList("10.0.0.1", "10.0.0.2"));
        manager.setNacList(nac, null);
        send(manager, machine, manager.getVersion(), VBNetworkAddressStateMachineEventType.DUAL_RACE_FAIL);
        send(manager, machine, manager.getVersion(), VBNetworkAddressStateMachineEventType.DUAL_RACE_V4_SUCC);
        assertEquals("10.0.0.2", manager.getOptimalAddress().getIp());

        VBNetworkNacListInfo v6Only = new VBNetworkNacListInfo();
        v6Only.putV6List(Arrays.asList("fd00::1"));
        // With only a v6 address in the list, a V4 success has no IP to take, so the machine stays
        // in DEFAULT and the domain is kept.
        manager.setNacList(v6Only, null);
        send(manager, machine, manager.getVersion(), VBNetworkAddressStateMachineEventType.DUAL_RACE_V4_SUCC);
        assertEquals(VBNetworkAddressStateMachineStateEnum.DEFAULT, machine.getCurrentStateEnum());
        assertEquals(VBNetworkAddressType.DOMAIN, manager.getOptimalAddress().getAddressType());
    }
}
