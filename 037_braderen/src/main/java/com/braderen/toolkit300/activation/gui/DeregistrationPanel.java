/*
 * Shows the registered users in a read-only, single-selection table inside a wizard step and lets
 * the user pick one to replace or reactivate. addData builds the row vectors, which include hidden
 * active ID and activation type cells. The selection listener and the tooltip logic read those
 * hidden cells to decide which wizard buttons are enabled and what each row's tooltip says.
 * backAction records the selected customer, runs taskToProgress on a worker thread behind a
 * progress dialog, and then acts on the flags and messages that run left behind. doAction compares
 * the user count with the licence limit and may open a purchase page before exiting.
 */
package com.braderen.toolkit300.activation.gui;

import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.data.Customer;
import com.braderen.toolkit300.activation.manager.QueryManager;
import com.braderen.toolkit300.activation.manager.RegistrationManager;
import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.BorderLayout;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

public class DeregistrationPanel extends AbstractPanel {
	/**
	 * Indexes of the hidden active ID and activation type cells in each row vector. They are 2 and
	 * 3 when no row has the machine ID column, and addData moves them to 3 and 4 when it has.
	 * Being static, the moved values stay in place for any later instance.
	 */
	public static int ACTIVEID_COL = 2;
	public static int ACTIVATION_TYPE_COL = 3;
	JTable itsUserInfoTable;
	List itsCustomerList;
	private List itsDeregisteredCustomerList;
	private RegistrationWizardDlg itsWizard;
	/**
	 * Values of itsCurrentAction. taskToProgress only does work while the action is DEREGISTER.
	 */
	public final static int DEREGISTER = 0;
	public final static int NEXT = 1;
	private int itsCurrentAction = DEREGISTER;
	private String itsMsg = "";
	private String itsTitleMsg = "";
	private boolean hasOldActivationUser = false;

	private boolean isDone = false;

	private RegistrationManager itsRegManager;

	private boolean isReasonForRepl = false;

	/**
	 * Row data from a second addData call, kept apart from the table model's rows.
	 * getValueFromVector reads the hidden cells from here.
	 */
	private Vector itsRowVector = new Vector();
	private QueryManager itsQueryManager;

	/** Creates a new instance of DeregistrationPanel */
	public DeregistrationPanel(RegistrationManager theHandler, RegistrationWizardDlg theWizard) {
		super(theHandler);
		itsRegManager = theHandler;
		itsWizard = theWizard;
		itsDeregisteredCustomerList = new ArrayList();
		itsOKBtnText = IApplication.RES_LABEL.getString("ADD_BTN");
		itsBackBtnText = IApplication.RES_LABEL.getString("REPLACE_BTN");
		itsQueryManager = new QueryManager();
		initComponents();
		setColumnSize();
		setLayout();

	}

	private void initComponents() {
		// addData runs twice: once for the table model and once for itsRowVector. The second run
		// also reloads itsCustomerList, so list indexes and row indexes describe the same query
		// result.
		Vector aRow = addData();
		itsRowVector = addData();

		Vector aColumn = new Vector();
		aColumn.addElement(IApplication.RES_LABEL.getString("NAME_TH"));
		aColumn.addElement(IApplication.RES_LABEL.getString("COMPUTER_NAME_TH"));
		// The machine ID header is added only when addData found a customer with activation type
		// 1. The header count caps the visible columns, so the extra active ID and type cells in
		// each row stay hidden.
		if (hasOldActivationUser) {
			aColumn.addElement(IApplication.RES_LABEL.getString("MACHINE_ID_TH"));
		}
		itsUserInfoTable = new JTable(aRow, aColumn) {  //all are not editable
			public boolean isCellEditable(int theRow, int theCol) {
				return false;
			}
		};
		
		itsUserInfoTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The listener is attached before the first row is preselected below, so wizard buttons
		// are set for row 0 as soon as the panel is built.
		itsUserInfoTable.getSelectionModel().addListSelectionListener(getListSelectionListener());
		itsUserInfoTable.addMouseMotionListener(getMouseMotionListener());
		if (itsUserInfoTable.getRowCount() > 0) {
			itsUserInfoTable.addRowSelectionInterval(0, 0);
		}
	}

	private ListSelectionListener getListSelectionListener() {
		return new ListSelectionListener() {
			// Sets the wizard buttons for the selected row's activation type. Example: type 1
			// enables everything and marks an old customer. Type 3 disables reactivate. Type 2 on
			// a different machine than this system allows replace only. Otherwise reactivate is
			// allowed only when the entered address, or the PI address in PI mode, matches the
			// customer's first email.
			public void valueChanged(ListSelectionEvent e) {
				itsWizard.getReactivateBtn().setEnabled(true);
				int aRow = itsUserInfoTable.getSelectedRow();
				int aValue = 2;
				if (aRow >= 0) {
					// A row index of -1 (no selection) keeps aValue at 2, which falls through to
					// the email checks on row 0.
					aValue = Integer.parseInt(getValueFromVector(aRow, ACTIVATION_TYPE_COL).toString());
				}
				if (aValue == 1) {
					itsWizard.setEnabledBtn(true, true);
					itsWizard.isOldCust = true;
					itsWizard.getReactivateBtn().setEnabled(true);
				} else if (aValue == 3) {
					itsWizard.setEnabledBtn(true, false);
					itsWizard.isOldCust = false;
					itsWizard.getReactivateBtn().setEnabled(false);

				} else {
					//in case of no row is selected...
					if (aRow < 0) {
						aRow = 0;
					}
					Customer aCust = (Customer) itsCustomerList.get(aRow);
					String aUserEnteredEmailID = itsRegistrationManager.getAppRegParam().getEMailID();
					String aPIEnteredEmailID = itsRegistrationManager.getAppRegParam().getPIEMailID();
					String aCustEmailID1 = aCust.getEMailID1();
					String aCustEmailID2 = aCust.getEMailID2();
					boolean isPI = itsRegistrationManager.getAppRegParam().isPI();

					String aUserSelMachineID = aCust.getMachineID();
					int aActType = Integer.parseInt(aCust.getActivationType());
					String aSystemID = itsRegistrationManager.getSecurityManager().getMachineID() + "";

					//checks the authorization for replace the selected machine
					if (aActType == 2 && !aUserSelMachineID.equals(aSystemID)) {
						itsWizard.getReactivateBtn().setEnabled(false);
						itsWizard.setEnabledBtn(true, true);

					} else if (isPI) {
						System.out.println(" aCustEmailID2 :  " + aCustEmailID2);

						// This PI comparison ignores case, while getTooltipOption compares the
						// same addresses with case, so the button state and the tooltip can differ
						// for mixed-case addresses.
						if (aPIEnteredEmailID.equalsIgnoreCase(aCustEmailID1)) {
							itsWizard.setEnabledBtn(true, false);
							itsWizard.getReactivateBtn().setEnabled(true);
						} else {
							itsWizard.setEnabledBtn(true, true);
							itsWizard.getReactivateBtn().setEnabled(false);
						}

					} else if (aUserEnteredEmailID.equals(aCustEmailID1)) {
						itsWizard.setEnabledBtn(true, false);
						itsWizard.getReactivateBtn().setEnabled(true);
					}
					else {
						itsWizard.setEnabledBtn(true, true);
						itsWizard.getReactivateBtn().setEnabled(false);
					}

					itsWizard.isOldCust = false;

				}
			}
		};
	}

	private MouseMotionListener getMouseMotionListener() {
		return new MouseMotionAdapter() {
			// Sets the tooltip on the renderer component for the cell under the pointer. Column 1
			// shows the customer's first email. Every other column shows the replace or reactivate
			// hint from getTooltipOption.
			public void mouseMoved(MouseEvent e) {
				int aColumn = itsUserInfoTable.columnAtPoint(e.getPoint());
				int aRow = itsUserInfoTable.rowAtPoint(e.getPoint());
				JComponent aComp = (JComponent) itsUserInfoTable.getCellRenderer(aRow, aColumn).
						getTableCellRendererComponent(itsUserInfoTable,
						null, false, true, aRow, aColumn);
				String aToolTip = "";
				if (aColumn == 1) {
					aToolTip = "Email: " + ((Customer) itsCustomerList.get(aRow)).getEMailID1();
				} else {
					aToolTip = IApplication.RES_MSG.getString("REPLACE_RECORD_TOOLTIP");
					int aTooltipOption = getTooltipOption(aRow);
					switch (aTooltipOption) {
						case REPLACE_TOOLTIP:
							aToolTip = IApplication.RES_MSG.getString("REPLACE_RECORD_TOOLTIP");
							break;
						case REACTIVATE_TOOLTIP:
							aToolTip = IApplication.RES_MSG.getString("REACTIVATE_RECORD_TOOLTIP");
							break;
						case BOTH_ALLOWED_TOOLTIP:
							aToolTip = IApplication.RES_MSG.getString("REPLACE_REACTIVATE_RECORD_TOOLTIP");
							break;
						case BOTH_NOT_ALLOWED_TOOLTIP:
							aToolTip = "";
							break;
						// getTooltipOption assigns one of the four constants in every branch, so
						// this default is not reached with the current code.
						default:
							aToolTip = "Not in any of the options";
					}
				}
				aComp.setToolTipText(aToolTip);
			}
		};
	}

	/**
	 * Builds one Vector per customer: name, computer name, the machine ID cell, active ID and
	 * activation type. The machine ID cell is "machineID(activationKey)" for type 1 and empty for
	 * others. If no customer is type 1, the empty cell at index 2 is removed from every row.
	 * Example: [name, pc, "", id, 2] becomes [name, pc, id, 2].
	 */
	private Vector addData() {
		itsCustomerList = itsRegistrationManager.getRegisteredUsers();
		int i = 1;
		Iterator aIt = itsCustomerList.iterator();
		Vector aRowDataVector = new Vector();
		while (aIt.hasNext()) {
			Customer aCust = (Customer) aIt.next();
			Vector aRow = new Vector();
			aRow.addElement(aCust.getFirstName() + " " + aCust.getLastName());
			aRow.addElement(aCust.getComputerName());
			// An empty activation type is skipped before parseInt, so it counts as not being type
			// 1.
			if (aCust.getActivationType().length() > 0 && Integer.parseInt(aCust.getActivationType()) == 1) {
				hasOldActivationUser = true;
				ACTIVEID_COL = 3;
				ACTIVATION_TYPE_COL = 4;
				aRow.addElement(aCust.getMachineID() + "(" + aCust.getActivationKey() + ")");
			} else {
				aRow.addElement("");
			}
			aRow.addElement(aCust.getActiveID());
			aRow.addElement(aCust.getActivationType());
			aRowDataVector.add(aRow);
		}
		if (!hasOldActivationUser) {
			Iterator aIt1 = aRowDataVector.iterator();
			while (aIt1.hasNext()) {
				Vector aVec = (Vector) aIt1.next();
				aVec.remove(2);//drop the machine id column when no old activation user exists
			}
		}
		return aRowDataVector;
	}

	private void setLayout() {
		String aTxt = IApplication.RES_LABEL.getString("DEREGISTRATION_PANEL_NOTE1");
		JTextArea aTxtArea = new JTextArea(aTxt);
		// Borrows a label's font so the wrapped note looks like label text instead of the text
		// area's default font.
		aTxtArea.setFont((new JLabel()).getFont());
		aTxtArea.setWrapStyleWord(true);
		aTxtArea.setLineWrap(true);
		aTxtArea.setEditable(false);
		aTxtArea.setBackground(getBackground());
		// The blank labels above and below the note act as vertical spacing in the 3-row grid.
		JPanel aMsgPanel = new JPanel(new GridLayout(3, 1));
		aMsgPanel.add(new JLabel(" "));
		aMsgPanel.add(aTxtArea);
		aMsgPanel.add(new JLabel(" "));
		setLayout(new BorderLayout());
		add(aMsgPanel, BorderLayout.NORTH);
		add(getTablePanel(), BorderLayout.CENTER);
	}

	/**
	 * sets the preferred widths of the first two columns
	 */
	protected void setColumnSize() {
		// Each width is the pixel width of the header text plus 10. For example, if "Name"
		// measures 30 pixels, the preferred width is 40.
		FontMetrics fm = getFontMetrics(getFont());
		int width = fm.stringWidth("Name") + 10;
		TableColumn aTblCol = itsUserInfoTable.getColumnModel().getColumn(0);
		aTblCol.setPreferredWidth(width);

		width = fm.stringWidth("Email Id") + 10;
		aTblCol = itsUserInfoTable.getColumnModel().getColumn(1);
		aTblCol.setPreferredWidth(width);
	}

	private JPanel getTablePanel() {
		JTable itsUserInfoTable = this.itsUserInfoTable;
		// createScrollPaneForTable is a static JTable method that wraps the given table in a
		// JScrollPane. The local variable points to the same table as the field.
		JScrollPane aScrollPane = itsUserInfoTable.createScrollPaneForTable(this.itsUserInfoTable);
		JPanel aTablePanel = new JPanel();
		aTablePanel.setLayout(new BoxLayout(aTablePanel, BoxLayout.X_AXIS));
		Border aBorder = BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(
				IApplication.RES_LABEL.getString("DEREGISTRATION_BORDER_TITLE")),
				BorderFactory.createEmptyBorder(5, 5, 5, 5));
		aTablePanel.setBorder(aBorder);
		aTablePanel.add(aScrollPane);
		return aTablePanel;
	}

	/**
	 * Adds the selected customer to itsDeregisteredCustomerList. Returns false only if the list is
	 * still empty, meaning no row is selected and nothing is left from an earlier call.
	 */
	private boolean setValues() {
		if (itsUserInfoTable.getRowCount() > 0 && itsUserInfoTable.getSelectedRowCount() > 0) {
			itsDeregisteredCustomerList.add(itsCustomerList.get(itsUserInfoTable.getSelectedRow()));
		}
		if (itsDeregisteredCustomerList.size() <= 0) {
			return false;
		}
		return true;
	}

	private void displayProgressDlg() {
		DefaultProgressBarModel aModel = new DefaultProgressBarModel(1, 100);
		String aTitle = IApplication.RES_MSG.getString("REGISTRATION_PROCESS_MSG");
		aModel.setMessage(aTitle);
		aTitle = (String) Application.PROD_INFO_HASHMAP.get("appTitle");
		ProgressDlg aDlg = new ProgressDlg(itsWizard, aModel, aTitle, false);
		// taskToProgress runs off the event thread while the progress dialog is shown. setDone
		// marks the model finished after the task returns. backAction reads the isDone,
		// isReasonForRepl and message fields this thread writes.
		Thread aThread = new Thread() {
			public void run() {
				taskToProgress();
				aModel.setDone();
			}
		};
		aThread.start();

		aDlg.showDlg();
		if (aModel.isIntrupted()) {
			return;
		}
	}

	/**
	 * Hands the collected customers to the manager, then starts a fresh list so the next selection
	 * begins empty. Status 100 or 104 marks the work done, and 104 also asks for a reason for
	 * replacement. For other statuses, and for 100, the message text comes from the status in
	 * replace mode, or from the fixed status 418 otherwise.
	 */
	public void taskToProgress() {
		if (itsCurrentAction == DEREGISTER) {
			itsRegistrationManager.setDeRegisteredUsers(itsDeregisteredCustomerList);
			itsDeregisteredCustomerList = new ArrayList();

			int aStatus = itsRegistrationManager.deregister();
			if (aStatus == 100 || aStatus == 104) {
				isDone = true;
			}
			if (aStatus != 100
					&& aStatus == 104) {
				isReasonForRepl = true;

			} else {
				if (itsWizard.isReplace()) {
					itsMsg = itsRegistrationManager.getMessage(aStatus);
					itsTitleMsg = itsRegistrationManager.getMessageTitle(aStatus);
				} else {
					int aReactivationStatus = 418;
					itsMsg = itsRegistrationManager.getMessage(aReactivationStatus);
					itsTitleMsg = itsRegistrationManager.getMessageTitle(aReactivationStatus);
				}
			}
		}
	}

	/**
	 * Sets the wizard buttons' limit check. Example: with a maximum of 3 and 3 listed users, the
	 * purchase dialog appears. Choosing purchase opens the page QueryManager returns, then exits
	 * the application even if that lookup throws. Choosing later keeps the wizard here by
	 * returning false.
	 */
	public boolean doAction() {
		itsCurrentAction = NEXT;
		itsRegistrationManager.setDeRegisteredUsers(itsDeregisteredCustomerList);
		if (itsUserInfoTable.getRowCount() >= itsRegistrationManager.getMaxUserAllowed()) {
			String[] aOptions = new String[]{
						IApplication.RES_LABEL.getString("PURCHASE_BTN_TXT"),
						IApplication.RES_LABEL.getString("LATER_BTN_TXT")
					};
			String aMsgStr = IApplication.RES_MSG.getString("LICENSE_PURCHASE_MSG1") + ""
					+ IApplication.RES_MSG.getString("LICENSE_PURCHASE_MSG2");

			int isPurchase = JOptionPane.showOptionDialog(itsWizard,
					aMsgStr,
					(String) Application.PROD_INFO_HASHMAP.get("appName"),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE,
					null,
					aOptions,
					aOptions[0]);
			if (isPurchase == JOptionPane.YES_OPTION) {
				try {
					String aPIEnteredEmailID = itsRegistrationManager.getAppRegParam().getPIEMailID();
					String aUserEnteredEmailID = itsRegistrationManager.getAppRegParam().getEMailID();
					// With a non-null PI address, the second half of each test is always true. So
					// an empty user address sends the PI address to the lookup, and any other user
					// address is sent itself.
					if ((aUserEnteredEmailID.equals("") || aUserEnteredEmailID.equals(null)) && (!aPIEnteredEmailID.equals("") || !aPIEnteredEmailID.equals(null))) {
						SiteLauncher.displaySite(itsQueryManager.verifyEmailIDForSecLic(aPIEnteredEmailID));

					} else if ((!aPIEnteredEmailID.equals("") || !aPIEnteredEmailID.equals(null)) && (!aUserEnteredEmailID.equals("") || !aUserEnteredEmailID.equals(null))) {
						SiteLauncher.displaySite(itsQueryManager.verifyEmailIDForSecLic(aUserEnteredEmailID));
					}

				} catch (Exception anExcep) {
					anExcep.printStackTrace();
				}
				System.exit(0);
			}
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Replace or reactivate the selected user. With no selection, it warns according to the wizard
	 * mode. Otherwise it runs the deregistration. In replace mode with status 104 it returns
	 * whether the reason dialog was filled. A done status returns true. Any other status shows the
	 * manager's message with contact details and stays on this panel.
	 */
	public boolean backAction() {
		itsCurrentAction = DEREGISTER;
		if (setValues() == false) {
			if (itsWizard.isReplace()) {
				JOptionPane.showMessageDialog(itsWizard,
						IApplication.RES_MSG.getString("MAX_LIMIT_EXCEED"),
						IApplication.RES_MSG.getString("MAX_LIMIT_TITLE"),
						JOptionPane.WARNING_MESSAGE);
			} else {
				JOptionPane.showMessageDialog(itsWizard,
						"Please select the user to be reactivated.",
						"Reactivate User",
						JOptionPane.WARNING_MESSAGE);
			}
		} else {
			displayProgressDlg();
			if (isReasonForRepl && itsWizard.isReplace()) {
				ReasonForReplDlg aDlg = new ReasonForReplDlg(itsWizard, itsRegManager, true);
				boolean isFilled = aDlg.showDialog();
				return isFilled;
			}

			if (isDone) {
				return true;
			}
			MessageDlg aMsgDlg = new MessageDlg(itsWizard, itsTitleMsg, itsMsg,
					IApplication.RES_FILES.getString("CONTACT_US"),
					System.getProperty("user.dir") + System.getProperty("file.separator") +
					IApplication.RES_FILES.getString("DATA_FOLDER") +
					System.getProperty("file.separator") +
					IApplication.RES_FILES.getString("OFFLINE_CONTACT_US"));
			aMsgDlg.showDialog();

		}
		return false;
	}

	/**
	 * Both directions return the same panel index: 5 in PI mode and 7 otherwise.
	 */
	public int nextPanel() {
		if (itsRegistrationManager.getAppRegParam().isPI()) {
			return 5;
		} else {
			return 7;
		}
	}

	public int prevPanelToShow() {
		if (itsRegistrationManager.getAppRegParam().isPI()) {
			return 5;
		} else {
			return 7;
		}
	}

	public String toString() {
		return "Deregistration Panel";
	}

	public javax.swing.JComponent getFocusableComp() {
		// A new empty label that is not part of this panel's layout.
		return new JLabel("");
	}

	/**
	 * No fields to check; the selection check happens in setValues during backAction.
	 */
	public void validateCompValue() {
	}
	private final int REPLACE_TOOLTIP = 0;
	private final int REACTIVATE_TOOLTIP = 1;
	private final int BOTH_ALLOWED_TOOLTIP = 2;
	private final int BOTH_NOT_ALLOWED_TOOLTIP = 3;

	/**
	 * Returns the tooltip option for a row using the same rules as the selection listener. Type 1
	 * allows both actions and type 3 allows neither. For other types, a foreign machine with type
	 * 2 or an address that does not match the customer's first email gives replace only, and a
	 * matching address gives reactivate. Row -1 is treated as row 0.
	 */
	final int getTooltipOption(int theRow) {
		int aTooltipOption = -1;
		int aValue = 2;
		if (theRow >= 0) {
			aValue = Integer.parseInt(getValueFromVector(theRow, ACTIVATION_TYPE_COL).toString());
		}
		if (aValue == 1) {
			aTooltipOption = BOTH_ALLOWED_TOOLTIP;
		} else if (aValue == 3) {
			aTooltipOption = BOTH_NOT_ALLOWED_TOOLTIP;

		} else {
			//in case of no row is selected...
			if (theRow < 0) {
				theRow = 0;
			}
			Customer aCust = (Customer) itsCustomerList.get(theRow);
			String aUserEnteredEmailID = itsRegistrationManager.getAppRegParam().getEMailID();
			String aPIEnteredEmailID = itsRegistrationManager.getAppRegParam().getPIEMailID();
			String aCustEmailID1 = aCust.getEMailID1();
			String aCustEmailID2 = aCust.getEMailID2();
			boolean isPI = itsRegistrationManager.getAppRegParam().isPI();
			new StringBuffer().append("aUserEnteredEmailID = ").append(aUserEnteredEmailID).append("\taPIEnteredEmailID = ").append(aPIEnteredEmailID).append("\taCustEmailID1 = ").append(aCustEmailID1).append("\taCustEmailID2 = ").append(aCustEmailID2).append("\tIS_PI = ").append(isPI).toString();

			String aUserSelMachineID = aCust.getMachineID();
			int aActType = Integer.parseInt(aCust.getActivationType());
			String aSystemID = itsRegistrationManager.getSecurityManager().getMachineID() + "";
			if (aActType == 2 && !aUserSelMachineID.equals(aSystemID)) {
				aTooltipOption = REPLACE_TOOLTIP;
			} else if (isPI) {
				if (aPIEnteredEmailID.equals(aCustEmailID1)) {
					aTooltipOption = REACTIVATE_TOOLTIP;
				} else {
					aTooltipOption = REPLACE_TOOLTIP;
				}
			} else if (aUserEnteredEmailID.equals(aCustEmailID1)) {
				aTooltipOption = REACTIVATE_TOOLTIP;
			} else {
				aTooltipOption = REPLACE_TOOLTIP;
			}
		}
		return aTooltipOption;
	}

	/**
	 * Reads a cell from itsRowVector, including the hidden cells beyond the visible columns, using
	 * the table row index as the vector index.
	 */
	private Object getValueFromVector(int theRow, int theColumn) {
		return ((Vector) itsRowVector.get(theRow)).get(theColumn);
	}
}
