/*
 * Marshals a WebSocketException to or from JSON as a bean with one member, "message". The same
 * execute call serves both directions: it reads the exception's current message into a holder,
 * passes that holder through json_pointer with the string marshal, and stores the holder's value
 * back as the message.
 */
package com.zensatec.runtime.webrpc.exception.beans.json;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.JsonMarshal;
import com.zensatec.runtime.webrpc.json.marshals.json_string;

public class JsonWebSocketException_V1 extends JsonMarshal {
	public static JsonWebSocketException_V1 instance = 
	new JsonWebSocketException_V1();

	public boolean execute(JSON jsons, JsonThing thing)
			throws WebRpcMarshallingException {
		WebSocketException request_response = (WebSocketException) thing.getThing();
		JsonThing fieldThing = new JsonThing();

		// On decode the holder may arrive empty, so a fresh exception is created and put back into
		// thing; the caller then receives it.
		if (request_response == null) {
			request_response = new WebSocketException();
			thing.setThing(request_response);
		}
		fieldThing.setJvalue("message", request_response.getMessage());
		// Going through json_pointer with json_string lets the message be null; on false the
		// message is left unchanged.
		if (!json_pointer(jsons, fieldThing, json_string.instance)) return false;
		request_response.setMessage((String) fieldThing.getThing());
		return true;
	}

	@Override
	public Class getClazz() {
		return WebSocketException.class;
	}

	@Override
	public boolean isBean() {
		return true;
	}
}
