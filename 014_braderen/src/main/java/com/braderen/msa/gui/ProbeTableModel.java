/*
 * Turns a ProbeTableMatrix into table rows. Each row holds the set A sequence at the same index,
 * then each matrix cell wrapped as an Integer, then the matching status entry. The header holds a
 * bundle label, P1 to Pn and "Status".
 */
package com.braderen.msa.gui;

import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.msa.data.ProbeTableMatrix;

import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class ProbeTableModel extends DefaultTableModel {
	List itsSetASequences;

	List itsStatusList;

	ProbeTableMatrix itsProbeMatrix;

	public ProbeTableModel() {

	}

	public ProbeTableModel(ProbeTableMatrix aProbeTableMatrix,
			List setASequences, List statusList) throws Exception {

		// The superclass first makes an empty grid of the matrix size, and setDataVector then
		// replaces it with the built rows and headers, which carry two extra columns.
		super(aProbeTableMatrix.getNoOfRows(), aProbeTableMatrix
				.getNoOfColumns());
		this.itsSetASequences = setASequences;
		this.itsStatusList = statusList;
		itsProbeMatrix = aProbeTableMatrix;

		setDataVector(getRowData(), getColName());
	}

	public ProbeTableModel(Vector data, Vector columnNames) {
		super(data, columnNames);
	}

	public void setProbeTableMatrix(ProbeTableMatrix aProbeTableMatrix) {
		itsProbeMatrix = aProbeTableMatrix;
	}

	public ProbeTableMatrix getProbeTableMatrix() {
		return itsProbeMatrix;
	}

	public void setSetASequences(List setASequences) {
		this.itsSetASequences = setASequences;
	}

	public List getSetASequences() {
		return itsSetASequences;
	}

	public void setStatusList(List statusList) {
		this.itsStatusList = statusList;
	}

	public List getStatusList() {
		return itsStatusList;
	}

	/**
	 * Function gives Matrix data in the form of Vector.
	 */
	public Vector getRowData() {
		// Row i reads entry i of both lists, so each list needs at least getNoOfRows entries. Any
		// exception ends the loop, and the rows finished so far are returned; with no matrix set,
		// the result is empty.
		Vector vector = new Vector();
		try {
			for (int i = 0; i < itsProbeMatrix.getNoOfRows(); i++) {
				Vector rowVector = new Vector();
				rowVector.add(itsSetASequences.get(i));
				for (int j = 0; j < itsProbeMatrix.getNoOfColumns(); j++) {
					rowVector.add(new Integer(itsProbeMatrix.getMatrix()[i][j]));
				}
				rowVector.add(itsStatusList.get(i));
				vector.add(rowVector);
			}
		} catch (Exception e) {

		}
		return vector;
	}

	/**
	 * Function return original column names in the form of Vector.
	 */
	public Vector getColName() {
		// A matrix with 3 columns gives the headers label, P1, P2, P3, Status, which is 5 in all.
		Vector vector = new Vector();
		try {
			vector.add(MSABundle.LABEL.getString("SEQUENCES_COL_NAME"));
			for (int i = 0; i < this.itsProbeMatrix.getNoOfColumns(); i++) {
				vector.add("P" + (i + 1));
			}
			vector.add("Status");
		} catch (Exception e) {

		}
		return vector;
	}
}
