/*
 * Checked exception pairing an error message with the exception that caused it.
 */
package com.zensatec.compiler.driver.exceptions;

public class TemplateException extends Exception
{
  public TemplateException(String msg, Throwable t)
  {
     super(msg, t);
  }
}
