/*
 * Reads a JSON document of meta-models into a list of CcMetaModel beans with the streaming
 * javax.json parser, taking a URL string, a URL or a Reader. The string and URL overloads open a
 * connection and hand a reader to the Reader overload. That overload checks the outer object and
 * passes the parser to parserCcMetaModelList, which calls parserCcMetaModel for each array
 * element, which calls parserCcModelLanguage for each language. All of them share one parser
 * cursor: each is entered with the value's first event already read and returns with the cursor on
 * that value's closing event. Keys they do not know are discarded through skipEvent, and a wrong
 * structure raises ParseCcException.
 */
package com.zensatec.cloudcompiler.plugin_common.metamodel;

import com.zensatec.cloudcompiler.plugin_common.metamodel.beans.CcMetaModel;
import com.zensatec.cloudcompiler.plugin_common.metamodel.beans.CcMetaModelSingleton;
import com.zensatec.cloudcompiler.plugin_common.metamodel.beans.CcModelLanguage;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.json.Json;
import javax.json.stream.JsonParser;

public class ParseCcMetaModel{
	/**
	 * Loads the models through the singleton and prints OK; the returned list is not inspected.
	 */
	public static void main(String[] args){
		CcMetaModelSingleton models = CcMetaModelSingleton.getInstance();
		List<CcMetaModel> ccmmList = models.getMetaModels();
		System.out.println("OK");
	}

	public static List<CcMetaModel> parseCcMetaModel(String url) throws ParseCcException
	{
		try{
				return parseCcMetaModel(new URL(url));
		}catch(MalformedURLException ex){
			// The input text is kept in the message so that a bad address can be traced.
			throw new ParseCcException("MalformedURLException with "+url.toString()+ " " + ex.getMessage());
		}

	}

	public static List<CcMetaModel> parseCcMetaModel(URL url) throws ParseCcException
	{
		try{
			URLConnection connection = url.openConnection();
			connection.connect();
			// Try-with-resources closes the reader whether parsing returns or throws, and an
			// IOException from opening, connecting or reading is wrapped at the catch below; this
			// InputStreamReader constructor decodes with the platform default charset.
			try (InputStreamReader isr = new InputStreamReader(connection.getInputStream())) {
				return parseCcMetaModel(isr);
			}
		}
		catch( IOException ex){
			throw new ParseCcException("IOException with "+url.toString()+ " " + ex.getMessage());
		}
	}

	public static List<CcMetaModel> parseCcMetaModel(Reader reader) throws ParseCcException
	{
		JsonParser parser = Json.createParser(reader);
		// Empty input, or a "{" followed by nothing, yields an empty list rather than an error.
		if(parser.hasNext())
		{
			JsonParser.Event event = parser.next();
			if (event != JsonParser.Event.START_OBJECT) {
				throw new ParseCcException("Expecting Document Start?");
			}else if(parser.hasNext()){
				return parserCcMetaModelList(parser);
			}
		}
		return new ArrayList<CcMetaModel>();
	}

	public static List<CcMetaModel> parserCcMetaModelList(JsonParser parser) throws ParseCcException
	{
		List<CcMetaModel> list = new ArrayList<CcMetaModel>();
		// Only the first key of the outer object is read and its name is not compared, so whatever
		// that key is called, its value must be an array; keys after the array are never read.
		JsonParser.Event event = parser.next();
		if (event != JsonParser.Event.KEY_NAME) {	//"models"
			 throw new ParseCcException("Expecting MetaModel array name?");
		}

		String keyName = parser.getString();
		event = parser.next();
		if (event != JsonParser.Event.START_ARRAY) {
			 throw new ParseCcException("Expecting start of MetaModel array?");
		}

		// An empty array ends the loop at once and returns an empty list.
		event = parser.next(); //start of MetaModel
		while(event != JsonParser.Event.END_ARRAY)
		{
			CcMetaModel model = parserCcMetaModel(event, parser);
			list.add(model);
			event = parser.next();
		}
		return list;
	}

	/**
	 * The cursor is left on the model's END_OBJECT so that the caller's next() moves to the
	 * following element or END_ARRAY.
	 */
	public static CcMetaModel parserCcMetaModel(JsonParser.Event event, JsonParser parser) throws ParseCcException
	{
		if (event != JsonParser.Event.START_OBJECT) {
			 throw new ParseCcException("Expecting Document Start?");
		}
		event = parser.next();  //first key
		// The identifier mirrors model_extension, so a model without that key keeps whatever
		// identifier the constructor sets.
		CcMetaModel metaModel = new CcMetaModel("model");
		while(event != JsonParser.Event.END_OBJECT)
		{
			//parse key
			String key = parser.getString();
			// Scalar cases read the value at the cursor, and array cases and skipEvent read up to
			// the value's end event, so the next() at the loop bottom always lands on the next key
			// or END_OBJECT.
			event = parser.next(); //start of MetaModel value
			switch(key){
			case "model_extension":
				metaModel.setModel_extension(parser.getString());
				metaModel.setIdentifier(metaModel.getModel_extension());
				break;
			case "model_label":
				metaModel.setModel_label(parser.getString());
				break;
			case "model_languages":
				if (event != JsonParser.Event.START_ARRAY) {
					 throw new ParseCcException("Expecting Language Array?");
				}
				event = parser.next();
				while(event != JsonParser.Event.END_ARRAY)
				{
					CcModelLanguage language = parserCcModelLanguage(event, parser);
					language.setParent(metaModel);
					metaModel.getModel_languages().add(language);
					event = parser.next();
				}
				break;
			case "web_servers":
				if (event != JsonParser.Event.START_ARRAY) {
					 throw new ParseCcException("Expecting Language Array?");
				}
				event = parser.next();
				while(event != JsonParser.Event.END_ARRAY)
				{
					// Each element is read with getString, so the array is expected to hold
					// strings.
					metaModel.getWeb_servers().add(parser.getString());
					event = parser.next();
				}
				break;
			case "enabled":
				// Any value other than true, such as false, null or "yes", stores false.
				if(event == JsonParser.Event.VALUE_TRUE){
					metaModel.setEnabled(true);
				}else{
					metaModel.setEnabled(false);
				}
				break;
			case "show_client_server":
				if(event == JsonParser.Event.VALUE_TRUE){
					metaModel.setShow_client_server(true);
				}else{
					metaModel.setShow_client_server(false);
				}
				break;
			case "show_web_servers":
				if(event == JsonParser.Event.VALUE_TRUE){
					metaModel.setShow_web_servers(true);
				}else{
					metaModel.setShow_web_servers(false);
				}
				break;
			default:
				skipEvent(event, parser);
			}
			event = parser.next();
		}
		return metaModel;
	}

	/**
	 * Same cursor contract as parserCcMetaModel, ending on the language's END_OBJECT.
	 */
	public static CcModelLanguage parserCcModelLanguage(JsonParser.Event event, JsonParser parser) throws ParseCcException
	{
		if (event != JsonParser.Event.START_OBJECT) {
			 throw new ParseCcException("Expecting ModelLanguage Start?");
		}
		event = parser.next();
		CcModelLanguage modelLanguage = new CcModelLanguage("language");
		while(event != JsonParser.Event.END_OBJECT)
		{
			//Get key
			String key = parser.getString();
			event = parser.next(); //start of value
			switch(key){
			case "language_option":
				modelLanguage.setLanguage_option(parser.getString());
				modelLanguage.setIdentifier(modelLanguage.getLanguage_option());
				break;
			case "language_menu":
				modelLanguage.setLanguage_menu(parser.getString());
				break;
			case "src_default":
				modelLanguage.setDefault_src(parser.getString());
				break;
			case "enable_client":
				if(event == JsonParser.Event.VALUE_TRUE){
					modelLanguage.setEnable_client(true);
				}else{
					modelLanguage.setEnable_client(false);
				}
				break;
			case "enable_server":
				if(event == JsonParser.Event.VALUE_TRUE){
					modelLanguage.setEnable_server(true);
				}else{
					modelLanguage.setEnable_server(false);
				}
				break;
			case "show_src_dir":
				if(event == JsonParser.Event.VALUE_TRUE){
					modelLanguage.setShow_src_dir(true);
				}else{
					modelLanguage.setShow_src_dir(false);
				}
				break;
			default:
				skipEvent(event, parser);
			}
			event = parser.next();
		}
		return modelLanguage;
	}

	/**
	 * Consumes a whole value whose first event is given, recursing for containers; for example the
	 * value [1,{"b":2}] goes START_ARRAY to skipArray, VALUE_NUMBER, START_OBJECT to skipObject,
	 * KEY_NAME, VALUE_NUMBER, END_OBJECT, then END_ARRAY, where the cursor stays.
	 */
	private static void skipEvent(JsonParser.Event event, JsonParser parser) throws ParseCcException
	{
		switch(event)
		{
		case START_OBJECT:
			skipObject(event, parser);
			break;
		case START_ARRAY:
			skipArray(event, parser);
			break;
		case END_OBJECT:
		case END_ARRAY:
		case VALUE_FALSE:
		case VALUE_NULL:
		case VALUE_TRUE:
			//no skip required
			break;
		case KEY_NAME:
		case VALUE_STRING:
			parser.getString();
			break;
		case VALUE_NUMBER:
			parser.getBigDecimal();
			break;
		default:
			throw new ParseCcException("Unexpected Event!"+event.toString());
		}
	}

	private static void skipObject(JsonParser.Event event, JsonParser parser) throws ParseCcException
	{
		// Keys and values are both passed to skipEvent one event at a time, so a nested value is
		// skipped by the recursion before the next key is read.
		event = parser.next(); //key of object
		while(event != JsonParser.Event.END_OBJECT)
		{
			skipEvent(event, parser);
			event = parser.next(); //next key or value
		}
	}
	private static void skipArray(JsonParser.Event event, JsonParser parser) throws ParseCcException
	{
		event = parser.next(); //first element
		while(event != JsonParser.Event.END_ARRAY)
		{
			skipEvent(event, parser);
			event = parser.next(); //next element
		}
	}
}
