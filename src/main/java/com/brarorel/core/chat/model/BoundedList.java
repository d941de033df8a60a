/*
 * Caps an ArrayList at maxSize by removing the oldest items from the front after each add; with
 * maxSize 3, a fourth add drops index 0.
 */
package com.brarorel.core.chat.model;

import java.util.ArrayList;

/**
 * Bounded list that contains the most recent items.
 */
public class BoundedList<K> extends ArrayList<K> {

    private int maxSize;

    public BoundedList(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean add(K object) {
        boolean result = super.add(object);
        if (size() > maxSize) {
            removeRange(0, size() - maxSize);
        }
        return result;
    }
}
