/*
 * Holds two strings, ci and text, with public fields and plain getters and setters that do no
 * checking.
 */
package com.seldeto.emoneylib.Object;

public class PDSK
{
    public String ci;
    public String text;

    public String getCi() {
        return ci;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
