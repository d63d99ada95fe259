package com.zensatec.runtime.webrpc.json;

/** The JSON input ended or did not have the shape expected. */
public class JsonParserException extends Exception
  {
  public JsonParserException (String message) {super(message);}
  }
