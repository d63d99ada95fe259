/*
 * Marshals a CloudCompilerException to and from JSON, with one execute method serving both
 * directions. It walks the fields level, type, message and exCode in that fixed order, each
 * through its own marshaller, with a separator between them. It then delegates to
 * JsonWebSocketException_V1 for the inherited fields. Both sides must use the same order, because
 * fields are written and read in sequence. One shared instance is exposed for reuse.
 */
package com.zensatec.cloudcompiler.cloudc.common.beans.json;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
import com.zensatec.cloudcompiler.cloudc.common.beans.abstracts.CloudCompilerException_V1;
import com.zensatec.cloudcompiler.cloudc.common.enums.ExceptionLevel;
import com.zensatec.cloudcompiler.cloudc.common.enums.json.JsonExceptionLevel;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.exception.beans.json.JsonWebSocketException_V1;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.json_int;
import com.zensatec.runtime.webrpc.json.marshals.json_string;

import java.util.logging.Level;

public class JsonCloudCompilerException_V1 extends JsonWebSocketException_V1 {
	/**
	 * The shared marshaller holds no fields of its own; execute keeps all per-call state in
	 * locals.
	 */
	public static JsonCloudCompilerException_V1 instance = 
	new JsonCloudCompilerException_V1();

	public boolean execute(JSON jsons, JsonThing thing)
			throws WebRpcMarshallingException {
		CloudCompilerException request_response = (CloudCompilerException) thing.getThing();
		JsonThing fieldThing = new JsonThing();

		// When no bean is supplied, a fresh exception is created and put into thing, so the caller
		// gets the filled result.
		if (request_response == null) {
			request_response = new CloudCompilerException();
			thing.setThing(request_response);
		}
		if (CloudCLogger.mlogger.isLoggable(Level.FINER)) {
			CloudCLogger.mlogger.finer(jsons.x_op == JSON.op.JSON_ENCODE ? "Encoding "
					: "Decoding JsonCloudCompilerException_V1");
		}
		try {

			// Every field follows the same pattern. Load its name and current value into
			// fieldThing, run the field's marshaller, then copy whatever fieldThing holds back
			// into the bean. A false return stops the walk at once.
			fieldThing.setJvalue("level",
					(ExceptionLevel) request_response
							.getLevel());
			if (!json_pointer(jsons, fieldThing, JsonExceptionLevel.instance)) return false;
			request_response.setLevel((ExceptionLevel) fieldThing
							.getThing());

			jsons.separator();

			fieldThing.setJvalue("type",
					(String) request_response
							.getType());
			if (!json_pointer(jsons, fieldThing, json_string.instance)) return false;
			request_response.setType((String) fieldThing
							.getThing());

			jsons.separator();

			fieldThing.setJvalue("message",
					(String) request_response
							.getMessage());
			if (!json_pointer(jsons, fieldThing, json_string.instance)) return false;
			request_response.setMessage((String) fieldThing
							.getThing());

			jsons.separator();

			fieldThing.setJvalue("exCode",
					(Integer) request_response
							.getExCode());
			if (!json_pointer(jsons, fieldThing, json_int.instance)) return false;
			request_response.setExCode((Integer) fieldThing
							.getThing());

		} finally {
			// Because this sits in finally, the exit log also runs after an early false return or
			// a thrown exception.
			if (CloudCLogger.mlogger.isLoggable(Level.FINEST)) {
				CloudCLogger.mlogger.finest("Leaving "
						+ (jsons.x_op == JSON.op.JSON_ENCODE ? "Encoding "
								: "Decoding ") + "JsonCloudCompilerException_V1");
			}
		}
		// Separates exCode from the superclass fields that super.execute handles next.
		jsons.separator();
		return super.execute(jsons, thing);
	}

	@Override
	public Class getClazz() {
		return CloudCompilerException_V1.class;
	}

	@Override
	public boolean isBean() {
		return true;
	}
}
