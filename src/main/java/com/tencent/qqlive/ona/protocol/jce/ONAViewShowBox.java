/*
 * Groups a list of template lines with batch data, two action bars, a title and reporting strings,
 * encoded as JCE tags 0 to 6. Every tag is optional in both directions: readFrom tolerates any of
 * them being absent, and writeTo writes only non-null fields. Each struct or list field has its
 * own static prototype, which tells the stream what type to build.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAViewShowBox extends JceStruct
{

	public ArrayList<TempletLine> data;

	public BatchData batchData;

	public String reportKey;

	public String reportParams;

	public ActionBarInfo actionBar;

	public ActionBarInfo rightActionBar;

	public ONAPosterTitle title;

	public ONAViewShowBox()
	{
		data = null;
		batchData = null;
		reportKey = "";
		reportParams = "";
		actionBar = null;
		rightActionBar = null;
		title = null;
	}

	public ONAViewShowBox(ArrayList<TempletLine> data, BatchData batchData, String reportKey, String reportParams, ActionBarInfo actionBar, ActionBarInfo rightActionBar, ONAPosterTitle title)
	{
		this.data = null;
		this.batchData = null;
		this.reportKey = "";
		this.reportParams = "";
		this.actionBar = null;
		this.rightActionBar = null;
		this.title = null;
		this.data = data;
		this.batchData = batchData;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.actionBar = actionBar;
		this.rightActionBar = rightActionBar;
		this.title = title;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		// All seven reads pass false, so a stream carrying none of these tags still decodes
		// without error.
		data = (ArrayList)stream.read(cache_data, 0, false);
		batchData = (BatchData)stream.read(cache_batchData, 1, false);
		reportKey = stream.readString(2, false);
		reportParams = stream.readString(3, false);
		// actionBar and rightActionBar share a type but are separate tags, 4 and 5; swapping the
		// tag numbers would swap the two bars on the wire.
		actionBar = (ActionBarInfo)stream.read(cache_actionBar, 4, false);
		rightActionBar = (ActionBarInfo)stream.read(cache_rightActionBar, 5, false);
		title = (ONAPosterTitle)stream.read(cache_title, 6, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		// Because every field is guarded, an instance from the no-argument constructor writes only
		// the two empty report strings.
		if (data != null)
		{
			stream.write(data, 0);
		}
		if (batchData != null)
		{
			stream.write(batchData, 1);
		}
		if (reportKey != null)
		{
			stream.write(reportKey, 2);
		}
		if (reportParams != null)
		{
			stream.write(reportParams, 3);
		}
		if (actionBar != null)
		{
			stream.write(actionBar, 4);
		}
		if (rightActionBar != null)
		{
			stream.write(rightActionBar, 5);
		}
		if (title != null)
		{
			stream.write(title, 6);
		}
	}

	public static ArrayList<TempletLine> cache_data;
	public static BatchData cache_batchData;
	public static ActionBarInfo cache_actionBar;
	public static ActionBarInfo cache_rightActionBar;
	public static ONAPosterTitle cache_title;

	static 
	{
		// Each prototype is a separate instance, even the two ActionBarInfo ones; they are shared
		// by every ONAViewShowBox and should stay unmodified.
		cache_data = new ArrayList<>();
		TempletLine line = new TempletLine();
		cache_data.add(line);
		cache_batchData = new BatchData();
		cache_actionBar = new ActionBarInfo();
		cache_rightActionBar = new ActionBarInfo();
		cache_title = new ONAPosterTitle();
	}
}
