/*
 * Converts a CloudCEnvelope_V1 to or from XDR. The method tag goes first, through
 * XdrCloudCMethods, and its enum value picks the single document or exception bean that follows;
 * each of those is handled by its own marshal singleton. The same code serves encoding and
 * decoding: on decode, an empty envelope is created if needed and receives the decoded method
 * before the switch runs. Every pass marks the envelope as a binary message. Any nested marshal
 * that returns false makes this call return false at once.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.xdr;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.CloudCMethods;
import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
import com.zensatec.cloudcompiler.cloudc.common.beans.xdr.XdrCloudCompilerException_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.CheckResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.CommandlineDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.CommandlineResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateFileListResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GetResultsResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.InitializeDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.InitializeResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.ParseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.SendTemplatesDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCEnvelope_V1;
import com.zensatec.runtime.webrpc.MessageType;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;
import com.zensatec.runtime.webrpc.exception.beans.xdr.XdrWebSocketException_V1;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.XdrMarshal;

import java.util.logging.Level;

/**
 * ClassName: XdrCloudCEnvelope_V1
 */
public
class XdrCloudCEnvelope_V1
	extends XdrMarshal
{
	/**
	 * Shared instance; execute keeps all of its state in locals and in the holder it is passed.
	 */
	public static					XdrCloudCEnvelope_V1	instance = new XdrCloudCEnvelope_V1();

	@Override
	public boolean					execute					( XDR x_dr, XdrThing xdrtstruct )
		throws WebRpcMarshallingException
	{
		CloudCEnvelope_V1				request_response = ( CloudCEnvelope_V1 )xdrtstruct.getThing();

		XdrThing						item = new XdrThing();

		// Holds the method for this call. On encode, XdrCloudCMethods leaves item untouched, so
		// this is the envelope's own method; on decode, it is the CloudCMethods value looked up
		// from the name that was read.
		CloudCMethods				flush_method = null;
		if ( request_response == null )
		{
			request_response = new CloudCEnvelope_V1();
			xdrtstruct.setThing( request_response );
		}

		// This is set on encode as well as decode, so any envelope passed through here reports
		// itself as binary.
		request_response.setMessageType(MessageType.Binary);

		if ( CloudCLogger.mlogger.isLoggable( Level.FINER ) ) { CloudCLogger.mlogger.finer( 
						( x_dr.x_op == XDR.op.XDR_ENCODE ? "Encoding " : "Decoding " ) + "XdrCloudCEnvelope_V1" ); }

		try {
			do {
				// On encode the envelope must already carry a method, because XdrCloudCMethods
				// calls getName on it.
				item.setThing(request_response.getMethod());
				if ( !XdrCloudCMethods.instance.execute( x_dr, item ) ) return false;

				flush_method = ( CloudCMethods )item.getThing();
				// The method is written back only on decode; on encode, item still holds the
				// envelope's own method, so writing it back would change nothing.
				if ( x_dr.x_op == XDR.op.XDR_DECODE )
				{
					request_response.setMethod(flush_method);
				}
				// the method decides which document follows in the stream
				switch ( flush_method.getEnum() )
				{
					// Every case follows the same four steps: load the envelope's slot into item,
					// put a new bean there if the slot is empty, run the bean's marshal, then
					// store item's object back in the slot. If the decoded tag is parse_1, for
					// example, only the ParseDocument_V1 slot is filled and the others keep their
					// previous values.
					case raiseCloudCompilerException_1:
					{
						item.setThing(request_response.getCloudCompilerException());
						// A fresh bean gives the nested marshal an object to fill on decode, and
						// if the slot was empty on encode it makes the marshal write an empty
						// bean.
						if ( item.isNull() )
						{
							item.setThing( new CloudCompilerException() );
						}
						if ( !XdrCloudCompilerException_V1.instance.execute( x_dr, item ) ) return false;
						request_response.setCloudCompilerException(( CloudCompilerException )item.getThing());
						break;
					}
					// The request and response kinds of a method have separate tags, each with its
					// own slot and marshal, so initialize_1 and initializeResponse_1 never share a
					// document.
					case initialize_1:
					{
						item.setThing(request_response.getInitializeDocument_V1());
						if ( item.isNull() )
						{
							item.setThing( new InitializeDocument_V1() );
						}
						if ( !XdrInitializeDocument_V1.instance.execute( x_dr, item ) ) return false;
						request_response.setInitializeDocument_V1(( InitializeDocument_V1 )item.getThing());
						break;
					}
					case initializeResponse_1:
					{
						item.setThing(request_response.getInitializeResponseDocument_V1());
						if ( item.isNull() )
						{
							item.setThing( new InitializeResponseDocument_V1() );
						}
						if ( !XdrInitializeResponseDocument_V1.instance.execute( x_dr, item ) ) return false;
						request_response.setInitializeResponseDocument_V1(( InitializeResponseDocument_V1 )item.getThing());
						break;
					}
					case commandline_1:
					{
						item.setThing(request_response.getCommandlineDocument_V1());
						if ( item.isNull() )
						{
							item.setThing( new CommandlineDocument_V1() );
						}
						if ( !XdrCommandlineDocument_V1.instance.execute( x_dr, item ) ) return false;
						request_response.setCommandlineDocument_V1(( CommandlineDocument_V1 )item.getThing());
						break;
					}
					case commandlineResponse_1:
					{
						item.setThing(request_response.getCommandlineResponseDocument_V1());
						if ( item.isNull() )
						{
							item.setThing( new CommandlineResponseDocument_V1() );
						}
						if ( !XdrCommandlineResponseDocument_V1.instance.execute( x_dr, item ) ) return false;
						request_response.setCommandlineResponseDocument_V1(( CommandlineResponseDocument_V1 )item.getThing());
						break;
					}
					case parse_1:
					{
						item.setThing(request_response.getParseDocument_V1());
						if ( item.isNull() )
						{
							item.setThing( new ParseDocument_V1() );
						}
						if ( !XdrParseDocument_V1.instance.execute( x_dr, item ) ) return false;
						request_response.setParseDocument_V1(( ParseDocument_V1 )item.getThing());
						break;
					}
					case checkResponse_1:
					{
						item.setThing(request_response.getCheckResponseDocument_V1());
						if ( item.isNull() )
						{
							item.setThing( new CheckResponseDocument_V1() );
						}
						if ( !XdrCheckResponseDocument_V1.instance.execute( x_dr, item ) ) return false;
						request_response.setCheckResponseDocument_V1(( CheckResponseDocument_V1 )item.getThing());
						break;
					}
					// The document passed through here is the same type that
					// JsonSendTemplatesDocument_V1 handles on the JSON side.
					case sendTemplates_1:
					{
						item.setThing(request_response.getSendTemplatesDocument_V1());
						if ( item.isNull() )
						{
							item.setThing( new SendTemplatesDocument_V1() );
						}
						if ( !XdrSendTemplatesDocument_V1.instance.execute( x_dr, item ) ) return false;
						request_response.setSendTemplatesDocument_V1(( SendTemplatesDocument_V1 )item.getThing());
						break;
					}
					case generateFileListResponse_1:
					{
						item.setThing(request_response.getGenerateFileListResponseDocument_V1());
						if ( item.isNull() )
						{
							item.setThing( new GenerateFileListResponseDocument_V1() );
						}
						if ( !XdrGenerateFileListResponseDocument_V1.instance.execute( x_dr, item ) ) return false;
						request_response.setGenerateFileListResponseDocument_V1(( GenerateFileListResponseDocument_V1 )item.getThing());
						break;
					}
					case generate_1:
					{
						item.setThing(request_response.getGenerateDocument_V1());
						if ( item.isNull() )
						{
							item.setThing( new GenerateDocument_V1() );
						}
						if ( !XdrGenerateDocument_V1.instance.execute( x_dr, item ) ) return false;
						request_response.setGenerateDocument_V1(( GenerateDocument_V1 )item.getThing());
						break;
					}
					case generateResponse_1:
					{
						item.setThing(request_response.getGenerateResponseDocument_V1());
						if ( item.isNull() )
						{
							item.setThing( new GenerateResponseDocument_V1() );
						}
						if ( !XdrGenerateResponseDocument_V1.instance.execute( x_dr, item ) ) return false;
						request_response.setGenerateResponseDocument_V1(( GenerateResponseDocument_V1 )item.getThing());
						break;
					}
					case getResultsResponse_1:
					{
						item.setThing(request_response.getGetResultsResponseDocument_V1());
						if ( item.isNull() )
						{
							item.setThing( new GetResultsResponseDocument_V1() );
						}
						if ( !XdrGetResultsResponseDocument_V1.instance.execute( x_dr, item ) ) return false;
						request_response.setGetResultsResponseDocument_V1(( GetResultsResponseDocument_V1 )item.getThing());
						break;
					}
					// This bean type comes from the runtime package rather than the cloud
					// compiler, but its case is built the same way as the others.
					case raiseWebSocketException_1:
					{
						item.setThing(request_response.getWebSocketException());
						if ( item.isNull() )
						{
							item.setThing( new WebSocketException() );
						}
						if ( !XdrWebSocketException_V1.instance.execute( x_dr, item ) ) return false;
						request_response.setWebSocketException(( WebSocketException )item.getThing());
						break;
					}
					// A method with no case here travels as the tag alone, and the call still ends
					// by returning true.
					default:
						break;
				}
			} while ( false );
		} finally {
			// In a finally block, so the leaving message is also logged when a nested marshal
			// returns false or throws.
			if ( CloudCLogger.mlogger.isLoggable( Level.FINEST ) ) CloudCLogger.mlogger.finest( "Leaving "+
					( x_dr.x_op == XDR.op.XDR_ENCODE ? "Encoding " : "Decoding " ) + "XdrCloudCEnvelope_V1" );
		}
		// Reached only after the tag and the selected document have both been handled.
		return true;
	}

	@Override
	public Class					getClazz				()
	{
		return CloudCEnvelope_V1.class;
	}
}
