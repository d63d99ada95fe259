/*
 * Encodes one Byte as a single opaque byte, using a one-element array for both directions.
 */
package com.zensatec.runtime.webrpc.xdr.marshals;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;

/**
 * A Byte as one byte; arrays of it go as opaque bytes (see xdr_array).
 */
public class xdr_byte extends XdrMarshal
  {
  public static xdr_byte instance = new xdr_byte ();
  private xdr_byte () {}

  @Override
  public boolean execute (XDR xdrs, XdrThing thing)
    throws WebRpcMarshallingException
    {
    byte[] bytes = new byte[1];
    if (xdrs.x_op == XDR.op.XDR_ENCODE)
      {
      // Unboxing throws on a null Byte; xdr_nullable is the wrapper for values that may be null.
      bytes[0] = (Byte)thing.getThing();
      }
    // The decode branch below finds the byte in bytes[0] only after this call has filled the
    // array.
    if (!xdr_opaque(xdrs,bytes,1)) return false;
    if (xdrs.x_op == XDR.op.XDR_DECODE)
      {
      thing.setThing(bytes[0]);
      }
    return true;
    }

  @Override
  public Class getClazz ()  {return Byte.class;}
  }
