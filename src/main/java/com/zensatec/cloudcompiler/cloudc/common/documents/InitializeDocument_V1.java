/*
 * Carries six initialization strings: user, pw, model, domain, country and client_version. They
 * are filled either by the six-argument constructor or by the setters after the empty constructor;
 * nothing here checks or transforms them.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents;

public class InitializeDocument_V1 {
	protected String user;
	protected String pw;
	protected String model;
	protected String domain;
	protected String country;
	protected String client_version;
	
	/**
	 * Leaves every field null until the setters fill them one by one.
	 */
	public InitializeDocument_V1() {
	}
	/**
	 * Arguments are taken positionally in field order, so swapping two strings still compiles but
	 * stores each value in the wrong field.
	 */
	public InitializeDocument_V1(String user, String pw, String model, String domain, String country, String client_version) {
		this.user = user;
		this.pw = pw;
		this.model = model;
		this.domain = domain;
		this.country = country;
		this.client_version = client_version;
	}
	
	public String getUser() {
		return user;
	}
	
	public void setUser(String user) {
		this.user = user;
	}
	
	public String getPw() {
		return pw;
	}
	
	public void setPw(String pw) {
		this.pw = pw;
	}
	
	public String getModel() {
		return model;
	}
	
	public void setModel(String model) {
		this.model = model;
	}
	
	public String getDomain() {
		return domain;
	}
	
	public void setDomain(String domain) {
		this.domain = domain;
	}
	
	public String getCountry() {
		return country;
	}
	
	public void setCountry(String country) {
		this.country = country;
	}
	
	public String getClient_version() {
		return client_version;
	}
	
	public void setClient_version(String client_version) {
		this.client_version = client_version;
	}
}
