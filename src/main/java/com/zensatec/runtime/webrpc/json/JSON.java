package com.zensatec.runtime.webrpc.json;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.marshals.JsonMarshal;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Arrays;
import java.util.Base64;

import javax.json.Json;
import javax.json.stream.JsonParser;

/**
 * A JSON stream: decodes from a Reader or encodes to a Writer.
 * Encoding writes straight through to the Writer. Decoding checks that each structural
 * event is the one expected. A member keyed JsonMarshal.arrayelement is written bare.
 */
public class JSON
  {
  public static enum op {JSON_ENCODE, JSON_DECODE}

  public op x_op;
  public Reader reader;
  public Writer writer;
  public JsonParserPlus jParser;
  protected int version;

  public JSON (Reader reader)
    {
    this.reader = reader;
    // The writer stays null here, so only decoding calls may be made on this stream.
    jParser = new JsonParserPlus(Json.createParser(reader));
    x_op = op.JSON_DECODE;
    }

  public JSON (Writer writer)
    {
    // The parser stays null here, so only encoding calls may be made on this stream.
    this.writer = writer;
    x_op = op.JSON_ENCODE;
    }

  public int getVersion () {return version;}
  public void setVersion (int version) {this.version = version;}

  public void startDocument () {structure("{", JsonParser.Event.START_OBJECT);}
  public void endDocument ()   {structure("}", JsonParser.Event.END_OBJECT);}
  public void endObject ()     {structure("}", JsonParser.Event.END_OBJECT);}
  public void endArray ()      {structure("]", JsonParser.Event.END_ARRAY);}

  /** "key":{ or, with no key, a bare {. */
  public void startObject (String key)
    {
    if (x_op == op.JSON_ENCODE) {put_element(key, "{"); return;}
    JsonParserPlus.Quad quad = pop();
    // A keyed object may carry START_OBJECT as its subevent rather than its event, so either one
    // is accepted.
    if (quad.event != JsonParser.Event.START_OBJECT && quad.subevent != JsonParser.Event.START_OBJECT)
      throw new WebRpcMarshallingException("JSON.startObject(). expecting object "+key+" got "+quad.event);
    }

  /** "key":[ or, with no key, a bare [. */
  public void startArray (String key)
    {
    if (x_op == op.JSON_ENCODE) {put_element(key, "["); return;}
    // The null text is never written, because encoding has already returned above.
    structure(null, JsonParser.Event.START_ARRAY);
    }

  /**
   * The parser yields no comma events, so decoding has nothing to match here.
   */
  public void separator () {if (x_op == op.JSON_ENCODE) write(",");}

  public void put_nullElement (String key) {put_element(key, "null");}
  public void put_nullArray (String key)   {put_element(key, "[]");}
  public void put_nullArrayElement ()      {write("null");}
  public void put_nullObjectInArray ()     {write("{}");}

  /** Writes "key":text, or the bare text for an array element. */
  public void put_element (String key, String text)
    {
    // Json.createValue(key).toString() quotes and escapes the key, so put_element("size", "3")
    // writes "size":3.
    if (key == null || JsonMarshal.arrayelement.equals(key)) write(text);
    else write(Json.createValue(key).toString()+":"+text);
    }

  /** Takes the next member, which must carry the key. */
  public JsonParserPlus.Quad get_element (String key)
    {
    JsonParserPlus.Quad quad = pop();
    // The key must be non-null when decoding, and it must match the member's name exactly.
    if (!key.equals(quad.keyname))
      throw new WebRpcMarshallingException("JSON.get_element(). key mismatch. expecting "+key+" and got "+quad.keyname);
    return quad;
    }

  /** Bytes go as a Base64 string member "bytes" after the size. */
  public void put_bytes (byte[] bytes, int cnt)
    {
    // The separator is written here, so the size before it must not end with a comma. For example,
    // cnt 3 of {1,2,3} writes ,"bytes":"AQID".
    separator();
    // Only the first cnt bytes are encoded. If cnt exceeds the array length, copyOf pads the array
    // with zeros.
    put_element("bytes", Json.createValue(Base64.getEncoder().encodeToString(Arrays.copyOf(bytes, cnt))).toString());
    }

  public void get_bytes (byte[] bytes, int cnt)
    {
    // The member's value must be a string, or the cast throws ClassCastException.
    byte[] decoded = Base64.getDecoder().decode((String)get_element("bytes").value);
    // The decoded value must hold at least cnt bytes, or arraycopy throws
    // IndexOutOfBoundsException. Any extra bytes are dropped.
    System.arraycopy(decoded, 0, bytes, 0, cnt);
    }

  /** Takes the "bytes" member, which must hold cnt bytes. */
  public byte[] get_bytes (int cnt)
    {
    byte[] decoded = Base64.getDecoder().decode((String)get_element("bytes").value);
    if (decoded.length != cnt)
      throw new WebRpcMarshallingException("JSON.get_bytes(). expecting "+cnt+" bytes got "+decoded.length);
    return decoded;
    }

  public void close () throws IOException
    {
    if (writer != null) writer.close();
    // Only the stream given to the constructor is non-null, so close() closes just that one.
    if (reader != null) reader.close();
    }

  private void structure (String text, JsonParser.Event event)
    {
    if (x_op == op.JSON_ENCODE) {write(text); return;}
    JsonParserPlus.Quad quad = pop();
    if (quad.event != event)
      throw new WebRpcMarshallingException("JSON. expecting "+event+" got "+quad.event);
    }

  private JsonParserPlus.Quad pop ()
    {
    try
      {
      return jParser.pop();
      }
    catch (JsonParserException ex)
      {
      // Parser failures become the unchecked marshalling exception that the other calls throw.
      throw new WebRpcMarshallingException("JSON. "+ex.getMessage(), ex);
      }
    }

  private void write (String text)
    {
    try
      {
      writer.write(text);
      }
    catch (IOException ex)
      {
      throw new WebRpcMarshallingException("JSON.write()", ex);
      }
    }
  }
