/*
 * Holds the agreement prompt text and buttons as a JCE struct: title and content strings at tags 0
 * and 1, a list of action bar buttons at tag 2, and two report strings at tags 3 and 4. Every tag
 * is optional on read, and writeTo leaves out null fields, so an instance with a null button list
 * is encoded without tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 
 * 协议提示Button文案信息
 */
public final class TeenGuardianPromptInfo extends JceStruct {

	/**
	 * A one-element sample list gives the decoder the element type for tag 2. Being static, it is
	 * shared by every instance and serves only as a type sample.
	 */
	public static ArrayList<ActionBarInfo> cache_buttons = new ArrayList<ActionBarInfo>();
	static {
		ActionBarInfo item = new ActionBarInfo();
		cache_buttons.add(item);
	}

    
    //消息标题
    public String title = "";
    
    //消息内容
    public String content = "";
    
    //操作按钮
    public ArrayList<ActionBarInfo> buttons = null;
    
    //上报key
    public String reportKey = "";
    
    //上报参数
    public String reportParams = "";

	public TeenGuardianPromptInfo() {
	}

	public TeenGuardianPromptInfo(
			String title, 
			String content, 
			ArrayList<ActionBarInfo> buttons, 
			String reportKey, 
			String reportParams) {
		this.title = title;
		this.content = content;
		this.buttons = buttons;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.title = _is.readString(0, false);
		this.content = _is.readString(1, false);
		this.buttons = (ArrayList<ActionBarInfo>) _is.read(cache_buttons, 2, false);
		this.reportKey = _is.readString(3, false);
		this.reportParams = _is.readString(4, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
        if (null != title) {
            _os.write(title, 0);
        }
        if (null != content) {
            _os.write(content, 1);
        }
        if (null != buttons) {
            _os.write(buttons, 2);
        }
        if (null != reportKey) {
            _os.write(reportKey, 3);
        }
        if (null != reportParams) {
            _os.write(reportParams, 4);
        }
	}

}
