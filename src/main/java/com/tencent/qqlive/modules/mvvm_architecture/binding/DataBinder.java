/*
 * Routes a view and property pair to a matching PropertyBinder through a static map keyed by view
 * class, and finds a LifecycleOwner when the caller gives none. bind starts at the binder's
 * runtime class and climbs its superclasses, asking each registered BinderRegistry for a binder
 * for the property's runtime class; the first hit is used, and a miss at every level throws. A
 * view class must be passed to registerBinder before bind can match it. For Views, the owner comes
 * from a tag on the view or an ancestor, and then from the Context.
 */
package com.tencent.qqlive.modules.mvvm_architecture.binding;

import androidx.lifecycle.LifecycleOwner;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import com.tencent.qqlive.modules.mvvm_architecture.R;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 数据绑定Binder
 */
@SuppressWarnings("unchecked")
public final class DataBinder {

	//所有ViewProperty与observer的绑定器
	private static Map<Class, BinderRegistry> binders = new HashMap<>();

	/**
	 * 注册绑定器
	 *
	 * @param clz    绑定器所属的ViewType
	 * @param binder 具体的binders
	 */
	public static <T> void registerBinder(Class<T> clz, BinderRegistry<T> binder) {
		// Only one registry is allowed per view class; a second registration for the same class
		// throws instead of replacing the first.
		if (binders.containsKey(clz)) {
			throw new IllegalArgumentException("has register this clz : " + clz);
		}
		binders.put(clz, binder);
	}

	/**
	 * 绑定ViewModel到View（自动获取整个View 所属的LifecycleOwner）
	 *
	 * @param binder View
	 * @param field  订阅的数据
	 */
	public static void bind(Object binder, SingleObserverLiveData field) {
		// Only View instances get an owner looked up; any other binder object is bound with a null
		// owner.
		bind(binder, field, (binder instanceof View ? findOwner((View) binder) : null));
	}

	/**
	 * 将ViewModel订阅绑定到View上
	 *
	 * @param binder 所属的View
	 * @param field  订阅的数据
	 * @param owner  当前数据所依赖的生命周期
	 */
	public static void bind(Object binder, SingleObserverLiveData field, LifecycleOwner owner) {
		if (binder == null || field == null) {
			return;//避免因数据为空产生crash
		}
		boolean found = false;
		Class aClass = binder.getClass();
		// The subclass registry is tried first. For example, a TextView bound to a
		// VisibilityProperty falls through to the View registry when the TextView registry has no
		// binder for it. The loop stops before Object, so a registry registered for Object.class
		// is never consulted.
		while (aClass != Object.class) {
			BinderRegistry binderRegistry = binders.get(aClass);
			if (binderRegistry != null) {
				PropertyBinder propertyBinder = binderRegistry.getBinder(field.getClass());
				if (propertyBinder != null) {
					propertyBinder.bind(binder, field, owner);
					found = true;
					break;
				}
			}
			aClass = aClass.getSuperclass();
		}
		// Reaching here means no class up to Object had a binder for this field's class, so the
		// unregistered pair fails at bind time.
		if (!found) {
			throw new IllegalStateException("binder : " + binder + " not found matched field : " + field);
		}
	}

	/**
	 * Falls back to the Context only when no tagged owner is found, logging an error in that case
	 * and also when it returns null.
	 */
	private static LifecycleOwner findOwner(View view) {
		LifecycleOwner owner = findOwnerByTag(view);

		if (owner != null) {
			return owner;
		}

		if (view.getContext() instanceof LifecycleOwner) {
			Log.e("DataBinding", "make sure you want to bind " + view.getClass().getSimpleName() + " to " + view.getContext());
			return (LifecycleOwner) view.getContext();
		}

		Log.e("DataBinding", "make sure you want to bind " + view.getClass().getSimpleName() + " to Application");
		return null;
	}

	/**
	 * The tag holds either the owner itself or, after an earlier lookup, the ancestor View that
	 * held the owner. That cached ancestor lets later calls skip the parent walk.
	 */
	private static LifecycleOwner findOwnerByTag(View view) {
		Object tag = view.getTag(R.id.binding_lifecycle_tag);

		if (tag instanceof LifecycleOwner) {
			return (LifecycleOwner) tag;
		}
		// If the cached ancestor no longer holds an owner, this logs and falls through to a fresh
		// walk up the parents.
		if (tag instanceof View) {
			//tag 为之前找到 owner 的父View
			Object parentOwner = ((View) tag).getTag(R.id.binding_lifecycle_tag);
			if (parentOwner instanceof LifecycleOwner) {
				return (LifecycleOwner) parentOwner;
			}
			Log.e("DataBinding", "find parent view without owner : "
					+ (parentOwner != null ? parentOwner.getClass().getSimpleName() : "null"));
		}

		ViewParent parent = view.getParent();

		// Non-View parents are skipped. The view caches the ancestor rather than the owner, so a
		// later change to that ancestor's tag is still seen.
		while (parent != null) {
			if (parent instanceof View) {
				View parentView = (View) parent;
				Object parentTag = parentView.getTag(R.id.binding_lifecycle_tag);
				if (parentTag instanceof LifecycleOwner) {
					view.setTag(R.id.binding_lifecycle_tag, parentView);
					return (LifecycleOwner) parentTag;
				}
			}
			parent = parent.getParent();
		}

		return null;
	}

}
