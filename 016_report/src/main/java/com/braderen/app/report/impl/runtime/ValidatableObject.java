package com.braderen.app.report.impl.runtime;

import com.sun.msv.verifier.DocumentDeclaration;

/**
 * A generated object that can be validated.
 */
public interface ValidatableObject extends XMLSerializable {

    DocumentDeclaration createRawValidator();

    Class getPrimaryInterface();
}
