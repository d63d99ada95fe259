/*
 * Holds one metamodel's settings: an enabled flag, file extension, label, show flags, its
 * languages and a list of web-server names. Its languages can be looked up by menu text or option
 * key. Both lists are final and created empty, so the list setters add to them instead of
 * replacing them. acceptVisit gives a CcMetaThingVisitor a begin/end pair of calls for this
 * object.
 */
package com.zensatec.cloudcompiler.plugin_common.metamodel.beans;

import com.zensatec.cloudcompiler.plugin_common.metamodel.beans.abstracts.CcMetaThingVisitor;
import com.zensatec.cloudcompiler.plugin_common.metamodel.beans.abstracts.CcThing;
import com.zensatec.cloudcompiler.plugin_common.metamodel.beans.abstracts.Visitor;

import java.util.ArrayList;
import java.util.List;

public class CcMetaModel	extends CcThing {

	public CcMetaModel(String identifier){
		super(identifier);
	}

	protected Boolean enabled;
	protected String model_extension;
	protected String model_label;
	/**
	 * Final and never reassigned; getModel_languages hands out this same list, so callers' changes
	 * show here.
	 */
	protected final List<CcModelLanguage> model_languages = new ArrayList<CcModelLanguage>();
	protected Boolean show_client_server;
	protected Boolean show_web_servers;
	protected final List<String> web_servers = new ArrayList<String>();

	public Boolean getEnabled() {
		return enabled;
	}
	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}
	public String getModel_extension() {
		return model_extension;
	}
	public void setModel_extension(String model_extension) {
		this.model_extension = model_extension;
	}
	public String getModel_label() {
		return model_label;
	}
	public void setModel_label(String model_label) {
		this.model_label = model_label;
	}
	public List<CcModelLanguage> getModel_languages() {
		return model_languages;
	}
	/**
	 * Appends to the existing entries, so calling it twice keeps both batches; passing null makes
	 * ArrayList.addAll throw NullPointerException.
	 */
	public void setModel_languages(List<CcModelLanguage> model_languages) {
		this.model_languages.addAll(model_languages);
	}
	/**
	 * Scans in list order and returns the first language whose menu text matches ignoring case, or
	 * null when none does.
	 */
	public CcModelLanguage getLanguageByMenu(String menu){
		for(CcModelLanguage lang: model_languages){
			if(lang.getLanguage_menu().equalsIgnoreCase(menu))
				return lang;
		}
		return null;
	}
	/**
	 * Matches language_option ignoring case; for example "JAVA" finds an entry whose option is
	 * "java". Returns null when nothing matches.
	 */
	public CcModelLanguage getLanguageByLang(String option){
		for(CcModelLanguage lang: model_languages){
			if(lang.getLanguage_option().equalsIgnoreCase(option))
				return lang;
		}
		return null;
	}

	public Boolean getShow_client_server() {
		return show_client_server;
	}
	public void setShow_client_server(Boolean show_client_server) {
		this.show_client_server = show_client_server;
	}
	public Boolean getShow_web_servers() {
		return show_web_servers;
	}
	public void setShow_web_servers(Boolean show_web_servers) {
		this.show_web_servers = show_web_servers;
	}
	public List<String> getWeb_servers() {
		return web_servers;
	}
	/**
	 * Like setModel_languages, this appends rather than replaces.
	 */
	public void setWeb_servers(List<String> web_servers) {
		this.web_servers.addAll(web_servers);
	}
	@Override
	public boolean acceptVisit(Visitor visitor, boolean descend) {
		CcMetaThingVisitor v = null;
		if(visitor instanceof CcMetaThingVisitor)
			v = (CcMetaThingVisitor)visitor;
		if(v != null)
			descend = v.beginVisitOfCcMetaModel(this);
		if(v != null)
			v.endVisitOfCcMetaModel(this);
		return descend;
	}
}
