/*
 * Marshals a get-results response document to or from JSON through one execute call; within this
 * code jsons.x_op only picks the wording of the log messages. If the holder has no document yet,
 * one is created and attached before the single "result" field is passed to json_void. A false
 * return from that marshal ends with false, and parser errors are wrapped in
 * WebRpcMarshallingException.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.json;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.GetResultsResponseDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.JsonMarshal;
import com.zensatec.runtime.webrpc.json.marshals.json_void;

import java.util.logging.Level;

import javax.json.stream.JsonParsingException;

public class JsonGetResultsResponseDocument_V1 extends JsonMarshal {
	/**
	 * Shared instance; the class has no instance fields, so one object can serve every call.
	 */
	public static JsonGetResultsResponseDocument_V1 instance = new JsonGetResultsResponseDocument_V1();


	@Override
	public Class getClazz() { return GetResultsResponseDocument_V1.class; }

	@Override
	public boolean execute(JSON jsons, JsonThing to) throws WebRpcMarshallingException {
		GetResultsResponseDocument_V1 request_response = (GetResultsResponseDocument_V1)(to.getThing());
		JsonThing obj = new JsonThing();
		// An empty holder gets a fresh document, stored back into `to` so the caller can reach it
		// after return.
		if (request_response == null) {
			request_response = new GetResultsResponseDocument_V1();
			to.setThing(request_response);
		}

		// The level check skips building the message string unless FINER is enabled.
		if (CloudCLogger.mlogger.isLoggable(Level.FINER)) {
			CloudCLogger.mlogger.finer((jsons.x_op == JSON.op.JSON_ENCODE ?
					"Encoding " :
						"Decoding ") +
						"JsonGetResultsResponseDocument_V1");
		}

		try {
			obj.setJvalue("result", request_response.getResult());
			if (!json_void.instance.execute(jsons, obj)) return false;
			// The result is taken from jsons.reader, not from what json_void left in obj.
			request_response.setResult(jsons.reader);
		} catch (JsonParsingException ex) {
			throw new WebRpcMarshallingException("JsonGetResultsResponseDocument_V1", ex);
		} finally {
			// Runs on success, on the early false return and on a thrown exception alike.
			if (CloudCLogger.mlogger.isLoggable(Level.FINEST)) {
				CloudCLogger.mlogger.finest("Leaving " + (jsons.x_op == JSON.op.JSON_ENCODE ?
						"Encoding " :
							"Decoding ") +
							"JsonGetResultsResponseDocument_V1");
			}
		}

		return true;
	}
}
