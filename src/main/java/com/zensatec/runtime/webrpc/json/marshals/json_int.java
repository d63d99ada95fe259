/*
 * Encodes an Integer as its decimal text and decodes any Number into an int through
 * Number.intValue.
 */
package com.zensatec.runtime.webrpc.json.marshals;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;

/**
 * An Integer as a JSON number.
 */
public class json_int extends JsonMarshal
  {
  public static json_int instance = new json_int ();
  private json_int () {}

  @Override
  public boolean execute (JSON jsons, JsonThing thing)
    throws WebRpcMarshallingException
    {
    if (jsons.x_op == JSON.op.JSON_ENCODE)
      {
      jsons.put_element(thing.getKey(), String.valueOf(thing.getThing()));
      return true;
      }
    Object value = jsons.get_element(thing.getKey()).value;
    // A null value stays null rather than being unboxed; a BigDecimal 42 gives 42, and 3.9 gives 3
    // because intValue drops the fraction.
    thing.setThing(value == null ? null : ((Number)value).intValue());
    return true;
    }

  @Override
  public Class getClazz ()  {return Integer.class;}
  }
