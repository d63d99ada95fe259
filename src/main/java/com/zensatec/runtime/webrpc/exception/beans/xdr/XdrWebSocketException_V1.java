/*
 * Marshals a WebSocketException to or from XDR as a single field, its message. One execute call
 * serves both directions: the current message goes into a holder, xdr_pointer runs it with
 * xdr_string, and the holder's value is set back as the message.
 */
package com.zensatec.runtime.webrpc.exception.beans.xdr;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.XdrMarshal;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_string;

public class XdrWebSocketException_V1 extends XdrMarshal {
	public static XdrWebSocketException_V1 instance = 
	new XdrWebSocketException_V1();

	public boolean execute(XDR xdrs, XdrThing thing)
			throws WebRpcMarshallingException {
		WebSocketException request_response = (WebSocketException) thing.getThing();
		XdrThing fieldThing = new XdrThing();

		// On decode thing may hold nothing, so a new exception is made and placed in thing for the
		// caller.
		if (request_response == null) {
			request_response = new WebSocketException();
			thing.setThing(request_response);
		}
		fieldThing.setThing(request_response.getMessage());
		// xdr_pointer with xdr_string lets a null message travel; on false the message is not
		// touched.
		if (!xdr_pointer(xdrs, fieldThing, xdr_string.instance)) return false;
		request_response.setMessage((String) fieldThing.getThing());
		return true;
	}

	@Override
	public Class getClazz() {
		return WebSocketException.class;
	}
}
