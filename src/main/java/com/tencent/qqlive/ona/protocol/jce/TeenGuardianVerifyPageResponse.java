/*
 * Holds the reply for the teen-guardian verify page: an error code, an image URL, prompt text, a
 * list of tip strings, a list of ActionBarInfo buttons and an int flag showing whether a verify
 * code is already set. Tags 0 to 5 map to the fields in the same order in readFrom and writeTo.
 * The two static lists are templates, and the single element in each tells the stream that list's
 * element type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TeenGuardianVerifyPageResponse extends JceStruct {
    public int errCode;	//回包错误码 0=正常
    public String imageUrl;	//验证码图片地址
    public String content;	//页面提示内容
    public ArrayList<String> infos;	//tips
    public ArrayList<ActionBarInfo> buttons;	//menu button
    public int verifyCodeSetted;	//是否已经设置过验证码 0=没有 非0=已经设置

    public TeenGuardianVerifyPageResponse() {
    	this.errCode = 0;
    	this.imageUrl = "";
    	this.content = "";
    	this.infos = null;
    	this.buttons = null;
    	this.verifyCodeSetted = 0;
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.imageUrl = jceInputStream.readString(1, false);
        this.content = jceInputStream.readString(2, false);
        // The cast is unchecked. The element type comes from the template's one element, a String
        // here and an ActionBarInfo for buttons.
        this.infos = (ArrayList<String>) jceInputStream.read(cache_infos, 3, false);
        this.buttons = (ArrayList<ActionBarInfo>) jceInputStream.read(cache_buttons, 4, false);
        this.verifyCodeSetted = jceInputStream.read(this.verifyCodeSetted, 5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (null != this.imageUrl) {
            jceOutputStream.write(this.imageUrl, 1);
        }
        if (null != this.content) {
            jceOutputStream.write(this.content, 2);
        }
        if (null != this.infos) {
            jceOutputStream.write(this.infos, 3);
        }
        if (null != this.buttons) {
            jceOutputStream.write(this.buttons, 4);
        }
        // verifyCodeSetted is a primitive int, so it is always written, even as 0.
        jceOutputStream.write(this.verifyCodeSetted, 5);
    }

    public TeenGuardianVerifyPageResponse(int errCode, String imageUrl, String content, ArrayList<String> infos, ArrayList<ActionBarInfo> buttons, int verifyCodeSetted) {
    	this.errCode = errCode;
    	this.imageUrl = imageUrl;
    	this.content = content;
    	this.infos = infos;
    	this.buttons = buttons;
    	this.verifyCodeSetted = verifyCodeSetted;
    }
    public static ArrayList<String> cache_infos = new ArrayList<String>();
    public static ArrayList<ActionBarInfo> cache_buttons = new ArrayList<ActionBarInfo>();
    static {
        // Each template list holds one placeholder element, and read uses that element to learn
        // what type to decode.
        cache_infos.add("");
    	ActionBarInfo buttonInfo = new ActionBarInfo();
        cache_buttons.add(buttonInfo);
    }
}
