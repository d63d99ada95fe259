/*
 * Maps an operator name or numeric code to an OpType. A null name yields null, and a long code is
 * cast to int before the lookup.
 */
package com.zensatec.compiler.exprs;

public final class OpTypeFactory
{
   public static OpType valueOf(String string)
   {
      if (string == null)
         return null;
      else
         return OpType.valueOf(string);
   }
   
   public static OpType valueOf(int number)
   {
      return OpType.valueOf(number);
   }
   
   public static OpType valueOf(long number)
   {
      return OpType.valueOf((int)number);
   }
}
