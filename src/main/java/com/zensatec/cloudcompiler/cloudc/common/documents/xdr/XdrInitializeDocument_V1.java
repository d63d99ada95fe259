/*
 * Marshals an initialize document of six string fields to or from XDR, according to x_op. execute
 * pulls the document out of the holder and creates one when the holder is empty. For each field it
 * copies the value into one reused XdrThing, runs xdr_string on it and writes the result back with
 * the setter. XDR data is positional, so the fixed order user, pw, model, domain, country,
 * client_version must match the peer's.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.xdr;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.InitializeDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.XdrMarshal;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_string;

import java.util.logging.Level;

public class XdrInitializeDocument_V1 extends XdrMarshal {
   
    /**
     * One shared instance is enough, because execute uses only locals.
     */
    public static XdrInitializeDocument_V1 instance = new XdrInitializeDocument_V1();
    
    public boolean execute(XDR xdrs, XdrThing thing) throws WebRpcMarshallingException {
        InitializeDocument_V1 request_response=(InitializeDocument_V1)thing.getThing();
        // One holder is reused for every field. Each step sets it before the string marshaller
        // runs, so no value carries over from one field to the next.
        XdrThing item=new XdrThing();
        // An empty holder gets a fresh document stored back into it, so the caller finds the
        // filled object in thing.
        if (request_response==null) {
            request_response=new InitializeDocument_V1();
            thing.setThing(request_response);
        }
        if (CloudCLogger.mlogger.isLoggable(Level.FINER)) CloudCLogger.mlogger.finer((xdrs.x_op==XDR.op.XDR_ENCODE?"Encoding ":"Decoding XdrInitializeDocument_V1"));
        try {

            item.setThing(request_response.getUser());
            // A false return ends marshalling at once. Fields already handled keep their new
            // values, later ones are left as they were, and the finally block still logs the exit.
            if(!xdr_string.instance.execute(xdrs,item)) return false;
            request_response.setUser((String)item.getThing());
        

            item.setThing(request_response.getPw());
            if(!xdr_string.instance.execute(xdrs,item)) return false;
            request_response.setPw((String)item.getThing());
        

            item.setThing(request_response.getModel());
            if(!xdr_string.instance.execute(xdrs,item)) return false;
            request_response.setModel((String)item.getThing());
        

            item.setThing(request_response.getDomain());
            if(!xdr_string.instance.execute(xdrs,item)) return false;
            request_response.setDomain((String)item.getThing());
        

            item.setThing(request_response.getCountry());
            if(!xdr_string.instance.execute(xdrs,item)) return false;
            request_response.setCountry((String)item.getThing());
        

            item.setThing(request_response.getClient_version());
            if(!xdr_string.instance.execute(xdrs,item)) return false;
            // This is the last field, so any added or reordered field must change in step with the
            // peer's marshaller.
            request_response.setClient_version((String)item.getThing());
        
        } finally {
            if (CloudCLogger.mlogger.isLoggable(Level.FINEST)) CloudCLogger.mlogger.finest("Leaving "+(xdrs.x_op==XDR.op.XDR_ENCODE?"Encoding ":"Decoding ")+"XdrInitializeDocument_V1");
        }  
        return true;
    }
    
    public Class getClazz() {
        return InitializeDocument_V1.class;
    }
  
}
