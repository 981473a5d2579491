/*
 * Declares an empty final class with no members that cannot be subclassed.
 */
package com.brinetia.gdceapp;

public final class AppInfo {
}
