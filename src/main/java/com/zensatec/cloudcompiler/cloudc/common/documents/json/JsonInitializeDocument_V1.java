/*
 * Marshals an initialize document's six string fields to or from JSON in a fixed order: user, pw,
 * model, domain, country, client_version. Each field passes through one scratch JsonThing: its key
 * and current value are loaded, json_string runs, and whatever value it leaves in the holder is
 * written back into the document. Separators go between fields only. A false from json_string
 * stops at once with false, leaving fields already processed as set; parser errors are wrapped in
 * WebRpcMarshallingException.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.json;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.InitializeDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.JsonMarshal;
import com.zensatec.runtime.webrpc.json.marshals.json_string;

import java.util.logging.Level;

import javax.json.stream.JsonParsingException;

public class JsonInitializeDocument_V1 extends JsonMarshal {
	/**
	 * Shared instance; execute keeps no state in fields, so one object can serve every call.
	 */
	public static JsonInitializeDocument_V1 instance = new JsonInitializeDocument_V1();


	@Override
	public Class getClazz() { return InitializeDocument_V1.class; }

	@Override
	public boolean execute(JSON jsons, JsonThing to) throws WebRpcMarshallingException {
		InitializeDocument_V1 request_response = (InitializeDocument_V1)(to.getThing());
		JsonThing obj = new JsonThing();
		// With no document in the holder, a new one is created and stored into `to`, so the
		// setters below have a target and the caller sees it afterwards.
		if (request_response == null) {
			request_response = new InitializeDocument_V1();
			to.setThing(request_response);
		}

		// The level check avoids building the message string unless FINER is enabled.
		if (CloudCLogger.mlogger.isLoggable(Level.FINER)) {
			CloudCLogger.mlogger.finer((jsons.x_op == JSON.op.JSON_ENCODE ?
					"Encoding " :
						"Decoding ") +
						"JsonInitializeDocument_V1");
		}

		try {
			// obj is reused for every field, so setJvalue must run before each execute to replace
			// the key and value left by the previous field.
			obj.setJvalue("user", request_response.getUser());
			if (!json_string.instance.execute(jsons, obj)) return false;
			request_response.setUser((String)(obj.getThing()));
			// The separator order must match the field order on the wire; none follows the last
			// field.
			jsons.separator();

			obj.setJvalue("pw", request_response.getPw());
			if (!json_string.instance.execute(jsons, obj)) return false;
			request_response.setPw((String)(obj.getThing()));
			jsons.separator();

			obj.setJvalue("model", request_response.getModel());
			if (!json_string.instance.execute(jsons, obj)) return false;
			request_response.setModel((String)(obj.getThing()));
			jsons.separator();

			obj.setJvalue("domain", request_response.getDomain());
			if (!json_string.instance.execute(jsons, obj)) return false;
			request_response.setDomain((String)(obj.getThing()));
			jsons.separator();

			obj.setJvalue("country", request_response.getCountry());
			if (!json_string.instance.execute(jsons, obj)) return false;
			request_response.setCountry((String)(obj.getThing()));
			jsons.separator();

			// Last field, so no separator follows it.
			obj.setJvalue("client_version", request_response.getClient_version());
			if (!json_string.instance.execute(jsons, obj)) return false;
			request_response.setClient_version((String)(obj.getThing()));
		} catch (JsonParsingException ex) {
			throw new WebRpcMarshallingException("JsonInitializeDocument_V1", ex);
		} finally {
			// Runs on success, on an early false return and on a thrown exception alike.
			if (CloudCLogger.mlogger.isLoggable(Level.FINEST)) {
				CloudCLogger.mlogger.finest("Leaving " + (jsons.x_op == JSON.op.JSON_ENCODE ?
						"Encoding " :
							"Decoding ") +
							"JsonInitializeDocument_V1");
			}
		}

		return true;
	}
}
