/*
 * Checked exception that wraps a message and its underlying cause.
 */
package com.zensatec.compiler.driver.exceptions;

public class PipedReaderException extends Exception
{
  public PipedReaderException(String msg, Throwable t)
  {
     super(msg, t);
  }
}
