/*
 * Marshals a GenerateResponseDocument_V1 to or from XDR, where its single field, the result string
 * array, is the only data carried. The XDR runtime calls execute with a holder object, and
 * getClazz ties this marshal to the document type. The shared instance has no instance fields, so
 * it can be reused for every call.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.xdr;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateResponseDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.XdrMarshal;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_string;

import java.util.logging.Level;

public class XdrGenerateResponseDocument_V1 extends XdrMarshal {
   
    public static XdrGenerateResponseDocument_V1 instance = new XdrGenerateResponseDocument_V1();
    
    public boolean execute(XDR xdrs, XdrThing thing) throws WebRpcMarshallingException {
        GenerateResponseDocument_V1 request_response=(GenerateResponseDocument_V1)thing.getThing();
        XdrThing item=new XdrThing();
        // An empty holder gets a fresh document, which is stored back into the holder so the
        // caller receives the object this call fills.
        if (request_response==null) {
            request_response=new GenerateResponseDocument_V1();
            thing.setThing(request_response);
        }
        if (CloudCLogger.mlogger.isLoggable(Level.FINER)) CloudCLogger.mlogger.finer((xdrs.x_op==XDR.op.XDR_ENCODE?"Encoding ":"Decoding XdrGenerateResponseDocument_V1"));
        try {

            // The same item serves both directions: it carries the current result into xdr_array,
            // and afterwards holds the array that is written back. Integer.MAX_VALUE sets no
            // practical limit on the element count, and each element goes through xdr_string.
            item.setThing(request_response.getResult());
            // A false return stops at once and leaves result unchanged, while the finally block
            // still logs the exit.
            if(!this.xdr_array(xdrs,item,Integer.MAX_VALUE,xdr_string.instance)) return false;
            request_response.setResult((String[])item.getThing());
        
        } finally {
            if (CloudCLogger.mlogger.isLoggable(Level.FINEST)) CloudCLogger.mlogger.finest("Leaving "+(xdrs.x_op==XDR.op.XDR_ENCODE?"Encoding ":"Decoding ")+"XdrGenerateResponseDocument_V1");
        }  
        return true;
    }
    
    public Class getClazz() {
        return GenerateResponseDocument_V1.class;
    }
  
}
