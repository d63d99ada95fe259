/*
 * Converts a CommandlineResponseDocument_V1 to or from XDR. The document has one field, its
 * Boolean result, which is coded with xdr_pointer wrapping xdr_bool, so the result may be null as
 * well as true or false. As in the other document marshals, an empty holder gets a new document
 * stored back into it, and the single field is written back after coding.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.xdr;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.CommandlineResponseDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.XdrMarshal;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_bool;

import java.util.logging.Level;

/**
 * ClassName: XdrCommandlineResponseDocument_V1
 */
public
class XdrCommandlineResponseDocument_V1
	extends XdrMarshal
{
	/**
	 * Shared instance; execute keeps no state between calls.
	 */
	public static					XdrCommandlineResponseDocument_V1	instance = new XdrCommandlineResponseDocument_V1();

	@Override
	public boolean					execute					( XDR x_dr, XdrThing xdrtstruct )
		throws WebRpcMarshallingException
	{
		CommandlineResponseDocument_V1				request_response = ( CommandlineResponseDocument_V1 )xdrtstruct.getThing();

		XdrThing						item = new XdrThing();

		// When the holder arrives without a document, the new one stored here is what the caller
		// reads back after decoding.
		if ( request_response == null )
		{
			request_response = new CommandlineResponseDocument_V1();
			xdrtstruct.setThing( request_response );
		}

		if ( CloudCLogger.mlogger.isLoggable( Level.FINER ) ) { CloudCLogger.mlogger.finer( 
						( x_dr.x_op == XDR.op.XDR_ENCODE ? "Encoding " : "Decoding " ) + "XdrCommandlineResponseDocument_V1" ); }

		try {
			// The condition 1 == 0 is always false, so the body runs once.
			do {
				item.setThing(request_response.getResult());
				if ( !xdr_pointer( x_dr, item, xdr_bool.instance ) ) return false;
				// Done in both directions; on encode item still holds the same result, so the
				// document is unchanged.
				request_response.setResult(( Boolean )item.getThing());
			} while ( 1 ==0 );
		} finally {
			// In a finally block, so the leaving message is logged even when xdr_pointer fails.
			if ( CloudCLogger.mlogger.isLoggable( Level.FINEST ) ) CloudCLogger.mlogger.finest( "Leaving "+
					( x_dr.x_op == XDR.op.XDR_ENCODE ? "Encoding " : "Decoding " ) + "XdrCommandlineResponseDocument_V1" );
		}
		// Reached only when xdr_pointer returned true.
		return true;
	}

	@Override
	public Class					getClazz				()
	{
		return CommandlineResponseDocument_V1.class;
	}
}
