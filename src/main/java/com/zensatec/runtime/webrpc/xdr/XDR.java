package com.zensatec.runtime.webrpc.xdr;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An XDR stream: decodes from an InputStream or encodes to an OutputStream.
 * Bytes go straight through, with no read-ahead and no buffering, so whatever follows
 * the encoded values (a payload) stays in the same stream: on decode it is still
 * unread in instream.
 */
public class XDR
  {
  /**
   * Neither constructor sets XDR_FREE.
   */
  public static enum op {XDR_ENCODE, XDR_DECODE, XDR_FREE}

  public op x_op;
  public InputStream instream;
  public OutputStream outstream;
  protected int version;

  public XDR (InputStream instream)
    {
    this.instream = instream;
    x_op = op.XDR_DECODE;
    }

  public XDR (OutputStream outstream)
    {
    this.outstream = outstream;
    x_op = op.XDR_ENCODE;
    }

  public int getVersion () {return version;}
  public void setVersion (int version) {this.version = version;}

  /** Reads exactly cnt bytes. */
  public void get_bytes (byte[] bytes, int cnt)
    throws WebRpcMarshallingException
    {
    try
      {
      // A read may return fewer bytes than asked for, so the loop runs until cnt bytes have
      // arrived. A cnt of 0 or less reads nothing.
      for (int off = 0, n; off < cnt; off += n)
        {
        n = instream.read(bytes, off, cnt - off);
        // A return of -1 means the stream ended before cnt bytes arrived.
        if (n < 0) throw new WebRpcMarshallingException("XDR.get_bytes() end of stream");
        }
      }
    catch (IOException ex)
      {
      throw new WebRpcMarshallingException("XDR.get_bytes()", ex);
      }
    }

  /**
   * Reads exactly cnt bytes into a new array, which grows only as the bytes arrive,
   * so a wrong length ends in an exception, not in a huge array.
   */
  public byte[] get_bytes (int cnt)
    throws WebRpcMarshallingException
    {
    // readNBytes would throw IllegalArgumentException on a negative length, so the check here
    // reports it as a marshalling error instead.
    if (cnt < 0) throw new WebRpcMarshallingException("XDR.get_bytes() negative length "+cnt);
    try
      {
      byte[] bytes = instream.readNBytes(cnt);
      // readNBytes returns fewer than cnt bytes only when the stream ends.
      if (bytes.length < cnt) throw new WebRpcMarshallingException("XDR.get_bytes() end of stream");
      return bytes;
      }
    catch (IOException ex)
      {
      throw new WebRpcMarshallingException("XDR.get_bytes()", ex);
      }
    }

  public void put_bytes (byte[] bytes, int cnt)
    throws WebRpcMarshallingException
    {
    try
      {
      // Writes exactly the first cnt bytes of the array.
      outstream.write(bytes, 0, cnt);
      }
    catch (IOException ex)
      {
      throw new WebRpcMarshallingException("XDR.put_bytes()", ex);
      }
    }

  /** Closes the output stream, which ends the message. */
  public void close ()
    {
    try
      {
      // Only valid when encoding; outstream is null on a decoding stream.
      outstream.close();
      }
    catch (IOException ex)
      {
      throw new WebRpcMarshallingException("XDR.close()", ex);
      }
    }
  }
