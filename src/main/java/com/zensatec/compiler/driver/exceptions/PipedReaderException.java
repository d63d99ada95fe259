package com.zensatec.compiler.driver.exceptions;

public class PipedReaderException extends Exception
{
  public PipedReaderException(String msg, Throwable t2)
  {
     super(msg, t2);
  }
}
