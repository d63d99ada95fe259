/*
 * Checked exception that wraps an underlying Throwable as its cause, with a message.
 */
package com.zensatec.compiler.driver.exceptions;

public class EnvironmentException extends Exception
{
  public EnvironmentException(String msg, Throwable t)
  {
    super(msg, t);
  }
}
