/*
 * Builds the list of storage root directories. It uses volume paths first, then mount points with
 * nested entries removed, then the external storage directory as a last resort, before appending
 * extra roots and removing excluded ones. findNestedPath decides nesting by matching path
 * segments, and removeNestedRoots uses it to prune a list in place.
 */
package pelmelix.core;

import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

import pelmelix.common.PELMELIXContext;

public class StoragePaths {
	private static List<String> extraRoots = new ArrayList<String>();
	private static List<String> excludedPaths = new ArrayList<String>(); //excludedPaths列表是没有使用的
	
	/**
	 * Returns the path with more segments when the other path's segments appear as a contiguous
	 * run anywhere inside it, and null otherwise; leading slashes are ignored. For example,
	 * "/mnt/sdcard" with "/mnt/sdcard/foo" gives "/mnt/sdcard/foo", and "/storage/emulated/0" with
	 * "emulated/0" gives "/storage/emulated/0". Two identical paths return path1.
	 */
	public static String findNestedPath(String path1, String path2) {
		String trimmed1 = path1;
		while (trimmed1.startsWith("/")) {
			trimmed1 = trimmed1.substring(1);
		}
		String trimmed2 = path2;
		while (trimmed2.startsWith("/")) {
			trimmed2 = trimmed2.substring(1);
		}
		
		String[] a1s = trimmed1.split("/");
		String[] a2s = trimmed2.split("/");
		boolean swapped = false;
		if (a1s.length < a2s.length) {
			swapped = true;
			String[] swap = a1s.clone();
			a1s = a2s;
			a2s = swap;
		}
		boolean found = false;
		for (int i = 0; i < a1s.length; ++i) {
			if (a1s[i].equals(a2s[0])) {
				int sl = 1;
				for (int j = 1; j < a2s.length; ++j) {
					if (i + j < a1s.length && a1s[i + j].equals(a2s[j])) {
						++sl;
					} else {
						sl = 0;
						break;
					}
				}
				if (sl == a2s.length) {
					found = true;
					break;
				}
			}
		}
		if (found) {
			if (swapped) {
				return path2;
			} else {
				return path1;
			}
		}
		return null;
	}
	
	public static List<String> getStorageRoots() {
		List<String> result = StorageVolumeHelper.getVolumePaths(PELMELIXContext.getApplicationContext());
		
		// Fallback for when no volume paths were found. It uses mount points with nested ones
		// removed, or the external storage directory if that yields no roots.
		if (result.size() <= 0) {
			// 出错补救
			List<String> paths = MountHelper.getMountPoints();
			// Only reached when no volume path was found; an empty result after pruning falls back
			// to the external storage directory.
			List<String> nestless = StoragePaths.removeNestedRoots(paths);
			if (nestless == null || nestless.isEmpty()) {
				List<String> defaultRoot = new ArrayList<String>();
				defaultRoot.add(Environment.getExternalStorageDirectory().getAbsolutePath());
				result = defaultRoot;
			} else {
				result = nestless;
			}
		}
		
		result.addAll(extraRoots);
		
		removeExcludedRoots(result); //剔除这些路径,excludedPaths是没有用到的
		
		return result;
	}
	
	private static void removeExcludedRoots(List<String> roots) {
		String[] these = new String[excludedPaths.size()];
		these = excludedPaths.toArray(these);
		for (String s : these) {
			if (roots.contains(s)) {
				// remove(Object) drops only the first equal entry, so a duplicated root keeps its
				// other copies.
				roots.remove(s);
			}
		}
	}
	
	private static List<String> removeNestedRoots(List<String> paths) {
		// Once the first nested pair is found, its longer path is removed by value and the search
		// restarts from the beginning by recursion. Each level therefore removes one entry, and
		// the caller's list itself is modified.
		for (int i = 0; i < paths.size(); ++i) {
			String p1 = paths.get(i);
			boolean removed = false;
			for (int j = i + 1; j < paths.size(); ++j) {
				String p2 = paths.get(j);
				String val = findNestedPath(p1, p2);
				if (val != null) {
					paths.remove(val);
					removed = true;
					break;
				}
			}
			if (removed) {
				paths = removeNestedRoots(paths);
				break;
			}
		}
		
		return paths;
	}
}
