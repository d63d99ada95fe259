/*
 * Converts a GenerateDocument_V1 to or from JSON through its fileStats field, an array of
 * FileStat. execute takes the document from to or creates and attaches a new one. It puts
 * fileStats into a scratch JsonThing under "fileStats" and calls the inherited json_array routine.
 * Each element is handled by JsonFileStat.instance wrapped in a json_nullable, and the array is
 * then written back from obj as FileStat[].
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.json;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.enums.FileStat;
import com.zensatec.cloudcompiler.cloudc.common.enums.json.JsonFileStat;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.JsonMarshal;
import com.zensatec.runtime.webrpc.json.marshals.json_nullable;

import java.util.logging.Level;

import javax.json.stream.JsonParsingException;

public class JsonGenerateDocument_V1 extends JsonMarshal {
	public static JsonGenerateDocument_V1 instance = new JsonGenerateDocument_V1();


	@Override
	public Class getClazz() { return GenerateDocument_V1.class; }

	@Override
	public boolean execute(JSON jsons, JsonThing to) throws WebRpcMarshallingException {
		GenerateDocument_V1 request_response = (GenerateDocument_V1)(to.getThing());
		JsonThing obj = new JsonThing();
		// Without an existing document a fresh one is stored in to first, so the caller receives
		// the filled object in place.
		if (request_response == null) {
			request_response = new GenerateDocument_V1();
			to.setThing(request_response);
		}

		if (CloudCLogger.mlogger.isLoggable(Level.FINER)) {
			CloudCLogger.mlogger.finer((jsons.x_op == JSON.op.JSON_ENCODE ?
					"Encoding " :
						"Decoding ") +
						"JsonGenerateDocument_V1");
		}

		try {
			obj.setJvalue("fileStats", request_response.getFileStats());
			// A new json_nullable wrapper is built on every call. A false result ends execute with
			// false, and fileStats stays untouched.
			if (!json_array(
					jsons, obj,
					Integer.MAX_VALUE,
					new json_nullable(JsonFileStat.instance)
					)) return false;
			// The cast requires obj to hold a FileStat[] or null; any other array type would throw
			// ClassCastException.
			request_response.setFileStats((FileStat[])(obj.getThing()));
		} catch (JsonParsingException ex) {
			throw new WebRpcMarshallingException("JsonGenerateDocument_V1", ex);
		} finally {
			// Runs whether execute succeeds, returns false or rethrows, so each FINER entry line
			// has a FINEST exit line.
			if (CloudCLogger.mlogger.isLoggable(Level.FINEST)) {
				CloudCLogger.mlogger.finest("Leaving " + (jsons.x_op == JSON.op.JSON_ENCODE ?
						"Encoding " :
							"Decoding ") +
							"JsonGenerateDocument_V1");
			}
		}

		return true;
	}
}
