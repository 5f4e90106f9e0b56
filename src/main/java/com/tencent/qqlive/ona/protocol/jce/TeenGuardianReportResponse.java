/*
 * Holds the server's reply to a teen-guardian report: an error code, the echoed serial ID, user
 * type and mode, timing values, a business-restriction mask, a session code and two nested
 * structs. Fields map one to one onto JCE tags 0 to 11, in the same order in readFrom and writeTo,
 * so a new field needs a new tag in both methods and in the full constructor. The two static cache
 * objects are passed to read only as templates, which tell the stream which struct type to decode
 * at tags 7 and 11.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TeenGuardianReportResponse extends JceStruct {
    public int errCode;	//回包错误码 0=正常
    public String serialID;	//回传事务ID
    public int userType;	//当前用户类型 0=正常用户 1=有限免青模式用户
    public long reportInterval;	//下次上报间隔
    public boolean isPromptActive;	//是否需要进行提示
    public long uesrPromptInterval;	//用户提示间隔,三个实用用途,1,定义开屏间隔 2,定义退后台提示间隔 3,定义退后台提示最大次数
    public long totalRecordedTime;	//累计计时
    public TeenGuardianPromptInfo promptInfo;	//提示内容
    public int currentUserMode;	//当前免青模式类型 0：默认有限青少年模式 1：沉浸式观影模式
    /**
     * A long has 64 bits, which matches the limit of 64 business kinds stated in the field
     * comment.
     */
    public long limitedBusinessMask;	//有限免青模式限制业务ID集合，最多支持64种业务，现暂定 0=点赞 1=评论 2=运营位 3=板块推荐
    public String teenGuardSessionCode;	//TGA独立会话凭证，异常风控会话信任
    public TeenGuardianLimitedDialogInfo limitedDialogInfo;	//有限免青限制弹窗

    public TeenGuardianReportResponse() {
    	this.errCode = 0;
    	this.serialID = "";
    	this.userType = 0;
    	this.reportInterval = 0;
    	// isPromptActive is the one field here that starts true. Because readFrom passes the
    	// current value as the default, a reply without tag 4 leaves a fresh instance with
    	// prompting on.
    	this.isPromptActive = true;
    	this.uesrPromptInterval = 0;
    	this.totalRecordedTime = 0;
    	// The nested structs start null, and writeTo leaves out tags 7 and 11 while they stay
    	// null.
    	this.promptInfo = null;
    	this.currentUserMode = 0;
    	this.limitedBusinessMask = 0;
    	this.teenGuardSessionCode = "";
    	this.limitedDialogInfo = null;
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // errCode at tag 0 is the only required tag, so a reply without it fails to decode; every
        // other tag is optional.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.serialID = jceInputStream.readString(1, false);
        this.userType = jceInputStream.read(this.userType, 2, false);
        this.reportInterval = jceInputStream.read(this.reportInterval, 3, false);
        this.isPromptActive = jceInputStream.read(this.isPromptActive, 4, false);
        this.uesrPromptInterval = jceInputStream.read(this.uesrPromptInterval, 5, false);
        this.totalRecordedTime = jceInputStream.read(this.totalRecordedTime, 6, false);
        // cache_promptInfo serves only as a type template here; the value read is cast back to
        // TeenGuardianPromptInfo and stored in the instance field.
        this.promptInfo = (TeenGuardianPromptInfo) jceInputStream.read(cache_promptInfo, 7, false);
        this.currentUserMode = jceInputStream.read(this.currentUserMode, 8, false);
        this.limitedBusinessMask = jceInputStream.read(this.limitedBusinessMask, 9, false);
        this.teenGuardSessionCode = jceInputStream.readString(10, false);
        this.limitedDialogInfo = (TeenGuardianLimitedDialogInfo) jceInputStream.read(cache_limitedDialogInfo, 11, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The primitives at tags 0, 2 to 6, 8 and 9 are always written. Only the string and struct
        // tags (1, 7, 10 and 11) are skipped when null.
        jceOutputStream.write(this.errCode, 0);
        if (null != this.serialID) {
            jceOutputStream.write(this.serialID, 1);
        }
        jceOutputStream.write(this.userType, 2);
        jceOutputStream.write(this.reportInterval, 3);
        jceOutputStream.write(this.isPromptActive, 4);
        jceOutputStream.write(this.uesrPromptInterval, 5);
        jceOutputStream.write(this.totalRecordedTime, 6);
        if (null != this.promptInfo) {
            jceOutputStream.write(this.promptInfo, 7);
        }
        jceOutputStream.write(this.currentUserMode, 8);
        jceOutputStream.write(this.limitedBusinessMask, 9);
        if (null != this.teenGuardSessionCode) {
            jceOutputStream.write(this.teenGuardSessionCode, 10);
        }
        if (null != this.limitedDialogInfo) {
            jceOutputStream.write(this.limitedDialogInfo, 11);
        }
    }

    /**
     * Full constructor with parameters in tag order. It stores the given references as they are,
     * including nulls for the optional struct fields.
     */
    public TeenGuardianReportResponse(int errCode, String serialID, int userType, long reportInterval, boolean isPromptActive, long uesrPromptInterval, long totalRecordedTime, TeenGuardianPromptInfo promptInfo, int currentUserMode, long limitedBusinessMask, String teenGuardSessionCode, TeenGuardianLimitedDialogInfo limitedDialogInfo) {
    	this.errCode = errCode;
    	this.serialID = serialID;
    	this.userType = userType;
    	this.reportInterval = reportInterval;
    	this.isPromptActive = isPromptActive;
    	this.uesrPromptInterval = uesrPromptInterval;
    	this.totalRecordedTime = totalRecordedTime;
    	this.promptInfo = promptInfo;
    	this.currentUserMode = currentUserMode;
    	this.limitedBusinessMask = limitedBusinessMask;
    	this.teenGuardSessionCode = teenGuardSessionCode;
    	this.limitedDialogInfo = limitedDialogInfo;
    }
    /**
     * Shared static templates, one for each nested struct type, that readFrom passes to read.
     */
    public static TeenGuardianPromptInfo cache_promptInfo = new TeenGuardianPromptInfo();
    public static TeenGuardianLimitedDialogInfo cache_limitedDialogInfo = new TeenGuardianLimitedDialogInfo();
}
