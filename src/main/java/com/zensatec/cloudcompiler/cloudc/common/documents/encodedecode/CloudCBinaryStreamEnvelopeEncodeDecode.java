/*
 * WebSocket binary codec for CloudCEnvelope that starts each message with an XDR integer version.
 * encode writes that version and then hands the stream to the matching versioned codec. decode
 * reads the integer first, sets it on the XDR stream and picks the codec from it. Version 1 is the
 * only one handled, by CloudCBinaryStreamEnvelopeEncodeDecode_V1.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode;

import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_int;

import java.io.InputStream;
import java.io.OutputStream;

import javax.websocket.DecodeException;
import javax.websocket.Decoder;
import javax.websocket.EncodeException;
import javax.websocket.Encoder;
import javax.websocket.EndpointConfig;

public class CloudCBinaryStreamEnvelopeEncodeDecode implements Decoder.BinaryStream<CloudCEnvelope>,Encoder.BinaryStream<CloudCEnvelope> {
	
	@Override
	public void init(EndpointConfig ec) {

	}

	@Override
	public void destroy() {
		
	}
	@Override
	public CloudCEnvelope decode(InputStream stream) throws DecodeException {
		CloudCEnvelope envelope = null;
		XdrThing thing = new XdrThing();
		XDR xdrs = new XDR(stream);
		// The version prefix is read before anything else, so the body codec starts just after it.
		xdr_int.instance.execute(xdrs,thing);
		Integer version = (Integer)thing.getThing();
		xdrs.setVersion(version);
		switch(version){
		case 1:
			CloudCBinaryStreamEnvelopeEncodeDecode_V1 decoder = new CloudCBinaryStreamEnvelopeEncodeDecode_V1();
			envelope =  decoder.decode(xdrs);
			break;
		default:
			// An unknown version, for example 2, fails with a DecodeException.
			throw new DecodeException("CloudCEnvelope","VersionMisMatch");
		}
		
		return envelope;
	}

	@Override
	public void encode(CloudCEnvelope envelope, OutputStream stream) throws EncodeException {
		XdrThing thing = new XdrThing(envelope.version);
		XDR xdrs = new XDR(stream);
		xdrs.setVersion(envelope.version);
		xdr_int.instance.execute(xdrs,thing);
		switch(envelope.version){
		case 1:
			CloudCBinaryStreamEnvelopeEncodeDecode_V1 encoder = new CloudCBinaryStreamEnvelopeEncodeDecode_V1();
			encoder.encode((CloudCEnvelope_V1)envelope,xdrs);
			break;
		// For any other version, only the version integer is written.
		default:
			break;
		}
	
	}
}
