/*
 * Marshals a String in XDR as a byte count followed by its UTF-8 bytes, through one shared
 * instance. Encoding writes null and empty strings alike as count 0, and decoding turns count 0
 * into an empty string, so null never round-trips. The three-argument execute lets callers reject
 * a null before anything is written.
 */
package com.zensatec.runtime.webrpc.xdr.marshals;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;

import java.io.UnsupportedEncodingException;
import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;

/**
 * Throws a checked exception for any Java exception.
 */
public class xdr_string extends XdrMarshal
  {
  public static xdr_string instance = new xdr_string ();
  private xdr_string () {}

  public boolean execute (XDR xdrs, XdrThing thing, boolean notnull)
    throws WebRpcMarshallingException
    {
    // The null check applies only on encode; on decode notnull has no effect.
    if (notnull && xdrs.x_op == XDR.op.XDR_ENCODE && thing.isNull())
      throw new WebRpcMarshallingException("xdr_string() string type can not be null! try defining as String.");

    return execute (xdrs, thing);
    }

  @Override
  public boolean execute (XDR xdrs, XdrThing thing)
    throws WebRpcMarshallingException
    {
    try
      {
      Integer size = 0;
      String string = null;
      byte[] encoded = null;
      if (xdrs.x_op == XDR.op.XDR_ENCODE)
        {
        string = (String) thing.getThing();
        // The count is in UTF-8 bytes, not characters, so "é" sends a count of 2.
        encoded = string == null? null : string.getBytes("UTF-8");
        size = encoded == null? 0 : encoded.length;
        }

      XdrThing sizeThing = new XdrThing(size);
      if (!xdr_int.instance.execute(xdrs, sizeThing)) return false;
      size = (Integer)sizeThing.getThing();

      switch (xdrs.x_op)
        {
        case XDR_ENCODE :
          {
          if (size == 0) return true;
          return xdr_opaque(xdrs,encoded,size);
          }
        case XDR_DECODE  :
          {
          if (size == 0)
            {
            // Count 0 decodes as "" rather than null.
            thing.setThing("");
            return true;
            }
          // Exactly size bytes are consumed and decoded as UTF-8.
          String decoded = new String(xdrs.get_bytes(size),"UTF-8");
          thing.setThing(decoded);
          return true;
          }
        default :
          {
          return false;
          }
        }
      }
    catch (java.io.UnsupportedEncodingException ex)
      {
      throw new WebRpcMarshallingException("xdr_string",ex);
      }
    catch (BufferUnderflowException ex)
      {
      throw new WebRpcMarshallingException("xdr_string",ex);
      }
    catch (BufferOverflowException ex)
      {
      throw new WebRpcMarshallingException("xdr_string",ex);
      }
    }

  @Override
  public Class getClazz ()  {return String.class;}

    }
