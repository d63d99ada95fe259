package com.zensatec.runtime.webrpc.xdr;

/** Holds the value being encoded, or receives the value decoded. */
public class XdrThing
  {
  protected Object thing;

  public XdrThing () {}
  public XdrThing (Object thing) {this.thing = thing;}

  public Object getThing () {return thing;}
  public XdrThing setThing (Object thing) {this.thing = thing; return this;}
  public boolean isNull () {return thing == null;}
  }
