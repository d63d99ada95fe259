/*
 * Loads the list of CcMetaModel objects once and answers lookups over it. The private constructor
 * runs only from the synchronized getInstance. It first tries a file named by the OR_METAMODELS
 * environment variable, or else a fixed remote address. On a malformed URL or a parse failure it
 * parses the embedded defaultModel JSON instead, and isDefault records whether that fallback was
 * used. Lookups by label or extension scan the list in order, ignore case and return the first
 * match or null.
 */
package com.zensatec.cloudcompiler.plugin_common.metamodel.beans;

import com.zensatec.cloudcompiler.plugin_common.metamodel.ParseCcException;
import com.zensatec.cloudcompiler.plugin_common.metamodel.ParseCcMetaModel;

import java.io.File;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.util.List;

public class CcMetaModelSingleton{
	/**
	 * True only after the built-in JSON was parsed because the external source failed.
	 */
	private boolean isDefault = false;
	/**
	 * Stays null if the built-in parse also throws ParseCcException, because that catch block is
	 * empty.
	 */
	private List<CcMetaModel> ccmmList = null;
	/**
	 * Assigned only inside getInstance, after the constructor has returned.
	 */
	private static CcMetaModelSingleton INSTANCE = null;

	private CcMetaModelSingleton(){
		// INSTANCE is set only after this constructor returns, so on the getInstance path this
		// test always passes.
		if(INSTANCE == null){
			//Try load models from external file or remote URL ...
			try{
				// When set, the variable is taken as a local file path and turned into a URL for
				// the URL overload of the parser.
				String metaModels = System.getenv("OR_METAMODELS");
				if(metaModels != null){
					File file = new File(metaModels);
					ccmmList = ParseCcMetaModel.parseCcMetaModel(file.toURL());
				}else{
					// Without the variable, a fixed remote address is parsed through the String
					// overload.
					ccmmList = ParseCcMetaModel.parseCcMetaModel("https://metamodels.example/MetaModels.json");
				}
				// Reached only when one of the two external parses returned without throwing.
				isDefault = false;
			}catch(MalformedURLException |ParseCcException ex){
				//Revert to built in ..
				StringReader sr = new StringReader(defaultModel);
				// Only MalformedURLException and ParseCcException reach this fallback; any other
				// exception leaves the constructor and getInstance.
				try {
					ccmmList = ParseCcMetaModel.parseCcMetaModel(sr);
					// Set only after the built-in JSON parses, so a failure here leaves isDefault
					// false.
					isDefault = true;
				} catch (ParseCcException e) {
				}
			}
		}
	}

	/**
	 * Synchronized so that callers racing on first use build only one instance; every later call
	 * returns that same object.
	 */
	public static synchronized CcMetaModelSingleton getInstance(){
		if(INSTANCE == null){
			INSTANCE = new CcMetaModelSingleton();
		}
		return INSTANCE;
	}

	/**
	 * Returns the stored list itself, so every caller sees the same list.
	 */
	public List<CcMetaModel> getMetaModels(){
		return ccmmList;
	}

	/**
	 * Case-insensitive first match, so "(jax-rs2.0 jersey)REST" finds the built-in rest model.
	 */
	public CcMetaModel getMetaModelByLabel(String label){
		for(CcMetaModel model : ccmmList){
			if(model.getModel_label().equalsIgnoreCase(label))
				return model;
		}
		return null;
	}

	/**
	 * Compares against model_extension only. In the built-in data "REST" finds the rest model,
	 * while "java" returns null because java is a language option, not an extension.
	 */
	public CcMetaModel getMetaModelByExtension(String fileExtension){
		for(CcMetaModel model : ccmmList){
			if(model.getModel_extension().equalsIgnoreCase(fileExtension))
				return model;
		}
		return null;
	}

	/**
	 * Static, so it is initialized when the class loads, before getInstance can construct the
	 * instance, even though it is declared last. It holds a top-level "models" array of three
	 * entries with extensions rest, webrpc and jdo. Each entry lists languages with an option,
	 * menu text, client/server flags, show_src_dir and src_default. Only webrpc names any web
	 * servers.
	 */
	static private String defaultModel =
		"{\n" +
		"    \"models\" : [\n" +
		"        {\n" +
		"            \"enabled\" : true,\n" +
		"            \"model_extension\" : \"rest\",\n" +
		"            \"model_label\"   : \"(JAX-RS2.0 Jersey)rest\",\n" +
		"            \"show_client_server\": true,\n" +
		"            \"model_languages\" : [\n" +
		"                {\n" +
		"                    \"language_option\" : \"java\",\n" +
		"                    \"language_menu\" : \"Java\",\n" +
		"                    \"enable_client\" : true,\n" +
		"                    \"enable_server\" : true,\n" +
		"                    \"show_src_dir\": true,\n" +
		"\t\t\t\t\t\"src_default\": \"java\"\n" +
		"                },\n" +
		"                {\n" +
		"                    \"language_option\" : \"apex\",\n" +
		"                    \"language_menu\" : \"Apex(SalesForce)\",\n" +
		"                    \"enable_client\" : true,\n" +
		"                    \"enable_server\" : true,\n" +
		"                    \"show_src_dir\": true,\n" +
		"\t\t\t\t\t\"src_default\": \"sfdc\"\n" +
		"                },\n" +
		"                {\n" +
		"                    \"language_option\" : \"node\",\n" +
		"                    \"language_menu\" : \"JavaScript(Node.js)\",\n" +
		"                    \"enable_client\" : true,\n" +
		"                    \"enable_server\" : true,\n" +
		"                    \"show_src_dir\": true,\n" +
		"\t\t\t\t\t\"src_default\": \"node\"\n" +
		"                },\n" +
		"                {\n" +
		"                    \"language_option\" : \"angular\",\n" +
		"                    \"language_menu\" : \"Angular(Rest)\",\n" +
		"                    \"enable_client\" : false,\n" +
		"                    \"enable_server\" : false,\n" +
		"                    \"show_src_dir\": true,\n" +
		"\t\t\t\t\t\"src_default\": \"src\"\n" +
		"                },\t\t\t\t\n" +
		"                {\n" +
		"                    \"language_option\" : \"angular_ws\",\n" +
		"                    \"language_menu\" : \"Angular(WebSockets)\",\n" +
		"                    \"enable_client\" : false,\n" +
		"                    \"enable_server\" : false,\n" +
		"                    \"show_src_dir\": true,\n" +
		"\t\t\t\t\t\"src_default\": \"src\"\n" +
		"                },\t\n" +
		"                {\n" +
		"                    \"language_option\" : \"meta_ws\",\n" +
		"                    \"language_menu\" : \"Meta-WebSockets\",\n" +
		"                    \"enable_client\" : false,\n" +
		"                    \"enable_server\" : false,\n" +
		"                    \"show_src_dir\": true,\n" +
		"\t\t\t\t\t\"src_default\": \"model\"\n" +
		"                },\n" +
		"\t\t\t\t{\n" +
		"                    \"language_option\" : \"meta_ws_callback\",\n" +
		"                    \"language_menu\" : \"Meta-WebSockets Callback\",\n" +
		"                    \"enable_client\" : false,\n" +
		"                    \"enable_server\" : false,\n" +
		"                    \"show_src_dir\": true,\n" +
		"\t\t\t\t\t\"src_default\": \"model\"\n" +
		"                }\t\t\t\t\t\t\n" +
		"            ],\n" +
		"            \"show_web_servers\" : false,\n" +
		"            \"web_servers\" : []\n" +
		"        },\n" +
		"        {\n" +
		"            \"enabled\" : true,\n" +
		"            \"model_extension\" : \"webrpc\",\n" +
		"            \"model_label\"   : \"(WebSockets)webrpc\",\n" +
		"            \"show_client_server\": true,\n" +
		"            \"model_languages\" : [\n" +
		"                {\n" +
		"                    \"language_option\" : \"java\",\n" +
		"                    \"language_menu\" : \"Java\",\n" +
		"                    \"enable_client\" : true,\n" +
		"                    \"enable_server\" : true,\n" +
		"                    \"show_src_dir\": true,\n" +
		"\t\t\t\t\t\"src_default\": \"java\"\n" +
		"                },\n" +
		"                {\n" +
		"                    \"language_option\" : \"node_ts\",\n" +
		"                    \"language_menu\" : \"TypeScript(Node.js Server)\",\n" +
		"                    \"enable_client\" : false,\n" +
		"                    \"enable_server\" : true,\n" +
		"                    \"show_src_dir\": true,\n" +
		"\t\t\t\t\t\"src_default\": \"node/server\"\n" +
		"                },\t\t\t\t\n" +
		"                {\n" +
		"                    \"language_option\" : \"angular_ws_server\",\n" +
		"                    \"language_menu\" : \"Angular(WebSockets) Callback\",\n" +
		"                    \"enable_client\" : false,\n" +
		"                    \"enable_server\" : false,\n" +
		"                    \"show_src_dir\": true,\n" +
		"\t\t\t\t\t\"src_default\": \"src\"\t\t\t\t\t\n" +
		"                }\t\t\t\t\t\n" +
		"            ],\n" +
		"            \"show_web_servers\" : false,\n" +
		"            \"web_servers\" : [\"TYRUS\", \"GLASSFISH\", \"TOMCAT\", \"WILDFLY\", \"JETTY\", \"WEBLOGIC\"]\n" +
		"        },\n" +
		"        {\n" +
		"            \"enabled\" : true,\n" +
		"            \"model_extension\" : \"jdo\",\n" +
		"            \"model_label\"   : \"(MongoJDO)jdo\",\n" +
		"            \"show_client_server\": false,\n" +
		"            \"model_languages\" : [\n" +
		"                 {\n" +
		"                     \"language_option\" : \"java\",\n" +
		"                     \"language_menu\" : \"Java\",\n" +
		"                     \"enable_client\" : false,\n" +
		"                     \"enable_server\" : false,\n" +
		"                     \"show_src_dir\": true,\n" +
		"\t\t\t\t\t\"src_default\": \"src\"\t\t\t\t\t\t \n" +
		"                 }\n" +
		"             ],\n" +
		"             \"show_web_servers\" : false,\n" +
		"             \"web_servers\" : []\n" +
		"         }\n" +
		"    ]\n" +
		"}";

}
