/*
 * Encodes a Boolean as its String.valueOf text, true or false, written as the member's raw value,
 * and decodes by storing the value that get_element returns for the key.
 */
package com.zensatec.runtime.webrpc.json.marshals;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;

/**
 * A Boolean as JSON true or false.
 */
public class json_bool extends JsonMarshal
  {
  public static json_bool instance = new json_bool ();
  private json_bool () {}

  @Override
  public boolean execute (JSON jsons, JsonThing thing)
    throws WebRpcMarshallingException
    {
    // Any op other than JSON_ENCODE is handled as decode.
    if (jsons.x_op == JSON.op.JSON_ENCODE)
      {
      // A null Boolean gives the text null, because String.valueOf of a null Object is "null".
      jsons.put_element(thing.getKey(), String.valueOf(thing.getThing()));
      return true;
      }
    thing.setThing(jsons.get_element(thing.getKey()).value);
    return true;
    }

  @Override
  public Class getClazz ()  {return Boolean.class;}
  }
