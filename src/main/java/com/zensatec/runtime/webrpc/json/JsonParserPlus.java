package com.zensatec.runtime.webrpc.json;

import java.util.LinkedList;

import javax.json.stream.JsonParser;

/**
 * A JsonParser that hands out whole members (key and value together) and takes members back:
 * pushed members come out first again.
 */
public class JsonParserPlus
  {
  /**
   * One member. "k":{ is {KEY_NAME, k, START_OBJECT}; "k":scalar is {KEY_NAME, k, VALUE_*, value};
   * "k":[ is {START_ARRAY, k}; an array member or a bare event has no key. A null has no
   * (sub)event and no value.
   */
  public static class Quad
    {
    public String keyname;
    public JsonParser.Event event;
    public JsonParser.Event subevent;
    public Object value;
    }

  private final JsonParser parser;
  private final LinkedList<Quad> stack = new LinkedList<Quad>();

  public JsonParserPlus (JsonParser parser) {this.parser = parser;}

  public boolean hasNext () {return !stack.isEmpty() || parser.hasNext();}

  public void push (Quad quad) {stack.push(quad);}

  public Quad peek () throws JsonParserException
    {
    Quad quad = pop();
    push(quad);
    return quad;
    }

  public Quad pop () throws JsonParserException
    {
    if (!stack.isEmpty()) return stack.pop();
    if (!parser.hasNext()) throw new JsonParserException("unexpected end of JSON input");
    Quad quad = new Quad();
    JsonParser.Event event = parser.next();
    if (event != JsonParser.Event.KEY_NAME)
      {
      quad.event = event == JsonParser.Event.VALUE_NULL ? null : event;
      quad.value = value(event);
      return quad;
      }
    quad.keyname = parser.getString();
    event = parser.next();
    if (event == JsonParser.Event.START_ARRAY)
      {
      quad.event = event;
      return quad;
      }
    quad.event = JsonParser.Event.KEY_NAME;
    quad.subevent = event == JsonParser.Event.VALUE_NULL ? null : event;
    quad.value = value(event);
    return quad;
    }

  /** The next member of an array, or its END_ARRAY. */
  public Quad popArrayElement () throws JsonParserException {return pop();}

  private Object value (JsonParser.Event event)
    {
    switch (event)
      {
      case VALUE_STRING : return parser.getString();
      case VALUE_NUMBER : return parser.getBigDecimal();
      case VALUE_TRUE   : return Boolean.TRUE;
      case VALUE_FALSE  : return Boolean.FALSE;
      default           : return null;
      }
    }
  }
