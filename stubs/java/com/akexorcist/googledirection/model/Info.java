// Stand-in for the googledirection library's distance or duration: a value and its display text.
package com.akexorcist.googledirection.model;

public class Info {

    private final long value;
    private final String text;

    public Info(long value, String text) {
        this.value = value;
        this.text = text;
    }

    public long getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
