/*
 * Converts a version 1 CloudC envelope to and from JSON text on a WebSocket stream. The Reader and
 * Writer entry points build a JSON stream, fix its version at 1, open and close the document, and
 * delegate to the JSON overloads. Those overloads read or write one object under the
 * cloudCEnvelope_V1 key, with JsonCloudCEnvelope_V1 handling its fields. An outer encoder that has
 * already opened the document and written its own header fields can also call them. Marshalling
 * failures surface as DecodeException or EncodeException and keep the cause.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode;

import com.zensatec.cloudcompiler.cloudc.common.documents.json.JsonCloudCEnvelope_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import javax.websocket.DecodeException;
import javax.websocket.Decoder;
import javax.websocket.EncodeException;
import javax.websocket.Encoder;
import javax.websocket.EndpointConfig;

/**
 * MultiPlexing of different Versions of CloudCEnvelope.  
 * CloudCEnvelope is the Header/Envelope Object for every Message/Document passed over
 * the WebSocket Connection.  As the system is Versioned by CloudCCompiler , not by
 * WebRPC, the WebRPC driver , just creates an object of the base type (see Decoder/Encoder).
 * So CloudCTextStreamEnvelopeEncodeDecode_V1 stubs and unique version of EncodeDecode))
 * This is only handle conversion to / from JSON.
 * 
 * So for each version of CloudCEnvelope here , we must implement a corrisponding 
 * version of CloudCTextStreamEnvelopeEncodeDecode
 */
public class CloudCTextStreamEnvelopeEncodeDecode_V1 implements Decoder.TextStream<com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCEnvelope_V1>, Encoder.TextStream<com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCEnvelope_V1>
  {
     /**
      * Encode and decode share this one key, so text written by encode is readable by decode only
      * while the key matches.
      */
     private static final String     cloudCEnvelope      = "cloudCEnvelope_V1";
   
     @Override
     public void init (EndpointConfig ec)
       {
        
       }
     @Override
     public void destroy ()
       {
       }
     @Override
    public CloudCEnvelope_V1 decode (final Reader reader) throws DecodeException
      {
        final JSON      jsons       = new JSON (reader);
        // Fixed at 1 because this class knows only the V1 layout; the version-dispatching decoder
        // sets the version itself before calling the JSON overload.
        jsons.setVersion (1);
        jsons.startDocument ();
        CloudCEnvelope_V1            ret         = decode (jsons);
        jsons.endDocument ();
        return ret;
      }
    /**
     * Reads only the envelope object, so the caller must call startDocument first and endDocument
     * after; this lets it follow version and promise in the same document.
     */
    public CloudCEnvelope_V1 decode (final JSON jsons) throws DecodeException
      {
        // Starts empty, so the marshal builds the envelope; a result of another type fails the
        // cast and is reported as an unexpected decode error.
        JsonThing       thing       = new JsonThing ();
        try
          {
          jsons.startObject (cloudCEnvelope);
          JsonCloudCEnvelope_V1.instance.execute (jsons, thing.setKey (cloudCEnvelope));
          jsons.endObject ();
          return (CloudCEnvelope_V1) thing.getThing ();
          } 
        catch (WebRpcMarshallingException wre)
          {
          throw new DecodeException ("CloudCTextStreamEnvelopeEncodeDecode_V1 Decode", wre.getMessage (), wre);
          }
        catch (Exception wre)
          {
          throw new DecodeException ("Unexpected Decode Exception", wre.getMessage (), wre);
          }
      }
    @Override
    public void encode (final CloudCEnvelope_V1 envelope, final Writer writer) throws EncodeException
      {
        final JSON      jsons       = new JSON (writer);
        try
          {
          jsons.setVersion (1);
          jsons.startDocument ();
          encode (envelope, jsons);
          jsons.endDocument ();
          // The Writer is closed on success, so it cannot be written to again after encode
          // returns.
          jsons.close ();
          return;
          }
        catch (WebRpcMarshallingException wre)
          {
          try
            {
            // Close is still tried on a marshalling error, but its own IOException is dropped so
            // the marshalling error reaches the caller.
            jsons.close ();
            }
          catch (IOException xre)
            {
            // Ignored; the marshalling error is reported instead.
            }
          throw new EncodeException ("CloudCTextStreamEnvelopeEncodeDecode_V1 Encode", wre.getMessage (), wre);
          }
        catch (IOException xre)
          {
          throw new EncodeException ("CloudCTextStreamEnvelopeEncodeDecode_V1 Encode", "Error closing Writer", xre);
          }
      }
    /**
     * Writes the named envelope object into a stream the caller has opened, without ending or
     * closing it.
     */
    public void encode (final CloudCEnvelope_V1 envelope, final JSON jsons) throws EncodeException
      {
        JsonThing   thing   = new JsonThing (cloudCEnvelope, envelope);
        try
          {
          jsons.startObject (cloudCEnvelope);
          JsonCloudCEnvelope_V1.instance.execute (jsons, thing);
          jsons.endObject ();
          return;
          } 
        catch (WebRpcMarshallingException wre)
          {
          throw new EncodeException ("CloudCTextStreamEnvelopeEncodeDecode_V1 Encode", wre.getMessage (), wre);
          }
        catch (Exception wre)
          {
          throw new EncodeException ("Unexpected Encode Exception", wre.getMessage (), wre);
          }
      }
  }
