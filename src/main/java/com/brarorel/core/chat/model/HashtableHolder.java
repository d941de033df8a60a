/*
 * Wraps a replaceable raw Hashtable that starts empty.
 */
package com.brarorel.core.chat.model;

import java.util.Hashtable;

public class HashtableHolder {

    Hashtable table = new Hashtable();

    public Hashtable getTable() {
        return table;
    }

    public void setTable(Hashtable table) {
        this.table = table;
    }

}
