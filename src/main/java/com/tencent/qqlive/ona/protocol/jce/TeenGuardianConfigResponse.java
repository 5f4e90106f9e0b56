/*
 * Carries the teen guardian configuration reply as a JCE struct of eleven tagged fields: error
 * code, user type, timing values, a prompt flag, prompt info, current mode, a limited-business
 * mask, a session code and a boot dialog. Only errCode at tag 0 is required on read, and absent
 * primitive tags keep the field's current value. writeTo always writes every primitive field and
 * skips promptInfo, teenGuardSessionCode and bootDialogInfo when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 
 * 获取配置返回
 */
public final class TeenGuardianConfigResponse extends JceStruct {

	public static TeenGuardianPromptInfo cache_promptInfo = new TeenGuardianPromptInfo();
	/**
	 * Type prototypes for the nested structs at tags 6 and 10, shared by all instances.
	 */
	public static TeenGuardianBootDialogInfo cache_bootDialogInfo = new TeenGuardianBootDialogInfo();

    
    //错误码
    public int errCode = 0;
    
    //未成年用户类型
    public int userType = 0;
    
    //上报时间间隔
    public long reportInterval = 0;
    
    //服务器时间
    public long serverTime = 0;
    
    //页面提示botton是否激活
    public boolean isPromptActive = true;
    
    //青少年模式协议提示间隔时间
    public long displayInterval = 0;
    
    //提示文案和按钮信息
    public TeenGuardianPromptInfo promptInfo = null;
    
    //当前模式
    public int currentUserMode = 0;
    
    //限制播放的业务
    public long limitedBusinessMask = 0;
    
    //青少年凭证
    public String teenGuardSessionCode = "";
    
    //顶部弹窗
    public TeenGuardianBootDialogInfo bootDialogInfo = null;

	public TeenGuardianConfigResponse() {
	}

	public TeenGuardianConfigResponse(
			int errCode, 
			int userType, 
			long reportInterval, 
			long serverTime, 
			boolean isPromptActive, 
			long displayInterval, 
			TeenGuardianPromptInfo promptInfo, 
			int currentUserMode, 
			long limitedBusinessMask, 
			String teenGuardSessionCode, 
			TeenGuardianBootDialogInfo bootDialogInfo) {
		this.errCode = errCode;
		this.userType = userType;
		this.reportInterval = reportInterval;
		this.serverTime = serverTime;
		this.isPromptActive = isPromptActive;
		this.displayInterval = displayInterval;
		this.promptInfo = promptInfo;
		this.currentUserMode = currentUserMode;
		this.limitedBusinessMask = limitedBusinessMask;
		this.teenGuardSessionCode = teenGuardSessionCode;
		this.bootDialogInfo = bootDialogInfo;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// This is a required read: decoding fails if the peer sent no tag 0.
		this.errCode = _is.read(errCode, 0, true);
		this.userType = _is.read(userType, 1, false);
		this.reportInterval = _is.read(reportInterval, 2, false);
		this.serverTime = _is.read(serverTime, 3, false);
		// isPromptActive starts as true, so a stream missing tag 4, decoded into a fresh object,
		// yields true rather than false.
		this.isPromptActive = _is.read(isPromptActive, 4, false);
		this.displayInterval = _is.read(displayInterval, 5, false);
		this.promptInfo = (TeenGuardianPromptInfo) _is.read(cache_promptInfo, 6, false);
		this.currentUserMode = _is.read(currentUserMode, 7, false);
		this.limitedBusinessMask = _is.read(limitedBusinessMask, 8, false);
		this.teenGuardSessionCode = _is.readString(9, false);
		this.bootDialogInfo = (TeenGuardianBootDialogInfo) _is.read(cache_bootDialogInfo, 10, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
        // Each primitive is written even when it is zero or false, so tags 0 to 5, 7 and 8 are
        // always present in the output.
        _os.write(errCode, 0);
        _os.write(userType, 1);
        _os.write(reportInterval, 2);
        _os.write(serverTime, 3);
        _os.write(isPromptActive, 4);
        _os.write(displayInterval, 5);
        if (null != promptInfo) {
            _os.write(promptInfo, 6);
        }
        _os.write(currentUserMode, 7);
        _os.write(limitedBusinessMask, 8);
        if (null != teenGuardSessionCode) {
            _os.write(teenGuardSessionCode, 9);
        }
        if (null != bootDialogInfo) {
            _os.write(bootDialogInfo, 10);
        }
	}

}
