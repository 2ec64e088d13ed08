package com.braderen.app.report.impl.runtime;

/**
 * A generated object that can be filled from SAX events.
 */
public interface UnmarshallableObject {

    UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context);
}
