/*
 * Encodes an Integer as four big-endian bytes through ByteBuffer and decodes four bytes back into
 * an int. Any other op moves no bytes and reports success.
 */
package com.zensatec.runtime.webrpc.xdr.marshals;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;

import java.nio.ByteBuffer;

/**
 * An Integer as 4 bytes, big-endian.
 */
public class xdr_int extends XdrMarshal
  {
  public static xdr_int instance = new xdr_int ();
  private xdr_int () {}

  @Override
  public boolean execute (XDR xdrs, XdrThing thing)
    throws WebRpcMarshallingException
    {
    byte[] bytes = new byte[4];
    switch (xdrs.x_op)
      {
      case XDR_ENCODE :
        {
        // ByteBuffer is big-endian by default, so 258 is written as 00 01 02 preceded by 00, that
        // is 00 00 01 02.
        ByteBuffer.wrap(bytes).putInt((Integer)thing.getThing());
        xdrs.put_bytes(bytes,4);
        return true;
        }
      case XDR_DECODE :
        {
        // Bytes are read in the same order, so FF FF FF FF decodes to -1.
        xdrs.get_bytes(bytes,4);
        thing.setThing(ByteBuffer.wrap(bytes).getInt());
        return true;
        }
      // Other ops leave thing unchanged and still return true.
      default :
        {
        return true;
        }
      }
    }

  @Override
  public Class getClazz ()  {return Integer.class;}
  }
