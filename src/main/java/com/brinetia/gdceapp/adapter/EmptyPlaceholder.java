/*
 * Declares an empty final class with no fields or methods.
 */
package com.brinetia.gdceapp.adapter;

public final class EmptyPlaceholder {
}
