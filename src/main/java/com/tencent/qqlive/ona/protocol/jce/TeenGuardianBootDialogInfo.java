/*
 * Holds the teen-mode boot dialog content as a JCE struct: three strings at tags 0 to 2, plus two
 * lists at tags 3 and 4, one of item data and one of buttons. All tags are optional on read, and
 * writeTo leaves out any null field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 
 * 启动Dialog
 */
public final class TeenGuardianBootDialogInfo extends JceStruct {

	/**
	 * These one-element sample lists tell the decoder the element type of each list. They are
	 * static and shared, so they act only as type samples.
	 */
	public static ArrayList<ItemData> cache_itemDatas = new ArrayList<ItemData>();
	static {
		ItemData item = new ItemData();
		cache_itemDatas.add(item);
	}

	public static ArrayList<ButtonData> cache_buttons = new ArrayList<ButtonData>();
	static {
		ButtonData item = new ButtonData();
		cache_buttons.add(item);
	}

    
    //顶部icon图片
    public String headImage = "";
    
    //标题
    public String title = "";
    
    //描述
    public String message = "";
    
    //列表项
    public ArrayList<ItemData> itemDatas = null;
    
    //按钮列表
    public ArrayList<ButtonData> buttons = null;

	public TeenGuardianBootDialogInfo() {
	}

	public TeenGuardianBootDialogInfo(
			String headImage, 
			String title, 
			String message, 
			ArrayList<ItemData> itemDatas, 
			ArrayList<ButtonData> buttons) {
		this.headImage = headImage;
		this.title = title;
		this.message = message;
		this.itemDatas = itemDatas;
		this.buttons = buttons;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.headImage = _is.readString(0, false);
		this.title = _is.readString(1, false);
		this.message = _is.readString(2, false);
		// The unchecked casts depend on the sample lists holding the same element types as the
		// declared fields.
		this.itemDatas = (ArrayList<ItemData>) _is.read(cache_itemDatas, 3, false);
		this.buttons = (ArrayList<ButtonData>) _is.read(cache_buttons, 4, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
        if (null != headImage) {
            _os.write(headImage, 0);
        }
        if (null != title) {
            _os.write(title, 1);
        }
        if (null != message) {
            _os.write(message, 2);
        }
        if (null != itemDatas) {
            _os.write(itemDatas, 3);
        }
        if (null != buttons) {
            _os.write(buttons, 4);
        }
	}

}
