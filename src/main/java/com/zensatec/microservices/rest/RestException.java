/*
 * A checked exception for REST failures, made with or without a wrapped cause.
 */
package com.zensatec.microservices.rest;

public class RestException extends Exception {

    public RestException(String msg) {
        super(msg);
    }

    public RestException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
