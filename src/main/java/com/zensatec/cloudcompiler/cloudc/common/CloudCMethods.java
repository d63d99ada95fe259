/*
 * Registry of the remote method names exchanged between client and server. Each constant pairs an
 * Enum value with a method name and version, and the constructor stores it in a static map under
 * the key method_version. instanceOf turns a received name back into its constant.
 */
package com.zensatec.cloudcompiler.cloudc.common;

import java.util.HashMap;

public class CloudCMethods {

	/**
	 * Enum values mirror the static instances below one for one, so code can switch on getEnum()
	 * instead of comparing strings.
	 */
	public static enum Enum {

		initialize_1,

		commandline_1,

		parse_1,

		check_1,

		sendTemplates_1,
		
		generateFileList_1,

		generate_1,

		getResults_1,

		checkResponse_1,

		commandlineResponse_1,

		sendTemplatesResponse_1,
		
		parseResponse_1,
		
		getResultsResponse_1,

		initializeResponse_1,

		raiseWebSocketException_1,
		
		generateResponse_1,

		generateFileListResponse_1,

		raiseCloudCompilerException_1,
		
	}
	/*
	 * Method name constants exchanged between client and server, registered
	 * by name "method_version"
	 */
	
	protected static HashMap<String, CloudCMethods>	hashmap	= new HashMap<String, CloudCMethods>();


	public static final CloudCMethods initialize_1_instance	= new CloudCMethods(Enum.initialize_1,"initialize",1);

	public static final CloudCMethods commandline_1_instance	= new CloudCMethods(Enum.commandline_1,"commandline",1);

	public static final CloudCMethods parse_1_instance	= new CloudCMethods(Enum.parse_1,"parse",1);
	
	public static final CloudCMethods check_1_instance = new CloudCMethods(Enum.check_1,  "check",1);

	public static final CloudCMethods sendTemplates_1_instance	= new CloudCMethods(Enum.sendTemplates_1,"sendTemplates",1);

	public static final CloudCMethods generateFileList_1_instance	= new CloudCMethods(Enum.generateFileList_1,"generateFileList",1);
	
	public static final CloudCMethods generate_1_instance	= new CloudCMethods(Enum.generate_1,"generate",1);
	
	public static final CloudCMethods getResults_1_instance	= new CloudCMethods(Enum.getResults_1,"getResults",1);
	
	
	
	
	public static final CloudCMethods checkResponse_1_instance	= new CloudCMethods(Enum.checkResponse_1,"checkResponse",1);
	
	public static final CloudCMethods commandlineResponse_1_instance	= new CloudCMethods(Enum.commandlineResponse_1,"commandlineResponse",1);
	
	public static final CloudCMethods sendTemplatesResponse_1_instance	= new CloudCMethods(Enum.sendTemplatesResponse_1,"sendTemplatesResponse",1);

	public static final CloudCMethods parseResponse_1_instance	= new CloudCMethods(Enum.parseResponse_1,"parseResponse",1);

	public static final CloudCMethods getResultsResponse_1_instance	= new CloudCMethods(Enum.getResultsResponse_1,"getResultsResponse",1);

	public static final CloudCMethods initializeResponse_1_instance	= new CloudCMethods(Enum.initializeResponse_1,"initializeResponse",1);
	
	public static final CloudCMethods raiseWebSocketException_1_instance	= new CloudCMethods(Enum.raiseWebSocketException_1,"raiseWebSocketException",1);
	
	public static final CloudCMethods generateResponse_1_instance	= new CloudCMethods(Enum.generateResponse_1,"generateResponse",1);

	public static final CloudCMethods generateFileListResponse_1_instance	= new CloudCMethods(Enum.generateFileListResponse_1,"generateFileListResponse",1);

	public static final CloudCMethods raiseCloudCompilerException_1_instance	= new CloudCMethods(Enum.raiseCloudCompilerException_1,"raiseCloudCompilerException",1);

	
	
	private final String	method;
	private final int		version__;

	private final String 	name;
	
	private final Enum	methodEnum;

	/**
	 * For example, (parse_1, "parse", 1) gives name "parse_1" and registers it; a second constant
	 * with the same name would replace the first in the map.
	 */
	private CloudCMethods(final Enum e, final String method, final int version) {
		this.method = method;
		version__ = version;
		name = this.method + "_" + version__;
		methodEnum = e;
		// Construction happens only while the class initialises its static constants.
		synchronized (hashmap) {
			hashmap.put(name, this);
		}
	}

	public String getMethod() {
		return method;
	}

	public int getVersion() {
		return version__;
	}

	public Enum getEnum() {
		return methodEnum;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns null when no constant has that exact name, e.g. "parse_2".
	 */
	public static CloudCMethods instanceOf(final String method_version) {
		return hashmap.get(method_version);
	}

	public static CloudCMethods instanceOf(final String method, final String version) {
		// The char '_' is appended as text, so ("check", "1") looks up "check_1".
		return hashmap.get(method + '_' + version);
	}

	@Override
	public String toString() {
		return name;
	}
}
