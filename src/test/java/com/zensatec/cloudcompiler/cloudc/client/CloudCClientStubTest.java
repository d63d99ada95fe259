/*
 * Checks that replies handed to the text and object handlers of CloudCClientStub_V1 reach its
 * blocking *_wait calls, whether a reply arrives before the call or while it waits, and that a
 * raised server exception is thrown from the wait instead of a result.
 */
package com.zensatec.cloudcompiler.cloudc.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zensatec.cloudcompiler.cloudc.common.CloudCMethods;
import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateFileListResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCEnvelope_V1;
import com.zensatec.cloudcompiler.cloudc.common.enums.ExceptionLevel;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.websocket.Session;

import org.junit.Test;

public class CloudCClientStubTest {

    /** A session that only keeps user properties; replies are handed to the endpoint's handlers directly. */
    private static CloudCClientStub_V1 stub() {
        final Map<String, Object> props = new HashMap<String, Object>();
        // The only property set; every other Session method of the proxy returns null.
        props.put("timeout", 30);
        Session session = (Session) Proxy.newProxyInstance(Session.class.getClassLoader(), new Class<?>[] { Session.class },
            (proxy, method, args) -> "getUserProperties".equals(method.getName()) ? props : null);
        return new CloudCClientStub_V1(session);
    }

    @Test(timeout = 10000)
    public void repliesReachTheWaitingCall() {
        CloudCClientStub_V1 stub = stub();
        // This reply is delivered before check_wait is called, so the stub has to keep it until
        // the call asks for it.
        stub.new CloudCTextHandler().onMessage("{\"version\":1,\"promise\":0,\"cloudCEnvelope_V1\":{\"method\":\"checkResponse_1\","
            + "\"checkResponseDocument_V1\":{\"result\":[\"x.rest:3: unknown type\"]}}}");
        assertArrayEquals(new String[] { "x.rest:3: unknown type" }, stub.check_wait().getResult());

        final CloudCEnvelope_V1 fileList = new CloudCEnvelope_V1();
        fileList.setMethod(CloudCMethods.generateFileListResponse_1_instance);
        fileList.setGenerateFileListResponseDocument_V1(new GenerateFileListResponseDocument_V1());
        fileList.getGenerateFileListResponseDocument_V1().setResult(new String[] { "src/A.java" });
        final CloudCClientStub_V1 replier = stub;
        // Here the reply comes from another thread 200 ms later, by which time
        // generateFileList_wait is most likely blocking; the 10 s test timeout catches a wait that
        // never wakes.
        new Thread(() -> {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            }
            replier.new CloudCMessageHandler().onMessage(fileList);
        }).start();
        assertArrayEquals(new String[] { "src/A.java" }, stub.generateFileList_wait().getResult());

        CloudCEnvelope_V1 raise = new CloudCEnvelope_V1();
        raise.setMethod(CloudCMethods.raiseCloudCompilerException_1_instance);
        raise.setCloudCompilerException(new CloudCompilerException(ExceptionLevel.Error_instance, "server.getResults", "no results", 500));
        // A raiseCloudCompilerException envelope in place of a getResults reply makes
        // getResults_wait throw with the server's message.
        stub.new CloudCMessageHandler().onMessage(raise);
        try {
            stub.getResults_wait();
            fail("getResults_wait returned");
        } catch (CloudCompilerException e) {
            assertEquals("no results", e.getMessage());
        }
    }
}
