/*
 * Converts a SendTemplatesDocument_V1 to or from JSON under the runtime's JsonMarshal contract.
 * execute reads the document from the JsonThing it is given, or creates an empty one and stores it
 * back there if none is present. It then passes the document's single "stream" field through
 * json_void. A JsonParsingException raised on the way is rethrown as a WebRpcMarshallingException
 * carrying this marshal's name.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.json;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.SendTemplatesDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.JsonMarshal;
import com.zensatec.runtime.webrpc.json.marshals.json_void;

import java.util.logging.Level;

import javax.json.stream.JsonParsingException;

/**
 * ClassName: JsonSendTemplatesDocument_V1
 */
public
class JsonSendTemplatesDocument_V1
	extends JsonMarshal
{
	/**
	 * Shared instance; the class has no instance fields, so one object serves every call.
	 */
	public static					JsonSendTemplatesDocument_V1	instance = new JsonSendTemplatesDocument_V1();

	@Override
	public boolean					execute					( JSON jsons, JsonThing jtstruct )
		throws WebRpcMarshallingException
	{
		SendTemplatesDocument_V1				request_response = ( SendTemplatesDocument_V1 )jtstruct.getThing();

		JsonThing						item = new JsonThing();

		// A holder with no document gets a new one, stored back into jtstruct so the caller can
		// read the result from the same JsonThing it passed in.
		if ( request_response == null )
		{
			request_response = new SendTemplatesDocument_V1();
			jtstruct.setThing( request_response );
		}

		if ( CloudCLogger.mlogger.isLoggable( Level.FINER ) ) { CloudCLogger.mlogger.finer( 
						( jsons.x_op == JSON.op.JSON_ENCODE ? "Encoding " : "Decoding " ) + "JsonSendTemplatesDocument_V1" ); }

		try {
			// The condition is always false, so the body runs exactly once.
			do {
				item.setJvalue("stream", request_response.getStream());
				if ( !json_void.instance.execute( jsons, item ) ) return false;
				// This runs in both directions, so afterwards the document holds the JSON object's
				// reader in place of the stream value it had before.
				request_response.setStream(jsons.reader);
			} while ( 1 ==0 );
		} catch (JsonParsingException ex ) {
			// Wrapping under this marshal's name tells the caller which document failed to parse.
			throw new WebRpcMarshallingException( "JsonSendTemplatesDocument_V1", ex );
		} finally {
			if ( CloudCLogger.mlogger.isLoggable( Level.FINEST ) ) CloudCLogger.mlogger.finest( "Leaving "+
					( jsons.x_op == JSON.op.JSON_ENCODE ? "Encoding " : "Decoding " ) + "JsonSendTemplatesDocument_V1" );
		}
		// Reached only when json_void returned true.
		return true;
	}

	@Override
	public Class					getClazz				()
	{
		return SendTemplatesDocument_V1.class;
	}
}
