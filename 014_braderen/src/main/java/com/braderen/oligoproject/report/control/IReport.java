package com.braderen.oligoproject.report.control;

/**
 * Type of the program's reports (HTMLReport and the product reports built on it). No member is
 * called through this type.
 */
public interface IReport {

}
