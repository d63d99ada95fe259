/*
 * Converts a CommandlineResponseDocument_V1 to or from JSON through its one result field, held as
 * a Boolean. execute finds or creates the target document in to, loads result into a scratch
 * JsonThing under "result", and runs the inherited json_pointer routine with json_bool as the
 * value marshal. On success it stores what obj then holds back into the document. Parser failures
 * become WebRpcMarshallingException.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.json;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.CommandlineResponseDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.JsonMarshal;
import com.zensatec.runtime.webrpc.json.marshals.json_bool;

import java.util.logging.Level;

import javax.json.stream.JsonParsingException;

public class JsonCommandlineResponseDocument_V1 extends JsonMarshal {
	public static JsonCommandlineResponseDocument_V1 instance = new JsonCommandlineResponseDocument_V1();


	@Override
	public Class getClazz() { return CommandlineResponseDocument_V1.class; }

	@Override
	public boolean execute(JSON jsons, JsonThing to) throws WebRpcMarshallingException {
		CommandlineResponseDocument_V1 request_response = (CommandlineResponseDocument_V1)(to.getThing());
		JsonThing obj = new JsonThing();
		// Creating and attaching the document before marshalling lets the caller pick up the
		// result from to once execute returns true.
		if (request_response == null) {
			request_response = new CommandlineResponseDocument_V1();
			to.setThing(request_response);
		}

		if (CloudCLogger.mlogger.isLoggable(Level.FINER)) {
			CloudCLogger.mlogger.finer((jsons.x_op == JSON.op.JSON_ENCODE ?
					"Encoding " :
						"Decoding ") +
						"JsonCommandlineResponseDocument_V1");
		}

		try {
			obj.setJvalue("result", request_response.getResult());
			// When the routine reports false, execute returns false before the setter runs, so
			// result keeps its earlier value.
			if (!json_pointer(
					jsons, obj,
					json_bool.instance
					)) return false;
			// The boxed Boolean cast passes a null through unchanged. Only a non-Boolean value
			// left in obj would make it throw.
			request_response.setResult((Boolean)(obj.getThing()));
		} catch (JsonParsingException ex) {
			throw new WebRpcMarshallingException("JsonCommandlineResponseDocument_V1", ex);
		} finally {
			if (CloudCLogger.mlogger.isLoggable(Level.FINEST)) {
				CloudCLogger.mlogger.finest("Leaving " + (jsons.x_op == JSON.op.JSON_ENCODE ?
						"Encoding " :
							"Decoding ") +
							"JsonCommandlineResponseDocument_V1");
			}
		}

		return true;
	}
}
