/*
 * Picks the server address that requests should use: the configured domain, the current IPv4 or
 * IPv6 address, or the next address in either family. It does this by registering five states and
 * their handlers on a state machine. Dual-race outcomes move the machine out of the default state.
 * Each handler reads addresses from the NAC manager, records the chosen one and may fire a
 * follow-up event through a trigger. A version counter goes up on every new NAC list, and each
 * trigger copies its value. getOptimalAddress reads the machine's current state rather than the
 * recorded address.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkNacListInfo;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class VBNetworkAddressManager {
    /**
     * Receives all five states in the constructor; handlers send events back into it, so one
     * handler can cause further transitions.
     */
    private StateMachine mStateMachine = null;
    private VBNetworkNacManager mNacManager = null;
    /**
     * Counts NAC list replacements from 0; every trigger built here, or by a dual-race task
     * through getVersion, copies its value at creation.
     */
    private AtomicInteger mVersion;
    /**
     * Last address chosen by a handler; setNacList and entering the default state from another
     * state reset it to mDomain.
     */
    private String mOptimalAddress;
    private final String mDomain;

    public VBNetworkAddressManager(StateMachine vbNetworkAddressStateMachine, VBNetworkNacManager vbNetworkNacManager) {
        // Uses the configured server domain, so VBNetworkConfig must already hold a config
        // implementation.
        this(VBNetworkConfig.getServerDomain(), vbNetworkAddressStateMachine, vbNetworkNacManager);
    }

    public VBNetworkAddressManager(String domain, StateMachine vbNetworkAddressStateMachine, VBNetworkNacManager vbNetworkNacManager) {
        mDomain = domain;
        mStateMachine = vbNetworkAddressStateMachine;
        mNacManager = vbNetworkNacManager;
        mVersion = new AtomicInteger(0);

        registStateTable();
    }

    private void registStateTable() {
        State defaultState = new DefaultState();
        // A failed race maps back to the default state itself, so the handler can recognise a
        // failure by current and previous both being DEFAULT.
        defaultState.addTransition(VBNetworkAddressStateMachineEventType.DUAL_RACE_FAIL, DefaultState.class);
        defaultState.addTransition(VBNetworkAddressStateMachineEventType.DUAL_RACE_V4_SUCC, V4State.class);
        defaultState.addTransition(VBNetworkAddressStateMachineEventType.DUAL_RACE_V6_SUCC, V6State.class);
        defaultState.setHandler((currentState, preState, reqTag) -> {
            // Example: DUAL_RACE_FAIL from DEFAULT gives DEFAULT to DEFAULT and advances the dual
            // IP index; arriving from the V4 state via V4IP_EMPTY, or from the next-v6 state via
            // NEXT_V6IP_FAIL, falls back to the domain instead.
            if (currentState == VBNetworkAddressStateMachineStateEnum.DEFAULT
                    && preState == VBNetworkAddressStateMachineStateEnum.DEFAULT) {
                mNacManager.increaseDualIpIndex();
                VBNetworkLog.i("NXNetwork_Network_StateMachineState", "onHandler() dual race fail");
            }else{
                mOptimalAddress = mDomain;
                VBNetworkLog.i("NXNetwork_Network_StateMachineState", reqTag + "onHandler() set domain:" + mOptimalAddress);
            }
        });

        State v4State = new V4State();
        v4State.addTransition(VBNetworkAddressStateMachineEventType.NEXT_V4IP, NextV4State.class);
        v4State.addTransition(VBNetworkAddressStateMachineEventType.V4IP_EMPTY, DefaultState.class);
        // Entered after a v4 race win or NEXT_V4IP_SUCC; an empty current v4 address sends
        // V4IP_EMPTY, returning the machine to DEFAULT and so to the domain.
        v4State.setHandler((currentState, preState, reqTag) -> {
            String v4Ip = mNacManager.getCurrentV4Ip();
            if (!TextUtils.isEmpty(v4Ip)) {
                mOptimalAddress = v4Ip;
                VBNetworkLog.i("NXNetwork_Network_StateMachineState", reqTag + "onHandler() set v4 ip: " + v4Ip);
            }else{
                VBNetworkLog.i("NXNetwork_Network_StateMachineState", "onHandler() set v4 fail");
                VBNetworkAddressStateMachineTrigger trigger = new VBNetworkAddressStateMachineTrigger(
                        mVersion.get(), mStateMachine, this, reqTag);
                trigger.send(VBNetworkAddressStateMachineEventType.V4IP_EMPTY);
            }
        });

        State v6State = new V6State();
        v6State.addTransition(VBNetworkAddressStateMachineEventType.NEXT_V6IP, NextV6State.class);
        v6State.addTransition(VBNetworkAddressStateMachineEventType.V6IP_EMPTY, DefaultState.class);
        // IPv6 counterpart of the v4 handler, sending V6IP_EMPTY when no current v6 address
        // exists.
        v6State.setHandler((currentState, preState, reqTag) -> {
            String v6Ip = mNacManager.getCurrentV6Ip();
            if (!TextUtils.isEmpty(v6Ip)) {
                mOptimalAddress = v6Ip;
                VBNetworkLog.i("NXNetwork_Network_StateMachineState", reqTag + "onHandler() set v6 ip: " + v6Ip);
            }else{
                VBNetworkLog.i("NXNetwork_Network_StateMachineState", "onHandler() set v6 fail");
                VBNetworkAddressStateMachineTrigger trigger = new VBNetworkAddressStateMachineTrigger(
                        mVersion.get(), mStateMachine, this, reqTag);
                trigger.send(VBNetworkAddressStateMachineEventType.V6IP_EMPTY);
            }
        });

        State nextV4IpState = new NextV4State();
        nextV4IpState.addTransition(VBNetworkAddressStateMachineEventType.NEXT_V4IP_SUCC, V4State.class);
        nextV4IpState.addTransition(VBNetworkAddressStateMachineEventType.NEXT_V4IP_FAIL, DefaultState.class);
        // Advances to the next v4 address and records it before sending NEXT_V4IP_SUCC, after
        // which the V4 handler reads getCurrentV4Ip again; running out sends NEXT_V4IP_FAIL,
        // leading to DEFAULT and the domain.
        nextV4IpState.setHandler((currentState, preState, reqTag) -> {
            String v4Ip = mNacManager.getNextV4Ip();
            // Built before the branch because both outcomes send an event.
            VBNetworkAddressStateMachineTrigger trigger = new VBNetworkAddressStateMachineTrigger(
                    mVersion.get(), mStateMachine, this, reqTag);
            if (!TextUtils.isEmpty(v4Ip)) {
                mOptimalAddress = v4Ip;
                VBNetworkLog.i("NXNetwork_Network_StateMachineState", reqTag + "onHandler() set next v4 ip :" + v4Ip);
                trigger.send(VBNetworkAddressStateMachineEventType.NEXT_V4IP_SUCC);
            }else{
                VBNetworkLog.i("NXNetwork_Network_StateMachineState", reqTag + "onHandler() set next v4ip fail");
                trigger.send(VBNetworkAddressStateMachineEventType.NEXT_V4IP_FAIL);
            }

        });

        State nextV6IpState = new NextV6State();
        nextV6IpState.addTransition(VBNetworkAddressStateMachineEventType.NEXT_V6IP_SUCC, V6State.class);
        nextV6IpState.addTransition(VBNetworkAddressStateMachineEventType.NEXT_V6IP_FAIL, DefaultState.class);
        // IPv6 counterpart of the next-v4 state.
        nextV6IpState.setHandler((currentState, preState, reqTag) -> {
            String v6Ip = mNacManager.getNextV6Ip();
            VBNetworkAddressStateMachineTrigger trigger = new VBNetworkAddressStateMachineTrigger(
                    mVersion.get(), mStateMachine, this, reqTag);
            if (!TextUtils.isEmpty(v6Ip)) {
                mOptimalAddress = v6Ip;
                VBNetworkLog.i("NXNetwork_Network_StateMachineState", reqTag + "onHandler() set next v6 ip :" + v6Ip);
                trigger.send(VBNetworkAddressStateMachineEventType.NEXT_V6IP_SUCC);
            }else{
                VBNetworkLog.i("NXNetwork_Network_StateMachineState", reqTag + "onHandler() set next v6ip fail");
                trigger.send(VBNetworkAddressStateMachineEventType.NEXT_V6IP_FAIL);
            }
        });

        // Every target class named in the transitions above is one of these five registered
        // states.
        mStateMachine.addState(defaultState)
                .addState(v4State)
                .addState(v6State)
                .addState(nextV4IpState)
                .addState(nextV6IpState);
    }

    /**
     * Derived from the state machine, not mOptimalAddress: V4 or V6 yields the NAC manager's
     * current address of that family with the matching type, and any other state yields an empty
     * ip with type DOMAIN.
     */
    public ServerAddress getOptimalAddress() {
        ServerAddress result;
        String ip = "";
        VBNetworkAddressType vbNetworkAddressType = VBNetworkAddressType.DOMAIN;
        VBNetworkAddressStateMachineStateEnum stateEnum = mStateMachine.getCurrentStateEnum();

        if (stateEnum == VBNetworkAddressStateMachineStateEnum.V4) {
            vbNetworkAddressType = VBNetworkAddressType.V4;
            ip = mNacManager.getCurrentV4Ip();
        } else if (stateEnum == VBNetworkAddressStateMachineStateEnum.V6) {
            vbNetworkAddressType = VBNetworkAddressType.V6;
            ip = mNacManager.getCurrentV6Ip();
        }
        result = new ServerAddress(ip, vbNetworkAddressType);

        return result;
    }

    public int getVersion() {
        return mVersion.get();
    }

    public VBNetworkDualRaceIp getDualIp() {
        VBNetworkDualRaceIp vbNetworkDualRaceIp = mNacManager.getDualIp();
        // Dereferences the result, so the NAC manager must not return null here.
        VBNetworkLog.i("NXNetwork_Network_AddressManager", "getDualIp() v4 ip:" + vbNetworkDualRaceIp.getV4Ip() + ",v6 ip:" + vbNetworkDualRaceIp.getV6Ip());
        return vbNetworkDualRaceIp;
    }

    @Deprecated
    public void setNacList(Map<String, VBNetworkNacListInfo> nacInfos, DualRaceStateCallback listener){
        // The version is bumped first, then the address and state are reset, and only then is the
        // new list handed over, so triggers created afterwards carry the new version while older
        // ones keep the previous number.
        mVersion.incrementAndGet();
        VBNetworkLog.i("NXNetwork_Network_AddressManager", "setNacList() version:" + mVersion.get());
        mOptimalAddress = mDomain;
        mStateMachine.resetState();
        mNacManager.setNacList(nacInfos, listener);
    }

    /**
     * Same reset sequence, passing a single list info to setNacListOfDomain.
     */
    public void setNacList(VBNetworkNacListInfo nacInfos, DualRaceStateCallback listener){
        mVersion.incrementAndGet();
        VBNetworkLog.i("NXNetwork_Network_AddressManager", "setNacList() version:" + mVersion.get());
        mOptimalAddress = mDomain;
        mStateMachine.resetState();
        mNacManager.setNacListOfDomain(nacInfos, listener);
    }

    /**
     * Same reset sequence, also forwarding whether dual racing is enabled.
     */
    public void setNacList(VBNetworkNacListInfo nacInfos, DualRaceStateCallback listener, boolean enableDualRace){
        mVersion.incrementAndGet();
        VBNetworkLog.i("NXNetwork_Network_AddressManager", "setNacList() version:" + mVersion.get());
        mOptimalAddress = mDomain;
        mStateMachine.resetState();
        mNacManager.setNacListOfDomain(nacInfos, listener, enableDualRace);
    }
}
