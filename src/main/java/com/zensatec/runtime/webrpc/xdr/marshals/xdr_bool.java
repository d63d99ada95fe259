/*
 * Encodes a Boolean through xdr_int as 1 or 0 and decodes any nonzero int as true. One int holder
 * serves both directions.
 */
package com.zensatec.runtime.webrpc.xdr.marshals;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;

/**
 * A Boolean as the int 1 (true) or 0 (false).
 */
public class xdr_bool extends XdrMarshal
  {
  public static xdr_bool instance = new xdr_bool ();
  private xdr_bool () {}

  @Override
  public boolean execute (XDR xdrs, XdrThing thing)
    throws WebRpcMarshallingException
    {
    XdrThing intThing = new XdrThing();
    if (xdrs.x_op == XDR.op.XDR_ENCODE)
      {
      // A null Boolean cannot be encoded here, because unboxing it throws.
      intThing.setThing((Boolean)thing.getThing() ? 1 : 0);
      }
    // If the int step fails, false is returned before any decoded value is set.
    if (!xdr_int.instance.execute(xdrs, intThing)) return false;
    if (xdrs.x_op == XDR.op.XDR_DECODE)
      {
      // A decoded 2 or -1 gives true; only 0 gives false.
      thing.setThing((Integer)intThing.getThing() != 0);
      }
    return true;
    }

  @Override
  public Class getClazz ()  {return Boolean.class;}
  }
