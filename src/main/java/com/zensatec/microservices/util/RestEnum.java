/*
 * Interface declaring a string membership test and a generic two-argument get method.
 */
package com.zensatec.microservices.util;

public interface RestEnum {
  boolean contains(String value);

  <T> T get(T e, String s);
}
