/*
 * Runs a WebSocket server on localhost that registers this endpoint at each of the three paths
 * with the binary envelope codec, and answers each decoded envelope in answer. With the default
 * configurator, each connection gets its own endpoint object, so commandline, modelText and
 * templates are kept per session: commandline_1 stores the arguments, parse_1 the model text, and
 * sendTemplates_1 the file names from its zip. The replies to check_1, generateFileList_1,
 * generate_1 and getResults_1 read that state, and their names come from the NAME value of the
 * stored command line, so commandline_1 must come first. getResults_1 sends the envelope and a zip
 * of one generated file in a single binary message. Every other reply goes through send, as text
 * when -text was given.
 */
package com.zensatec.cloudcompiler.stubs;

/*
 * Stand-in for the cloud compiler server, which is not part of this code. It is a small WebSocket server
 * (Tyrus with its Grizzly container) that speaks the project's own wire protocol with the project's codec
 * classes and answers each call from what the client sent: sign-in is not rebuilt and no model is compiled.
 * The generated "output file" holds the model text it received and the names of the templates it received.
 *
 * Start: CloudCompilerServerStandIn [port] [-text]   (port 8080 by default; -text sends the replies as text frames)
 */

import com.sun.misc.IOUtils_OpenJdk;
import com.zensatec.cloudcompiler.cloudc.common.CloudCMethods;
import com.zensatec.cloudcompiler.cloudc.common.documents.CheckResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.CommandlineResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateFileListResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GetResultsResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.InitializeResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCBinaryStreamEnvelopeEncodeDecode;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCEnvelope;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCEnvelope_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCTextStreamEnvelopeEncodeDecode;
import com.zensatec.cloudcompiler.cloudc.common.enums.FileStat;
import com.zensatec.cloudcompiler.common.zip.ZipStream;
import com.zensatec.compiler.driver.ArgumentParser;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.websocket.CloseReason;
import javax.websocket.Endpoint;
import javax.websocket.EndpointConfig;
import javax.websocket.MessageHandler;
import javax.websocket.Session;
import javax.websocket.server.ServerApplicationConfig;
import javax.websocket.server.ServerEndpointConfig;

import org.glassfish.tyrus.server.Server;

public class CloudCompilerServerStandIn extends Endpoint {

    /** The paths the client code connects to. */
    public static final String[] paths = { "/cloudcompiler/cloudC", "/cloudcompiler/V2_0_0/cloudcompiler", "/V1_0_0/beta_1/cloudcompiler" };

    /** Replies go out as text (JSON) frames when set. */
    static volatile boolean textReplies = false;

    /** Sessions opened and closed so far. */
    public static final AtomicInteger opened = new AtomicInteger();
    public static final AtomicInteger closed = new AtomicInteger();

    public static void main(String[] args) throws Exception {
        int port = 8080;
        boolean text = false;
        for (String arg : args) {
            if (arg.equals("-text"))
                text = true;
            else
                port = Integer.parseInt(arg);
        }
        Server server = start(port, text);
        System.out.println("Cloud compiler server stand-in on ws://localhost:" + server.getPort() + " " + String.join(" ", paths)
            + (text ? " (text replies)" : "") + "; press Enter to stop.");
        System.in.read();
        server.stop();
    }

    /** Starts the stand-in on localhost; port 0 takes a free port. */
    public static Server start(int port, boolean text) throws Exception {
        textReplies = text;
        Server server = new Server("localhost", port == 0 ? -1 : port, "/", null, Config.class); // Tyrus takes -1 for a free port
        server.start();
        return server;
    }

    /** Registers one endpoint for each path, with the project's binary codec. */
    public static class Config implements ServerApplicationConfig {
        public Set<ServerEndpointConfig> getEndpointConfigs(Set<Class<? extends Endpoint>> scanned) {
            Set<ServerEndpointConfig> configs = new HashSet<ServerEndpointConfig>();
            for (String path : paths)
                configs.add(ServerEndpointConfig.Builder.create(CloudCompilerServerStandIn.class, path)
                    .encoders(Collections.<Class<? extends javax.websocket.Encoder>>singletonList(CloudCBinaryStreamEnvelopeEncodeDecode.class))
                    .decoders(Collections.<Class<? extends javax.websocket.Decoder>>singletonList(CloudCBinaryStreamEnvelopeEncodeDecode.class))
                    .build());
            return configs;
        }

        public Set<Class<?>> getAnnotatedEndpointClasses(Set<Class<?>> scanned) {
            return Collections.emptySet();
        }
    }

    private Session session;
    private String[] commandline = new String[0];
    private String modelText = "";
    private final List<String> templates = new ArrayList<String>();

    @Override
    public void onOpen(Session session, EndpointConfig config) {
        this.session = session;
        opened.incrementAndGet();
        session.addMessageHandler(new MessageHandler.Whole<CloudCEnvelope>() {
            public void onMessage(CloudCEnvelope envelope) {
                try {
                    answer((CloudCEnvelope_V1) envelope);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClose(Session session, CloseReason reason) {
        closed.incrementAndGet();
    }

    private void answer(CloudCEnvelope_V1 request) throws Exception {
        CloudCEnvelope_V1 reply = new CloudCEnvelope_V1();
        switch (request.getMethod().getEnum()) {
            case initialize_1:
                InitializeResponseDocument_V1 initialized = new InitializeResponseDocument_V1();
                initialized.setResult(Boolean.TRUE);
                reply.setInitializeResponseDocument_V1(initialized);
                reply.setMethod(CloudCMethods.initializeResponse_1_instance);
                break;
            case commandline_1:
                commandline = request.getCommandlineDocument_V1().getArgs();
                CommandlineResponseDocument_V1 accepted = new CommandlineResponseDocument_V1();
                accepted.setResult(Boolean.TRUE);
                reply.setCommandlineResponseDocument_V1(accepted);
                reply.setMethod(CloudCMethods.commandlineResponse_1_instance);
                break;
            case parse_1:
                modelText = new String(IOUtils_OpenJdk.readFully((InputStream) request.getParseDocument_V1().getStream(), -1, false), StandardCharsets.UTF_8);
                reply.setMethod(CloudCMethods.parseResponse_1_instance);
                break;
            case check_1:
                CheckResponseDocument_V1 checked = new CheckResponseDocument_V1();
                checked.setResult(hasDefinitions() ? new String[0] : new String[] { modelName() + ": the model holds no definitions" });
                reply.setCheckResponseDocument_V1(checked);
                reply.setMethod(CloudCMethods.checkResponse_1_instance);
                break;
            case sendTemplates_1:
                ZipInputStream zip = new ZipInputStream((InputStream) request.getSendTemplatesDocument_V1().getStream());
                for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry())
                    if (!entry.isDirectory())
                        templates.add(entry.getName());
                reply.setMethod(CloudCMethods.sendTemplatesResponse_1_instance);
                break;
            case generateFileList_1:
                GenerateFileListResponseDocument_V1 files = new GenerateFileListResponseDocument_V1();
                files.setResult(new String[] { outputName() });
                reply.setGenerateFileListResponseDocument_V1(files);
                reply.setMethod(CloudCMethods.generateFileListResponse_1_instance);
                break;
            case generate_1:
                List<String> console = new ArrayList<String>();
                for (FileStat stat : request.getGenerateDocument_V1().getFileStats())
                    console.add("Generated " + outputName() + " (was " + stat + ")");
                GenerateResponseDocument_V1 generated = new GenerateResponseDocument_V1();
                generated.setResult(console.toArray(new String[0]));
                reply.setGenerateResponseDocument_V1(generated);
                reply.setMethod(CloudCMethods.generateResponse_1_instance);
                break;
            case getResults_1:
                sendResults();
                return;
            default:
                System.err.println("Stand-in got " + request.getMethod() + (request.getWebSocketException() != null ? ": " + request.getWebSocketException().getMessage() : ""));
                return;
        }
        send(reply);
    }

    /** True when the model text holds more than blank lines and #line markers. */
    private boolean hasDefinitions() {
        for (String line : modelText.split("\n"))
            if (!line.trim().isEmpty() && !line.startsWith("#line"))
                return true;
        return false;
    }

    private String modelName() throws Exception {
        return new File(new ArgumentParser(commandline).getValue("NAME")).getName();
    }

    private String outputName() throws Exception {
        return modelName() + ".txt";
    }

    /** The reply envelope followed by a zip of the output file, in one binary message. */
    private void sendResults() throws Exception {
        File dir = Files.createTempDirectory("standin").toFile();
        StringBuilder text = new StringBuilder(modelText);
        for (String template : templates)
            text.append("template: ").append(template).append('\n');
        Files.write(new File(dir, outputName()).toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        CloudCEnvelope_V1 reply = new CloudCEnvelope_V1();
        reply.setGetResultsResponseDocument_V1(new GetResultsResponseDocument_V1());
        reply.setMethod(CloudCMethods.getResultsResponse_1_instance);
        OutputStream out = session.getBasicRemote().getSendStream();
        new CloudCBinaryStreamEnvelopeEncodeDecode().encode(reply, out);
        new ZipStream().zip(out, dir.getPath(), null, false);
        new File(dir, outputName()).delete();
        dir.delete();
    }

    private void send(CloudCEnvelope_V1 reply) throws Exception {
        if (textReplies) {
            StringWriter writer = new StringWriter();
            new CloudCTextStreamEnvelopeEncodeDecode().encode(reply, writer);
            session.getBasicRemote().sendText(writer.toString());
        } else {
            session.getBasicRemote().sendObject(reply);
        }
    }
}
