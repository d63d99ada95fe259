/*
 * Translates between a CloudCMethods value and its name as a JSON string, encoding by writing the
 * method's name under the caller's key and decoding by reading a string and looking up the
 * matching method. A name with no matching method stops decoding with a marshalling exception.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.json;

import com.zensatec.cloudcompiler.cloudc.common.CloudCMethods;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.json_string;

public class JsonCloudCMethods 
  {
  public static JsonCloudCMethods     instance = new JsonCloudCMethods ();
  /**
   * The private constructor leaves the shared instance as the only object of this class.
   */
  private JsonCloudCMethods ()
    {
    }
    public boolean execute (final JSON jsons, final JsonThing thing) throws WebRpcMarshallingException
    {
    try
        {
        if (jsons.x_op == JSON.op.JSON_ENCODE)
          {
          CloudCMethods   method  = (CloudCMethods) thing.getThing ();
          // A separate JsonThing carries the name so the caller's thing keeps the enum, which
          // JsonCloudCEnvelope_V1 reads back after this call.
          json_string.instance.execute (jsons, new JsonThing (thing.getKey (), method.getName ()));
          return true;
          }
        else if (jsons.x_op == JSON.op.JSON_DECODE)
          {
          // json_string stores the decoded String in thing, which is then replaced by the
          // looked-up enum.
          json_string.instance.execute (jsons, thing);
          String          methodname  = (String) thing.getThing ();
          CloudCMethods   method      = CloudCMethods.instanceOf (methodname);
          if (method == null)
            {
            // Thrown inside the try, so the catch below wraps it once more.
            throw new WebRpcMarshallingException ("Version MisMatch: method=" + methodname + " does not exist.");
            } 
          else
            {
            thing.setThing (method);
            return true;
            }
          }
        else
          {
          // Any operation other than encode or decode is reported as a false result rather than an
          // exception.
          return false;
          }
        } 
      catch (WebRpcMarshallingException ex)
        {
        // Every marshalling failure, from json_string or the unknown-name check, leaves wrapped
        // with this class name as its message.
        throw new WebRpcMarshallingException ("JsonCloudCMethods", ex);
        } 
      }
  public Class getClazz ()
    {
    return CloudCMethods.class;
    }
  }
