/*
 * Round-trips CloudCEnvelope_V1 messages through the binary and text stream codecs. It checks the
 * exact binary layout, the JSON text form, how nulls and empty arrays come back, a raw payload
 * trailing a binary frame, and that corrupted frames and bad lengths raise DecodeException. The
 * helpers encode into byte arrays or strings and decode with fresh codec instances, so nothing is
 * shared between the two directions. The last test checks that both kinds of server-raised
 * exception survive both codecs.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zensatec.cloudcompiler.cloudc.common.CloudCMethods;
import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
import com.zensatec.cloudcompiler.cloudc.common.documents.CheckResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.CommandlineResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateFileListResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GetResultsResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.InitializeDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.InitializeResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.enums.ExceptionLevel;
import com.zensatec.cloudcompiler.cloudc.common.enums.FileStat;
import com.zensatec.runtime.webrpc.MessageType;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_byte;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import javax.websocket.DecodeException;

import org.junit.Test;

public class CloudCEnvelopeCodecTest {

    /**
     * Sets only the method and leaves any document to the caller; an envelope with no document
     * still encodes.
     */
    private static CloudCEnvelope_V1 envelope(CloudCMethods method) {
        CloudCEnvelope_V1 envelope = new CloudCEnvelope_V1();
        envelope.setMethod(method);
        return envelope;
    }

    private static byte[] encode(CloudCEnvelope envelope) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new CloudCBinaryStreamEnvelopeEncodeDecode().encode(envelope, out);
        return out.toByteArray();
    }

    /**
     * The binary codec returns the general envelope type, which is cast to the version 1 class
     * every test builds.
     */
    private static CloudCEnvelope_V1 decode(byte[] bytes) throws Exception {
        return (CloudCEnvelope_V1) new CloudCBinaryStreamEnvelopeEncodeDecode().decode(new ByteArrayInputStream(bytes));
    }

    /**
     * Encodes and decodes with separate codec instances, so the text itself must carry everything
     * the decoder needs.
     */
    private static CloudCEnvelope_V1 textRoundTrip(CloudCEnvelope envelope) throws Exception {
        StringWriter out = new StringWriter();
        new CloudCTextStreamEnvelopeEncodeDecode().encode(envelope, out);
        return (CloudCEnvelope_V1) new CloudCTextStreamEnvelopeEncodeDecode().decode(new StringReader(out.toString()));
    }

    @Test
    public void binaryFrameLayout() throws Exception {
        CloudCEnvelope_V1 reply = envelope(CloudCMethods.initializeResponse_1_instance);
        InitializeResponseDocument_V1 doc = new InitializeResponseDocument_V1();
        doc.setResult(true);
        reply.setInitializeResponseDocument_V1(doc);
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        // Big-endian ints: version 1 at offset 0, then 20, the length of initializeResponse_1, at
        // offset 4.
        expected.write(new byte[] { 0, 0, 0, 1, 0, 0, 0, 20 });
        // The name's ASCII bytes fill offsets 8 to 27.
        expected.write("initializeResponse_1".getBytes(StandardCharsets.US_ASCII));
        // Two more ints of 1, at offsets 28 and 32, carry the document whose result is true, for
        // 36 bytes in all.
        expected.write(new byte[] { 0, 0, 0, 1, 0, 0, 0, 1 });
        byte[] bytes = encode(reply);
        assertArrayEquals(expected.toByteArray(), bytes);

        CloudCEnvelope_V1 decoded = decode(bytes);
        assertSame(CloudCMethods.initializeResponse_1_instance, decoded.getMethod());
        // The decoder records that the envelope came in binary form, where the text test expects
        // Text.
        assertEquals(MessageType.Binary, decoded.getMessageType());
        assertEquals(Boolean.TRUE, decoded.getInitializeResponseDocument_V1().getResult());
    }

    @Test
    public void binaryRoundTripOfDocuments() throws Exception {
        CloudCEnvelope_V1 generate = envelope(CloudCMethods.generate_1_instance);
        // Enum constants in an array come back as the same constants in the same order.
        generate.setGenerateDocument_V1(new GenerateDocument_V1(new FileStat[] { FileStat.Exist_instance, FileStat.DoesNotExist_instance }));
        assertArrayEquals(new FileStat[] { FileStat.Exist_instance, FileStat.DoesNotExist_instance },
            decode(encode(generate)).getGenerateDocument_V1().getFileStats());

        CloudCEnvelope_V1 check = envelope(CloudCMethods.checkResponse_1_instance);
        check.setCheckResponseDocument_V1(new CheckResponseDocument_V1());
        // Non-ASCII characters and an empty string survive the binary form unchanged.
        check.getCheckResponseDocument_V1().setResult(new String[] { "line 1: größe", "" });
        assertArrayEquals(new String[] { "line 1: größe", "" }, decode(encode(check)).getCheckResponseDocument_V1().getResult());

        // a null array goes as count 0 and comes back empty; a null string comes back ""
        CloudCEnvelope_V1 fileList = envelope(CloudCMethods.generateFileListResponse_1_instance);
        fileList.setGenerateFileListResponseDocument_V1(new GenerateFileListResponseDocument_V1());
        assertArrayEquals(new String[0], decode(encode(fileList)).getGenerateFileListResponseDocument_V1().getResult());
        CloudCEnvelope_V1 init = envelope(CloudCMethods.initialize_1_instance);
        // The fourth argument, null here, is the one read back by getDomain.
        init.setInitializeDocument_V1(new InitializeDocument_V1("dev@mail.example", "secret", "model.rest", null, "AT", "V1_0_1/prod_1"));
        InitializeDocument_V1 initDoc = decode(encode(init)).getInitializeDocument_V1();
        assertEquals("dev@mail.example", initDoc.getUser());
        assertEquals("", initDoc.getDomain());
        assertEquals("V1_0_1/prod_1", initDoc.getClient_version());
    }

    @Test
    public void binaryPayloadFollowsTheEnvelope() throws Exception {
        // Raw bytes written after the frame are not part of the envelope, and the decoder leaves
        // them for the result stream.
        byte[] zip = { 'P', 'K', 3, 4, 0, 1, 2, 3 };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CloudCEnvelope_V1 reply = envelope(CloudCMethods.getResultsResponse_1_instance);
        reply.setGetResultsResponseDocument_V1(new GetResultsResponseDocument_V1());
        new CloudCBinaryStreamEnvelopeEncodeDecode().encode(reply, out);
        out.write(zip);

        CloudCEnvelope_V1 decoded = decode(out.toByteArray());
        // For getResultsResponse, the result is an InputStream over whatever follows the frame.
        InputStream payload = (InputStream) decoded.getGetResultsResponseDocument_V1().getResult();
        // One spare byte in the buffer shows that the stream ends after the eight trailing bytes.
        byte[] read = new byte[zip.length + 1];
        assertEquals(zip.length, payload.read(read));
        assertArrayEquals(zip, java.util.Arrays.copyOf(read, zip.length));
    }

    @Test
    public void binaryDecodeErrors() throws Exception {
        byte[] good = encode(envelope(CloudCMethods.check_1_instance));
        byte[] wrongVersion = good.clone();
        // Byte 3 is the low byte of the version, which makes the version 2.
        wrongVersion[3] = 2;
        byte[] unknownMethod = good.clone();
        // Byte 8 is the first character of the method name, so the name no longer matches any
        // method.
        unknownMethod[8] = 'x';
        // Dropping the last byte cuts the frame short.
        byte[] truncated = java.util.Arrays.copyOf(good, good.length - 1);
        for (byte[] bytes : new byte[][] { wrongVersion, unknownMethod, truncated }) {
            try {
                decode(bytes);
                fail("decoded a bad frame");
            } catch (DecodeException e) {
                // expected
            }
        }
        // The untouched frame still decodes, so the failures come from the changes alone.
        assertSame(CloudCMethods.check_1_instance, decode(good).getMethod());
    }

    @Test
    public void binaryDecodeOfBadLengths() throws Exception {
        CloudCEnvelope_V1 check = envelope(CloudCMethods.checkResponse_1_instance);
        check.setCheckResponseDocument_V1(new CheckResponseDocument_V1());
        // A single two-character string keeps the offsets of its count and its length easy to
        // compute.
        check.getCheckResponseDocument_V1().setResult(new String[] { "ab" });
        byte[] good = encode(check);
        // the length of the method name at 4, the count of the result at 23, the length of "ab" at 27
        for (int at : new int[] { 4, 23, 27 }) {
            // A negative length and a length far beyond the 33 bytes of the frame must both be
            // refused.
            for (int length : new int[] { -1, Integer.MAX_VALUE }) {
                byte[] bad = good.clone();
                ByteBuffer.wrap(bad).putInt(at, length);
                try {
                    decode(bad);
                    fail("decoded a bad length at " + at);
                } catch (DecodeException e) {
                    // The codec reports a bad length as a DecodeException caused by a
                    // WebRpcMarshallingException.
                    assertTrue(e.getCause().toString(), e.getCause() instanceof WebRpcMarshallingException);
                }
            }
        }
        assertArrayEquals(new String[] { "ab" }, decode(good).getCheckResponseDocument_V1().getResult());

        // xdr_bytes is called on its own: once with a length of -1, and once with a length of
        // Integer.MAX_VALUE followed by one byte.
        for (byte[] bytes : new byte[][] { { -1, -1, -1, -1 }, { 0x7f, -1, -1, -1, 1 } }) {
            try {
                xdr_byte.instance.xdr_bytes(new XDR(new ByteArrayInputStream(bytes)), new XdrThing());
                fail("decoded bytes of a bad length");
            } catch (WebRpcMarshallingException e) {
                // expected
            }
        }
        XdrThing bytes = new XdrThing();
        // A length of 2 followed by two bytes decodes to exactly those bytes and returns true.
        assertTrue(xdr_byte.instance.xdr_bytes(new XDR(new ByteArrayInputStream(new byte[] { 0, 0, 0, 2, 7, 8 })), bytes));
        assertArrayEquals(new byte[] { 7, 8 }, (byte[]) bytes.getThing());
    }

    @Test
    public void textRoundTrip() throws Exception {
        CloudCEnvelope_V1 check = envelope(CloudCMethods.checkResponse_1_instance);
        check.setCheckResponseDocument_V1(new CheckResponseDocument_V1());
        check.getCheckResponseDocument_V1().setResult(new String[] { "a \"quoted\" line", "b" });
        StringWriter out = new StringWriter();
        new CloudCTextStreamEnvelopeEncodeDecode().encode(check, out);
        // The text form is JSON with version and promise ahead of the envelope, whose key names
        // its class; quotes inside strings are escaped with a backslash.
        assertEquals("{\"version\":1,\"promise\":0,\"cloudCEnvelope_V1\":{\"method\":\"checkResponse_1\","
            + "\"checkResponseDocument_V1\":{\"result\":[\"a \\\"quoted\\\" line\",\"b\"]}}}", out.toString());
        CloudCEnvelope_V1 decoded = (CloudCEnvelope_V1) new CloudCTextStreamEnvelopeEncodeDecode().decode(new StringReader(out.toString()));
        assertSame(CloudCMethods.checkResponse_1_instance, decoded.getMethod());
        assertEquals(MessageType.Text, decoded.getMessageType());
        assertArrayEquals(new String[] { "a \"quoted\" line", "b" }, decoded.getCheckResponseDocument_V1().getResult());

        // an empty array, a null in a nullable array, an optional bool both set and unset
        check.getCheckResponseDocument_V1().setResult(new String[0]);
        assertArrayEquals(new String[0], textRoundTrip(check).getCheckResponseDocument_V1().getResult());
        CloudCEnvelope_V1 generate = envelope(CloudCMethods.generate_1_instance);
        // The text form keeps a null element at its position in the array.
        generate.setGenerateDocument_V1(new GenerateDocument_V1(new FileStat[] { FileStat.ReadOnly_instance, null }));
        assertArrayEquals(new FileStat[] { FileStat.ReadOnly_instance, null },
            textRoundTrip(generate).getGenerateDocument_V1().getFileStats());
        CloudCEnvelope_V1 commandline = envelope(CloudCMethods.commandlineResponse_1_instance);
        commandline.setCommandlineResponseDocument_V1(new CommandlineResponseDocument_V1());
        commandline.getCommandlineResponseDocument_V1().setResult(false);
        assertEquals(Boolean.FALSE, textRoundTrip(commandline).getCommandlineResponseDocument_V1().getResult());
        // An unset optional Boolean comes back null rather than false.
        commandline.getCommandlineResponseDocument_V1().setResult(null);
        assertNull(textRoundTrip(commandline).getCommandlineResponseDocument_V1().getResult());

        try {
            // Renaming the result key makes the decoder reject the document instead of skipping
            // the field.
            new CloudCTextStreamEnvelopeEncodeDecode().decode(new StringReader(out.toString().replace("\"result\"", "\"other\"")));
            fail("decoded a document with a wrong key");
        } catch (DecodeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("key mismatch"));
        }
    }

    @Test
    public void serverRaisedExceptionsDecode() throws Exception {
        CloudCEnvelope_V1 raise = envelope(CloudCMethods.raiseCloudCompilerException_1_instance);
        raise.setCloudCompilerException(new CloudCompilerException(ExceptionLevel.Warning_instance, "server.check", "no licence", 403));
        // Each exception is checked after both the binary and the text round trip.
        for (CloudCEnvelope_V1 decoded : new CloudCEnvelope_V1[] { decode(encode(raise)), textRoundTrip(raise) }) {
            CloudCompilerException ex = decoded.getCloudCompilerException();
            assertSame(ExceptionLevel.Warning_instance, ex.getLevel());
            assertEquals("server.check", ex.getType());
            assertEquals("no licence", ex.getMessage());
            assertEquals(Integer.valueOf(403), ex.getExCode());
        }

        CloudCEnvelope_V1 webSocket = envelope(CloudCMethods.raiseWebSocketException_1_instance);
        webSocket.setWebSocketException(new com.zensatec.runtime.webrpc.exception.beans.WebSocketException("generate() failed"));
        // A WebSocketException keeps its message through both codecs.
        assertEquals("generate() failed", decode(encode(webSocket)).getWebSocketException().getMessage());
        assertEquals("generate() failed", textRoundTrip(webSocket).getWebSocketException().getMessage());
    }
}
