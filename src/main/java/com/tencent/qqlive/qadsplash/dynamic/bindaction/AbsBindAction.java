/*
 * Turns an original data object into a target bean through the subclass's convertToTarget. It then
 * walks a list of AdDataBinding entries and resolves each entry's value path against the target by
 * reflection on public fields, list indexes and map keys. Each resolved value becomes an Action
 * that names the element id and carries one property-to-value parameter, and bindData sends them
 * all to the Dispatcher in one call. The target type is read from the concrete class's generic
 * superclass, so a subclass must extend this class directly with concrete type arguments.
 */
package com.tencent.qqlive.qadsplash.dynamic.bindaction;

import android.text.TextUtils;

import com.tencent.qqlive.qadsplash.dynamic.data.AdDataBinding;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;
import com.tencent.vigx.dynamicrender.action.Action;
import com.tencent.vigx.dynamicrender.action.Dispatcher;
import com.tencent.vigx.dynamicrender.action.Target;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据绑定控制器
 * 负责将数据传递给给对应的元素
 */

public abstract class AbsBindAction<OriginalData,TargetData> {

	private static final String					TAG							= "AbsBindAction";

	//判断字段是否是List类型
	public static final int						FIELD_TYPE_EXCEPTION		= -1;	//出错
	/**
	 * The path helpers below set only the LIST and MAP codes; FIELD_TYPE_EXCEPTION is the starting
	 * code, and if it is still set after parsing a segment, the helper returns null.
	 */
	public static final int						FIELD_TYPE_OBJECT			= 0;	//非List非Map
	public static final int						FIELD_TYPE_LIST				= 1;	//List类型
	public static final int						FIELD_TYPE_MAP				= 2;	//Map类型
	
	private Dispatcher							mDispatcher;
	

	/**
	 * Returns false when there is nothing to bind, there is no dispatcher, the target class cannot
	 * be instantiated, conversion gives null or no binding resolves. Returns true without
	 * dispatching when the type arguments cannot be read.
	 */
	public boolean bindData(List<AdDataBinding> adDataBindingList, OriginalData data) {
		if (adDataBindingList == null || adDataBindingList.size() ==0|| mDispatcher == null) {
			return false;
		}
		// For SplashImageAdBindAction this is AbsBindAction<SplashAdOrderInfo, SplashAdOrderInfo>;
		// a class that extends such a subclass again gets a plain Class here and skips binding.
		Type type = this.getClass().getGenericSuperclass();
		if (!(type instanceof ParameterizedType)) {
			return true;
		}
		Class<?> mTargetClass = null;
		final Type[] p = ((ParameterizedType) type).getActualTypeArguments();
		//[0]是中间层Bean数据
		//[1]是对应的ui层数据
		if (p != null && p.length > 1) {
			mTargetClass = (Class<?>) p[1];
		} else {
			return true;
		}

		//校验ui层数据类型可被实例化
		try {
			// This only checks that the target class has an accessible no-argument constructor;
			// the created instance is thrown away.
			mTargetClass.newInstance();
		} catch (IllegalAccessException e) {
			QAdLog.e(TAG, e);
			return false;
		} catch (InstantiationException e) {
			QAdLog.e(TAG, e);
			return false;
		}

		TargetData target = convertToTarget(data);
		if (target == null) {
			return false;
		}
		List<Action> actionList = convertTargetToActionList(adDataBindingList, target);
		if (actionList.size() == 0) {
			return false;
		}

		mDispatcher.dispatchAction(null, actionList, new ArrayList<>());
		return true;
	}

	public AbsBindAction(Dispatcher dispatcher) {
		this.mDispatcher = dispatcher;
	}

	/**
	 * 根据原始数据来解析数据
	 * 转化成对应ui层bean
	 */
	public abstract TargetData convertToTarget(OriginalData bean);

	/**
	 * 给数据绑定对应的action
	 */
	private List<Action> convertTargetToActionList(List<AdDataBinding> dataBindingList, TargetData soixtyData) {
		List<Action> actions = new ArrayList<Action>();
		for (AdDataBinding drDataBinding : dataBindingList) {
			if (drDataBinding == null) {
				continue;
			}
			// A null value drops only this binding, so one path that does not resolve never stops
			// the others.
			Object value = getDrDataBindingValue(soixtyData, drDataBinding.value);
			if (value == null) {
				continue;
			}
			Target target = new Target();
			target.setName(drDataBinding.id);

			Map<String, Object> params = new HashMap<String, Object>();
			params.put(drDataBinding.property, value);
			target.setParams(params);

			Action action = new Action();
			action.setTarget(target);
			action.setType(4098);
			actions.add(action);
		}
		return actions;
	}

	private static Object getData(Object data, String[] items) {
		Object value = data;
		// Index 0 is skipped. For "bean.splashActionBanner.bannerText" the first segment names the
		// root object, so only splashActionBanner and then bannerText are read.
		for (int i = 1; i < items.length; i++) {
			String key = items[i];
			try {
				if (key.contains("[")) {
					value = getListData(value, key);
				} else if (key.contains("{")) {
					value = getMapData(value, key);
				} else {
					// A plain segment must name a public field; getField throws for any other
					// name, and the catch turns that into a logged null.
					value = value.getClass().getField(key).get(value);
				}
			} catch (Exception e) {
				QAdLog.e(TAG, e);
				return null;
			}
			if (value == null) {
				return null;
			}
		}
		return value;
	}

	/**
	 * A null string, or any string with a colon in it, counts as a literal value rather than a
	 * field path.
	 */
	public static boolean returnOrigiValue(String str) {

		if (str == null)
			return true;
		if (str.contains(":"))
			return true;

		return false;
	}

	private static Object getDrDataBindingValue(Object data, String fieldname) {
		if (data == null || TextUtils.isEmpty(fieldname)) {
			return null;
		}
		if (returnOrigiValue(fieldname)) {
			return fieldname;
		}
		String[] items = fieldname.split("\\.");
		// A single segment such as "title" has no field after the root, so it resolves to nothing.
		if (items.length < 2) {
			return null;
		}

		Object value = getData(data, items);

		return value;
	}

	private static boolean isInt(String str) {
		try {
			Integer.parseInt(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * 解析带数组类型的字符串
	 * e.g: field1[0],
	 * 		[1]
	 */
	private static Object getListData(Object data, String param) throws Exception{
		Object result = data;
		if(param.contains("[")){
			String key = null;
			String indexStr = null;
			int keyType = FIELD_TYPE_EXCEPTION;
			int index = -1;
			int leftBracketIndex = param.indexOf("[");
			int rightBracketIndex = param.indexOf("]");
			// For "items[2]" this gives key "items" and index 2; for "[1]" the key is empty, so
			// the current object itself is indexed as a List.
			if (leftBracketIndex >= 0 && rightBracketIndex >= 0 && rightBracketIndex > leftBracketIndex) {
			    key = param.substring(0, leftBracketIndex);
				indexStr = param.substring(leftBracketIndex + 1, rightBracketIndex);
				if (isInt(indexStr)) {
					index = Integer.parseInt(indexStr);
					keyType = FIELD_TYPE_LIST;
				}
				param = key;
			}
			// A non-integer index such as "items[x]" leaves the code at EXCEPTION and yields null.
			if(keyType != -1){
				if(Utils.isEmpty(param) && keyType == FIELD_TYPE_LIST && index != -1){
					return ((List)data).get(index);
				}else{
					result = data.getClass().getField(param).get(data);
					// If the field is not a List, its value is returned unindexed. An out-of-range
					// index throws, and getData turns that into null.
					if(keyType == FIELD_TYPE_LIST && result instanceof List) {
						result = ((List) result).get(index);
					}
				}
			}else{
				result = null;
			}
		}
		return result;
	}
	/**
	 * 解析带字典类型的字符串
	 * e.g: field1{key1},
	 * 		{key2}
	 */
	private static Object getMapData(Object data, String param) throws Exception{
		Object result = data;
		if(param.contains("{")){
			String key = null;
			String keyStr = null;
			int keyType = FIELD_TYPE_EXCEPTION;
			int leftBraceIndex = param.indexOf("{");
			int rightBraceIndex = param.indexOf("}");
			// For "extra{title}" the field is "extra" and the map key is "title". "{title}" looks
			// the key up in the current object as a Map, and "{}" yields null.
			if (leftBraceIndex >= 0 && rightBraceIndex >= 0 && rightBraceIndex > leftBraceIndex) {
			    key = param.substring(0, leftBraceIndex);
				keyStr = param.substring(leftBraceIndex + 1, rightBraceIndex);
				if(!Utils.isEmpty(keyStr)){
					keyType = FIELD_TYPE_MAP;
				}
				param = key;
			}
			if(keyType != -1){
				if(Utils.isEmpty(param) && !Utils.isEmpty(keyStr)){
					return ((Map)data).get(keyStr);
				}else{
					result = data.getClass().getField(param).get(data);
					if(keyType == FIELD_TYPE_MAP && result instanceof  Map) {
						result = ((Map) result).get(keyStr);
					}
				}
			}else{
				result = null;
			}
		}
		return result;
	}
}
