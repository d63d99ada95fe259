package com.zensatec.runtime.util;

import java.lang.reflect.Array;
import java.util.Arrays;

/** Array copies that keep or set the component type. */
public class ArrayHelper {

    /** Copy of the array with a new length, same component type. */
    public static Object[] resize(Object[] array, int length) {
        return Arrays.copyOf(array, length);
    }

    /** Copy of the array into a new array of the given element type. */
    public static Object[] recast(Class<?> elemType, Object[] array) {
        Object[] result = (Object[]) Array.newInstance(elemType, array.length);
        System.arraycopy(array, 0, result, 0, array.length);
        return result;
    }
}
