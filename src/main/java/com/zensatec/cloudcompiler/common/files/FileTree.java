/*
 * Provides static helpers for compiler output trees: getFilesInDir collects every regular file
 * under a directory, getRelativeList turns those paths into slash-separated paths relative to an
 * output directory, and getFileStats reports, in input order, whether each relative path exists
 * and is writable under a root.
 */
package com.zensatec.cloudcompiler.common.files;

import com.zensatec.cloudcompiler.cloudc.common.enums.FileStat;
import com.zensatec.runtime.util.ArrayIterator;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileTree {

	public FileTree() {
		super();
	}

	/**
	 * Get the files located in the dir directory 
	 * 
	 * @param dir 
	 *            directory
	 * @return list of files 
	 */
	public static ArrayList<File> getFilesInDir(File dir) throws FileTreeException {

		ArrayList<File> list = new ArrayList<File>();

		if (!dir.exists()) {
			throw new FileTreeException(dir.toString() + "does not exist");
		}
		if (!dir.isDirectory()) {
			throw new FileTreeException(dir.toString() + "is not a directory");
		}

		Iterator<File> iter = new ArrayIterator(dir.listFiles());

		while (iter.hasNext()) {
			File file = iter.next();
			// Subdirectories are descended into recursively and are not themselves added, so the
			// result holds only non-directory entries.
			if (file.isDirectory()) {
				ArrayList<File> filelist = getFilesInDir(file);
				list.addAll(filelist);
			} 
			else {
				list.add(file);
			}
		}
		
		return list;
	}

	public static List<String> getRelativeList(String uuid, String outDir, List<File> filelist) {
		List<String> list = new ArrayList<String>();
		Iterator<File> iter = filelist.iterator();

		while (iter.hasNext()) {
			File file = iter.next();
			String fileString = file.getPath();

			int indexOfUuid = fileString.indexOf(uuid);
			if (indexOfUuid != -1) {
				// Drops everything up to the uuid plus the one separator after it; e.g. uuid abc,
				// outDir out and path /tmp/abc/out/x/A.java give out/x/A.java here, then
				// /x/A.java, then x/A.java.
				fileString = fileString.substring(fileString.indexOf(uuid) + uuid.length() + 1);
			}

			fileString = fileString.replace('\\', '/');
			outDir = outDir.replace('\\', '/');

			// This is a plain string prefix test, not a path-segment test.
			if (fileString.startsWith(outDir)) {
				fileString = fileString.substring(outDir.length());
			}

			if (fileString.startsWith("/")) {
				fileString = fileString.substring(1);
			}
			list.add(fileString);
		}
		return list;
	}


	public static List<FileStat> getFileStats(String rootdir, List<String> filelist) throws FileTreeException {

		List<FileStat> list = new ArrayList<FileStat>();
		Iterator<String> iter = filelist.iterator();

		while (iter.hasNext()) {
			final File file = new File(rootdir + File.separator + iter.next());
			// Existence is tested before writability, so a missing file reports DoesNotExist
			// rather than ReadOnly.
			if (!file.exists()) {
				list.add(FileStat.DoesNotExist_instance);
			}
			else if (!file.canWrite()) {
				list.add(FileStat.ReadOnly_instance);
			}
			else {
				list.add(FileStat.Exist_instance);
			}
		}

		return list;

	}
}
