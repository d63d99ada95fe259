package com.zensatec.runtime.webrpc.json;

/** Holds the key and the value being encoded, or receives the value decoded. */
public class JsonThing
  {
  protected String key;
  protected Object thing;

  public JsonThing () {}
  public JsonThing (String key, Object thing) {this.key = key; this.thing = thing;}

  public String getKey () {return key;}
  public JsonThing setKey (String key) {this.key = key; return this;}
  public Object getThing () {return thing;}
  public JsonThing setThing (Object thing) {this.thing = thing; return this;}
  public JsonThing setJvalue (String key, Object thing) {this.key = key; this.thing = thing; return this;}
  public boolean isNull () {return thing == null;}
  }
