/*
 * Marshal for a void value: execute reads and writes nothing and always returns true, and getClazz
 * names Void.
 */
package com.zensatec.runtime.webrpc.json.marshals;

import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;

/**
 * Nothing in the JSON.
 */
public class json_void extends JsonMarshal
  {
  /**
   * The one shared instance, as the constructor is private.
   */
  public static json_void instance = new json_void ();
  private json_void () {}

  @Override
  public boolean execute (JSON jsons, JsonThing thing) {return true;}

  @Override
  public Class getClazz ()  {return Void.class;}
  }
