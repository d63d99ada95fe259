/*
 * Lets a value of another JsonProcT's kind be null by running it through json_pointer. Class and
 * bean flag come from the wrapped marshal, so callers treat the wrapper like the wrapped kind.
 */
package com.zensatec.runtime.webrpc.json.marshals;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonProcT;
import com.zensatec.runtime.webrpc.json.JsonThing;

/**
 * A value of the wrapped kind that may be null (see json_pointer).
 */
public class json_nullable extends JsonMarshal
  {
  /**
   * The marshal for the value itself, fixed at construction.
   */
  private final JsonProcT proc;
  public json_nullable (JsonProcT proc) {this.proc = proc;}

  @Override
  public boolean execute (JSON jsons, JsonThing thing)
    throws WebRpcMarshallingException
    {
    return json_pointer(jsons, thing, proc);
    }

  @Override
  public Class getClazz ()  {return proc.getClazz();}
  /**
   * Forwarding isBean keeps brace handling the same as for the wrapped kind.
   */
  @Override
  public boolean isBean ()  {return proc.isBean();}
  }
