package com.zensatec.runtime.webrpc.xdr;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;

/** Encodes or decodes one kind of value. */
public interface XdrProcT
  {
  /**
   * The direction comes from xdrs.x_op. The void marshal returns true.
   */
  boolean execute (XDR xdrs, XdrThing thing) throws WebRpcMarshallingException;
  /**
   * The Java type handled, such as Void.class for xdr_void.
   */
  Class getClazz ();
  }
