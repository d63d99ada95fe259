/*
 * Encodes or decodes a CommandlineDocument_V1 through XDR, with the direction set by x_dr.x_op.
 * Its args string array is read into a temporary XdrThing, run through xdr_array with xdr_string
 * handling each element, and written back onto the document.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.xdr;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.CommandlineDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.XdrMarshal;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_string;

import java.util.logging.Level;

/**
 * ClassName: XdrCommandlineDocument_V1
 */
public
class XdrCommandlineDocument_V1
	extends XdrMarshal
{
	public static					XdrCommandlineDocument_V1	instance = new XdrCommandlineDocument_V1();

	@Override
	public boolean					execute					( XDR x_dr, XdrThing xdrtstruct )
		throws WebRpcMarshallingException
	{
		CommandlineDocument_V1				request_response = ( CommandlineDocument_V1 )xdrtstruct.getThing();

		XdrThing						item = new XdrThing();

		// A carrier without a document gets a fresh one, stored on the carrier so decoded args
		// land in an object the caller can reach.
		if ( request_response == null )
		{
			request_response = new CommandlineDocument_V1();
			xdrtstruct.setThing( request_response );
		}

		if ( CloudCLogger.mlogger.isLoggable( Level.FINER ) ) { CloudCLogger.mlogger.finer( 
						( x_dr.x_op == XDR.op.XDR_ENCODE ? "Encoding " : "Decoding " ) + "XdrCommandlineDocument_V1" ); }

		try {
			// The loop body runs exactly once, since 1 == 0 is false.
			do {
				item.setThing(request_response.getArgs());
				if ( !xdr_array( x_dr, item, Integer.MAX_VALUE, xdr_string.instance ) ) return false;
				// Written back in both directions; on decode this is the array just read.
				request_response.setArgs(( String[] )item.getThing());
			} while ( 1 ==0 );
		} finally {
			if ( CloudCLogger.mlogger.isLoggable( Level.FINEST ) ) CloudCLogger.mlogger.finest( "Leaving "+
					( x_dr.x_op == XDR.op.XDR_ENCODE ? "Encoding " : "Decoding " ) + "XdrCommandlineDocument_V1" );
		}
		return true;
	}

	@Override
	public Class					getClazz				()
	{
		return CommandlineDocument_V1.class;
	}
}
