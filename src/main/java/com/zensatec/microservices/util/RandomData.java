/*
 * Produces random values for test data (booleans, integers, characters, timestamps, strings,
 * enums, map values and decimals), each possibly null. Every public generator first calls getNull,
 * which returns null about once in nullRange draws unless notnull is set. Numeric sizes come from
 * getLongRange as a power of ten, clamped to each type's maximum. The generator is seeded from
 * RandomSingleton's next long.
 */
package com.zensatec.microservices.util;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Map;
import java.util.Random;

public class RandomData
{
   private Random rand = new Random(RandomSingleton.getInstance().nextLong());
   private long baseTime = System.currentTimeMillis();

   private static final int NULLRANGE = 2;

   private int nullRange = NULLRANGE;

   private boolean getNull(boolean notnull)
   {
      if (notnull)
         return false;

      // With nullRange 2, nextInt(2) is 1 half the time; with 1 it is always 0, so nothing is
      // null.
      return nextInt(nullRange)==1;
   }

   /**
    * Returns 10 to the power places, capped at 18; for example 5 gives getLongRange(2)=100,
    * squared to 10000, times 10 for the odd count, so 100000.
    */
   private long getLongRange(int places)
   {
      if (places>18)
         places= 18;

      if (places<exp10.length)
         return exp10[places];

      long rval = getLongRange(places/2);

      rval *= rval;

      if (Math.abs(places)%2 ==1)
         rval *= 10;

      return rval;
   }

   private int getIntRange(int places)
   {
      if (places>9)
         places=9;

      return (int) getLongRange(places);
   }

   private int getShortRange(int places)
   {
      int range = getIntRange(places);

      if (range>Short.MAX_VALUE)
         range = Short.MAX_VALUE;

      return range;
   }

   private int getByteRange(int places)
   {
      int range = getIntRange(places);

      // Clamping to 127 means byte results run from 0 to 126.
      if (range>Byte.MAX_VALUE)
         range = Byte.MAX_VALUE;

      return range;
   }

   private int nextInt(int range)
   {
      return rand.nextInt(range);
   }

   private long nextLong(long range)
   {
      long rval = rand.nextLong();

      if (rval<0)
         rval *=-1;

      // Yields a value in [0, range) after taking the absolute value.
      rval %= range;

      return rval;
   }

   public Boolean nextBoolean(boolean notnull)
   {
      return getNull(notnull)?null:rand.nextBoolean();
   }

   public Byte nextbyte(boolean notnull, int places)
   {
      return getNull(notnull)?null:(byte) nextInt(getByteRange(places));
   }

   public Long nextlong(boolean notnull, int places)
   {
      return getNull(notnull)?null:nextLong(getLongRange(places));
   }

   public Integer nextint(boolean notnull, int places)
   {
      return getNull(notnull)?null:nextInt(getIntRange(places));
   }

   public Short nextshort(boolean notnull, int places)
   {
      return getNull(notnull)?null:(short) nextInt(getShortRange(places));
   }

   public Character nextCharacter(boolean notnull)
   {
      return getNull(notnull)?null:(char) ('A'+ nextInt(26));
   }
   public Timestamp nextTimestamp(boolean notnull)
   {
      if (getNull(notnull))
         return null;

      int range = 1000000;

      // The offset runs from -500000 to 499999 ms, so it stays within about 500 seconds of object
      // creation.
      long atime = baseTime + nextInt(range) - range/2;

      return new Timestamp(atime);
   }

   public String nextString(boolean notnull, int length)
   {
      final int MAX_STRING_LENGTH = 8000;

      if (getNull(notnull)) {
        return null;
      }

      if (length > MAX_STRING_LENGTH) {
        length = MAX_STRING_LENGTH;
      }

      // Use one, two or three thirds of the requested length
      int useLen = 1 + ((1 + nextInt(3)) * ((length-1) / 3));

      StringBuffer buffer = new StringBuffer();

      for (int i = 0; i < useLen; i++) {
        int r = 'A' + nextInt(26);
        buffer.append((char)r);
      }

      return buffer.toString();
  }

  public <E extends Enum<E>>  E nextEnum(boolean notnull, E value,Enum[] values)
  {
     if (getNull(notnull))
        return null;

     // An empty values array makes nextInt(0) throw IllegalArgumentException.
     int position = nextInt(values.length);
     
     value = (E) values[position];

     return value;
  }

  public Object nextMapValue(boolean notnull, Map map)
  {
     if (getNull(notnull))
        return null;

     Object[] keys = map.keySet().toArray();

     Object key = keys[nextInt(keys.length)];

     // Returns null if the chosen key maps to null.
     return map.get(key);

  }
  public BigDecimal nextDecimal(boolean notnull, int precision, int scale)
  {
     if (getNull(notnull))
        return null;

     // Precision 5 and scale 2 give unscaled values below 100000, so results run from 0.00 to
     // 999.99.
     return BigDecimal.valueOf(nextLong(getLongRange(precision)), scale);
  }

  public int getNullRange()
  {
     return nullRange;
  }


  public void setNullRange(int nullRange)
  {
     this.nullRange = nullRange;
  }

  private final static int exp10[]={1,10,100};
}
