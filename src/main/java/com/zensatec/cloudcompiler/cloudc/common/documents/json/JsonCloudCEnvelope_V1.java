/*
 * Converts a cloud compiler envelope to and from JSON, with one execute routine serving both
 * directions according to the JSON object's operation flag. The method name is handled first
 * through JsonCloudCMethods, and the enum it yields picks which single payload document follows.
 * Each branch hands that document to its own marshal inside a named JSON object and stores the
 * result back on the envelope. One JsonThing is reused, first for the method and then for the
 * payload. Decoding creates a new envelope when the caller passes none.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.json;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.CloudCMethods;
import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
import com.zensatec.cloudcompiler.cloudc.common.beans.json.JsonCloudCompilerException_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.CheckResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.CommandlineDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.CommandlineResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateFileListResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GetResultsResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.InitializeDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.InitializeResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.ParseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.SendTemplatesDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCEnvelope_V1;
import com.zensatec.runtime.webrpc.MessageType;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;
import com.zensatec.runtime.webrpc.exception.beans.json.JsonWebSocketException_V1;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.JsonMarshal;

import java.util.logging.Level;

public class JsonCloudCEnvelope_V1 extends JsonMarshal 
  {
  /**
   * Shared instance; the marshal keeps no per-call fields, so all state for a call lives in locals
   * of execute and in the passed JsonThing.
   */
  public static JsonCloudCEnvelope_V1     instance = new JsonCloudCEnvelope_V1 ();
 
  @Override
  public boolean execute (final JSON jsons, final JsonThing thing) throws WebRpcMarshallingException
    {
    // The same path serves encode and decode: when encoding, thing carries the envelope to write;
    // when decoding it may arrive empty.
    CloudCEnvelope_V1     envelope    = (CloudCEnvelope_V1) thing.getThing ();
    JsonThing             valueThing  = new JsonThing ();
    CloudCMethods         method      = null;
    // With no envelope, the usual decode case, a new one is created and attached to thing so the
    // caller receives the filled-in result through the same JsonThing.
    if (envelope == null)
      {
      envelope                = new CloudCEnvelope_V1 ();
      thing.setThing (envelope);
      }
    // Every envelope handled here is marked as a text message, whether it was just created for
    // decoding or is about to be encoded.
    envelope.setMessageType (MessageType.Text);
    if (CloudCLogger.mlogger.isLoggable (Level.FINER))
      CloudCLogger.mlogger.finer ((jsons.x_op == JSON.op.JSON_ENCODE ? "Encoding " : "Decoding JsonCloudCEnvelope"));
    try
        {
        // METHOD MUST BE FIRST!!!!
        valueThing.setJvalue ("method", envelope.getMethod ());
        // The method must come before the payload because on decode its value alone decides which
        // document type to read next. Encoding requires the envelope's method to be set, since the
        // method marshal calls getName on it directly.
        if (!JsonCloudCMethods.instance.execute (jsons, valueThing))
          return false;
        // Afterwards valueThing holds the CloudCMethods enum in both directions: on encode the one
        // passed in, which the method marshal leaves untouched, on decode the one looked up from
        // the name.
        method      = (CloudCMethods) valueThing.getThing ();
        if (jsons.x_op == JSON.op.JSON_DECODE)
          envelope.setMethod (method);
        // Each case follows the same steps: separator, load the envelope's current document,
        // substitute an empty instance if it is null so decoding has an object to fill, wrap it in
        // a named JSON object, then copy the result back. On encode a missing document is
        // therefore encoded from a new empty instance, which is also stored on the envelope.
        switch (method.getEnum ())
        {
        case raiseWebSocketException_1:
          {
          // Separates the payload from the method entry written or read above.
          jsons.separator ();
          valueThing.setJvalue ("webSocketExceptionDocument_V1", envelope.getWebSocketException ());
          if (valueThing.isNull ())
            valueThing.setThing (new WebSocketException ());
          // Here the object name passed to startObject is not the same string as the key set on
          // valueThing, unlike the document branches further down.
          jsons.startObject ("webSocketException");
          if (!JsonWebSocketException_V1.instance.execute (jsons, valueThing))
              return false;
          jsons.endObject ();
          // On decode this stores the newly read exception; on encode it stores back the same
          // object, or the empty placeholder created above.
          envelope.setWebSocketException ((WebSocketException) valueThing.getThing ());
          } 
          break;
        case raiseCloudCompilerException_1:
          {
          jsons.separator ();
          valueThing.setJvalue ("cloudCompilerExceptionDocument_V1", envelope.getCloudCompilerException ());
          if (valueThing.isNull ())
            valueThing.setThing (new CloudCompilerException ());
          // As in the branch above, the object name differs from the valueThing key.
          jsons.startObject ("cloudCompilerException");
          if (!JsonCloudCompilerException_V1.instance.execute (jsons, valueThing))
            return false;
          jsons.endObject ();
          envelope.setCloudCompilerException ((CloudCompilerException) valueThing.getThing ());
          } 
          break;
        // From here on each branch uses the document's own name both as the valueThing key and as
        // the JSON object name.
        case initialize_1:
          {
          jsons.separator ();
          valueThing.setJvalue ("initializeDocument_V1", envelope.getInitializeDocument_V1 ());
          if (valueThing.isNull ())
              valueThing.setThing (new InitializeDocument_V1 ());
          jsons.startObject ("initializeDocument_V1");
          if (!JsonInitializeDocument_V1.instance.execute (jsons, valueThing))
              return false;
          jsons.endObject ();
          envelope.setInitializeDocument_V1 ((InitializeDocument_V1) valueThing.getThing ());
          }
          break;
        case initializeResponse_1:
          {
          jsons.separator ();
          valueThing.setJvalue ("initializeResponseDocument_V1", envelope.getInitializeResponseDocument_V1 ());
          if (valueThing.isNull ())
            valueThing.setThing (new InitializeResponseDocument_V1 ());
          jsons.startObject ("initializeResponseDocument_V1");
          if (!JsonInitializeResponseDocument_V1.instance.execute (jsons, valueThing))
            return false;
          jsons.endObject ();
          envelope.setInitializeResponseDocument_V1 ((InitializeResponseDocument_V1) valueThing.getThing ());
          }
          break;
        case commandline_1:
          {
          jsons.separator ();
          valueThing.setJvalue ("commandlineDocument_V1", envelope.getCommandlineDocument_V1 ());
          if (valueThing.isNull ())
            valueThing.setThing (new CommandlineDocument_V1 ());
          jsons.startObject ("commandlineDocument_V1");
          if (!JsonCommandlineDocument_V1.instance.execute (jsons, valueThing))
            return false;
          jsons.endObject ();
          envelope.setCommandlineDocument_V1 ((CommandlineDocument_V1) valueThing.getThing ());
          }
          break;
        case commandlineResponse_1:
          {
          jsons.separator ();
          valueThing.setJvalue ("commandlineResponseDocument_V1", envelope.getCommandlineResponseDocument_V1 ());
          if (valueThing.isNull ())
            valueThing.setThing (new CommandlineResponseDocument_V1 ());
          jsons.startObject ("commandlineResponseDocument_V1");
          if (!JsonCommandlineResponseDocument_V1.instance.execute (jsons, valueThing))
            return false;
          jsons.endObject ();
          envelope.setCommandlineResponseDocument_V1 ((CommandlineResponseDocument_V1) valueThing.getThing ());
          }
          break;
        case parse_1:
          {
          jsons.separator ();
          valueThing.setJvalue ("parseDocument_V1", envelope.getParseDocument_V1 ());
          if (valueThing.isNull ())
            valueThing.setThing (new ParseDocument_V1 ());
          jsons.startObject ("parseDocument_V1");
          if (!JsonParseDocument_V1.instance.execute (jsons, valueThing))
            return false;
          jsons.endObject ();
          envelope.setParseDocument_V1 ((ParseDocument_V1) valueThing.getThing ());
          }
          break;
        case checkResponse_1:
          {
          jsons.separator ();
          valueThing.setJvalue ("checkResponseDocument_V1", envelope.getCheckResponseDocument_V1 ());
          if (valueThing.isNull ())
            valueThing.setThing (new CheckResponseDocument_V1 ());
          jsons.startObject ("checkResponseDocument_V1");
          if (!JsonCheckResponseDocument_V1.instance.execute (jsons, valueThing))
            return false;
          jsons.endObject ();
          envelope.setCheckResponseDocument_V1 ((CheckResponseDocument_V1) valueThing.getThing ());
          }
          break;
        case sendTemplates_1:
          {
          jsons.separator ();
          valueThing.setJvalue ("sendTemplatesDocument_V1", envelope.getSendTemplatesDocument_V1 ());
          if (valueThing.isNull ())
            valueThing.setThing (new SendTemplatesDocument_V1 ());
          jsons.startObject ("sendTemplatesDocument_V1");
          if (!JsonSendTemplatesDocument_V1.instance.execute (jsons, valueThing))
            return false;
          jsons.endObject ();
          envelope.setSendTemplatesDocument_V1 ((SendTemplatesDocument_V1) valueThing.getThing ());
          }
          break;
        case generateFileListResponse_1:
          {
          jsons.separator ();
          valueThing.setJvalue ("generateFileListResponseDocument_V1", envelope.getGenerateFileListResponseDocument_V1 ());
          if (valueThing.isNull ())
            valueThing.setThing (new GenerateFileListResponseDocument_V1 ());
          jsons.startObject ("generateFileListResponseDocument_V1");
          if (!JsonGenerateFileListResponseDocument_V1.instance.execute (jsons, valueThing))
            return false;
          jsons.endObject ();
          envelope.setGenerateFileListResponseDocument_V1 ((GenerateFileListResponseDocument_V1) valueThing.getThing ());
          }
          break;
        case generate_1:
          {
          jsons.separator ();
          valueThing.setJvalue ("generateDocument_V1", envelope.getGenerateDocument_V1 ());
          if (valueThing.isNull ())
            valueThing.setThing (new GenerateDocument_V1 ());
          jsons.startObject ("generateDocument_V1");
          if (!JsonGenerateDocument_V1.instance.execute (jsons, valueThing))
            return false;
          jsons.endObject ();
          envelope.setGenerateDocument_V1 ((GenerateDocument_V1) valueThing.getThing ());
          }
          break;
        case generateResponse_1:
          {
          jsons.separator ();
          valueThing.setJvalue ("generateResponseDocument_V1", envelope.getGenerateResponseDocument_V1 ());
          if (valueThing.isNull ())
            valueThing.setThing (new GenerateResponseDocument_V1 ());
          jsons.startObject ("generateResponseDocument_V1");
          if (!JsonGenerateResponseDocument_V1.instance.execute (jsons, valueThing))
            return false;
          jsons.endObject ();
          envelope.setGenerateResponseDocument_V1 ((GenerateResponseDocument_V1) valueThing.getThing ());
          }
          break;
        case getResultsResponse_1:
          {
          jsons.separator ();
          valueThing.setJvalue ("getResultsResponseDocument_V1", envelope.getGetResultsResponseDocument_V1 ());
          if (valueThing.isNull ())
            valueThing.setThing (new GetResultsResponseDocument_V1 ());
          jsons.startObject ("getResultsResponseDocument_V1");
          if (!JsonGetResultsResponseDocument_V1.instance.execute (jsons, valueThing))
            return false;
          jsons.endObject ();
          envelope.setGetResultsResponseDocument_V1 ((GetResultsResponseDocument_V1) valueThing.getThing ());
          }
          break;
          // Any other method value carries no payload: only the method entry is processed and
          // execute returns true.
          default:
            break;
        }
        } 
    finally
        {
        // Runs on every exit, including early false returns and thrown marshalling exceptions.
        if (CloudCLogger.mlogger.isLoggable (Level.FINEST))
          CloudCLogger.mlogger.finest ("Leaving " + (jsons.x_op == JSON.op.JSON_ENCODE ? "Encoding " : "Decoding ") + "JsonCloudCEnvelope");
        }
    return true;
    }
  @Override
  public Class getClazz ()
    {
    // Reports CloudCEnvelope_V1 as the type this marshal handles, the same type execute casts the
    // thing's value to.
    return CloudCEnvelope_V1.class;
    }
  }
