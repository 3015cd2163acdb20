/*
 * A dropdown row pairing the shown text with any object; AEPSDA keeps each capture app's package
 * in dataObject and reads it back with a cast to String.
 */
package com.seldeto.emoneylib.DropdownDialog;

/**
 * One row of the dropdown list: the name shown and the object handed back on a tap.
 */
public class DDM {
    private String name;
    private Object dataObject;

    public DDM(String name, Object dataObject) {
        this.name = name;
        this.dataObject = dataObject;
    }

    public String getName() {
        return name;
    }

    public Object getDataObject() {
        return dataObject;
    }
}
