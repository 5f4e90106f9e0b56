/*
 * Describes an image by URL, with an optional face area, action and report data struct attached,
 * serialized under JCE tags 0 to 3. Only the URL at tag 0 is required when reading. Each of the
 * three nested structs is written only when non-null and is read back as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 智能封面
 */
public final class IntelligentImage extends JceStruct
{
	/**
	 * Static prototypes passed to readFrom only so the reader knows which struct class to decode
	 * for tags 1, 2 and 3.
	 */
	public static ImgFaceArea cache_faceArea = new ImgFaceArea();
	public static Action cache_action = new Action();
	public static ElementReportData cache_elementReportData = new ElementReportData();
	public String imgUrl = "";
	public ImgFaceArea faceArea = null;
	public Action action = null;
	public ElementReportData elementReportData = null;

	public IntelligentImage()
	{
	}

	public IntelligentImage(String imgUrl, ImgFaceArea faceArea, Action action, ElementReportData elementReportData)
	{
		this.imgUrl = imgUrl;
		this.faceArea = faceArea;
		this.action = action;
		this.elementReportData = elementReportData;
	}

	public void readFrom(JceInputStream readIs)
	{
		this.imgUrl = readIs.readString(0, true);
		this.faceArea = (ImgFaceArea)readIs.read(cache_faceArea, 1, false);
		this.action = (Action)readIs.read(cache_action, 2, false);
		this.elementReportData = (ElementReportData)readIs.read(cache_elementReportData, 3, false);
	}

	public void writeTo(JceOutputStream writeOs)
	{
		// imgUrl is written without a null check, matching the required read of tag 0.
		writeOs.write(this.imgUrl, 0);
		if (this.faceArea != null)
		{
			writeOs.write(this.faceArea, 1);
		}
		if (this.action != null)
		{
			writeOs.write(this.action, 2);
		}
		if (this.elementReportData != null)
		{
			writeOs.write(this.elementReportData, 3);
		}
	}

}
