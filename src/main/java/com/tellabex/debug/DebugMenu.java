/*
 * Declares an empty class with no fields or methods.
 */
package com.tellabex.debug;

public class DebugMenu {
}
