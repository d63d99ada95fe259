/*
 * Marshals an initialize response document, whose one field is a Boolean result, in the direction
 * that x_op gives. execute takes or creates the document in the holder, passes the result through
 * xdr_pointer with xdr_bool and stores the outcome. getClazz names the document type.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.xdr;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.InitializeResponseDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.XdrMarshal;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_bool;

import java.util.logging.Level;

public class XdrInitializeResponseDocument_V1 extends XdrMarshal {
   
    public static XdrInitializeResponseDocument_V1 instance = new XdrInitializeResponseDocument_V1();
    
    public boolean execute(XDR xdrs, XdrThing thing) throws WebRpcMarshallingException {
        InitializeResponseDocument_V1 request_response=(InitializeResponseDocument_V1)thing.getThing();
        XdrThing item=new XdrThing();
        // An empty holder gets a new document stored back into it, so the caller receives the
        // filled object.
        if (request_response==null) {
            request_response=new InitializeResponseDocument_V1();
            thing.setThing(request_response);
        }
        if (CloudCLogger.mlogger.isLoggable(Level.FINER)) CloudCLogger.mlogger.finer((xdrs.x_op==XDR.op.XDR_ENCODE?"Encoding ":"Decoding XdrInitializeResponseDocument_V1"));
        try {

            item.setThing(request_response.getResult());
            // xdr_pointer wraps xdr_bool as XDR optional data, so the boxed Boolean may be null as
            // well as true or false. A false return stops before setResult.
            if(!this.xdr_pointer(xdrs,item,xdr_bool.instance)) return false;
            request_response.setResult((Boolean)item.getThing());
        
        } finally {
            if (CloudCLogger.mlogger.isLoggable(Level.FINEST)) CloudCLogger.mlogger.finest("Leaving "+(xdrs.x_op==XDR.op.XDR_ENCODE?"Encoding ":"Decoding ")+"XdrInitializeResponseDocument_V1");
        }  
        return true;
    }
    
    public Class getClazz() {
        return InitializeResponseDocument_V1.class;
    }
  
}
