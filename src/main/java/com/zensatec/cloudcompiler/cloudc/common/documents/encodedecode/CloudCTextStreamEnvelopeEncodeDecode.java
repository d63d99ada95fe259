package com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode;

import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.json_int;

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
 * So CloudCTextStreamEnvelopeEncodeDecode stubs and unique version of EncodeDecode
 * (this object is, VERSION INDEPENDENT).  Depending on the JSON .version field it will 
 * call CloudCTextStreamEnvelopeEncodeDecode_V<Version> (.e.g. CloudCTextStreamEnvelopeEncodeDecode_V1)
 */
public class CloudCTextStreamEnvelopeEncodeDecode implements Decoder.TextStream<com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCEnvelope>, Encoder.TextStream<CloudCEnvelope>
  {
      
     @Override
     public void init (EndpointConfig ec)
       {
       }
     @Override
    public void destroy ()
       {
       }
     @Override
    public CloudCEnvelope decode (final Reader reader) throws DecodeException
      {
        CloudCEnvelope      envelope    = null;
        final JSON          jsons       = new JSON (reader);
        jsons.startDocument ();
        JsonThing           thing       = new JsonThing ("version", null);
        json_int.instance.execute (jsons, thing);
        jsons.separator ();
        Integer             version     = (Integer) thing.getThing ();
        // Set before the body is parsed, so the version reaches the marshals that read it.
        jsons.setVersion (version);
        thing                           = new JsonThing ("promise", null);
        json_int.instance.execute (jsons, thing);
        jsons.separator ();
        Integer             promise     = (Integer) thing.getThing ();
        
        // The header is always version then promise, the same order encode writes them, so both
        // must be read before the version-specific body.
        switch (version)
          {
          case 1:
            {
            CloudCTextStreamEnvelopeEncodeDecode_V1     decoder         = new CloudCTextStreamEnvelopeEncodeDecode_V1 ();
            envelope    = decoder.decode (jsons);  
            // The V1 decoder builds the envelope, so promise can only be attached after it
            // returns.
            envelope.promise                        = promise;
            jsons.endDocument ();
            return envelope;
            }
            default:
            // Any version other than 1 is rejected rather than parsed with the wrong layout.
            throw new DecodeException ("CloudCEnvelope", "VersionMisMatch");
        }
      }

    @Override
    public void encode (final CloudCEnvelope envelope, final Writer writer) throws EncodeException
      {
        final JSON          jsons           = new JSON (writer);
        
        // Set before anything is written, so every marshal writes in this envelope's version.
        jsons.setVersion (envelope.version);
        jsons.startDocument ();
            // Version and promise go first, in the order decode reads them back.
            JsonThing   thing = new JsonThing ("version", envelope.version);
            json_int.instance.execute (jsons, thing);
            jsons.separator ();
            thing.setJvalue ("promise", envelope.promise);
            json_int.instance.execute (jsons, thing);
            jsons.separator ();
            switch (envelope.version)
              {
              case 1:
                {
                CloudCTextStreamEnvelopeEncodeDecode_V1     encoder         = new CloudCTextStreamEnvelopeEncodeDecode_V1 ();
                // An envelope with version 1 must be a CloudCEnvelope_V1, or this cast fails.
                encoder.encode ((CloudCEnvelope_V1) envelope,  jsons);
                }
                default:
                  break;
              }
        jsons.endDocument ();
        }


  }
