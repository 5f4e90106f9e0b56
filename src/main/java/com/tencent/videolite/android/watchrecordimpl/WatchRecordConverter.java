/*
 * Converts a player VideoInfo into a WatchRecord for the record framework by delegating entirely
 * to WatchRecordUtils.createRecord.
 */
package com.tencent.videolite.android.watchrecordimpl;

import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.datamodel.model.WatchRecord;
import com.tencent.videolite.android.watchrecord.RecordConverter;

public class WatchRecordConverter implements RecordConverter.Converter<VideoInfo, WatchRecord> {
	
	@Override
	public WatchRecord convert(VideoInfo videoInfo) {
		return WatchRecordUtils.createRecord(videoInfo);
	}
}
