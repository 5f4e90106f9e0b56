/*
 * Mutable record of a user's carrier operator, phone number, free-flow flag and sub type. It is
 * persisted through a KVObject and compared with equals to tell whether carrier state changed, so
 * equals and hashCode cover all four fields. The no-argument constructor and reInitUserInfo set
 * the same defaults: unknown operator, empty number, no free flow and the normal sub type.
 */
package com.tencent.submarine.carrier.bean;

import java.util.Objects;

public class UserPhoneInfo {
    private int operator;
    private String phoneNum;
    private boolean shouldFreeFlow;
    //   1：小王卡；2：大王卡
    private int subType;

    public UserPhoneInfo() {
        this.operator = SubscriptionUtil.OPERATOR_UNKNOWN;
        this.phoneNum = "";
        this.shouldFreeFlow = false;
        this.subType = UnicomBean.SUB_TYPE_NORMAL;
    }

    public UserPhoneInfo(int operator, String phoneNum, boolean shouldFreeFlow, int subType) {
        this.operator = operator;
        this.phoneNum = phoneNum;
        this.shouldFreeFlow = shouldFreeFlow;
        this.subType = subType;
    }

    /**
     * Resets the fields in place instead of creating a new object, because FreeFlowController
     * keeps and reuses a single instance.
     */
    public void reInitUserInfo() {
        this.operator = SubscriptionUtil.OPERATOR_UNKNOWN;
        this.phoneNum = "";
        this.shouldFreeFlow = false;
        this.subType = UnicomBean.SUB_TYPE_NORMAL;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setShouldFreeFlow(boolean shouldFreeFlow) {
        this.shouldFreeFlow = shouldFreeFlow;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getOperator() {
        return operator;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public boolean isShouldFreeFlow() {
        return shouldFreeFlow;
    }

    public int getSubType() {
        return subType;
    }

    @Override
    public String toString() {
        return "UserPhoneInfo{" +
                "operator=" + operator +
                ", phoneNum='" + phoneNum + '\'' +
                ", shouldFreeFlow=" + shouldFreeFlow +
                ", subType=" + subType +
                '}';
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof UserPhoneInfo)) {
            return false;
        }
        UserPhoneInfo that = (UserPhoneInfo) object;

        // The phone number on this side is dereferenced, so it must be non-null here. The defaults
        // set it to an empty string, while the four-argument constructor and setPhoneNum store
        // whatever they are given.
        return this.getOperator() == that.getOperator()
                && this.isShouldFreeFlow() == that.isShouldFreeFlow()
                && this.getSubType() == that.getSubType()
                && this.getPhoneNum().equals(that.getPhoneNum());
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(getOperator(), getPhoneNum(), isShouldFreeFlow(), getSubType());
    }
}
