/*
 * Holds an array of FileStat values with a no-argument constructor and property accessors; the
 * array reference is stored and returned as given, not copied.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents;

import com.zensatec.cloudcompiler.cloudc.common.enums.FileStat;

public class GenerateDocument_V1 {
	protected FileStat[] fileStats;
	
	public GenerateDocument_V1() {
	}
	
	public GenerateDocument_V1(FileStat[] fileStats) {
		this.fileStats = fileStats;
	}
	
	public FileStat[] getFileStats() {
		return fileStats;
	}
	
	public void setFileStats(FileStat[] fileStats) {
		this.fileStats = fileStats;
	}
}
