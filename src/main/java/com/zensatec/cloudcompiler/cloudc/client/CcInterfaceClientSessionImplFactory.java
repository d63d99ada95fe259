package com.zensatec.cloudcompiler.cloudc.client;

import com.zensatec.cloudcompiler.cloudc.client.impl.CcInterfaceClientSessionImpl_V1;
import com.zensatec.cloudcompiler.cloudc.common.CcInterfaceClientInterface_V1;

import javax.websocket.Session;

/**
 * CloudC Client Implementations Factory used to instantiate the correct implementation version
 * to be invoked on in a client side session.
 *
 */
public class CcInterfaceClientSessionImplFactory {

    /** Class Factory for CcInterfaceClientInterface_V1 Session */
    public static CcInterfaceClientInterface_V1 instanceOf(int version, Session session) {
        CloudCClientStub_V1 clientStub = new CloudCClientStub_V1(session);
        session.getUserProperties().put("ClientStub", clientStub);
        return new CcInterfaceClientSessionImpl_V1(clientStub);
    }
    
}
