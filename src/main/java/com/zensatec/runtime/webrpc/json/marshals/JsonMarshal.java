/*
 * Shared helpers for JSON marshalers that encode or decode optional values, fixed-length vectors,
 * bounded arrays and byte blobs, with jsons.x_op choosing the direction. Each helper hands
 * per-element work to a JsonProcT and passes it a JsonThing holding a key and a value; on decode
 * the element's result is read back from that JsonThing. Decoding works on a pushback event stream
 * in jsons.jParser: a helper pops an event to inspect it, then pushes it back so the delegated
 * marshaler reads it first. Array members are relabelled with the arrayelement key so json_pointer
 * can tell them apart from keyed object members.
 */
package com.zensatec.runtime.webrpc.json.marshals;

import com.zensatec.runtime.util.ArrayHelper;
import com.zensatec.runtime.util.ArrayIterator;
import com.zensatec.runtime.util.asserts.Assert;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonParserException;
import com.zensatec.runtime.webrpc.json.JsonParserPlus;
import com.zensatec.runtime.webrpc.json.JsonProcT;
import com.zensatec.runtime.webrpc.json.JsonThing;

import java.lang.reflect.Array;
import java.util.LinkedList;

import javax.json.stream.JsonParser;

public abstract class JsonMarshal
implements JsonProcT
 {
  protected JsonMarshal () {}
  private static final byte[] zeros = new byte[] {0,0,0,0};


/**
 * Marshals an optional value; a null value is written as a null element (unless the marshaler is a bean).
 */
public boolean json_pointer
  (JSON jsons, JsonThing thing, JsonProcT proc)
  throws WebRpcMarshallingException
  {
  // On encode, a present value is written by proc directly. A null value writes a null element
  // under thing's key, but for a bean nothing is written and the method still returns true.
  if (jsons.x_op == JSON.op.JSON_ENCODE)
    {
    if (!thing.isNull()) return proc.execute(jsons,thing);

    if (!proc.isBean())
      {
      jsons.put_nullElement(thing.getKey());
      }
    }

  if (jsons.x_op == JSON.op.JSON_DECODE)
    {
    try
      {
      if (!jsons.jParser.hasNext())
        {
        throw new WebRpcMarshallingException("json_pointer(). No more JSON events?");
        }
      // The popped event picks the path, and every branch except the null cases pushes it back so
      // proc or the enclosing object parser reads it again.
      JsonParserPlus.Quad jEvent = jsons.jParser.pop();
      //
      // If we are only an element of an array, then the event is treated as a key name with the
      // original event kept as its subevent, just like in the json_array() function.
      //
      if (jEvent.keyname == JsonMarshal.arrayelement)
        {
        // Keeping the real event as subevent lets the KEY_NAME branch below still detect an empty
        // object for an array member.
        jEvent.subevent = jEvent.event;
        jEvent.event = JsonParser.Event.KEY_NAME;
        }
      
      switch (jEvent.event)
        {
        case KEY_NAME:
          {
          // Bean marshalers skip this check; any other marshaler needs the key to equal thing's
          // key exactly.
          if (!proc.isBean() && !jEvent.keyname.equals(thing.getKey()))
            {
            throw new WebRpcMarshallingException("json_pointer(). key mismatch. expecting "+thing.getKey()+" and got "+jEvent.keyname);
            }
          // A member whose object opens and closes at once, e.g. "k":{}, decodes as null, and its
          // END_OBJECT is consumed so it is not read as the end of the enclosing object.
          if (jEvent.subevent == JsonParser.Event.START_OBJECT && jsons.jParser.peek().event == JsonParser.Event.END_OBJECT)
            {
            //
            // An empty object message
            //
            jsons.jParser.pop();
            thing.setThing(null);
            return true;
            }
          // With neither a value nor a subevent there is nothing for proc to read, so the member
          // decodes as null.
          if (jEvent.value == null && jEvent.subevent == null)
            {
            thing.setThing(null);
            return true;
            }

          // Push the key event back so proc sees the whole member itself.
          jsons.jParser.push(jEvent);
          return proc.execute(jsons, thing);
          }
        case START_OBJECT:
          {
          jsons.jParser.push(jEvent);
          return proc.execute(jsons, thing);
          }
        case START_ARRAY:
          {
          jsons.jParser.push(jEvent);
          return proc.execute(jsons, thing);
          }
        // Reaching the end of the enclosing object means the optional member was absent, so the
        // result is null and the event goes back for the object parser.
        case END_OBJECT:
          {
          thing.setThing(null);
          jsons.jParser.push(jEvent); // push back onto stack for the object parser.
          return true;
          }
        default:
          {
          throw new WebRpcMarshallingException("json_pointer(). Expected KEY_NAME,START_OBJECT,START_ARRAY got "+jEvent.event.toString());
          }
        }
      }
    catch (JsonParserException ex)
      {
      throw new WebRpcMarshallingException("json_pointer(). "+ex.getMessage(),ex);
      }
    }

  return true;

  }


/**
 * This allows one struct to have a member of another struct without declaring it to be optional.
 */
public boolean json_reference
  (JSON jsons, JsonThing thing, JsonProcT proc)
  throws WebRpcMarshallingException
  {
  return proc.execute(jsons,thing);
  }

  /**
   * json_pointer compares keyname to arrayelement with ==, so array members must carry this
   * constant itself and not an equal string built elsewhere.
   */
  public static final String objectelement = "oBjEcTElEmEnT";
  public static final String arrayelement  = "jSoNaRrAyElEmEnT";

/**
 * Copies cnt raw bytes between the array and the stream in the direction of x_op; a zero count
 * does nothing.
 */
public boolean json_opaque
  (JSON jsons, byte[] bytes, int cnt)
  throws WebRpcMarshallingException
  {
  if (cnt == 0) return true;

  if (jsons.x_op == JSON.op.JSON_DECODE)
    {
    jsons.get_bytes(bytes,cnt);
    }
  else
  if (jsons.x_op == JSON.op.JSON_ENCODE)
    {
    jsons.put_bytes(bytes,cnt);
    }
  return true;
  }
/**
 * Handles an array of exactly nelem elements, with no length written. On encode, vector must hold
 * at least nelem entries, and nulls are allowed only when proc is a json_nullable.
 */
public boolean json_vector
  (JSON jsons, JsonThing thing,int nelem, JsonProcT proc)
  throws WebRpcMarshallingException
  {
  if (jsons.x_op == JSON.op.JSON_ENCODE)
    {
    Object[] vector = (Object[])thing.getThing();

    if (!(proc instanceof json_nullable))
      {
      for (int i=0;i<nelem;++i) if (vector[i] == null)
        {
        throw new WebRpcMarshallingException("json_vector() class "+proc.getClazz().getName()+" type can not be null! Check webrpc definition.");
        }
      }

    // Thing is refilled through setJvalue for each element, always keyed with the arrayelement
    // sentinel.
    JsonThing Thing = new JsonThing();
    jsons.startArray(thing.getKey());
    for (int i=0; i<nelem; ++i)
      {
      Object elem = vector[i];
      if (elem == null)
        {
        jsons.put_nullArrayElement();
        }
      else
        {
        if (!proc.execute(jsons, Thing.setJvalue(JsonMarshal.arrayelement,elem))) return false;
        }
      // Separators go only between elements, so nelem 3 writes two of them.
      if (i+1<nelem)
        {
        jsons.separator();
        }
      }
    jsons.endArray();
    }

  else
  if (jsons.x_op == JSON.op.JSON_DECODE)
    {
    // The array is created with proc's class as its component type, so the decoded result has that
    // element type and not plain Object[].
    Object[] vector = (Object[])Array.newInstance(proc.getClazz(), nelem);
    JsonThing Thing = new JsonThing();
    try
      {
      jsons.startArray(thing.getKey());
      for (int i=0; i<nelem; ++i)
        {
        // Each member is popped, tagged with the arrayelement sentinel and pushed back, so
        // json_pointer recognises it as an array member.
        JsonParserPlus.Quad arrayMember = jsons.jParser.popArrayElement();
        arrayMember.keyname = JsonMarshal.arrayelement;
        jsons.jParser.push(arrayMember);

        if (!proc.execute(jsons, Thing.setJvalue(JsonMarshal.arrayelement,null))) return false;
        vector[i] = Thing.getThing();

        if (i+1<nelem)
          {
          jsons.separator();
          }
        }
      // thing is set only once all nelem members have decoded; an earlier false from proc returns
      // and leaves thing unchanged.
      thing.setThing(vector);
      jsons.endArray();
      }
    catch (JsonParserException ex)
      {
      throw new WebRpcMarshallingException("json_vector(). "+ex.getMessage(),ex);
      }
    }
  return true;
  }

public boolean json_array
  (JSON jsons, JsonThing thing, JsonProcT p)
  throws WebRpcMarshallingException
  {
  // The unbounded form uses Integer.MAX_VALUE as the limit.
  return json_array(jsons,thing,Integer.MAX_VALUE,p);
  }

public boolean json_array
  (JSON jsons, JsonThing thing, int maxsize, JsonProcT proc)
  throws WebRpcMarshallingException
  {
  if (jsons.x_op == JSON.op.JSON_ENCODE)
    {
    if (!thing.isNull()) 
      {
      Object[] array = (Object[])thing.getThing();
      // An oversized array fails by returning false, not by throwing; with maxsize 2 and three
      // elements nothing is written.
      if (array.length > maxsize) return false;

      if (!(proc instanceof json_nullable))
        {
        for (int i=0;i<array.length;++i) if (array[i] == null)
          {
          throw new WebRpcMarshallingException("json_array() class "+proc.getClazz().getName()+" type can not be null! Check webrpc definition.");
          }
        }
      jsons.startArray(thing.getKey());
      ArrayIterator iter = new ArrayIterator(array);
      while (iter.hasNext())
        {
        Object object = iter.next();
        if (object == null)
          {
          // A null element becomes a null object for bean marshalers and a plain null element for
          // the others.
          if (proc.isBean()) {jsons.put_nullObjectInArray();}
          else               {jsons.put_nullArrayElement();}
          }
        else
          {
          // A bean element has no "oBjEcTElEmEnT" glue between the object and the key,
          // so the surrounding object is written here.
          if (proc.isBean())
            {
            jsons.startObject(null);
            }

          // Elements are keyed with arrayelement; a false from proc stops writing mid-array and is
          // passed on.
          if (!proc.execute(jsons, new JsonThing(
            JsonMarshal.arrayelement,
            object))
            ) return false;

          if (proc.isBean())
            {
            jsons.endObject();
            }
          }
        //
        // The element itself does not write the separator between array members.
        if (iter.hasNext())
          {
          jsons.separator();
          }
        }
      jsons.endArray();
      }
    else
      {
      // A null array is written as a keyed null, not as an empty array.
      jsons.put_nullArray(thing.getKey());
      } 
    }

  else
  if (jsons.x_op == JSON.op.JSON_DECODE)
    {
    try
      {
      LinkedList<Object> list = new LinkedList<Object>();

      if (!jsons.jParser.hasNext())
        {
        throw new WebRpcMarshallingException("json_array(). No more JSON events?");
        }
      JsonParserPlus.Quad jEvent = jsons.jParser.pop();

      switch (jEvent.event)
        {
        case KEY_NAME:
          {
          Assert.fail("implement START_OBJECT json_array");
          break;
          }
        case START_OBJECT:
          {
          Assert.fail("implement START_ARRAY json_array");
          break;
          }
        case START_ARRAY:
          {
          //
          // The array event carries the array's own key.
          //
          if (!jEvent.keyname.equals(thing.getKey()))
            {
            throw new WebRpcMarshallingException("json_array(). key mismatch. expecting "+thing.getKey()+" and got "+jEvent.keyname);
            }
          //
          // Look at the next array element, then push it back.
          //
          JsonParserPlus.Quad subEvent = jsons.jParser.popArrayElement();
          if (subEvent.value == JsonParser.Event.END_ARRAY)
            {
            //
            // Empty array
            //
            Object[] array = ArrayHelper.recast(proc.getClazz(), new Object[0]);
            thing.setThing(array);
            break;
            }
          // The first member was only peeked at, so it is pushed back for the loop to pop again.
          jsons.jParser.push(subEvent);
          while (true)
            {
            JsonParserPlus.Quad arrayMember = jsons.jParser.popArrayElement();
            // The loop ends only at END_ARRAY, and the collected values are then recast to an
            // array of proc's class.
            if (arrayMember.event == JsonParser.Event.END_ARRAY)
              {
              thing.setThing(ArrayHelper.recast(proc.getClazz(), list.toArray()));
              break;
              }
            //
            // Not yet at the end of the array, so mark the member the way json_pointer() expects it
            // and push it back.
            arrayMember.keyname = JsonMarshal.arrayelement;
            jsons.jParser.push(arrayMember);
            // A bean element needs a matching object around it.
            if (proc.isBean()) {jsons.startObject(null);}
            JsonThing element = new JsonThing(JsonMarshal.arrayelement,null);
            if (!proc.execute(jsons, element)) return false;
            if (proc.isBean()) {jsons.endObject();}
            list.add(element.getThing());
            // The limit is checked after each add, so with maxsize 2 decoding fails as soon as the
            // third member is read, and the members already decoded are dropped.
            if (list.size() > maxsize) return false;
            }
          break;
          }
        default:
          {
          throw new WebRpcMarshallingException("json_array(). Expected KEY_NAME,START_OBJECT,START_ARRAY got "+jEvent.event.toString());
          }
        }
      }
    catch (JsonParserException ex)
      {
      throw new WebRpcMarshallingException("json_array(). "+ex.getMessage(),ex);
      }
    }

  return true;
  }

//
// Bytes are coded as a size followed by the opaque data.
//
public boolean json_bytes
(JSON jsons, JsonThing thing, JsonProcT proc)
  throws WebRpcMarshallingException
  {
  // On encode a null array is sent as size 0, the same as an empty one.
  Integer size = 0;
  byte[] bytes = null;
  if (jsons.x_op == JSON.op.JSON_ENCODE)
    {
    bytes = (byte[]) thing.getThing();
    size = bytes == null? 0 : bytes.length;
    }

  JsonThing sizeThing = new JsonThing("size",size);
  // The same json_int call writes the size on encode and reads it on decode, so the size is always
  // taken back from sizeThing.
  if (!json_int.instance.execute(jsons, sizeThing)) return false;
  size = (Integer)sizeThing.getThing();

  switch (jsons.x_op)
    {
    case JSON_ENCODE :
      {
      if (size == 0) return true;
      return json_opaque(jsons,bytes,size);
      }
    case JSON_DECODE  :
      {
      // Size 0 decodes as null, so both an empty array and null come back as null.
      if (size == 0)
        {
        thing.setThing(null);
        return true;
        }
      thing.setThing(jsons.get_bytes(size));
      return true;
      }
    default : return false;
    }
  }

  /**
   * Element class, used to build typed arrays on decode and to name the type in error messages.
   */
  @Override
  public abstract Class getClazz ();
  @Override
  public boolean isBean () {return false;} // overridden in bean marshalers

  }
