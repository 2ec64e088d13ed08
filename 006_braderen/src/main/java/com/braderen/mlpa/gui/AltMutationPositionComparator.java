/*
 * Supplies a Comparator that sorts mutation vectors in ascending position order. Each element must
 * be a Vector whose index 1 holds an Integer, or the casts throw.
 */
package com.braderen.mlpa.gui;

import java.util.Comparator;
import java.util.Vector;

/**
 * Orders mutation vectors by the position stored at index 1.
 */
public class AltMutationPositionComparator implements Comparator {
	
	final MLPAMutationAddDlg itsParent;
	
	public AltMutationPositionComparator(MLPAMutationAddDlg aParent){
		itsParent = aParent;
	}
	/**
	 * Returns 0, -1 or 1 by comparing rather than subtracting, so positions far apart cannot
	 * overflow; for example 120 against 45 gives 1.
	 */
	public int compare(Object aMutVecObj1,Object aMutVecObj2){
		Vector aMutVec1 = (Vector) aMutVecObj1;
		Vector aMutVec2 = (Vector) aMutVecObj2;
		int aMutPosition1 = ((Integer)aMutVec1.get(1)).intValue();
		int aMutPosition2 = ((Integer)aMutVec2.get(1)).intValue();
		if(aMutPosition1 == aMutPosition2){
			return 0;
		}else if(aMutPosition1 < aMutPosition2){
			return -1;
		}else
			return 1;
	}
}
