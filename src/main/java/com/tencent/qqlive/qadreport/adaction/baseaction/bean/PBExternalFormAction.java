package com.tencent.qqlive.qadreport.adaction.baseaction.bean;

/**
 * The external form component of a PB order: its component type, the form's H5 url and the phone
 * number to call.
 */
public class PBExternalFormAction {
    public int type;
    public String h5Url;
    public String tel;
}
