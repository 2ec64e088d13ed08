/*
 * Element form of ReportRootType: the same content, also typed as javax.xml.bind.Element.
 */
package com.braderen.app.report;

public interface ReportRoot extends javax.xml.bind.Element, com.braderen.app.report.ReportRootType {


}
