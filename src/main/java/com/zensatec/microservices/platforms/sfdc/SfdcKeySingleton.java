/*
 * Keeps one shared map from user string to SfdcKey, created eagerly and reached through
 * instanceOf; set overwrites a user's earlier key, and get returns null for an unknown user.
 */
package com.zensatec.microservices.platforms.sfdc;

import java.util.HashMap;
import java.util.Map;

/**
 * This singleton registers the keys for SFDC users.
 */
public class SfdcKeySingleton {

    private Map<String, SfdcKey> keyMap = new HashMap<>();

    private static SfdcKeySingleton instance = new SfdcKeySingleton();

    public static SfdcKeySingleton instanceOf() {
        return instance;
    }

    public SfdcKey get(String user) {
        return keyMap.get(user);
    }

    public void set(String user, SfdcKey key) {
        keyMap.put(user, key);
    }
}
