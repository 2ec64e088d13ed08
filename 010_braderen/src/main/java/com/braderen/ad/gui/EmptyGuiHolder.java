/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.braderen.ad.gui;

public class EmptyGuiHolder {
}
