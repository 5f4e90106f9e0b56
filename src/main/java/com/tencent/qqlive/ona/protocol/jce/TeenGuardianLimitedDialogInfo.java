/*
 * Holds a limited-play dialog as a JCE struct: head image and title strings at tags 0 and 1, a
 * button list at tag 2 and a long added play time at tag 3. All tags are optional on read, and
 * writeTo skips null references but always writes addPlayTime.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 
 * 弹窗
 */
public final class TeenGuardianLimitedDialogInfo extends JceStruct {

	/**
	 * A one-element sample list tells the decoder which element type to build for tag 2. Being
	 * static, it is shared by every instance.
	 */
	public static ArrayList<ButtonData> cache_buttons = new ArrayList<ButtonData>();
	static {
		ButtonData item = new ButtonData();
		cache_buttons.add(item);
	}

    
    //头像
    public String headImage = "";
    
    //消息标题
    public String title = "";
    
    //操作按钮
    public ArrayList<ButtonData> buttons = null;
    
    //增加的防沉迷时间
    public long addPlayTime = 0;

	public TeenGuardianLimitedDialogInfo() {
	}

	public TeenGuardianLimitedDialogInfo(
			String headImage, 
			String title, 
			ArrayList<ButtonData> buttons, 
			long addPlayTime) {
		this.headImage = headImage;
		this.title = title;
		this.buttons = buttons;
		this.addPlayTime = addPlayTime;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.headImage = _is.readString(0, false);
		this.title = _is.readString(1, false);
		this.buttons = (ArrayList<ButtonData>) _is.read(cache_buttons, 2, false);
		// A missing tag 3 keeps addPlayTime at its current value, which is 0 on a fresh object.
		this.addPlayTime = _is.read(addPlayTime, 3, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
        if (null != headImage) {
            _os.write(headImage, 0);
        }
        if (null != title) {
            _os.write(title, 1);
        }
        if (null != buttons) {
            _os.write(buttons, 2);
        }
        _os.write(addPlayTime, 3);
	}

}
