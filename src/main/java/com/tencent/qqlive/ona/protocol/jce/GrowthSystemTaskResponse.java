/*
 * Carries the reply to a growth-system task call as a JCE struct with eight tagged fields: a
 * required error code at tag 0, then optional task type, system type, tips, degree label, finished
 * flag, completed-task info and reward list at tags 1 to 7. readFrom pulls each tag from a
 * JceInputStream, and writeTo emits the same tags in the same order. The tag numbers are therefore
 * the wire contract both sides must share. The static cache objects are templates handed to the
 * stream so it knows which nested type to build for each tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 成长体系任务的返回结果
 */
public final class GrowthSystemTaskResponse extends JceStruct {

	public static TaskTipsInfo cache_tipsInfo = new TaskTipsInfo();

	public static DegreeLabel cache_degreeLabel = new DegreeLabel();

	public static GrowthSystemTasksCompletedInfo cache_tasksCompletedInfo = new GrowthSystemTasksCompletedInfo();

	/**
	 * The list template holds one element so the list read can learn what type to build for each
	 * reward entry; an empty template would give it no element type.
	 */
	public static ArrayList<GrowthSystemRewardInfo> cache_rewardInfo = new ArrayList<GrowthSystemRewardInfo>();

	static {
		GrowthSystemRewardInfo growthSystemRewardInfo = new GrowthSystemRewardInfo();
		cache_rewardInfo.add(growthSystemRewardInfo);
	}

	public GrowthSystemTaskResponse() {
	}

	// 错误码
	public int errorCode = 0;

	// 任务类型
	public int taskType = 0;

	// 任务系统类型
	public int systemType = 0;

	// 相关提示
	public TaskTipsInfo tipsInfo = null;

	// 达成度相关
	public DegreeLabel degreeLabel = null;

	// 当前任务是否完成
	public boolean isCurTaskFinished = false;

	// 已完成的任务信息
	public GrowthSystemTasksCompletedInfo tasksCompletedInfo = null;

	public ArrayList<GrowthSystemRewardInfo> rewardInfo = null;

	public void readFrom(JceInputStream _is) {
		// Tag 0 is required, so a payload without it makes the read throw instead of falling back
		// to a default error code.
		this.errorCode = _is.read(this.errorCode, 0, true);
		this.taskType = _is.read(this.taskType, 1, false);
		this.systemType = _is.read(this.systemType, 2, false);
		// An absent optional struct tag comes back null, so callers must null-check tipsInfo,
		// degreeLabel, tasksCompletedInfo and rewardInfo.
		this.tipsInfo = (TaskTipsInfo) _is.read(cache_tipsInfo, 3, false);
		this.degreeLabel = (DegreeLabel) _is.read(cache_degreeLabel, 4, false);
		this.isCurTaskFinished = _is.read(this.isCurTaskFinished, 5, false);
		this.tasksCompletedInfo = (GrowthSystemTasksCompletedInfo) _is.read(cache_tasksCompletedInfo, 6, false);
		this.rewardInfo = (ArrayList<GrowthSystemRewardInfo>) _is.read(cache_rewardInfo, 7, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.errorCode, 0);
		_os.write(this.taskType, 1);
		_os.write(this.systemType, 2);
		// Null nested fields are skipped rather than written, and a reader then sees them as
		// absent optional tags.
		if (null != this.tipsInfo) {
			_os.write(this.tipsInfo, 3);
		}
		if (null != this.degreeLabel) {
			_os.write(this.degreeLabel, 4);
		}
		_os.write(this.isCurTaskFinished, 5);
		if (null != this.tasksCompletedInfo) {
			_os.write(this.tasksCompletedInfo, 6);
		}
		if (null != this.rewardInfo) {
			_os.write(this.rewardInfo, 7);
		}
	}

	public GrowthSystemTaskResponse(int errorCode, int taskType, int systemType, TaskTipsInfo tipsInfo, DegreeLabel degreeLabel, boolean isCurTaskFinished, GrowthSystemTasksCompletedInfo tasksCompletedInfo, ArrayList<GrowthSystemRewardInfo> rewardInfo) {
		this.errorCode = errorCode;
		this.taskType = taskType;
		this.systemType = systemType;
		this.tipsInfo = tipsInfo;
		this.degreeLabel = degreeLabel;
		this.isCurTaskFinished = isCurTaskFinished;
		this.tasksCompletedInfo = tasksCompletedInfo;
		this.rewardInfo = rewardInfo;
	}
}
