/*
 * Client side of a request/reply protocol over a javax.websocket Session. Each call puts its
 * request document into a CloudCEnvelope_V1 tagged with a CloudCMethods entry, sends it, then
 * blocks until a reply object appears in the session's user properties. Most operations have three
 * layers: a convenience method that builds the document and unwraps the result, a document
 * overload that sends, and a _wait method that waits on the session monitor through waitFor. The
 * _wait method then takes the reply and turns a stored exception or a missing reply into a thrown
 * exception. The session's user-property map is the shared state: it holds an optional "timeout"
 * in seconds, one reply slot per response method name and two exception slots shared by all calls.
 * parse and sendTemplates instead encode the envelope in binary into an OutputStream carried by
 * their document and return at once, so the caller must call parse_wait or sendTemplates_wait
 * itself.
 */
package com.zensatec.cloudcompiler.cloudc.client;

import com.zensatec.cloudcompiler.cloudc.common.CcInterfaceServerInterface_V1;
import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.CloudCMethods;
import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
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
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCBinaryStreamEnvelopeEncodeDecode;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCEnvelope;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCEnvelope_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCTextStreamEnvelopeEncodeDecode;
import com.zensatec.cloudcompiler.cloudc.common.enums.FileStat;
import com.zensatec.runtime.webrpc.exception.WebRpcClientException;
import com.zensatec.runtime.webrpc.exception.WebRpcTimedout;
import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.logging.Level;

import javax.websocket.EncodeException;
import javax.websocket.Session;

/**
 * All calls on one instance use the single session field this class inherits and its one property
 * map. Two calls of the same method in flight at once on one instance would therefore compete for
 * the same reply slot.
 */
public class CloudCClientStub_V1
  extends CloudCClientEndpoint
  implements CcInterfaceServerInterface_V1
{

  /**
   * Assigns no session here. Every method except parse and sendTemplates dereferences session, so
   * it must be set before those are called.
   */
  public CloudCClientStub_V1()
  {
    
  }

  /**
   * Binds the stub to a WebSocket session; every reply, raised exception and the optional timeout
   * are later looked up in this session's user properties.
   */
  public CloudCClientStub_V1(Session session)
  {
    this.session = session;
  }


  /**
   * Builds the request document from the six arguments and hands it to the document overload,
   * which blocks until a reply, a raised exception or the timeout. Only the Boolean from the reply
   * document is returned; any failure arrives as an exception thrown from that call.
   */
  public Boolean initialize(String user, String pw, String model, String domain, String country, String client_version)
    throws CloudCompilerException
  {
    CloudCLogger.clogger.fine("Entering initialize()");
    
    InitializeDocument_V1 inDoc = new InitializeDocument_V1(user, pw, model, domain, country, client_version);
    InitializeResponseDocument_V1 outDoc = initialize(inDoc);
    Boolean result = outDoc.getResult();
    
    CloudCLogger.clogger.fine("Leaving initialize()");
    return result;
  }

  /**
   * The try covers only building and sending the envelope, so encode, I/O and runtime failures
   * there are wrapped in WebRpcClientException carrying the method name. initialize_wait is called
   * after the try, so its CloudCompilerException, WebSocketException or WebRpcTimedout reaches the
   * caller unwrapped.
   */
  public InitializeResponseDocument_V1 initialize(InitializeDocument_V1 request)
    throws CloudCompilerException
  {
    try
    {
      CloudCEnvelope_V1 envelope = new CloudCEnvelope_V1();
      envelope.setMethod(CloudCMethods.initialize_1_instance);
      // The method tag set above tells the receiver which document slot of the envelope to read;
      // here it is the initialize document.
      envelope.setInitializeDocument_V1(request);

      // encode and send
      CloudCLogger.clogger.finer("Sending initialize()");
      // sendObject picks text or binary framing from the envelope's own message type, so this call
      // site does not choose the format.
      sendObject(session, envelope);
    }
    catch(EncodeException ex)
    {
      CloudCLogger.clogger.warning("initialize() throwing EncodeException");
      throw new WebRpcClientException("Encode Exception encoding "+ CloudCMethods.initialize_1_instance.getName()+" method ", ex);
    }
    catch(IOException ex)
    {
      CloudCLogger.clogger.warning("initialize() throwing IOException");
      throw new WebRpcClientException("IOException "+"Encoding "+ CloudCMethods.initialize_1_instance.getName()+" method ", ex);
    }
    catch(RuntimeException ex )
    {
      // Any other runtime failure while building or sending, such as a NullPointerException or
      // ClassCastException, is logged by class name and wrapped as well.
      CloudCLogger.clogger.log(Level.WARNING, "initialize() throwing {0}", ex.getClass().toString());
      throw new WebRpcClientException("Unknown Runtime Exception "+"Encoding "+ CloudCMethods.initialize_1_instance.getName()+" method ", ex);
    }
    
    // wait for
    InitializeResponseDocument_V1 response = initialize_wait();
    return response;
  }
  
  /**
   * Waits under the session monitor, then checks in a fixed order: the reply slot is read and
   * cleared first, then a stored CloudCompilerException, then a stored WebSocketException, and
   * last a missing reply counts as a timeout. Because the reply is removed before the exception
   * checks, a reply and a raised exception present together yield the exception and the reply is
   * lost.
   */
  public InitializeResponseDocument_V1 initialize_wait()
    throws CloudCompilerException
  {
    CloudCLogger.clogger.finer("Waiting for initialize()");
    
    // get the user's timeout or use the default
    Integer timeout = (Integer)session.getUserProperties().get("timeout");
    // Null means no "timeout" property was set, so 25 seconds applies; for example 25 becomes a
    // 25000 ms deadline in waitFor. A value stored as a type other than Integer fails the cast
    // above with a ClassCastException that is not wrapped.
    if(timeout==null)
      timeout = 25;
    
    // wait for it
    synchronized(session)
    {
      // session.wait inside waitFor requires this thread to own the session monitor; without the
      // synchronized block it would throw IllegalMonitorStateException.
      try
      {
        waitFor(CloudCMethods.initializeResponse_1_instance.getMethod(), timeout);
      }
      catch(InterruptedException ex)
      {
        // An interrupt ends the wait early; the flag is restored so later code can still see it.
        // Execution then falls through to the checks below, so an interrupt with no reply yet ends
        // in WebRpcTimedout.
        System.out.println("Synchronous RPC Interrupted");
        Thread.currentThread().interrupt();
      }
    }
      
    // get the user's return
    Object obj = session.getUserProperties().get(CloudCMethods.initializeResponse_1_instance.getMethod());
    // The reply slot is keyed by the response method name and is cleared once read. A leftover
    // reply would satisfy waitFor's loop test at once, so the next initialize call would return
    // stale data without waiting.
    if(obj!=null)
      // got it so remove the property
      session.getUserProperties().remove(CloudCMethods.initializeResponse_1_instance.getMethod());
    
    // check for user exceptions
    CloudCompilerException excep1 = (CloudCompilerException)session.getUserProperties().get("raiseCloudCompilerException");
    // The exception slots are shared by every RPC on this session, so an exception stored while
    // any call waits is thrown by whichever _wait reads it first. CloudCompilerException is
    // checked before WebSocketException; if both are set only the first is thrown and the second
    // stays for the next call.
    if(excep1!=null)
    {
      // reset for next try
      session.getUserProperties().remove("raiseCloudCompilerException");
      throw excep1;
    }
    WebSocketException excep2 = (WebSocketException)session.getUserProperties().get("raiseWebSocketException");
    if(excep2!=null)
    {
      // reset for next try
      session.getUserProperties().remove("raiseWebSocketException");
      throw excep2;
    }
    
    // timed out ?
    if(obj==null)
    {
      // Reaching here means no reply and no raised exception: waitFor ran out of time, the timeout
      // was zero or negative, or the wait was interrupted.
      CloudCLogger.clogger.warning("initialize() throwing WebRpcClientException Timed out");

      throw new WebRpcTimedout(  "initialize Method Timed Out");
    }

    CloudCLogger.clogger.finer("Returning from initialize()");

    // The stored object is cast without checking; anything other than an
    // InitializeResponseDocument_V1 in this slot causes a ClassCastException.
    InitializeResponseDocument_V1 response = (InitializeResponseDocument_V1)obj;
    return response;
  }

  /**
   * Same pattern as initialize: wraps args in a CommandlineDocument_V1, sends it, waits, and
   * returns the Boolean from the reply document.
   */
  public Boolean commandline(String[] args)
    throws CloudCompilerException
  {
    CloudCLogger.clogger.fine("Entering commandline()");
    
    CommandlineDocument_V1 inDoc = new CommandlineDocument_V1(args);
    CommandlineResponseDocument_V1 outDoc = commandline(inDoc);
    Boolean result = outDoc.getResult();
    
    CloudCLogger.clogger.fine("Leaving commandline()");
    return result;
  }

  /**
   * Send failures become WebRpcClientException; exceptions from commandline_wait are outside the
   * try and pass through unchanged.
   */
  public CommandlineResponseDocument_V1 commandline(CommandlineDocument_V1 request)
    throws CloudCompilerException
  {
    try
    {
      CloudCEnvelope_V1 envelope = new CloudCEnvelope_V1();
      envelope.setMethod(CloudCMethods.commandline_1_instance);
      envelope.setCommandlineDocument_V1(request);

      // encode and send
      CloudCLogger.clogger.finer("Sending commandline()");
      sendObject(session, envelope);
    }
    catch(EncodeException ex)
    {
      CloudCLogger.clogger.warning("commandline() throwing EncodeException");
      throw new WebRpcClientException("Encode Exception encoding "+ CloudCMethods.commandline_1_instance.getName()+" method ", ex);
    }
    catch(IOException ex)
    {
      CloudCLogger.clogger.warning("commandline() throwing IOException");
      throw new WebRpcClientException("IOException "+"Encoding "+ CloudCMethods.commandline_1_instance.getName()+" method ", ex);
    }
    catch(RuntimeException ex )
    {
      CloudCLogger.clogger.log(Level.WARNING, "commandline() throwing {0}", ex.getClass().toString());
      throw new WebRpcClientException("Unknown Runtime Exception "+"Encoding "+ CloudCMethods.commandline_1_instance.getName()+" method ", ex);
    }
    
    // wait for
    CommandlineResponseDocument_V1 response = commandline_wait();
    return response;
  }
  
  /**
   * Waits on the commandline response slot with the 25-second default and the same check order as
   * initialize_wait: reply, CloudCompilerException, WebSocketException, then timeout.
   */
  public CommandlineResponseDocument_V1 commandline_wait()
    throws CloudCompilerException
  {
    CloudCLogger.clogger.finer("Waiting for commandline()");
    
    // get the user's timeout or use the default
    Integer timeout = (Integer)session.getUserProperties().get("timeout");
    if(timeout==null)
      timeout = 25;
    
    // wait for it
    synchronized(session)
    {
      try
      {
        waitFor(CloudCMethods.commandlineResponse_1_instance.getMethod(), timeout);
      }
      catch(InterruptedException ex)
      {
        System.out.println("Synchronous RPC Interrupted");
        Thread.currentThread().interrupt();
      }
    }
      
    // get the user's return
    Object obj = session.getUserProperties().get(CloudCMethods.commandlineResponse_1_instance.getMethod());
    // Clearing the slot keeps the next commandline call from finding this reply already present.
    if(obj!=null)
      // got it so remove the property
      session.getUserProperties().remove(CloudCMethods.commandlineResponse_1_instance.getMethod());
    
    // check for user exceptions
    CloudCompilerException excep1 = (CloudCompilerException)session.getUserProperties().get("raiseCloudCompilerException");
    if(excep1!=null)
    {
      // reset for next try
      session.getUserProperties().remove("raiseCloudCompilerException");
      throw excep1;
    }
    WebSocketException excep2 = (WebSocketException)session.getUserProperties().get("raiseWebSocketException");
    if(excep2!=null)
    {
      // reset for next try
      session.getUserProperties().remove("raiseWebSocketException");
      throw excep2;
    }
    
    // timed out ?
    if(obj==null)
    {
      CloudCLogger.clogger.warning("commandline() throwing WebRpcClientException Timed out");

      throw new WebRpcTimedout(  "commandline Method Timed Out");
    }

    CloudCLogger.clogger.finer("Returning from commandline()");

    // The reply must be a CommandlineResponseDocument_V1 or the cast fails.
    CommandlineResponseDocument_V1 response = (CommandlineResponseDocument_V1)obj;
    return response;
  }

  /**
   * Wraps the stream in a ParseDocument_V1 and encodes the request into it. Unlike most calls it
   * neither sends over the session nor waits, so parse_wait must be called afterwards to collect
   * the outcome or a raised exception.
   */
  public void parse(Object stream)
    throws CloudCompilerException
  {
    CloudCLogger.clogger.fine("Entering parse()");
    
    ParseDocument_V1 inDoc = new ParseDocument_V1(stream);
    parse(inDoc);
  }

  /**
   * The envelope is encoded in binary straight into the OutputStream held by the document, and the
   * method returns once encoding finishes.
   */
  public void parse(ParseDocument_V1 request)
    throws CloudCompilerException
  {
    try
    {
      CloudCEnvelope_V1 envelope = new CloudCEnvelope_V1();
      envelope.setMethod(CloudCMethods.parse_1_instance);
      envelope.setParseDocument_V1(request);

      // encode and send
      CloudCLogger.clogger.finer("Sending parse()");
      // The document's stream must be an OutputStream; any other object fails this cast, and the
      // RuntimeException handler below wraps that ClassCastException into WebRpcClientException.
      OutputStream os = (OutputStream)request.getStream();
      CloudCBinaryStreamEnvelopeEncodeDecode encoder = new CloudCBinaryStreamEnvelopeEncodeDecode();
      encoder.encode(envelope, os);
      return;
    }
    catch(EncodeException ex)
    {
      CloudCLogger.clogger.warning("parse() throwing EncodeException");
      throw new WebRpcClientException("Encode Exception encoding "+ CloudCMethods.parse_1_instance.getName()+" method ", ex);
    }
    catch(RuntimeException ex )
    {
      CloudCLogger.clogger.log(Level.WARNING, "parse() throwing {0}", ex.getClass().toString());
      throw new WebRpcClientException("Unknown Runtime Exception "+"Encoding "+ CloudCMethods.parse_1_instance.getName()+" method ", ex);
    }
  }
  
  /**
   * Collects the outcome of an earlier parse call. The default timeout here is 60 seconds rather
   * than 25, so with no "timeout" property waitFor allows 60000 ms. Success returns nothing: the
   * reply only has to be present, and its object is removed and otherwise ignored.
   */
  public void parse_wait()
    throws CloudCompilerException
  {
    CloudCLogger.clogger.finer("Waiting for parse()");
    
    // get the user's timeout or use the default
    Integer timeout = (Integer)session.getUserProperties().get("timeout");
    if(timeout==null)
      timeout = 60;
    
    // wait for it
    synchronized(session)
    {
      try
      {
        waitFor(CloudCMethods.parseResponse_1_instance.getMethod(), timeout);
      }
      catch(InterruptedException ex)
      {
        System.out.println("Synchronous RPC Interrupted");
        Thread.currentThread().interrupt();
      }
    }
      
    // get the user's return
    Object obj = session.getUserProperties().get(CloudCMethods.parseResponse_1_instance.getMethod());
    // Clearing the slot keeps a later parse_wait from returning at once on this reply.
    if(obj!=null)
      // got it so remove the property
      session.getUserProperties().remove(CloudCMethods.parseResponse_1_instance.getMethod());
    
    // check for user exceptions
    CloudCompilerException excep1 = (CloudCompilerException)session.getUserProperties().get("raiseCloudCompilerException");
    if(excep1!=null)
    {
      // reset for next try
      session.getUserProperties().remove("raiseCloudCompilerException");
      throw excep1;
    }
    WebSocketException excep2 = (WebSocketException)session.getUserProperties().get("raiseWebSocketException");
    if(excep2!=null)
    {
      // reset for next try
      session.getUserProperties().remove("raiseWebSocketException");
      throw excep2;
    }
    
    // timed out ?
    if(obj==null)
    {
      // A missing reply after the wait is reported as a timeout even when the wait ended through
      // an interrupt.
      CloudCLogger.clogger.warning("parse() throwing WebRpcClientException Timed out");

      throw new WebRpcTimedout(  "parse Method Timed Out");
    }

    CloudCLogger.clogger.finer("Returning from parse()");

    // void was returned
  }

  /**
   * Calls check(1) and returns the String array carried by the reply document.
   */
  public String[] check()
    throws CloudCompilerException
  {
    CloudCLogger.clogger.fine("Entering check()");
    
    CheckResponseDocument_V1 outDoc = check(1);
    String[] result = outDoc.getResult();
    
    CloudCLogger.clogger.fine("Leaving check()");
    return result;
  }

  /**
   * The int argument is never read; it only gives this overload a signature distinct from check(),
   * which passes 1. The envelope carries the method tag and no request document.
   */
  public CheckResponseDocument_V1 check(int dummy)
    throws CloudCompilerException
  {
    try
    {
      CloudCEnvelope_V1 envelope = new CloudCEnvelope_V1();
      envelope.setMethod(CloudCMethods.check_1_instance);

      // encode and send
      CloudCLogger.clogger.finer("Sending check()");
      sendObject(session, envelope);
    }
    catch(EncodeException ex)
    {
      CloudCLogger.clogger.warning("check() throwing EncodeException");
      throw new WebRpcClientException("Encode Exception encoding "+ CloudCMethods.check_1_instance.getName()+" method ", ex);
    }
    catch(IOException ex)
    {
      CloudCLogger.clogger.warning("check() throwing IOException");
      throw new WebRpcClientException("IOException "+"Encoding "+ CloudCMethods.check_1_instance.getName()+" method ", ex);
    }
    catch(RuntimeException ex )
    {
      CloudCLogger.clogger.log(Level.WARNING, "check() throwing {0}", ex.getClass().toString());
      throw new WebRpcClientException("Unknown Runtime Exception "+"Encoding "+ CloudCMethods.check_1_instance.getName()+" method ", ex);
    }
    
    // wait for
    CheckResponseDocument_V1 response = check_wait();
    return response;
  }
  
  /**
   * Same wait and check order as initialize_wait, keyed to the check response slot, with a
   * 25-second default.
   */
  public CheckResponseDocument_V1 check_wait()
    throws CloudCompilerException
  {
    CloudCLogger.clogger.finer("Waiting for check()");
    
    // get the user's timeout or use the default
    Integer timeout = (Integer)session.getUserProperties().get("timeout");
    if(timeout==null)
      timeout = 25;
    
    // wait for it
    synchronized(session)
    {
      try
      {
        waitFor(CloudCMethods.checkResponse_1_instance.getMethod(), timeout);
      }
      catch(InterruptedException ex)
      {
        System.out.println("Synchronous RPC Interrupted");
        Thread.currentThread().interrupt();
      }
    }
      
    // get the user's return
    Object obj = session.getUserProperties().get(CloudCMethods.checkResponse_1_instance.getMethod());
    if(obj!=null)
      // got it so remove the property
      session.getUserProperties().remove(CloudCMethods.checkResponse_1_instance.getMethod());
    
    // check for user exceptions
    CloudCompilerException excep1 = (CloudCompilerException)session.getUserProperties().get("raiseCloudCompilerException");
    if(excep1!=null)
    {
      // reset for next try
      session.getUserProperties().remove("raiseCloudCompilerException");
      throw excep1;
    }
    WebSocketException excep2 = (WebSocketException)session.getUserProperties().get("raiseWebSocketException");
    if(excep2!=null)
    {
      // reset for next try
      session.getUserProperties().remove("raiseWebSocketException");
      throw excep2;
    }
    
    // timed out ?
    if(obj==null)
    {
      CloudCLogger.clogger.warning("check() throwing WebRpcClientException Timed out");

      throw new WebRpcTimedout(  "check Method Timed Out");
    }

    CloudCLogger.clogger.finer("Returning from check()");

    // The reply must be a CheckResponseDocument_V1 or the cast fails.
    CheckResponseDocument_V1 response = (CheckResponseDocument_V1)obj;
    return response;
  }

  /**
   * Like parse, this encodes into the given stream and returns at once; sendTemplates_wait must be
   * called separately to learn whether the remote side replied or raised an exception.
   */
  public void sendTemplates(Object stream)
    throws CloudCompilerException
  {
    CloudCLogger.clogger.fine("Entering sendTemplates()");
    
    SendTemplatesDocument_V1 inDoc = new SendTemplatesDocument_V1(stream);
    sendTemplates(inDoc);
  }

  /**
   * Binary-encodes the envelope into the document's stream instead of sending over the session. A
   * stream object that is not an OutputStream ends in a wrapped ClassCastException.
   */
  public void sendTemplates(SendTemplatesDocument_V1 request)
    throws CloudCompilerException
  {
    try
    {
      CloudCEnvelope_V1 envelope = new CloudCEnvelope_V1();
      envelope.setMethod(CloudCMethods.sendTemplates_1_instance);
      envelope.setSendTemplatesDocument_V1(request);

      // encode and send
      CloudCLogger.clogger.finer("Sending sendTemplates()");
      OutputStream os = (OutputStream)request.getStream();
      CloudCBinaryStreamEnvelopeEncodeDecode encoder = new CloudCBinaryStreamEnvelopeEncodeDecode();
      encoder.encode(envelope, os);
      return;
    }
    catch(EncodeException ex)
    {
      CloudCLogger.clogger.warning("sendTemplates() throwing EncodeException");
      throw new WebRpcClientException("Encode Exception encoding "+ CloudCMethods.sendTemplates_1_instance.getName()+" method ", ex);
    }
    catch(RuntimeException ex )
    {
      CloudCLogger.clogger.log(Level.WARNING, "sendTemplates() throwing {0}", ex.getClass().toString());
      throw new WebRpcClientException("Unknown Runtime Exception "+"Encoding "+ CloudCMethods.sendTemplates_1_instance.getName()+" method ", ex);
    }
  }
  
  /**
   * Default timeout is 25 seconds, not the 60 used by parse_wait. As in parse_wait, success means
   * only that a reply object arrived; its content is discarded.
   */
  public void sendTemplates_wait()
    throws CloudCompilerException
  {
    CloudCLogger.clogger.finer("Waiting for sendTemplates()");
    
    // get the user's timeout or use the default
    Integer timeout = (Integer)session.getUserProperties().get("timeout");
    if(timeout==null)
      timeout = 25;
    
    // wait for it
    synchronized(session)
    {
      try
      {
        waitFor(CloudCMethods.sendTemplatesResponse_1_instance.getMethod(), timeout);
      }
      catch(InterruptedException ex)
      {
        System.out.println("Synchronous RPC Interrupted");
        Thread.currentThread().interrupt();
      }
    }
      
    // get the user's return
    Object obj = session.getUserProperties().get(CloudCMethods.sendTemplatesResponse_1_instance.getMethod());
    if(obj!=null)
      // got it so remove the property
      session.getUserProperties().remove(CloudCMethods.sendTemplatesResponse_1_instance.getMethod());
    
    // check for user exceptions
    CloudCompilerException excep1 = (CloudCompilerException)session.getUserProperties().get("raiseCloudCompilerException");
    if(excep1!=null)
    {
      // reset for next try
      session.getUserProperties().remove("raiseCloudCompilerException");
      throw excep1;
    }
    WebSocketException excep2 = (WebSocketException)session.getUserProperties().get("raiseWebSocketException");
    if(excep2!=null)
    {
      // reset for next try
      session.getUserProperties().remove("raiseWebSocketException");
      throw excep2;
    }
    
    // timed out ?
    if(obj==null)
    {
      CloudCLogger.clogger.warning("sendTemplates() throwing WebRpcClientException Timed out");

      throw new WebRpcTimedout(  "sendTemplates Method Timed Out");
    }

    CloudCLogger.clogger.finer("Returning from sendTemplates()");

    // void was returned
  }

  /**
   * Delegates to the int overload with a placeholder 1 and unwraps the String array from the
   * reply.
   */
  public String[] generateFileList()
    throws CloudCompilerException
  {
    CloudCLogger.clogger.fine("Entering generateFileList()");
    
    GenerateFileListResponseDocument_V1 outDoc = generateFileList(1);
    String[] result = outDoc.getResult();
    
    CloudCLogger.clogger.fine("Leaving generateFileList()");
    return result;
  }

  /**
   * The int is ignored, as in check(int); only the method tag is sent.
   */
  public GenerateFileListResponseDocument_V1 generateFileList(int dummy)
    throws CloudCompilerException
  {
    try
    {
      CloudCEnvelope_V1 envelope = new CloudCEnvelope_V1();
      envelope.setMethod(CloudCMethods.generateFileList_1_instance);

      // encode and send
      CloudCLogger.clogger.finer("Sending generateFileList()");
      sendObject(session, envelope);
    }
    catch(EncodeException ex)
    {
      CloudCLogger.clogger.warning("generateFileList() throwing EncodeException");
      throw new WebRpcClientException("Encode Exception encoding "+ CloudCMethods.generateFileList_1_instance.getName()+" method ", ex);
    }
    catch(IOException ex)
    {
      CloudCLogger.clogger.warning("generateFileList() throwing IOException");
      throw new WebRpcClientException("IOException "+"Encoding "+ CloudCMethods.generateFileList_1_instance.getName()+" method ", ex);
    }
    catch(RuntimeException ex )
    {
      CloudCLogger.clogger.log(Level.WARNING, "generateFileList() throwing {0}", ex.getClass().toString());
      throw new WebRpcClientException("Unknown Runtime Exception "+"Encoding "+ CloudCMethods.generateFileList_1_instance.getName()+" method ", ex);
    }
    
    // wait for
    GenerateFileListResponseDocument_V1 response = generateFileList_wait();
    return response;
  }
  
  /**
   * Mirrors initialize_wait for the generateFileList response slot, including the 25-second
   * default and the order of checks.
   */
  public GenerateFileListResponseDocument_V1 generateFileList_wait()
    throws CloudCompilerException
  {
    CloudCLogger.clogger.finer("Waiting for generateFileList()");
    
    // get the user's timeout or use the default
    Integer timeout = (Integer)session.getUserProperties().get("timeout");
    if(timeout==null)
      timeout = 25;
    
    // wait for it
    synchronized(session)
    {
      try
      {
        waitFor(CloudCMethods.generateFileListResponse_1_instance.getMethod(), timeout);
      }
      catch(InterruptedException ex)
      {
        System.out.println("Synchronous RPC Interrupted");
        Thread.currentThread().interrupt();
      }
    }
      
    // get the user's return
    Object obj = session.getUserProperties().get(CloudCMethods.generateFileListResponse_1_instance.getMethod());
    if(obj!=null)
      // got it so remove the property
      session.getUserProperties().remove(CloudCMethods.generateFileListResponse_1_instance.getMethod());
    
    // check for user exceptions
    CloudCompilerException excep1 = (CloudCompilerException)session.getUserProperties().get("raiseCloudCompilerException");
    if(excep1!=null)
    {
      // reset for next try
      session.getUserProperties().remove("raiseCloudCompilerException");
      throw excep1;
    }
    WebSocketException excep2 = (WebSocketException)session.getUserProperties().get("raiseWebSocketException");
    if(excep2!=null)
    {
      // reset for next try
      session.getUserProperties().remove("raiseWebSocketException");
      throw excep2;
    }
    
    // timed out ?
    if(obj==null)
    {
      CloudCLogger.clogger.warning("generateFileList() throwing WebRpcClientException Timed out");

      throw new WebRpcTimedout(  "generateFileList Method Timed Out");
    }

    CloudCLogger.clogger.finer("Returning from generateFileList()");

    // The reply must be a GenerateFileListResponseDocument_V1 or the cast fails.
    GenerateFileListResponseDocument_V1 response = (GenerateFileListResponseDocument_V1)obj;
    return response;
  }

  /**
   * Wraps the FileStat array in a GenerateDocument_V1 and returns the reply's String array.
   */
  public String[] generate(FileStat[] fileStats)
    throws CloudCompilerException
  {
    CloudCLogger.clogger.fine("Entering generate()");
    
    GenerateDocument_V1 inDoc = new GenerateDocument_V1(fileStats);
    GenerateResponseDocument_V1 outDoc = generate(inDoc);
    String[] result = outDoc.getResult();
    
    CloudCLogger.clogger.fine("Leaving generate()");
    return result;
  }

  /**
   * Send failures become WebRpcClientException; exceptions from generate_wait pass through
   * unchanged.
   */
  public GenerateResponseDocument_V1 generate(GenerateDocument_V1 request)
    throws CloudCompilerException
  {
    try
    {
      CloudCEnvelope_V1 envelope = new CloudCEnvelope_V1();
      envelope.setMethod(CloudCMethods.generate_1_instance);
      envelope.setGenerateDocument_V1(request);

      // encode and send
      CloudCLogger.clogger.finer("Sending generate()");
      sendObject(session, envelope);
    }
    catch(EncodeException ex)
    {
      CloudCLogger.clogger.warning("generate() throwing EncodeException");
      throw new WebRpcClientException("Encode Exception encoding "+ CloudCMethods.generate_1_instance.getName()+" method ", ex);
    }
    catch(IOException ex)
    {
      CloudCLogger.clogger.warning("generate() throwing IOException");
      throw new WebRpcClientException("IOException "+"Encoding "+ CloudCMethods.generate_1_instance.getName()+" method ", ex);
    }
    catch(RuntimeException ex )
    {
      CloudCLogger.clogger.log(Level.WARNING, "generate() throwing {0}", ex.getClass().toString());
      throw new WebRpcClientException("Unknown Runtime Exception "+"Encoding "+ CloudCMethods.generate_1_instance.getName()+" method ", ex);
    }
    
    // wait for
    GenerateResponseDocument_V1 response = generate_wait();
    return response;
  }
  
  /**
   * Mirrors initialize_wait for the generate response slot, with the same 25-second default.
   */
  public GenerateResponseDocument_V1 generate_wait()
    throws CloudCompilerException
  {
    CloudCLogger.clogger.finer("Waiting for generate()");
    
    // get the user's timeout or use the default
    Integer timeout = (Integer)session.getUserProperties().get("timeout");
    if(timeout==null)
      timeout = 25;
    
    // wait for it
    synchronized(session)
    {
      try
      {
        waitFor(CloudCMethods.generateResponse_1_instance.getMethod(), timeout);
      }
      catch(InterruptedException ex)
      {
        System.out.println("Synchronous RPC Interrupted");
        Thread.currentThread().interrupt();
      }
    }
      
    // get the user's return
    Object obj = session.getUserProperties().get(CloudCMethods.generateResponse_1_instance.getMethod());
    if(obj!=null)
      // got it so remove the property
      session.getUserProperties().remove(CloudCMethods.generateResponse_1_instance.getMethod());
    
    // check for user exceptions
    CloudCompilerException excep1 = (CloudCompilerException)session.getUserProperties().get("raiseCloudCompilerException");
    if(excep1!=null)
    {
      // reset for next try
      session.getUserProperties().remove("raiseCloudCompilerException");
      throw excep1;
    }
    WebSocketException excep2 = (WebSocketException)session.getUserProperties().get("raiseWebSocketException");
    if(excep2!=null)
    {
      // reset for next try
      session.getUserProperties().remove("raiseWebSocketException");
      throw excep2;
    }
    
    // timed out ?
    if(obj==null)
    {
      CloudCLogger.clogger.warning("generate() throwing WebRpcClientException Timed out");

      throw new WebRpcTimedout(  "generate Method Timed Out");
    }

    CloudCLogger.clogger.finer("Returning from generate()");

    // The reply must be a GenerateResponseDocument_V1 or the cast fails.
    GenerateResponseDocument_V1 response = (GenerateResponseDocument_V1)obj;
    return response;
  }

  /**
   * Returns the reply's result as a plain Object; the caller must know its concrete type.
   */
  public Object getResults()
  {
    CloudCLogger.clogger.fine("Entering getResults()");
    
    GetResultsResponseDocument_V1 outDoc = getResults(1);
    Object result = outDoc.getResult();
    
    CloudCLogger.clogger.fine("Leaving getResults()");
    return result;
  }

  /**
   * The int is ignored, as in check(int); only the method tag is sent.
   */
  public GetResultsResponseDocument_V1 getResults(int dummy)
  {
    try
    {
      CloudCEnvelope_V1 envelope = new CloudCEnvelope_V1();
      envelope.setMethod(CloudCMethods.getResults_1_instance);

      // encode and send
      CloudCLogger.clogger.finer("Sending getResults()");
      sendObject(session, envelope);
    }
    catch(EncodeException ex)
    {
      CloudCLogger.clogger.warning("getResults() throwing EncodeException");
      throw new WebRpcClientException("Encode Exception encoding "+ CloudCMethods.getResults_1_instance.getName()+" method ", ex);
    }
    catch(IOException ex)
    {
      CloudCLogger.clogger.warning("getResults() throwing IOException");
      throw new WebRpcClientException("IOException "+"Encoding "+ CloudCMethods.getResults_1_instance.getName()+" method ", ex);
    }
    catch(RuntimeException ex )
    {
      CloudCLogger.clogger.log(Level.WARNING, "getResults() throwing {0}", ex.getClass().toString());
      throw new WebRpcClientException("Unknown Runtime Exception "+"Encoding "+ CloudCMethods.getResults_1_instance.getName()+" method ", ex);
    }
    
    // wait for
    GetResultsResponseDocument_V1 response = getResults_wait();
    return response;
  }
  
  /**
   * Same wait, 25-second default and check order as the other _wait methods; only the local
   * exception names start at excep0.
   */
  public GetResultsResponseDocument_V1 getResults_wait()
  {
    CloudCLogger.clogger.finer("Waiting for getResults()");
    
    // get the user's timeout or use the default
    Integer timeout = (Integer)session.getUserProperties().get("timeout");
    if(timeout==null)
      timeout = 25;
    
    // wait for it
    synchronized(session)
    {
      try
      {
        waitFor(CloudCMethods.getResultsResponse_1_instance.getMethod(), timeout);
      }
      catch(InterruptedException ex)
      {
        System.out.println("Synchronous RPC Interrupted");
        Thread.currentThread().interrupt();
      }
    }
      
    // get the user's return
    Object obj = session.getUserProperties().get(CloudCMethods.getResultsResponse_1_instance.getMethod());
    if(obj!=null)
      // got it so remove the property
      session.getUserProperties().remove(CloudCMethods.getResultsResponse_1_instance.getMethod());
    
    // check for user exceptions
    CloudCompilerException excep0 = (CloudCompilerException)session.getUserProperties().get("raiseCloudCompilerException");
    if(excep0!=null)
    {
      // reset for next try
      session.getUserProperties().remove("raiseCloudCompilerException");
      throw excep0;
    }
    WebSocketException excep1 = (WebSocketException)session.getUserProperties().get("raiseWebSocketException");
    if(excep1!=null)
    {
      // reset for next try
      session.getUserProperties().remove("raiseWebSocketException");
      throw excep1;
    }
    
    // timed out ?
    if(obj==null)
    {
      CloudCLogger.clogger.warning("getResults() throwing WebRpcClientException Timed out");

      throw new WebRpcTimedout(  "getResults Method Timed Out");
    }

    CloudCLogger.clogger.finer("Returning from getResults()");

    // The reply must be a GetResultsResponseDocument_V1 or the cast fails.
    GetResultsResponseDocument_V1 response = (GetResultsResponseDocument_V1)obj;
    return response;
  }

  /**
   * Sends a WebSocketException to the remote side as a one-way message inside the envelope. No
   * reply is awaited, so this returns once sendObject finishes.
   */
  public void raiseWebSocketException(WebSocketException request)
  {
    try
    {
      CloudCEnvelope_V1 envelope = new CloudCEnvelope_V1();
      envelope.setMethod(CloudCMethods.raiseWebSocketException_1_instance);
      envelope.setWebSocketException(request);

      // encode and send
      CloudCLogger.clogger.finer("Sending raiseWebSocketException()");
      sendObject(session, envelope);
      return;
    }
    catch(EncodeException ex)
    {
      CloudCLogger.clogger.warning("raiseWebSocketException() throwing EncodeException");
      throw new WebRpcClientException("Encode Exception encoding "+ CloudCMethods.raiseWebSocketException_1_instance.getName()+" method ", ex);
    }
    catch(IOException ex)
    {
      CloudCLogger.clogger.warning("raiseWebSocketException() throwing IOException");
      throw new WebRpcClientException("IOException "+"Encoding "+ CloudCMethods.raiseWebSocketException_1_instance.getName()+" method ", ex);
    }
    catch(RuntimeException ex )
    {
      CloudCLogger.clogger.log(Level.WARNING, "raiseWebSocketException() throwing {0}", ex.getClass().toString());
      throw new WebRpcClientException("Unknown Runtime Exception "+"Encoding "+ CloudCMethods.raiseWebSocketException_1_instance.getName()+" method ", ex);
    }
  }

  /**
   * One-way like raiseWebSocketException: sends the CloudCompilerException in the envelope and
   * waits for nothing.
   */
  public void raiseCloudCompilerException(CloudCompilerException request)
  {
    try
    {
      CloudCEnvelope_V1 envelope = new CloudCEnvelope_V1();
      envelope.setMethod(CloudCMethods.raiseCloudCompilerException_1_instance);
      envelope.setCloudCompilerException(request);

      // encode and send
      CloudCLogger.clogger.finer("Sending raiseCloudCompilerException()");
      sendObject(session, envelope);
      return;
    }
    catch(EncodeException ex)
    {
      CloudCLogger.clogger.warning("raiseCloudCompilerException() throwing EncodeException");
      throw new WebRpcClientException("Encode Exception encoding "+ CloudCMethods.raiseCloudCompilerException_1_instance.getName()+" method ", ex);
    }
    catch(IOException ex)
    {
      CloudCLogger.clogger.warning("raiseCloudCompilerException() throwing IOException");
      throw new WebRpcClientException("IOException "+"Encoding "+ CloudCMethods.raiseCloudCompilerException_1_instance.getName()+" method ", ex);
    }
    catch(RuntimeException ex )
    {
      CloudCLogger.clogger.log(Level.WARNING, "raiseCloudCompilerException() throwing {0}", ex.getClass().toString());
      throw new WebRpcClientException("Unknown Runtime Exception "+"Encoding "+ CloudCMethods.raiseCloudCompilerException_1_instance.getName()+" method ", ex);
    }
  }
  
  
  /**
   *  waitFor waits on the session (held by the caller) until the reply or a raised exception
   *  is stored, or the timeout in seconds has passed.
   */
  private void waitFor(String reply, Integer timeout)
    throws InterruptedException
  {
    // timeout*1000L converts seconds to milliseconds in long arithmetic, so large values do not
    // overflow int. For example, 25 gives a fixed deadline 25000 ms from now.
    long end = System.currentTimeMillis() + timeout*1000L;
    long left = timeout*1000L;
    // The loop stops when time is up, when the reply slot is filled, or when either exception slot
    // is filled. The left > 0 test means a zero or negative timeout skips waiting entirely;
    // session.wait(0) would instead wait with no limit, and a negative argument would throw
    // IllegalArgumentException.
    while(left > 0 && session.getUserProperties().get(reply) == null
      && session.getUserProperties().get("raiseCloudCompilerException") == null
      && session.getUserProperties().get("raiseWebSocketException") == null)
    {
      // Releases the session monitor while waiting so another thread can take it. Waking before
      // the deadline needs a notify on the session; otherwise the wait lasts until the time left
      // is used up. Spurious wakeups and notifies meant for other calls are handled by rechecking
      // the slots in the loop test.
      session.wait(left);
      // The time left is recomputed from the fixed deadline, so repeated wakeups never stretch the
      // total wait beyond the timeout.
      left = end - System.currentTimeMillis();
    }
  }

  /**
   *  sendObject will pass the envelope to the remote endpoint using the
   *  text or binary send method that matches its message type.
   */
  private void sendObject(Session session, CloudCEnvelope envelope)
    throws IOException, EncodeException
  {
    // The envelope decides its own framing. Binary envelopes go through the session's sendObject,
    // which relies on the encoders configured for the endpoint; text envelopes are first turned
    // into a String.
    switch(envelope.getMessageType())
    {
      case Binary:
        session.getBasicRemote().sendObject(envelope);
        break;
      case Text:
        // marshal to a string before sending it
        CloudCTextStreamEnvelopeEncodeDecode marshaller = new CloudCTextStreamEnvelopeEncodeDecode();
        StringWriter sw = new StringWriter();
        // The whole envelope is encoded in memory before sendText, so it goes out as one complete
        // message, and an EncodeException here means nothing was sent.
        marshaller.encode(envelope, sw);
        session.getBasicRemote().sendText(sw.toString());
        break;
    }
  } 
}
