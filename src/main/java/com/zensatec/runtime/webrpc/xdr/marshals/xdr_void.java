/*
 * Marshal for a value that takes no bytes: execute reads and writes nothing and reports success,
 * with Void as its class.
 */
package com.zensatec.runtime.webrpc.xdr.marshals;

import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;

/**
 * Nothing on the wire.
 */
public class xdr_void extends XdrMarshal
  {
  public static xdr_void instance = new xdr_void ();
  private xdr_void () {}

  @Override
  public boolean execute (XDR xdrs, XdrThing thing) {return true;}

  @Override
  public Class getClazz ()  {return Void.class;}
  }
