/*
 * Sorts the SNP exon dialog's rows, each a Vector, in ascending order of the Integer at index 1.
 */
package com.braderen.oligoproject.sequence.gui;

import java.util.Comparator;
import java.util.Vector;

public class SNPExonAddComparator implements Comparator {
  final SNPExonAddDlg dialog;

  public SNPExonAddComparator(SNPExonAddDlg snpexonadddlg) {
    
    this.dialog = snpexonadddlg;

    
  }

  public int compare(Object obj, Object obj1) {
    Vector vector = (Vector) obj;
    Vector vector1 = (Vector) obj1;
    int i = ((Integer) vector.get(1)).intValue();
    int j = ((Integer) vector1.get(1)).intValue();
    if (i == j) {
      return 0;
    }
    // The result is only -1, 0 or 1; for example, 3 against 7 gives -1 and 7 against 3 gives 1.
    return i >= j ? 1 : -1;
  }

}
