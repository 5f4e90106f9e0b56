/*
 * Builds a fragment of the given class by reflection, optionally sets its arguments and custom
 * animations, and swaps it into the container in one transaction.
 */
package com.tencent.videolite.android.basicapi.helper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class FragmentUtils {

	/**
	 * 添加一个Fragment
	 */
	public static <T extends Fragment> T addFragment(FragmentActivity activity, int containerId, Class<T> fragmentClass, Bundle bundle, int[] anims) {
		try {
			// getConstructor finds only a public no-argument constructor. Without one, this
			// returns null and no transaction is committed.
			Constructor<T> fragmentConstructor = fragmentClass.getConstructor();
			try {
				FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
				
				T fragment = fragmentConstructor.newInstance();
				if (bundle != null) {
					fragment.setArguments(bundle);
				}
				
				if (anims != null) {
					// anims must hold at least four entries: enter, exit, pop-enter and pop-exit.
					transaction.setCustomAnimations(anims[0], anims[1], anims[2], anims[3]);
				}
				
				transaction.replace(containerId, fragment);
				// Commits even after the activity saved its state, in which case the change may be
				// lost on restore.
				transaction.commitAllowingStateLoss();
				
				return fragment;
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
