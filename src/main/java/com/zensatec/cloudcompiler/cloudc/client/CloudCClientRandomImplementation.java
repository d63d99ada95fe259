/*
 * Abstract base for client test doubles that shares one RandomData generator; getResultsResponse
 * does nothing unless overridden.
 */
package com.zensatec.cloudcompiler.cloudc.client;

import com.zensatec.microservices.util.RandomData;

/**
 * Random Data generator for client tests.
 *
 */
public  abstract class CloudCClientRandomImplementation {

    public void getResultsResponse(Object result) { 
    	
    }

	protected static RandomData random = new RandomData();

}
