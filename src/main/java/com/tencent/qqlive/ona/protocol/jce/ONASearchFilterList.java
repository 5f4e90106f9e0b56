/*
 * Jce record holding a required list of search filter items at tag 0 and optional extra report
 * data at tag 1. readFrom and writeTo use the same two tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchFilterList extends JceStruct
{
	public static ArrayList<SearchFilterItem> cache_itemList = new ArrayList<SearchFilterItem>();
	public static ExtraReportKV cache_report = new ExtraReportKV();
	public ArrayList<SearchFilterItem> itemList = null;
	public ExtraReportKV report = null;
	
	public ONASearchFilterList()
	{
	
	}
	
	public ONASearchFilterList( ArrayList<SearchFilterItem> itemList, ExtraReportKV report )
	{
		this.itemList = itemList;
		this.report = report;
	}
	
	public void readFrom( JceInputStream _os )
	{
		this.itemList = (ArrayList<SearchFilterItem>)_os.read(cache_itemList, 0, true);
		this.report = (ExtraReportKV)_os.read(cache_report, 1, false);
	}
	
	public void writeTo( JceOutputStream _os )
	{
		// itemList is written unconditionally because tag 0 is required when read back.
		_os.write(this.itemList, 0);
		// report is optional, so a null value is left out instead of being written at tag 1.
		if( null != this.report )
		{
			_os.write(this.report, 1);
	  	}
	}
	
	/**
	 * One SearchFilterItem in the static list template lets the reader decode the tag 0 elements.
	 */
	static 
	{
		SearchFilterItem item = new SearchFilterItem();
		cache_itemList.add( item );
	}
}
