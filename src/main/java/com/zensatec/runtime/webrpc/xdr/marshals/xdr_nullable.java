/*
 * Lets a value of another XdrProcT's kind be null by sending it through xdr_pointer; getClazz
 * reports the wrapped kind.
 */
package com.zensatec.runtime.webrpc.xdr.marshals;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrProcT;
import com.zensatec.runtime.webrpc.xdr.XdrThing;

/**
 * A value of the wrapped kind that may be null (see xdr_pointer).
 */
public class xdr_nullable extends XdrMarshal
  {
  /**
   * Set once in the constructor; it is the wrapper's only state, so one instance can serve many
   * calls.
   */
  private final XdrProcT proc;
  public xdr_nullable (XdrProcT proc) {this.proc = proc;}

  @Override
  public boolean execute (XDR xdrs, XdrThing thing)
    throws WebRpcMarshallingException
    {
    return xdr_pointer(xdrs, thing, proc);
    }

  @Override
  public Class getClazz ()  {return proc.getClazz();}
  }
