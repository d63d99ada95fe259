/*
 * Version 1 codec for CloudCEnvelope_V1, which hands the body to the XdrCloudCEnvelope_V1
 * marshaller. The InputStream and OutputStream entry points wrap the stream in an XDR set to
 * version 1 and read or write no version prefix. The XDR overloads are the ones the
 * version-dispatching codec calls after it has handled the prefix. Marshalling failures and any
 * other exception are wrapped in a DecodeException or EncodeException.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode;

import com.zensatec.cloudcompiler.cloudc.common.documents.xdr.XdrCloudCEnvelope_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;

import java.io.InputStream;
import java.io.OutputStream;

import javax.websocket.DecodeException;
import javax.websocket.Decoder;
import javax.websocket.EncodeException;
import javax.websocket.Encoder;
import javax.websocket.EndpointConfig;

public class CloudCBinaryStreamEnvelopeEncodeDecode_V1 implements
		Decoder.BinaryStream<CloudCEnvelope_V1>, Encoder.BinaryStream<CloudCEnvelope_V1> {

	@Override
	public void init(EndpointConfig ec) {

	}

	@Override
	public void destroy() {

	}

	public CloudCEnvelope_V1 decode(InputStream stream) throws DecodeException {
		XDR xdrs = new XDR(stream);
		xdrs.setVersion(1);
		return decode(xdrs);			
	}
	
	public CloudCEnvelope_V1 decode(XDR xdrs) throws DecodeException {
		XdrThing thing = new XdrThing();
		try {
				XdrCloudCEnvelope_V1.instance.execute(xdrs, thing);
				return (CloudCEnvelope_V1) thing.getThing();
		} catch (WebRpcMarshallingException wre) {
			throw new DecodeException("CloudCBinaryStreamEnvelopeEncodeDecode_V1 Decode", wre.getMessage(), wre);
		} catch (Exception e) {
			throw new DecodeException("Unexpected Decode Exception", e.getMessage(), e);
		}
	}

	@Override
	public void encode(CloudCEnvelope_V1 envelope, OutputStream stream) throws EncodeException {
		XDR xdrs = new XDR(stream);
		xdrs.setVersion(1);
		encode(envelope,xdrs);
	}
	
	public void encode(CloudCEnvelope_V1 envelope, XDR xdrs) throws EncodeException {
		try {
			XdrThing thing = new XdrThing(envelope);
			XdrCloudCEnvelope_V1.instance.execute(xdrs, thing);
			// After the envelope is written, parse_1, sendTemplates_1 and getResultsResponse_1
			// leave the XDR stream open; every other method closes it.
			switch(envelope.getMethod().getEnum()){
			case parse_1:
			case sendTemplates_1:
			case getResultsResponse_1:
				break;
			default:
				xdrs.close();
				break;
			}
		} catch (WebRpcMarshallingException wre) {
			// A marshalling failure closes the stream before rethrowing. Other exceptions, such as
			// one from a null method on the line above, are wrapped without closing it.
			xdrs.close();
			throw new EncodeException("CloudCBinaryStreamEnvelopeEncodeDecode_V1 Encode", wre.getMessage(), wre);
		} catch (Exception e) {
			throw new EncodeException("Unexpected Encode Exception", e.getMessage(), e);
		}
	}
}
