package com.zensatec.runtime.webrpc.json;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;

/** Encodes or decodes one kind of value. */
public interface JsonProcT
  {
  boolean execute (JSON jsons, JsonThing thing) throws WebRpcMarshallingException;
  Class getClazz ();
  /** True for an object (bean), whose enclosing braces the caller writes. */
  boolean isBean ();
  }
