/*
 * Checked exception that carries only a message and no cause.
 */
package com.zensatec.compiler.driver.exceptions;

public class ArgumentParserException extends Exception
{
   public ArgumentParserException(String msg)
   {
      super(msg);
   }
}
