/*
 * Chooses the server address for requests by driving a shared StateMachine through DEFAULT, V4,
 * V6, NextV4 and NextV6. initStateMachine gives each state its event transitions and a handler
 * that runs on entry, reads the NacIpManager and updates the domain field, sometimes firing a
 * further event through an EventTrigger. setNacList raises a version counter, resets the machine
 * and refreshes the IP list, so triggers built under an older version are dropped. getAddress maps
 * the current state to an IPv4, IPv6 or domain address.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.networkservice.export.NacConfig;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class AddressManager {
    private NetworkConfigStore domainSource;
    private NacIpManager ipSource;

    private StateMachine stateMachine;
    /**
     * Raised by each setNacList call; EventTrigger compares it with the version it captured and
     * drops events from older generations.
     */
    private AtomicInteger versionCounter;
    /**
     * Last address picked by a state handler, or reset to the default address by setNacList.
     */
    private String domain;

    AddressManager(NetworkConfigStore domainSource, StateMachine stateMachine, NacIpManager ipSource) {
        this.domainSource = domainSource;
        this.stateMachine = stateMachine;
        this.ipSource = ipSource;
        this.versionCounter = new AtomicInteger(0);

        initStateMachine();
    }

    private void initStateMachine() {
        DefaultState defaultState = new DefaultState();
        // A failed dual race keeps the machine in DEFAULT, and this is the only transition that
        // yields the DEFAULT to DEFAULT pair the handler below tests for.
        defaultState.addTransition(VBNetworkAddressStateMachineEventType.DUAL_RACE_FAIL, com.tencent.qqlive.modules.vb.networkservice.impl.DefaultState.class);
        defaultState.addTransition(VBNetworkAddressStateMachineEventType.DUAL_RACE_V4_SUCC, com.tencent.qqlive.modules.vb.networkservice.impl.V4State.class);
        defaultState.addTransition(VBNetworkAddressStateMachineEventType.DUAL_RACE_V6_SUCC, com.tencent.qqlive.modules.vb.networkservice.impl.V6State.class);
        defaultState.setHandler(new StateChangeHandler() {
            @Override
            public void onStateChange(VBNetworkAddressStateMachineStateEnum previousState, VBNetworkAddressStateMachineStateEnum currentState, String tag) {
                // DEFAULT to DEFAULT means both stacks failed, so the IP source is told to advance
                // its indexes; any other entry into DEFAULT, such as V4IP_EMPTY from V4, falls
                // back to the configured default domain.
                if (previousState == VBNetworkAddressStateMachineStateEnum.DEFAULT && currentState == VBNetworkAddressStateMachineStateEnum.DEFAULT) {
                    //双栈竞速都失败
                    ipSource.advanceIndexes();

                    LoggerHolder.logInfo("NXNetwork_Network_StateMachineState", "onHandler() dual race fail");
                } else {
                    domain = domainSource.getDefaultAddress();
                    LoggerHolder.logInfo("NXNetwork_Network_StateMachineState", tag + "onHandler() set domain:" + domain);
                }
            }
        });

        V4State v4State = new V4State();
        v4State.addTransition(VBNetworkAddressStateMachineEventType.NEXT_V4IP, com.tencent.qqlive.modules.vb.networkservice.impl.NextV4State.class);
        // An empty current IPv4 address sends V4IP_EMPTY from inside this handler, which re-enters
        // receiveEvent on the same thread and lands in DEFAULT, whose handler restores the default
        // domain.
        v4State.addTransition(VBNetworkAddressStateMachineEventType.V4IP_EMPTY, com.tencent.qqlive.modules.vb.networkservice.impl.DefaultState.class);
        v4State.setHandler(new StateChangeHandler() {
            @Override
            public void onStateChange(VBNetworkAddressStateMachineStateEnum previousState, VBNetworkAddressStateMachineStateEnum currentState, String tag) {
                String currV4Ip = ipSource.currentV4Ip();

                if (!TextUtils.isEmpty(currV4Ip)) {
                    domain = currV4Ip;
                    LoggerHolder.logInfo("NXNetwork_Network_StateMachineState", tag + "onHandler() set v4 ip: " + currV4Ip);
                } else {
                    LoggerHolder.logInfo("NXNetwork_Network_StateMachineState", "onHandler() set v4 fail");
                    EventTrigger trigger = new EventTrigger(versionCounter.get(), stateMachine, AddressManager.this, tag);

                    trigger.send(VBNetworkAddressStateMachineEventType.V4IP_EMPTY);
                }
            }
        });

        V6State v6State = new V6State();
        v6State.addTransition(VBNetworkAddressStateMachineEventType.NEXT_V6IP, com.tencent.qqlive.modules.vb.networkservice.impl.NextV6State.class);
        // Mirrors V4: an empty current IPv6 address cascades to DEFAULT through V6IP_EMPTY.
        v6State.addTransition(VBNetworkAddressStateMachineEventType.V6IP_EMPTY, com.tencent.qqlive.modules.vb.networkservice.impl.DefaultState.class);
        v6State.setHandler(new StateChangeHandler() {
            @Override
            public void onStateChange(VBNetworkAddressStateMachineStateEnum previousState, VBNetworkAddressStateMachineStateEnum currentState, String tag) {
                String currV6Ip = ipSource.currentV6Ip();

                if (!TextUtils.isEmpty(currV6Ip)) {
                    domain = currV6Ip;
                    LoggerHolder.logInfo("NXNetwork_Network_StateMachineState", tag + "onHandler() set v6 ip: " + currV6Ip);
                } else {
                    LoggerHolder.logInfo("NXNetwork_Network_StateMachineState", "onHandler() set v6 fail");
                    EventTrigger trigger = new EventTrigger(versionCounter.get(), stateMachine, AddressManager.this, tag);

                    trigger.send(VBNetworkAddressStateMachineEventType.V6IP_EMPTY);
                }

            }
        });

        NextV4State nextV4State = new NextV4State();
        nextV4State.addTransition(VBNetworkAddressStateMachineEventType.NEXT_V4IP_SUCC, com.tencent.qqlive.modules.vb.networkservice.impl.V4State.class);
        nextV4State.addTransition(VBNetworkAddressStateMachineEventType.NEXT_V4IP_FAIL, com.tencent.qqlive.modules.vb.networkservice.impl.DefaultState.class);
        nextV4State.setHandler(new StateChangeHandler() {
            @Override
            public void onStateChange(VBNetworkAddressStateMachineStateEnum previousState, VBNetworkAddressStateMachineStateEnum currentState, String tag) {
                // Entering NextV4 asks for the next IPv4 address and fires a follow-up event in
                // the same call: a non-empty address returns to V4, whose handler then reads
                // currentV4Ip, while an empty one drops to DEFAULT and the default domain.
                String nextV4Ip = ipSource.nextV4Ip();
                EventTrigger trigger = new EventTrigger(versionCounter.get(), stateMachine, AddressManager.this, tag);
                if (!TextUtils.isEmpty(nextV4Ip)) {
                    domain = nextV4Ip;

                    LoggerHolder.logInfo("NXNetwork_Network_StateMachineState", tag + "onHandler() set next v4 ip :" + nextV4Ip);

                    trigger.send(VBNetworkAddressStateMachineEventType.NEXT_V4IP_SUCC);
                } else {
                    LoggerHolder.logInfo("NXNetwork_Network_StateMachineState", tag + "onHandler() set "
                            + "next v4ip fail");

                    trigger.send(VBNetworkAddressStateMachineEventType.NEXT_V4IP_FAIL);
                }
            }
        });

        NextV6State nextV6State = new NextV6State();
        nextV6State.addTransition(VBNetworkAddressStateMachineEventType.NEXT_V6IP_SUCC, com.tencent.qqlive.modules.vb.networkservice.impl.V6State.class);
        nextV6State.addTransition(VBNetworkAddressStateMachineEventType.NEXT_V6IP_FAIL, com.tencent.qqlive.modules.vb.networkservice.impl.DefaultState.class);

        nextV6State.setHandler(new StateChangeHandler() {
            @Override
            public void onStateChange(VBNetworkAddressStateMachineStateEnum previousState, VBNetworkAddressStateMachineStateEnum currentState, String tag) {
                // Same as NextV4 for IPv6: NEXT_V6IP_SUCC returns to V6 and NEXT_V6IP_FAIL falls
                // to DEFAULT.
                String newV6Ip = ipSource.nextV6Ip();
                EventTrigger trigger = new EventTrigger(versionCounter.get(), stateMachine, AddressManager.this, tag);
                if (!TextUtils.isEmpty(newV6Ip)) {
                    domain = newV6Ip;

                    LoggerHolder.logInfo("NXNetwork_Network_StateMachineState", tag + "onHandler() set next v6 ip :" + newV6Ip);

                    trigger.send(VBNetworkAddressStateMachineEventType.NEXT_V6IP_SUCC);
                } else {
                    LoggerHolder.logInfo("NXNetwork_Network_StateMachineState", tag + "onHandler() set "
                            + "next v6ip fail");
                    trigger.send(VBNetworkAddressStateMachineEventType.NEXT_V6IP_FAIL);
                }
            }
        });

        // States are keyed by class, so these instances are what each addTransition target
        // resolves to; a target class left unregistered makes receiveEvent reject the event.
        stateMachine.addState(defaultState).addState(v4State).addState(v6State).addState(nextV4State).addState(nextV6State);
    }

    /**
     * Order matters: the version goes up first so in-flight DualTask triggers from the old list
     * are discarded, then the machine returns to DEFAULT without running any handler, and only
     * then is the IP source refreshed.
     */
    void setNacList(Map<String, NacConfig> nacList, NetworkStateListener listener) {
        versionCounter.incrementAndGet();

        LoggerHolder.logInfo("NXNetwork_Network_AddressManager", "setNacList() version:" + versionCounter.get());
        domain = domainSource.getDefaultAddress();
        stateMachine.resetState();
        ipSource.refresh(nacList, listener);
    }

    /**
     * Reads the current state rather than the domain field: V4 and V6 return the IP source's
     * current address of that family, and every other state, NextV4 and NextV6 included, returns
     * the default domain typed DOMAIN. Example: in V6, the result is currentV6Ip typed V6.
     */
    ServerAddress getAddress() {
        VBNetworkAddressStateMachineStateEnum currState = stateMachine.getCurrentStateEnum();
        VBNetworkAddressType type;
        String addr;
        if (currState == VBNetworkAddressStateMachineStateEnum.V4) {
            type = VBNetworkAddressType.V4;
            addr = ipSource.currentV4Ip();
        } else if (currState == VBNetworkAddressStateMachineStateEnum.V6) {
            type = VBNetworkAddressType.V6;
            addr = ipSource.currentV6Ip();
        } else {
            type = VBNetworkAddressType.DOMAIN;
            addr = domainSource.getDefaultAddress();
        }
        return new ServerAddress(addr, type);
    }

    /**
     * Returns the IP source's current pair and logs both addresses; the state machine plays no
     * part here.
     */
    DualIp getDualIp() {
        DualIp dualIp = ipSource.currentIpPair();

        LoggerHolder.logInfo("NXNetwork_Network_AddressManager", "getDualIp() v4 ip:" + dualIp.getV4Ip()
                + ",v6 ip:" + dualIp.getV6Ip());
        return dualIp;
    }

    /**
     * Read by DualTask when it builds its EventTrigger and by EventTrigger.send for the staleness
     * check.
     */
    int getVersion() {
        return versionCounter.get();
    }
}
