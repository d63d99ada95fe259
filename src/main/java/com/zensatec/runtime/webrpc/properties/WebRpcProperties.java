/*
 * Loads a properties resource by name through this class's class loader and returns it. When the
 * resource is absent it throws FileNotFoundException.
 */
package com.zensatec.runtime.webrpc.properties;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Properties files of the webrpc connection, read from the class path. */
public class WebRpcProperties
  {
  public static Properties getProperties (String name) throws IOException
    {
    Properties props = new Properties();
    // try-with-resources closes the stream after loading or on error.
    try (InputStream in = WebRpcProperties.class.getClassLoader().getResourceAsStream(name))
      {
      if (in == null) throw new FileNotFoundException(name+" not found on the class path");
      props.load(in);
      }
    return props;
    }
  }
