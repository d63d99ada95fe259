/*
 * Marshals ExceptionLevel values over XDR as their constant names, mirroring the JSON marshaller
 * but with no key on the XdrThing. The shared instance checks the stream's operation: encoding
 * validates the level against the version's map and writes its name with xdr_string; decoding
 * reads a string into the caller's XdrThing and replaces it with the matching instance.
 */
package com.zensatec.cloudcompiler.cloudc.common.enums.xdr;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.enums.ExceptionLevel;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.XdrMarshal;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_string;

import java.util.logging.Level;

public class XdrExceptionLevel extends XdrMarshal {
    public static XdrExceptionLevel instance = new XdrExceptionLevel();

    private XdrExceptionLevel() { }

    public boolean execute(XDR xdrs, XdrThing xdrThing) throws WebRpcMarshallingException {
        if (CloudCLogger.mlogger.isLoggable(Level.FINER)) {
            CloudCLogger.mlogger.finer((xdrs.x_op == XDR.op.XDR_ENCODE? "Encoding ":"Decoding ") + "XdrExceptionLevel");
        }
        try {
            String str;
            if (xdrs.x_op == XDR.op.XDR_ENCODE) {
                ExceptionLevel thing = (ExceptionLevel)xdrThing.getThing();
                // A level not present in the version's map fails before any bytes are written.
                if (!ExceptionLevel.getMap(xdrs.getVersion()).values().contains(thing)) {
                    throw new WebRpcMarshallingException("ExceptionLevel Enum version mismatch.");
                }
                xdr_string.instance.execute(xdrs, new XdrThing(thing.toString()));
                return true;
            }
            if (xdrs.x_op == XDR.op.XDR_DECODE) {
                // The same XdrThing first carries the decoded string, then is overwritten with the
                // instance, so callers see only the ExceptionLevel.
                xdr_string.instance.execute(xdrs, xdrThing);
               str = (String) xdrThing.getThing();
                ExceptionLevel thing = ((ExceptionLevel)ExceptionLevel.getMap(xdrs.getVersion()).get(str));

                if (thing == null) {
                    throw new WebRpcMarshallingException("ExceptionLevel Enum version mismatch.");
                }

                xdrThing.setThing(thing);
                return true;
            }
            return false;
        } finally {
            if (CloudCLogger.mlogger.isLoggable(Level.FINEST)) {
                CloudCLogger.mlogger.finest("Leaving " + (xdrs.x_op == XDR.op.XDR_ENCODE? "Encoding ":"Decoding ") + "XdrExceptionLevel");
            }
        }
    }

    public Class getClazz() { return ExceptionLevel.class; }
}
