/*
 * Pairs a text label with an integer value, both mutable public fields.
 */
package com.brinetia.gdceapp.utils;

public final class LabeledValue {
    public String label;
    public int value;

    public LabeledValue(String label, int value) {
        this.label = label;
        this.value = value;
    }

    /**
     * String conversion shows only the label and omits the value.
     */
    @Override
    public final String toString() {
        return this.label;
    }
}
