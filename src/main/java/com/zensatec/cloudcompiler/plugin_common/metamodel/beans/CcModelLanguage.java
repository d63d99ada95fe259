/*
 * Holds one language choice of a metamodel: its option key, menu text, client and server flags,
 * source-directory flag, default source directory and a reference to the owning CcMetaModel.
 * valueOf builds one with only the option and menu filled in. acceptVisit matches CcMetaModel's,
 * calling the visitor's begin and end methods for languages.
 */
package com.zensatec.cloudcompiler.plugin_common.metamodel.beans;

import com.zensatec.cloudcompiler.plugin_common.metamodel.beans.abstracts.CcMetaThingVisitor;
import com.zensatec.cloudcompiler.plugin_common.metamodel.beans.abstracts.CcThing;
import com.zensatec.cloudcompiler.plugin_common.metamodel.beans.abstracts.Visitor;

public class CcModelLanguage	extends CcThing {

	public CcModelLanguage(String identifier){
		super(identifier);
	}

	/**
	 * The Boolean fields, default_src and parent stay null until their setters run.
	 */
	public static CcModelLanguage valueOf(String identifier, String language_option, String lanaguage_menu) {
		CcModelLanguage bean = new CcModelLanguage(identifier);
		bean.setLanguage_option(language_option);
		bean.setLanguage_menu(lanaguage_menu);
		return bean;
	}

	/**
	 * Key that CcMetaModel.getLanguageByLang matches, ignoring case.
	 */
	protected String language_option;
	/**
	 * Text that CcMetaModel.getLanguageByMenu matches, ignoring case.
	 */
	protected String language_menu;
	protected Boolean enable_client;
	protected Boolean enable_server;
	protected Boolean show_src_dir;
	protected String default_src;
	/**
	 * Not set by valueOf or the constructor; getParent returns null until setParent is called.
	 */
	protected CcMetaModel parent;

	public String getLanguage_option() {
		return language_option;
	}
	public void setLanguage_option(String language_option) {
		this.language_option = language_option;
	}
	public String getLanguage_menu() {
		return language_menu;
	}
	public void setLanguage_menu(String Lanaguage_menu) {
		this.language_menu = Lanaguage_menu;
	}
	public Boolean getEnable_client() {
		return enable_client;
	}
	public void setEnable_client(Boolean enable_client) {
		this.enable_client = enable_client;
	}
	public Boolean getEnable_server() {
		return enable_server;
	}
	public void setEnable_server(Boolean enable_server) {
		this.enable_server = enable_server;
	}
	public Boolean getShow_src_dir() {
		return show_src_dir;
	}
	public void setShow_src_dir(Boolean show_src_dir) {
		this.show_src_dir = show_src_dir;
	}
	public CcMetaModel getParent() {
		return parent;
	}
	public void setParent(CcMetaModel parent) {
		this.parent = parent;
	}

	public String getDefault_src() {
		return default_src;
	}
	public void setDefault_src(String default_src) {
		this.default_src = default_src;
	}
	@Override
	public boolean acceptVisit(Visitor visitor, boolean descend) {
		CcMetaThingVisitor v = null;
		if(visitor instanceof CcMetaThingVisitor){
			v = (CcMetaThingVisitor)visitor;
		}
		if(v != null)
			descend = v.beginVisitOfCcModelLanguage(this);
		if(v != null)
			v.endVisitOfCcModelLanguage(this);
		return descend;
	}
}
