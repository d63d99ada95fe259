/*
 * A checked exception carrying, besides its message, a usage string returned unchanged by
 * getUsage.
 */
package com.zensatec.compiler.driver.exceptions;

public class SyntaxException extends Exception
{
   private final String usage;

   public SyntaxException(String msg, String usage)
   {
      super(msg);
      this.usage = usage;
   }

   public String getUsage()
   {
      return usage;
   }
}
