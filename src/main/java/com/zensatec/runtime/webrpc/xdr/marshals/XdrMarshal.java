/*
 * XDR marshaling helpers shared by element marshalers: optional values behind a boolean presence
 * flag, fixed-length vectors, length-prefixed arrays and byte blobs. Each helper runs in both
 * directions, with xdrs.x_op deciding whether values are written from, or read into, the XdrThing
 * handed to each XdrProcT. Counts and flags go through xdr_int or xdr_bool before the data, so
 * encode and decode follow the same call order. Decoded arrays are rebuilt with the element class
 * returned by getClazz.
 */
package com.zensatec.runtime.webrpc.xdr.marshals;

import com.zensatec.runtime.util.ArrayHelper;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrProcT;
import com.zensatec.runtime.webrpc.xdr.XdrThing;

import java.lang.reflect.Array;
import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;

public abstract class XdrMarshal
implements XdrProcT
 {
  private static final byte[] zeros = new byte[] {0,0,0,0};

/**
 * Marshals an optional value, preceded by a flag telling whether it is present.
 */
public boolean xdr_pointer
  (XDR xdrs, XdrThing thing, XdrProcT proc)
  throws WebRpcMarshallingException
  {
  // On encode the flag says whether a value exists; on decode the flag read from the stream
  // replaces it.
  Boolean more_data = thing.getThing() != null;

  XdrThing moreDataThing = new XdrThing(more_data);
  if (!xdr_bool.instance.execute(xdrs, moreDataThing)) return false;
  more_data = (Boolean)moreDataThing.getThing();

  if (!more_data)
    {
    thing.setThing(null);
    return true;
    }
  // xdr_reference ignores its size argument, so -1 has no effect.
  return xdr_reference(xdrs,thing,-1,proc);
  }

/**
 * This allows one struct to have a member of another struct without declaring it to be optional.
 */
public boolean xdr_reference
  (XDR xdrs, XdrThing thing, int size, XdrProcT proc)
  throws WebRpcMarshallingException
  {
  return proc.execute(xdrs,thing);
  }


/**
 * Copies cnt raw bytes in the direction of x_op; a zero count does nothing.
 */
public boolean xdr_opaque
  (XDR xdrs, byte[] bytes, int cnt)
  throws WebRpcMarshallingException
  {
  if (cnt == 0) return true;
  //
  // Pad the data out to a whole unit.
  //
  int rndup = (cnt % 1);
  if (rndup > 0) {rndup = 1 - rndup;}
  if (xdrs.x_op == XDR.op.XDR_DECODE)
    {
    xdrs.get_bytes(bytes,cnt);
    if (rndup == 0) return true;
    xdrs.get_bytes(new byte[1],rndup);  // skip the padding bytes
    }
  else
  if (xdrs.x_op == XDR.op.XDR_ENCODE)
    {
    xdrs.put_bytes(bytes,cnt);
    if (rndup == 0) return true;
    xdrs.put_bytes(zeros,rndup);
    }
  return true;
  }
/**
 * No count is sent, so both sides must agree on nelem. On decode a fresh array of nelem elements
 * is filled; on encode thing must hold at least nelem entries.
 */
public boolean xdr_vector
  (XDR xdrs, XdrThing thing,int nelem, XdrProcT proc)
  throws WebRpcMarshallingException
  {
  Object[] vector = (Object[])thing.getThing();

  if (xdrs.x_op == XDR.op.XDR_DECODE)
    {
    vector = (Object[])Array.newInstance(proc.getClazz(), nelem);
    }
  else if (xdrs.x_op == XDR.op.XDR_ENCODE)
    {
    if (!(proc instanceof xdr_nullable))
      {
      for (int i=0;i<nelem;++i) if (vector[i] == null)
        {
        throw new WebRpcMarshallingException("xdr_vector() class "+proc.getClazz().getName()+" type can not be null! Check webrpc definition.");
        }
      }
    }

  XdrThing Thing = new XdrThing();
  for (int i=0; i<nelem; ++i)
    {
    Object elem = vector[i];
    // On encode Thing carries proc's input; on decode proc's output is copied back into the new
    // array.
    if (!proc.execute(xdrs, Thing.setThing(elem))) return false;
    if (xdrs.x_op == XDR.op.XDR_DECODE) vector[i] = Thing.getThing();
    }

  if (xdrs.x_op == XDR.op.XDR_DECODE)
    {
    thing.setThing(vector);
    }
  return true;
  }


public boolean xdr_array
  (XDR xdrs, XdrThing thing, int maxsize, XdrProcT proc)
  throws WebRpcMarshallingException
  {
  // Byte arrays are coded as opaque bytes.
  if (proc == xdr_byte.instance)
    {
    // Byte elements use the length-prefixed xdr_bytes form, and maxsize is checked against the
    // length only after the bytes are processed.
    return xdr_bytes(xdrs, thing) && (thing.isNull() || ((byte[])thing.getThing()).length <= maxsize);
      } 
    XdrThing sizeThing = new XdrThing();

    Object[] array = (Object[])thing.getThing();

    // A null array is sent as count 0.
    int sizep = array == null ? 0 : array.length;
    int count;
    boolean stat = true;

    // sizeThing is reused, first for the count and later for each element.
    if (!xdr_int.instance.execute(xdrs, sizeThing.setThing(sizep))) return false;
    sizep = (Integer)sizeThing.getThing();
    count = sizep;
    if (count > maxsize && xdrs.x_op != XDR.op.XDR_FREE) return false;
    if (count < 0) throw new WebRpcMarshallingException("xdr_array() negative count "+count);
    if (thing.isNull())
      {
      switch (xdrs.x_op)
        {
        case XDR_DECODE :
          {
          if (count == 0)
            {
            array = ArrayHelper.recast(proc.getClazz(), new Object[0]);
            thing.setThing(array);
            return true;
            }
          // Initial capacity is capped at 1024 so a large decoded count allocates only as elements
          // arrive; count 5000 starts at 1024.
          array = new Object[Math.min(count, 1024)];  // grows as the elements arrive
          break;
          }
        default: break;
        }
      }

    if (xdrs.x_op == XDR.op.XDR_ENCODE)
      {
      if (!(proc instanceof xdr_nullable))
        {
        for (int i=0;i<count;++i) if (array[i] == null)
          {
          throw new WebRpcMarshallingException("xdr_array() class "+proc.getClazz().getName()+" type can not be null! Check webrpc definition.");
          }
        }
      }

    // The loop stops at the first element proc rejects, and stat carries that false out.
    for (int i=0; i<count && stat; ++i)
      {
      // When full, capacity doubles but never past count: for count 5000 it grows 1024, 2048,
      // 4096, 5000.
      if (i == array.length) array = ArrayHelper.resize(array, (int)Math.min(count, 2L*i));
      stat = proc.execute(xdrs, sizeThing.setThing(array[i]));
      if (xdrs.x_op == XDR.op.XDR_DECODE) array[i] = sizeThing.getThing();
      }

    if (xdrs.x_op == XDR.op.XDR_DECODE)
      {
      //
      // Recast so that the array has the element class's array type.
      //
      array = ArrayHelper.recast(proc.getClazz(), array);
      thing.setThing(array);
      }

    return stat;
  }

/**
 * Length-prefixed byte blob: null and empty both encode as size 0 and decode as null. Buffer
 * underflow and overflow are rethrown as WebRpcMarshallingException.
 */
public boolean xdr_bytes
(XDR xdrs, XdrThing thing)
  throws WebRpcMarshallingException
  {
  try
    {
    Integer size = 0;
    byte[] bytes = null;
    if (xdrs.x_op == XDR.op.XDR_ENCODE)
      {
      bytes = (byte[]) thing.getThing();
      size = bytes == null? 0 : bytes.length;
      }

    XdrThing sizeThing = new XdrThing(size);
    if (!xdr_int.instance.execute(xdrs, sizeThing)) return false;
    size = (Integer)sizeThing.getThing();

    switch (xdrs.x_op)
      {
      case XDR_ENCODE : 
        {
        if (size == 0) return true;
        return xdr_opaque(xdrs,bytes,size);
        }
      case XDR_DECODE  :
        {
        if (size == 0)
          {
          thing.setThing(null);
          return true;
          }
        // The decoded array comes from get_bytes, not from the caller's array.
        thing.setThing(xdrs.get_bytes(size));
        return true;
        }
      default : return false;
      }
    }
  catch (BufferUnderflowException ex)
    {
    throw new WebRpcMarshallingException("xdr_bytes",ex);
    }
  catch (BufferOverflowException ex)
    {
    throw new WebRpcMarshallingException("xdr_bytes",ex);
    }
  }

  @Override
  public abstract Class getClazz();

  }
