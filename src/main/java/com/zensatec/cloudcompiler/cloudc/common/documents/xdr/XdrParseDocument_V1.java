/*
 * Marshals a ParseDocument_V1 for XDR, where the stream field is not written as data. Instead it
 * passes through xdr_void and is then bound to the XDR object's input stream. The shared instance
 * has no instance fields, and getClazz maps it to the document type.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.xdr;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.ParseDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.XdrMarshal;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_void;

import java.util.logging.Level;

public class XdrParseDocument_V1 extends XdrMarshal {
   
    public static XdrParseDocument_V1 instance = new XdrParseDocument_V1();
    
    public boolean execute(XDR xdrs, XdrThing thing) throws WebRpcMarshallingException {
        ParseDocument_V1 request_response=(ParseDocument_V1)thing.getThing();
        XdrThing item=new XdrThing();
        // An empty holder gets a new document, which is stored back so the caller receives it.
        if (request_response==null) {
            request_response=new ParseDocument_V1();
            thing.setThing(request_response);
        }
        if (CloudCLogger.mlogger.isLoggable(Level.FINER)) CloudCLogger.mlogger.finer((xdrs.x_op==XDR.op.XDR_ENCODE?"Encoding ":"Decoding XdrParseDocument_V1"));
        try {

            item.setThing(request_response.getStream());
            // If xdr_void reports failure, the method returns false before the stream is replaced,
            // so the document keeps its previous stream.
            if(!xdr_void.instance.execute(xdrs,item)) return false;
            // This runs for both encode and decode: the stream becomes xdrs.instream, so readers
            // of the document read straight from the XDR object's input.
            request_response.setStream(xdrs.instream);
        
        } finally {
            if (CloudCLogger.mlogger.isLoggable(Level.FINEST)) CloudCLogger.mlogger.finest("Leaving "+(xdrs.x_op==XDR.op.XDR_ENCODE?"Encoding ":"Decoding ")+"XdrParseDocument_V1");
        }  
        return true;
    }
    
    public Class getClazz() {
        return ParseDocument_V1.class;
    }
  
}
