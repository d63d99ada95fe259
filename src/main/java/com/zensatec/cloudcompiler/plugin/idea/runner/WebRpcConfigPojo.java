/*
 * Holds the settings of a WebRPC run configuration as plain properties with defaults: rest model
 * type, java language, and client and server flags false. Most setters store their value directly;
 * setWorkingDirectory also fills the output directory while it is unset, and the environment map
 * is owned by this object and refilled by copying.
 */
package com.zensatec.cloudcompiler.plugin.idea.runner;

import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.util.containers.hash.LinkedHashMap;

import java.util.Map;

public class WebRpcConfigPojo {

	/**
	 * Created eagerly so getEnvironmentVariables never returns null; the getter hands out this
	 * live map, so callers' edits change the configuration directly.
	 */
	private Map<String,String> environmentVariables  =  new LinkedHashMap<String,String>();
    private String vmParameters;
    private String options;
    private String workingDirectory;
    private String srcDirectory;
    private String outDirectory;
    private String model;
    private String user;
    private String password;
    private String webserver;
    private Boolean client = false;
    private Boolean server = false;
    private String modeltype = "rest";
    private String language = "java";
    
    /**
     * Web server names as constants; the webserver property itself is kept as a plain string.
     */
    public enum WEB_SERVERS { 
    	TYRUS, GLASSFISH, TOMCAT, WILDFLY, JETTY, WEBLOGIC;
    }
    
    /**
     * Verifies the configuration data; no checks are done yet.
     *
     * @throws com.intellij.execution.configurations.RuntimeConfigurationException
     *          if the configuration is invalid
     */
    public void checkConfiguration() throws RuntimeConfigurationException {
    	// nothing yet, not currently failing
    }
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
    public String getVmParameters() {
		return vmParameters;
	}
	public void setVmParameters(String vmParameters) {
		this.vmParameters = vmParameters;
	}
    public String getOptions() {
		return options;
	}
	public void setOptions(String options) {
		this.options = options;
	}
    public String getWorkingDirectory() {
		return workingDirectory;
	}
	public void setWorkingDirectory(String workingDirectory) {
		this.workingDirectory = workingDirectory;
		// Out directory defaults to the first working directory set while it is null; later
		// working-directory changes leave it alone, and a later setOutDirectory overrides it.
		if (outDirectory == null) outDirectory = workingDirectory;
	}
    public String getSrcDirectory() {
		return srcDirectory;
	}
	public void setSrcDirectory(String srcDirectory) {
		this.srcDirectory = srcDirectory;
	}
    public String getOutDirectory() {
		return outDirectory;
	}
	public void setOutDirectory(String outDirectory) {
		this.outDirectory = outDirectory;
	}
    public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	
	public String getword() {
		return password;
	}
	public void setWord(String password) {
		this.password = password;
	}
    public String getWebserver() {
		return webserver;
	}
	public void setWebserver(String webserver) {
		this.webserver = webserver;
	}
	public Boolean getClient() {
		return client;
	}
	public void setClient(Boolean client) {
		this.client = client;
	}
	public Boolean getServer() {
		return server;
	}
	public void setServer(Boolean server) {
		this.server = server;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
    public String getModeltype() {
		return modeltype;
	}
	public void setModeltype(String modeltype) {
		this.modeltype = modeltype;
	}
    public Map<String, String> getEnvironmentVariables()
    {
        return environmentVariables;
    }

    public void setEnvironmentVariables( Map<String, String> environmentVariables )
    {
        // Copies entries rather than keeping the argument, so the caller's map is not shared;
        // passing this object's own map leaves it empty, since clear runs before putAll.
        this.environmentVariables.clear();
        this.environmentVariables.putAll( environmentVariables );
    }

}
