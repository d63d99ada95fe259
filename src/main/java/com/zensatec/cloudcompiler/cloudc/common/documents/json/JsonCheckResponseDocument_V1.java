/*
 * Marshals a version 1 check response document to or from JSON, with the direction taken from the
 * stream's operation. Its only field, result, is a string array read or written by the string
 * marshal, with no length limit.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.json;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.CheckResponseDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.JsonMarshal;
import com.zensatec.runtime.webrpc.json.marshals.json_string;

import java.util.logging.Level;

import javax.json.stream.JsonParsingException;

public class JsonCheckResponseDocument_V1 extends JsonMarshal 
  {
  public static JsonCheckResponseDocument_V1      instance = new JsonCheckResponseDocument_V1 ();
  
  @Override
  public boolean execute (final JSON jsons, final JsonThing thing) throws WebRpcMarshallingException
    {
    CheckResponseDocument_V1            request_response = (CheckResponseDocument_V1)thing.getThing ();
    JsonThing                           valueThing      = new JsonThing ();
    // When decoding there is no document yet, so one is created and stored in thing for the caller
    // to read back.
    if (request_response == null)
      {
      request_response        = new CheckResponseDocument_V1 ();
      thing.setThing (request_response);
      }
    if (CloudCLogger.mlogger.isLoggable (Level.FINER))
      CloudCLogger.mlogger.finer ((jsons.x_op == JSON.op.JSON_ENCODE ? "Encoding " : "Decoding JsonCheckResponseDocument_V1"));
    try
        {
        // Preloads the current result so that encoding writes it; when decoding, it is null until
        // json_array fills it.
        valueThing.setJvalue ("result", request_response.getResult ());
        // A false return is passed straight up and leaves result unset.
        if (!this.json_array (jsons, valueThing, Integer.MAX_VALUE, json_string.instance))
          return false;
        // Also runs on encode, where it stores back the same array.
        request_response.setResult ((String []) valueThing.getThing ());
        } 
    catch (JsonParsingException ex)
        {
        throw new WebRpcMarshallingException ("JsonCheckResponseDocument_V1", ex);
        } 
    finally
      {
      if (CloudCLogger.mlogger.isLoggable (Level.FINEST))
        CloudCLogger.mlogger.finest ("Leaving " + (jsons.x_op == JSON.op.JSON_ENCODE ? "Encoding " : "Decoding ") + "JsonCheckResponseDocument_V1");
      }
    return true;
    }
  @Override
  public Class getClazz ()
    {
    return CheckResponseDocument_V1.class;
    }
  }
