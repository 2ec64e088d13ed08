package com.braderen.app.report.impl;

/**
 * Marks the version of the binding runtime the implementation classes were made for; each of them
 * refers to it in its version field.
 */
public class JAXBVersion {
}
