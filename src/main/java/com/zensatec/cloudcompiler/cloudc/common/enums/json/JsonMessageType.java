/*
 * Marshals MessageType values to and from JSON as their constant names through a single shared
 * instance. Encoding validates the value against MessageType's map for the stream's version and
 * writes its name under the original key; decoding reads a string into the caller's JsonThing and
 * then replaces it with the registered instance.
 */
package com.zensatec.cloudcompiler.cloudc.common.enums.json;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.enums.MessageType;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.JsonMarshal;
import com.zensatec.runtime.webrpc.json.marshals.json_string;

import java.util.logging.Level;

public class JsonMessageType extends JsonMarshal {
    public static JsonMessageType instance = new JsonMessageType();

    private JsonMessageType() { }

    public boolean execute(JSON jsons, JsonThing jsonThing) throws WebRpcMarshallingException {
        // The level check avoids building the log string when FINER is off.
        if (CloudCLogger.mlogger.isLoggable(Level.FINER)) {
            CloudCLogger.mlogger.finer((jsons.x_op == JSON.op.JSON_ENCODE? "Encoding ":"Decoding ") + "JsonMessageType");
        }
        try {
            String str;
            if (jsons.x_op == JSON.op.JSON_ENCODE) {
                MessageType thing = (MessageType)jsonThing.getThing();
                // A value not registered for the stream's version fails here, before anything is
                // written.
                if (!MessageType.getMap(jsons.getVersion()).values().contains(thing)) {
                    throw new WebRpcMarshallingException("MessageType Enum version mismatch.");
                }
                json_string.instance.execute(jsons, new JsonThing(jsonThing.getKey(),  thing.toString()));
                return true;
            }
            if (jsons.x_op == JSON.op.JSON_DECODE) {
                json_string.instance.execute(jsons, jsonThing);
               str = (String) jsonThing.getThing();
                // For example, "Err" maps back to Err_instance; a name absent from the map yields
                // null and the exception below.
                MessageType thing = ((MessageType)MessageType.getMap(jsons.getVersion()).get(str));

                if (thing == null) {
                    throw new WebRpcMarshallingException("MessageType Enum version mismatch.");
                }

                jsonThing.setThing(thing);
                return true;
            }
            // Neither encode nor decode: nothing is read or written, and false tells the caller.
            return false;
        } finally {
            if (CloudCLogger.mlogger.isLoggable(Level.FINEST)) {
                CloudCLogger.mlogger.finest("Leaving " + (jsons.x_op == JSON.op.JSON_ENCODE? "Encoding ":"Decoding ") + "JsonMessageType");
            }
        }
    }

    public Class getClazz() { return MessageType.class; }
}
