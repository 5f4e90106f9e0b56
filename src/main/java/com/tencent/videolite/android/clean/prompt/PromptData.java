package com.tencent.videolite.android.clean.prompt;

import com.tencent.videolite.android.clean.contract.CleanResult;

public class PromptData {
    public static final int TYPE_NULL = 0;
    public static final int TYPE_SCANNING = 1;

    public static final int TYPE_SCANNED_DEEP = 2;
    public static final int TYPE_CLEANING_DEEP = 3;
    public static final int TYPE_CLEANED_DEEP = 4;
    public static final int TYPE_SCANNED_DEEP_AGN = 5;

    public static final int TYPE_SCANNED = 6;
    public static final int TYPE_CLEANED = 7;

    private int type;// 类型
    private CleanResult data;//相关数据
    private CharSequence text;// 显示文案


    public PromptData() {
    }

    /**
     * 获取类型
     *
     * @return see {@link #type}
     */
    public int getType() {
        return type;
    }

    /**
     * 设置类型
     *
     * @param type {@link #type}
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 获取相关数据
     *
     * @return see {@link #data}
     */
    public CleanResult getData() {
        return data;
    }

    /**
     * 设置相关数据
     *
     * @param data {@link #data}
     */
    public void setData(CleanResult data) {
        this.data = data;
    }

    /**
     * 获取显示文案
     *
     * @return see {@link #text}
     */
    public CharSequence getText() {
        return text;
    }

    /**
     * 设置显示文案
     *
     * @param text {@link #text}
     */
    public void setText(CharSequence text) {
        this.text = text;
    }

    /**
     * True for types 2 to 5 (SCANNED_DEEP through SCANNED_DEEP_AGN). TYPE_NULL, SCANNING, SCANNED
     * and CLEANED are outside this range.
     */
    public boolean isDeepClean() {
        return type >= TYPE_SCANNED_DEEP && type <= TYPE_SCANNED_DEEP_AGN;
    }
}
