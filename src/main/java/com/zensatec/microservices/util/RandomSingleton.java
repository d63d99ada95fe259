package com.zensatec.microservices.util;

import java.util.Random;

/** The one random source that seeds each RandomData. */
public class RandomSingleton
{
   private static final Random instance = new Random();

   public static Random getInstance()
   {
      return instance;
   }
}
