/*
 * One selectable filter choice with a name, a value, a selected flag, and an optional impression
 * report and click action, encoded at tags 0 to 4. The name, value and flag are always written and
 * are read as required. The impression and action are written only when non-null and are read as
 * optional.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Filter 过滤器实体定义
 */
public final class FilterOption extends JceStruct{

	/** 选项：名称 */
    public String optionName = "";
    /** 选项：具体值 */
    public String optionValue = "";
    /** 是否被选中 */
    public boolean isSelected = true;
    /** 曝光上报 */
    public Impression impression = null;
    /** 点击事件 */
    public Action action = null;
    
	public FilterOption() {
	}
	
	
	public FilterOption(String optionName, String optionValue, boolean isSelected,
			Impression impression, Action action) {
		this.optionName = optionName;
		this.optionValue = optionValue;
		this.isSelected = isSelected;
		this.impression = impression;
		this.action = action;
	}


	@Override
	public void writeTo(JceOutputStream os) {
		os.write(optionName, 0);
		os.write(optionValue, 1);
		os.write(isSelected, 2);
		if (impression != null) {
			os.write(impression, 3);
		}
		if (action != null) {
			os.write(action, 4);
		}
	}
	

	/**
	 * Blank Impression and Action objects are passed to read as templates for the nested structs
	 * at tags 3 and 4. They are built once and shared by all instances.
	 */
	static Impression cache_impression;
	static {
		cache_impression = new Impression();
	}
	
	static Action cache_action;
	static {
		cache_action = new Action();
	}

	@Override
	public void readFrom(JceInputStream is) {
		optionName = is.readString(0, true);
		optionValue = is.readString(1, true);
		isSelected = is.read(isSelected, 2, true);
		impression = (Impression) is.read(cache_impression, 3, false);
		action = (Action) is.read(cache_action, 4, false);
	}
}
