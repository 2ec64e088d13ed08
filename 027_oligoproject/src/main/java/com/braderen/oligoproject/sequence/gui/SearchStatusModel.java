package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public abstract class SearchStatusModel extends PDefaultTableModel implements TableModelListener {

	/** The list of dependant models. It contains the model which will be affected by the changes in {@link PDefaultTableModel} */
	protected List itsDependantModelList = new ArrayList();

	protected int itsAppMode = 0;

	/**
	 * Constructor
	 * @param aData
	 * @param aColHeaders
	 */
	public SearchStatusModel(Vector aData, Vector aColHeaders) {
		super(aData, aColHeaders);

		addTableModelListener(this);
	}

	/**
	 * @param aModel
	 */
	public void addDependantModel(PDefaultTableModel aModel) {
		itsDependantModelList.add(aModel);
	}

	/**
	 *
	 * <i>Description copied from the superclass:</i><br>
	 * This is used to handle the tablemodel events
	 * @param e
	 * @see javax.swing.event.TableModelListener#tableChanged(javax.swing.event.TableModelEvent)
	 */
	@Override
	public void tableChanged(TableModelEvent e) {
		try {
			int aRowIndex = e.getFirstRow();

			int aColIndex = e.getColumn();

			Iterator it = itsDependantModelList.iterator();

			while (it.hasNext()) {
				PDefaultTableModel model = (PDefaultTableModel) it.next();

				// A column of -1 means the whole row set changed, so each dependant model gets the
				// full data vector instead of one cell.
				if (e.getColumn() == -1) {
					model.setModel(getDataVector());
				}
				else {
					// The value is read through the converted column but written to the dependant
					// model at the unconverted column index.
					model.setValueAt(getValueAt(aRowIndex, getColumnFrmConverter(aColIndex)), aRowIndex, aColIndex);
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * @param aModelIndex
	 * @return
	 */
	public int getColumnFrmConverter(int aModelIndex) {
		// in app modes 5 and 11 columns 3 to 5 are shifted by one
		if (itsAppMode == 5
				|| itsAppMode == 11) {
			switch (aModelIndex) {
				case 3:
				case 4:
				case 5:
					return aModelIndex - 1;

				default:
					return aModelIndex;
			}
		}

		return aModelIndex;
	}

	@Override
	public int sortColumn(int aColumn) {
		// The app mode here comes from the sequence module, not from itsAppMode, so the two can
		// differ.
		if (AbstractOligoApplication.itsSeqModule.getAppMode() == 5
				|| AbstractOligoApplication.itsSeqModule.getAppMode() == 11) {
			aColumn = super.sortColumnForSYBR_HRMA_Primer(aColumn);
		}
		else {
			aColumn = super.sortColumn(aColumn);
		}

		Iterator it = itsDependantModelList.iterator();

		while (it.hasNext()) {
			PDefaultTableModel model = (PDefaultTableModel) it.next();

			if (aColumn == GUIConstants.ACCNNO_COLUMN_INDEX) {
				model.setHeaderProperties(aColumn);

				model.mouseRelease();
			}
			else {
				// Any sort column other than the sequence info column resets dependant headers to
				// column 5.
				model.setHeaderProperties(5);
			}

			model.setModel(getDataVector());
		}

		// The previously selected row is reselected after the data is reordered and pushed to
		// dependant models.
		selectLastSelRow();

		return aColumn;
	}
}
