/*
 * Takes two recursive scans of a directory tree, an old one and a new one, and reports whether
 * their regular files match by name, length and last-modified time. Each scan flattens the tree
 * into a map keyed by bare file name, so files in different subdirectories that share a name
 * collapse into one entry. Both setOldSnapshot and setNewSnapshot must be called before
 * isUnchanged, which otherwise returns false. A snapshot is taken once at construction and is
 * never refreshed.
 */
package com.tencent.smtt.utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DirectorySnapshotComparer {
	private DirectorySnapshot oldSnapshot = null;
	private DirectorySnapshot newSnapshot = null;

	public void setOldSnapshot(File dirFile) {
		oldSnapshot = new DirectorySnapshot(dirFile);
	}

	public void setNewSnapshot(File dirFile) {
		newSnapshot = new DirectorySnapshot(dirFile);
	}

	/**
	 * The count check plus the per-name lookup in snapshotsEqual together require equal key sets;
	 * e.g. old {a.txt: 10 bytes} against new {a.txt: 12 bytes} fails on length.
	 */
	public boolean isUnchanged() {
		if (newSnapshot == null || oldSnapshot == null) {
			return false;
		}

		if (newSnapshot.getFiles().size() != oldSnapshot.getFiles().size()) {
			return false;
		}

		boolean bRet = snapshotsEqual(oldSnapshot, newSnapshot);
		return bRet;
	}

	private boolean snapshotsEqual(DirectorySnapshot oldSnapshot,
			DirectorySnapshot newSnapshot) {
		if (oldSnapshot == null || oldSnapshot.getFiles() == null)
			return false;

		if (newSnapshot == null || newSnapshot.getFiles() == null)
			return false;

		Map<String, FileEntry> oldFiles = oldSnapshot.getFiles();
		Map<String, FileEntry> newFiles = newSnapshot.getFiles();

		for (Map.Entry<String, FileEntry> oldEntry : oldFiles.entrySet()) {
			String fileName = oldEntry.getKey();
			FileEntry oldFileEntry = oldEntry.getValue();

			if (newFiles.containsKey(fileName)) {
				FileEntry newFileEntry = newFiles.get(fileName);

				// Only length and mtime are compared, not content, so an in-place edit that keeps
				// both goes unnoticed.
				if (oldFileEntry.getLength() != newFileEntry.getLength()
						|| oldFileEntry.getLastModified() != newFileEntry
								.getLastModified()) {
					return false;
				}
			} else {
				return false;
			}
		}

		return true;
	}

	class DirectorySnapshot {
		private Map<String, FileEntry> files = new HashMap<String, FileEntry>();

		DirectorySnapshot(File dirFile) {
			files.clear();
			scan(dirFile);
		}

		Map<String, FileEntry> getFiles() {
			return files;
		}

		private void scan(File f) {
			if (f.isDirectory()) {
				File[] children = f.listFiles();
				// listFiles() yields null when the directory cannot be read
				if (children == null) {
					return;
				}
				for (int i = 0; i < children.length; i++) {
					scan(children[i]);
				}
			} else if (f.isFile()) {
				addEntry(f.getName(), f.length(), f.lastModified());
			}
		}

		private void addEntry(String fileName, long len, long modified) {
			if (fileName == null || fileName.length() <= 0) {
				return;
			}

			// Empty files and files whose modified time reads as zero are left out, so adding or
			// removing an empty file is not seen as a change.
			if (len <= 0 || modified <= 0) {
				return;
			}

			FileEntry newEntry = new FileEntry(fileName, len, modified);

			// With a repeated name, only the first file reached by the scan is recorded.
			if (!files.containsKey(fileName)) {
				files.put(newEntry.name, newEntry);
			}
		}
	}

	class FileEntry {
		private String name;
		private long length;
		private long lastModified;

		FileEntry(String fileName, long len, long modified) {
			name = fileName;
			length = len;
			lastModified = modified;
		}

		long getLength() {
			return length;
		}

		long getLastModified() {
			return lastModified;
		}

	}

}
