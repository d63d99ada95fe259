/*
 * Encodes a String as a quoted, escaped JSON string and decodes by storing the value read for the
 * key.
 */
package com.zensatec.runtime.webrpc.json.marshals;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;

import javax.json.Json;

/**
 * A String as a JSON string.
 */
public class json_string extends JsonMarshal
  {
  public static json_string instance = new json_string ();
  private json_string () {}

  @Override
  public boolean execute (JSON jsons, JsonThing thing)
    throws WebRpcMarshallingException
    {
    if (jsons.x_op == JSON.op.JSON_ENCODE)
      {
      String string = (String) thing.getThing();
      // createValue(...).toString() adds the quotes and escapes, so a"b is written as "a\"b". A
      // null string is written as the bare literal null, not as quoted text.
      jsons.put_element(thing.getKey(), string == null ? "null" : Json.createValue(string).toString());
      return true;
      }
    // Decode stores the value as read, without a cast.
    thing.setThing(jsons.get_element(thing.getKey()).value);
    return true;
    }

  @Override
  public Class getClazz ()  {return String.class;}
  }
