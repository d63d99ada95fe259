/*
 * Marshals a CloudCompilerException to or from an XDR stream. execute passes four fields through
 * xdr_pointer in a fixed order: level, type, message and exCode. Each field goes through one
 * reused XdrThing holder with its own marshaller, and then the parent marshaller handles the rest.
 * Encoding and decoding share this one path, so the field order is the wire layout.
 */
package com.zensatec.cloudcompiler.cloudc.common.beans.xdr;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
import com.zensatec.cloudcompiler.cloudc.common.beans.abstracts.CloudCompilerException_V1;
import com.zensatec.cloudcompiler.cloudc.common.enums.ExceptionLevel;
import com.zensatec.cloudcompiler.cloudc.common.enums.xdr.XdrExceptionLevel;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.exception.beans.xdr.XdrWebSocketException_V1;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_int;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_string;

import java.util.logging.Level;

public class XdrCloudCompilerException_V1 extends XdrWebSocketException_V1 {
	/**
	 * Shared marshaller object; execute keeps no state between calls because its holder is a local
	 * variable.
	 */
	public static XdrCloudCompilerException_V1 instance = 
	new XdrCloudCompilerException_V1();

	public boolean execute(XDR xdrs, XdrThing thing)
			throws WebRpcMarshallingException {
		CloudCompilerException request_response = (CloudCompilerException) thing.getThing();
		XdrThing fieldThing = new XdrThing();

		// When decoding, the holder may arrive empty, so a new exception is created and stored
		// back in it for the field reads to fill.
		if (request_response == null) {
			request_response = new CloudCompilerException();
			thing.setThing(request_response);
		}
		if (CloudCLogger.mlogger.isLoggable(Level.FINER)) {
			CloudCLogger.mlogger.finer(xdrs.x_op == XDR.op.XDR_ENCODE ? "Encoding "
					: "Decoding XdrCloudCompilerException_V1");
		}
		try {

			// Load the current value before the call so encoding writes it; reading it back
			// afterwards picks up the decoded value, and on encode just reassigns the same one.
			fieldThing.setThing(request_response
							.getLevel());
			// A false result stops at once, skipping the later fields and the parent's fields.
			if (!xdr_pointer(xdrs, fieldThing, XdrExceptionLevel.instance)) return false;
			request_response.setLevel((ExceptionLevel) fieldThing
							.getThing());


			fieldThing.setThing(request_response
							.getType());
			if (!xdr_pointer(xdrs, fieldThing, xdr_string.instance)) return false;
			request_response.setType((String) fieldThing
							.getThing());


			fieldThing.setThing(request_response
							.getMessage());
			if (!xdr_pointer(xdrs, fieldThing, xdr_string.instance)) return false;
			request_response.setMessage((String) fieldThing
							.getThing());


			fieldThing.setThing(request_response
							.getExCode());
			if (!xdr_pointer(xdrs, fieldThing, xdr_int.instance)) return false;
			request_response.setExCode((Integer) fieldThing
							.getThing());

		} finally {
			// Runs on every exit from the try, including a false return or a thrown marshalling
			// exception.
			if (CloudCLogger.mlogger.isLoggable(Level.FINEST)) {
				CloudCLogger.mlogger.finest("Leaving "
						+ (xdrs.x_op == XDR.op.XDR_ENCODE ? "Encoding "
								: "Decoding ") + "XdrCloudCompilerException_V1");
			}
		}
		// The parent's fields follow this class's four fields in the stream.
		return super.execute(xdrs, thing);
	}

	@Override
	public Class getClazz() {
		return CloudCompilerException_V1.class;
	}
}
