/*
 * Looks up a click-field code from a view id, and click-action info from that code, for the
 * pendant ad's reports. Two lookups work in turn: createClickField goes through the static id map
 * seeded for the content and close views, and getAdClickActionInfo reads the inherited
 * mClickActionInfoMap that initCommonClickActionInfo fills. reportImpEnd ties them together by
 * sending the matching element id with the exposure time.
 */
package com.tencent.qqlive.qadpendant;

import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.tencent.qqlive.qadreport.adclick.AdClickActionInfo;
import com.tencent.qqlive.qadreport.advrreport.IVrProvider;
import com.tencent.qqlive.qadreport.advrreport.QAdBaseVrHelper;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class QAdPendantVrHelper extends QAdBaseVrHelper {
	/**
	 * Static, so it is shared by every helper; addClickFieldMapSet on any instance changes
	 * createClickField for all of them.
	 */
	private static Map<Integer, Integer> clickFieldMap = new HashMap<>();

	@Retention(RetentionPolicy.SOURCE)
	@IntDef({AdPendantClickField.AD_PENDANT_UNKNOW,AdPendantClickField.AD_PENDANT_VIEW,AdPendantClickField.AD_PENDANT_CLOSE_VIEW})
	public @interface AdPendantClickField{
		int AD_PENDANT_UNKNOW = 0;
		int AD_PENDANT_VIEW = 1;
		int AD_PENDANT_CLOSE_VIEW = 2;
	}

	static {
		clickFieldMap.put(R.id.pendant_content_view, AdPendantClickField.AD_PENDANT_VIEW);
		clickFieldMap.put(R.id.pendant_close_view, AdPendantClickField.AD_PENDANT_CLOSE_VIEW);
	}

	/**
	 * 用于开收集sdk中view和ClickField之间的关系
	 * @param view sdk中的某个view，具体定义查询{@link R}文件
	 * @param clickField ClickField的定义的view，具体定义查看{@link AdPendantClickField}
	 */
	public void addClickFieldMapSet(int view,@AdPendantClickField int clickField){
		// An existing entry for the same view id is replaced.
		clickFieldMap.put(view,clickField);
	}

	@Override
	public int createClickField(int viewId) {
		Integer clickField = clickFieldMap.get(viewId);
		// Ids never mapped fall back to AD_PENDANT_UNKNOW, so an unrelated view id yields 0.
		return clickField != null ? clickField : AdPendantClickField.AD_PENDANT_UNKNOW;
	}

	@Override
	public AdClickActionInfo getAdClickActionInfo(@AdPendantClickField int clickField) {
		AdClickActionInfo info = mClickActionInfoMap.get(clickField);
		// An unmapped field gets a new empty AdClickActionInfo, so callers never receive null.
		return mClickActionInfoMap.get(clickField) != null ? info : new AdClickActionInfo();
	}

	@Override
	public void initCommonClickActionInfo() {
		// Clearing first drops entries from any earlier call before the two pendant entries are
		// put.
		mClickActionInfoMap.clear();
		mClickActionInfoMap.put(AdPendantClickField.AD_PENDANT_VIEW, new AdClickActionInfo("ad_pendant"));
		mClickActionInfoMap.put(AdPendantClickField.AD_PENDANT_CLOSE_VIEW, new AdClickActionInfo("ad_pendant_close"));
	}

	public QAdPendantVrHelper(@NonNull IVrProvider provider) {
		super(provider);
	}


	public void reportImpEnd(@AdPendantClickField int clickField,View view, long impTime){
		if (view == null) {
			return;
		}
		AdClickActionInfo adVrClickActionInfo = getAdClickActionInfo(clickField);
		// The exposure time goes into the helper's report params, which the end-exposure report
		// then sends with the field's element id.
		mVrReportParams.addParam("element_lvtm", impTime);
		QAdVrReport.reportImpEnd(view,mVrReportParams,adVrClickActionInfo.mVrElementId);
	}


	@Override
	public int convertShowLayerType(int showLayerType) {
		// Always 0, whatever layer type is passed in.
		return 0;
	}
}
