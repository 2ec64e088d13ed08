package com.braderen.app.report;

/**
 * The AppReport root element: one application report as a document of its own, with the content
 * of an AppReport entry of ReportRoot.
 */
public interface AppReport extends javax.xml.bind.Element, com.braderen.app.report.ReportRootType.AppReportType {


}
