/*
 * Holds two strings fixed at construction; with getters and no setters, a pair cannot change after
 * it is created.
 */
package com.brinetia.gdceapp.model;

public final class StringPair {
    private String first;
    private String second;

    public StringPair(String first, String second){
        this.first = first;
        this.second = second;
    }

    public final String getFirst() {
        return first;
    }

    public final String getSecond() {
        return second;
    }
}
