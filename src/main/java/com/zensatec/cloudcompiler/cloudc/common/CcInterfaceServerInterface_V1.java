/*
 * Operations a client can invoke on the compiler server. Each has a matching request entry with
 * the _1 suffix in CloudCMethods, and a matching Response entry.
 */
package com.zensatec.cloudcompiler.cloudc.common;

import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
import com.zensatec.cloudcompiler.cloudc.common.enums.FileStat;

/**
 * Callable server method interface
 * 
 */
public interface CcInterfaceServerInterface_V1 {

	public Boolean initialize(String cloudc_home, String workspace, String project, String bean_library, String type, String properties)
			throws CloudCompilerException;

	public Boolean commandline(String[] args)
			throws CloudCompilerException;
	
	public void parse(Object sourcefiles)
			throws CloudCompilerException;

	public String[] check()
			throws CloudCompilerException;

	public void sendTemplates(Object templatefiles)
			throws CloudCompilerException;

	public String[] generateFileList()
			throws CloudCompilerException;
	
	public String[] generate(FileStat[] outputfiles)
			throws CloudCompilerException;
	
	/**
	 * The only operation here that declares no CloudCompilerException.
	 */
	public Object getResults();

}
