package com.tencent.qqlive.modules.attachable.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * 迭代辅助类
 *
 */
class FeedsIters {

	public FeedsIters() {
	}

	/**
	 * Removes failing elements in place, so the iterator must support remove. A null list does
	 * nothing.
	 */
	public static <T> void filter(Iterable<T> list, Predicate<T> predicate) {
		if (list == null) {
			return;
		}

		Iterator<T> iterator = list.iterator();
		while (iterator.hasNext()) {
			T item = iterator.next();
			if (!predicate.test(item)) {
				iterator.remove();
			}
		}
	}

	/**
	 * Returns null both when nothing matches and when the matching element is itself null.
	 */
	public static <T> T first(Iterable<T> list, Predicate<T> predicate) {
		if (list == null || predicate == null) {
			return null;
		}

		Iterator<T> iterator = list.iterator();
		while (iterator.hasNext()) {
			T item = iterator.next();
			if (predicate.test(item)) {
				return item;
			}
		}

		return null;
	}

	/**
	 * 遍历 list，过滤掉 list 的 null 元素
	 *
	 * @param list
	 * @param consumer
	 * @param <T>
	 */
	public static <T> void foreach(Iterable<T> list, Consumer<T> consumer) {
		foreach(list, consumer, true);
	}

	/**
	 * 遍历 list
	 *
	 * @param list
	 * @param consumer
	 * @param isFilterNull 是否过滤 list 的 null 元素
	 * @param <T>
	 */
	public static <T> void foreach(Iterable<T> list, Consumer<T> consumer, boolean isFilterNull) {
		if (list == null || consumer == null) {
			return;
		}

		Iterator<T> iterator = list.iterator();
		while (iterator.hasNext()) {
			T item = iterator.next();
			// Null elements reach the consumer only when isFilterNull is false.
			if (item == null && isFilterNull) {
				continue;
			}

			consumer.accept(item);
		}
	}

	public static <T, R> ArrayList<R> map(Iterable<T> iterable, final Function<T, R> function) {
		ArrayList<R> list = new ArrayList<>();
		return map(iterable, function, list);
	}

	/**
	 * 将 T 转换到 R，然后将 r 添加到 result Collection 中
	 *
	 * @param iterable
	 * @param function
	 * @param result
	 * @param <T>
	 * @param <R>
	 * @param <C>
	 */
	public static <T, R, C extends Collection<R>> C map(Iterable<T> iterable, final Function<T, R> function, final C result) {
		// With any null argument, result is returned untouched, and it may itself be null.
		if (iterable == null || function == null || result == null) {
			return result;
		}

		// The null-filtering foreach is used, so null source elements are skipped. The output can
		// then be shorter than the input.
		foreach(iterable, new Consumer<T>() {
			@Override
			public void accept(T value) {
				result.add(function.invoke(value));
			}
		});

		return result;
	}
}
