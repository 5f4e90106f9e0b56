/*
 * Holds the completed-task summary of a growth-system task reply: total and finished counts, a
 * popup action and the list of finished task types, all as optional JCE tags 0 to 3. readFrom and
 * writeTo use matching tag numbers. GrowthSystemTaskResponse decodes this struct at its tag 6
 * through its static template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 已完成的任务信息
 */
public final class GrowthSystemTasksCompletedInfo extends JceStruct {

	public static Action cache_action = new Action();

	/**
	 * Seeded below with one Integer so the list read knows to decode integer elements; the zero is
	 * only a type sample.
	 */
	public static ArrayList<Integer> cache_finishTaskTypes = new ArrayList<Integer>();

	static {
		Integer integer = Integer.valueOf(0);
		cache_finishTaskTypes.add(integer);
	}

	public GrowthSystemTasksCompletedInfo() {
	}

	// 任务总数
	public int totalTaskNum = 0;

	// 已完成任务个数
	public int finishTaskNum = 0;

	// 弹窗的按钮
	public Action action = null;

	// 完成的任务类型
	public ArrayList<Integer> finishTaskTypes = null;

	public void readFrom(JceInputStream _is) {
		// For the counts, the current value is the fallback, so an absent tag leaves the 0 from
		// the field initializer.
		this.totalTaskNum = _is.read(this.totalTaskNum, 0, false);
		this.finishTaskNum = _is.read(this.finishTaskNum, 1, false);
		this.action = (Action) _is.read(cache_action, 2, false);
		this.finishTaskTypes = (ArrayList<Integer>) _is.read(cache_finishTaskTypes, 3, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.totalTaskNum, 0);
		_os.write(this.finishTaskNum, 1);
		if (null != this.action) {
			_os.write(this.action, 2);
		}
		if (null != this.finishTaskTypes) {
			_os.write(this.finishTaskTypes, 3);
		}
	}

	public GrowthSystemTasksCompletedInfo(int totalTaskNum, int finishTaskNum, Action action, ArrayList<Integer> finishTaskTypes) {
		this.totalTaskNum = totalTaskNum;
		this.finishTaskNum = finishTaskNum;
		this.action = action;
		this.finishTaskTypes = finishTaskTypes;
	}
}
