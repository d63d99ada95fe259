package com.zensatec.microservices.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Formats dates and timestamps as ISO 8601 text. */
public class ISO8601DateTimeSingleton {

    private static final ISO8601DateTimeSingleton instance = new ISO8601DateTimeSingleton();

    public static ISO8601DateTimeSingleton getInstance() {
        return instance;
    }

    /** The date as yyyy-MM-dd'T'HH:mm:ss.SSS with the zone offset. */
    public String getIsoDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(date);
    }
}
