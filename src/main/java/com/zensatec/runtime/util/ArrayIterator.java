package com.zensatec.runtime.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterator over an array; current() gives the element last returned by next(). */
public class ArrayIterator implements Iterator {

    private final Object[] array;
    private int index = -1;

    public ArrayIterator(Object[] array) {
        this.array = array;
    }

    public boolean hasNext() {
        return index + 1 < array.length;
    }

    public Object next() {
        if (!hasNext())
            throw new NoSuchElementException();
        return array[++index];
    }

    /** Element last returned by next(); before the first next() it moves onto the first element. */
    public Object current() {
        return index < 0 ? next() : array[index];
    }
}
