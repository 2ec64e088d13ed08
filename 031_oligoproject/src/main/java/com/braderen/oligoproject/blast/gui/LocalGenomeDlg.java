/*
 * Lets the user assign local BLAST database names to one of three genome groups (human, microbe,
 * other, coded 1, 2 and 3) or leave them unassigned (-1). The left list shows the names from a
 * LocalDBModel, coloured by DBListRenderer from the model's name-to-group map. The right list
 * shows one of three DefaultListModels, chosen by the genome radio buttons through
 * RBtnItemListener and itsSelGenomeType. selectDB and unselectDB, reached by the buttons through
 * actions() or by double-click, update the map and the group lists together so they agree. The
 * constructor must call init before setLayout, since the layout methods place components that init
 * creates; callers read the result through getDBGenomeMap and getLastSelectedDatabase.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.LocalDBModel;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *
 * Dialog for associating local BLAST databases with genome groups.
 *
 *
 */

public class LocalGenomeDlg extends AbstractAdvDlg {
	private JList itsAllDBList, itsSelectedDBList;
	JButton itsSelectBtn, itsUnselectBtn;
	private JRadioButton itsHumanRBtn, itsMicrobeRBtn, itsOtherRBtn;
	private JScrollPane itsAllDBSCPane, itsSelDBSCPane;
	/**
	 * Holds the database names and the name-to-group map; the renderer, the dialogs and
	 * getDBGenomeMap all read it.
	 */
	private LocalDBModel itsLocalDBModel;
	/**
	 * One list model per genome group (1, 2, 3); the right-hand list is switched between these
	 * three instances rather than refilled.
	 */
	private DefaultListModel itsHumanDBModel, itsMicrobDBModel, itsOtherDBModel;
	private JPanel aSelCodonListPanel;
	private DBListRenderer itsAllDBRenderer;
	/**
	 * Index in the left list selected when the dialog opens; it is also the fallback for
	 * getLastSelectedDatabase.
	 */
	private int itsSelDBIndex = 0;
	/**
	 * The map passed to the constructor; init reads it once to fill the three group lists.
	 */
	private HashMap itsPrevHashMap;
	/**
	 * Genome group shown on the right: 1 human, 2 microbe, 3 other. selectDB and unselectDB use it
	 * to pick the target list.
	 */
	private int itsSelGenomeType = 1;

	private String itsHelpIndex = "";

	/**
	 * Empty means no database has been chosen during this session.
	 */
	private String itsLastSelectedDatabase = "";

	public LocalGenomeDlg(TopFrame itsParent, String[] datbaseNames, HashMap localDBHashMap, int selDatabaseIndex,
			String helpIndex) {
		super(itsParent, MenuBundle.getValue("GENOME_DLG_TITLE"));
		// set up HashMap associating database names to genome group ID
		itsPrevHashMap = localDBHashMap;
		itsSelDBIndex = selDatabaseIndex;
		itsHelpIndex = helpIndex;
		itsLocalDBModel = new LocalDBModel(datbaseNames, localDBHashMap);

		// init creates the lists and buttons that setLayout then places in panels, so this order
		// is required.
		init();
		setLayout();

		pack();
		setResizable(false);
		// select the default database
		itsAllDBList.setSelectedIndex(itsSelDBIndex);
		itsAllDBList.ensureIndexIsVisible(itsAllDBList.getSelectedIndex());
		// set radio button selections
		switch (((Integer) itsLocalDBModel.getLocalHashMap().get(itsAllDBList.getSelectedValue())).intValue()) {
		case 2:
			itsMicrobeRBtn.setSelected(true);
			break;
		case 3:
			itsOtherRBtn.setSelected(true);
			break;
		default:
			itsHumanRBtn.setSelected(true);
			break;
		}

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension windowSize = getSize();
		// Centres the dialog. For example, a 1920x1080 screen and a 600x400 dialog give a location
		// of (660, 340).
		this.setLocation((screenSize.width / 2 - windowSize.width / 2), (screenSize.height / 2 - windowSize.height / 2));

	}

	public void init() {
		super.initializeComponents();

		itsHelpBtn.setMnemonic(KeyEvent.VK_H);

		itsHumanDBModel = new DefaultListModel();
		itsMicrobDBModel = new DefaultListModel();
		itsOtherDBModel = new DefaultListModel();
		// The left list is built from the model's name array, so its indexes match that array and
		// itsSelDBIndex.
		itsAllDBList = new JList(itsLocalDBModel.getDBArr());
		itsSelectedDBList = new JList(itsHumanDBModel);
		itsAllDBRenderer = new DBListRenderer(this);

		// The listeners on the three group models disable Unselect once a removal leaves the model
		// empty, because nothing remains to unselect.
		itsHumanDBModel.addListDataListener(new ListDataListener() {
			public void contentsChanged(ListDataEvent e) {
			}

			public void intervalAdded(ListDataEvent e) {
			}

			public void intervalRemoved(ListDataEvent e) {
				if (itsHumanDBModel.isEmpty()) {
					itsUnselectBtn.setEnabled(false);
				}
			}
		});

		itsMicrobDBModel.addListDataListener(new ListDataListener() {
			public void contentsChanged(ListDataEvent e) {
			}

			public void intervalAdded(ListDataEvent e) {
			}

			public void intervalRemoved(ListDataEvent e) {
				if (itsMicrobDBModel.isEmpty()) {
					itsUnselectBtn.setEnabled(false);
				}
			}
		});

		itsOtherDBModel.addListDataListener(new ListDataListener() {
			public void contentsChanged(ListDataEvent e) {
			}

			public void intervalAdded(ListDataEvent e) {
			}

			public void intervalRemoved(ListDataEvent e) {
				if (itsOtherDBModel.isEmpty()) {
					itsUnselectBtn.setEnabled(false);
				}
			}
		});

		itsHumanRBtn = new JRadioButton(MenuBundle.getValue("L_HUMAN_GENOME_RBTN"));
		itsMicrobeRBtn = new JRadioButton(MenuBundle.getValue("L_MICROBE_GENOME_RBTN"));
		itsOtherRBtn = new JRadioButton(MenuBundle.getValue("L_OTHER_GENOME_RBTN"));
		ButtonGroup groupGenomeRBtn = new ButtonGroup();
		groupGenomeRBtn.add(itsHumanRBtn);
		groupGenomeRBtn.add(itsMicrobeRBtn);
		groupGenomeRBtn.add(itsOtherRBtn);

		itsAllDBList.setCellRenderer(itsAllDBRenderer);
		itsAllDBList.addListSelectionListener(new DBListSelectionListener());
		itsSelectedDBList.addListSelectionListener(new DBListSelectionListener());
		itsAllDBList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsSelectedDBList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Checked before the item listeners are attached below, so this does not fire
		// RBtnItemListener; itsSelGenomeType already starts at 1 to match.
		itsHumanRBtn.setSelected(true);

		itsSelectBtn = new JButton(MenuBundle.getValue("SELECT_FOR_BTN"));
		itsUnselectBtn = new JButton(MenuBundle.getValue("UNSELECT_BTN"));
		// Both buttons share the base dialog's listener, which passes the events to actions().
		itsSelectBtn.addActionListener(itsBtnListener);
		itsUnselectBtn.addActionListener(itsBtnListener);
		itsAllDBList.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				if (evt.getClickCount() == 2) {
					selectDB();
				}
			}
		});
		itsSelectedDBList.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				if (evt.getClickCount() == 2) {
					unselectDB();
				}
			}
		});
		itsHumanRBtn.addItemListener(new RBtnItemListener());
		itsMicrobeRBtn.addItemListener(new RBtnItemListener());
		itsOtherRBtn.addItemListener(new RBtnItemListener());
		itsHumanRBtn.setMnemonic(KeyEvent.VK_U);
		itsMicrobeRBtn.setMnemonic(KeyEvent.VK_M);
		itsOtherRBtn.setMnemonic(KeyEvent.VK_O);
		itsSelectBtn.setMnemonic(KeyEvent.VK_L);
		itsUnselectBtn.setMnemonic(KeyEvent.VK_N);

		// Both buttons start disabled; setAction enables them once a row in the matching list is
		// selected.
		itsSelectBtn.setEnabled(false);
		itsUnselectBtn.setEnabled(false);

		// A second listener on the human model; this one disables Unselect when a contents change
		// leaves the list empty.
		itsHumanDBModel.addListDataListener(new javax.swing.event.ListDataListener() {
			public void contentsChanged(ListDataEvent e) {
				if (itsHumanDBModel.isEmpty()) {
					itsUnselectBtn.setEnabled(false);
				}
			}

			public void intervalAdded(ListDataEvent e) {
			}

			public void intervalRemoved(ListDataEvent e) {
			}
		});

		// Nothing is selected yet at this point, so both selection buttons stay disabled.
		setAction();

		// associate all saved databases to previously selected genome type
		for (int i = 0; i < itsLocalDBModel.getDBArr().length; i++) {
			String dbName = itsLocalDBModel.getDBArr()[i];
			if (itsPrevHashMap.containsKey(dbName)) {
				switch (((Integer) itsPrevHashMap.get(dbName)).intValue()) {
				case 1:
					itsHumanDBModel.addElement(dbName);
					break;
				case 2:
					itsMicrobDBModel.addElement(dbName);
					break;
				case 3:
					itsOtherDBModel.addElement(dbName);
					break;
				}
			}
		}
	}

	private JPanel createCodonPanel() {
		@SuppressWarnings("unused")
		JPanel allCSelPanel = new JPanel();
		JPanel buttonColumn = new JPanel();
		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new VerticalFlowLayout());
		btnPanel.add(itsSelectBtn);
		btnPanel.add(itsUnselectBtn);
		buttonColumn.setLayout(new VerticalFlowLayout(1));
		buttonColumn.add(btnPanel);
		// The all-databases panel is built before the selected panel, because createSelCodonPanel
		// copies the scroll pane size that createAllCodonPanel sets.
		JPanel allCodonPanel = createAllCodonPanel();
		JPanel SelCodonPanel = createSelCodonPanel();
		// Fixes the current preferred size so the maximum size matches it.
		SelCodonPanel.setPreferredSize(SelCodonPanel.getPreferredSize());
		SelCodonPanel.setMaximumSize(SelCodonPanel.getPreferredSize());
		JPanel allPanel = new JPanel();
		allPanel.setLayout(new BorderLayout());
		allPanel.add(allCodonPanel, BorderLayout.CENTER);
		JPanel codonPanel = new JPanel();
		// One row with columns of equal width: the database list, the button column, and the group
		// list.
		codonPanel.setLayout(new GridLayout(1, 0));
		codonPanel.add(allPanel);
		codonPanel.add(buttonColumn);
		codonPanel.add(SelCodonPanel);

		return codonPanel;
	}

	private JPanel createAllCodonPanel() {
		itsAllDBSCPane = new JScrollPane(itsAllDBList);

		Dimension itsACLDim = itsAllDBSCPane.getPreferredSize();
		// Narrows the scroll pane to a third of its natural width, using integer division (for
		// example, 300 becomes 100).
		itsAllDBSCPane.setPreferredSize(new Dimension((int) (itsACLDim.width / 3), itsACLDim.height));
		itsAllDBSCPane.setMaximumSize(new Dimension((int) (itsACLDim.width / 3), itsACLDim.height));

		JPanel allCodonPanel = new JPanel();
		allCodonPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				MenuBundle.getValue("DATABASE_BORDER")));
		allCodonPanel.setLayout(new VerticalFlowLayout());
		allCodonPanel.add(itsAllDBSCPane);

		// create a panel to hold a single component; this panel is returned by this
		// method
		JPanel allCSelPanel = new JPanel();
		allCSelPanel.setLayout(new BoxLayout(allCSelPanel, BoxLayout.Y_AXIS));
		allCSelPanel.add(allCodonPanel);
		return allCSelPanel;
	}

	private JPanel createSelCodonPanel() {
		itsSelDBSCPane = new JScrollPane(itsSelectedDBList);
		// Gives the group list the same size as the database list, so both scroll panes line up.
		itsSelDBSCPane.setPreferredSize(itsAllDBSCPane.getPreferredSize());
		itsSelDBSCPane.setMaximumSize(itsAllDBSCPane.getPreferredSize());

		// Kept in a field so RBtnItemListener can change its titled border to the name of the
		// current group.
		aSelCodonListPanel = new JPanel();
		aSelCodonListPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				MenuBundle.getValue("HUMAN_GP_BORDER")));
		JPanel aSelDBListPanel = new JPanel();
		aSelCodonListPanel.setLayout(new VerticalFlowLayout());
		aSelCodonListPanel.add(itsSelDBSCPane);
		aSelCodonListPanel.add(aSelDBListPanel);
		JPanel selPanel = new JPanel();
		selPanel.setLayout(new BorderLayout());
		selPanel.add(aSelCodonListPanel, BorderLayout.WEST);
		selPanel.add(new JPanel(), BorderLayout.EAST);

		return selPanel;
	}

	// create the OK Cancel Help buttons
	public JPanel createBtnPanel() {
		// Stops the Select and Unselect buttons from taking the default-button role, so Enter
		// activates OK.
		itsSelectBtn.setDefaultCapable(false);
		itsUnselectBtn.setDefaultCapable(false);
		JPanel MainPanelPanel = new JPanel(new BorderLayout());
		MainPanelPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// Grid of one row and three columns, so OK, Cancel and Help are all the same width.
		JPanel panel = new JPanel(new GridLayout(1, 3, 5, 5));
		panel.add(itsOkBtn);
		panel.add(itsCancelBtn);
		panel.add(itsHelpBtn);
		itsOkBtn.grabFocus();
		this.getRootPane().setDefaultButton(itsOkBtn);
		MainPanelPanel.add(panel, BorderLayout.EAST);
		return MainPanelPanel;
	}

	/*
	 * Sets the layout of components for the dialog
	 */
	public void setLayout() {
		JPanel northPanels[] = new JPanel[2];
		for (int i = 0; i < northPanels.length; i++) {
			FlowLayout flow = new FlowLayout(FlowLayout.LEFT); // center, left or right
			JPanel panel = new JPanel(flow);
			northPanels[i] = panel;
		}

		// The titled panel holding the three genome radio buttons.
		northPanels[0].setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				MenuBundle.getValue("GENOME_BORDER")));
		northPanels[0].add(itsHumanRBtn);
		northPanels[0].add(itsMicrobeRBtn);
		northPanels[0].add(itsOtherRBtn);

		// group panels for a better look
		JPanel viewPanel = new JPanel();
		viewPanel.setLayout(new BorderLayout());
		viewPanel.add(northPanels[0], BorderLayout.NORTH);

		JPanel codonPanel = createCodonPanel();
		viewPanel.add(codonPanel, BorderLayout.CENTER);
		viewPanel.setBorder(
				BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createRaisedBevelBorder()));

		getContentPane().add(viewPanel, BorderLayout.CENTER);
		getContentPane().add(createBtnPanel(), BorderLayout.SOUTH);
	}

	protected Component getIntiatorComponent() {
		return null;
	}

	protected void actions(ActionEvent evt) {
		// OK records OK_OPTION for the caller and closes the dialog; the choices are already in
		// itsLocalDBModel.
		if (evt.getSource().equals(itsOkBtn)) { // Ok button
			itsOption = JOptionPane.OK_OPTION;
			dispose();
		} else if (evt.getSource().equals(itsSelectBtn)) {
			selectDB();
		} else if (evt.getSource().equals(itsUnselectBtn)) {
			unselectDB();
		} else if (evt.getSource().equals(itsHelpBtn)) {
			// Any failure while opening help is ignored, so the dialog stays usable.
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex);
				itsHelpDialog.showHelp();
			} catch (Exception ex) {
				// help is not available; ignore
			}
		}
	}

	private void unselectDB() {
		// Assumes a row is selected in the group list; the Unselect button is enabled only when
		// one is.
		String selDatabaseName = itsSelectedDBList.getSelectedValue().toString();

		// Clears the remembered database if it is the one being unassigned, so
		// getLastSelectedDatabase falls back to the initial index.
		if (selDatabaseName.equalsIgnoreCase(itsLastSelectedDatabase)) {
			itsLastSelectedDatabase = "";
		}

		// mark the database as not assigned to any genome group
		itsLocalDBModel.replaceToLocalDBHashMap(selDatabaseName, new Integer(-1));
		// Removes the name from the list of the group now shown, which is the list the selection
		// came from.
		switch (itsSelGenomeType) {
		case 1:
			itsHumanDBModel.removeElement(selDatabaseName);
			break;
		case 2:
			itsMicrobDBModel.removeElement(selDatabaseName);
			break;
		case 3:
			itsOtherDBModel.removeElement(selDatabaseName);
			break;
		}
		setAction();
		// Selects the new last row, so Unselect can be pressed again without clicking a row first.
		selectLastElement();
		// Repaints the left list so the renderer recolours the database that was just unassigned.
		itsAllDBList.updateUI();
	}

	private void selectDB() {
		if (!(itsAllDBList.isSelectionEmpty())) {
			String selDatabaseName = itsAllDBList.getSelectedValue().toString();
			Integer genomeType = (Integer) itsLocalDBModel.getLocalHashMap().get(selDatabaseName);
			// Recorded before the confirmation, so it changes even if the user then answers No.
			itsLastSelectedDatabase = selDatabaseName;

			// check if database has already been selected
			if (genomeType.intValue() != -1) {
				String msg = createChangeGenomeGPMsg(selDatabaseName, genomeType.intValue());
				if (msg.equals("") == false) {
					int selValue = JOptionPane.showConfirmDialog(itsParentFrame, msg,
							MenuBundle.getValue("DUPLICATE_DB_ASSOCIATION"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

					// Only No cancels. Yes, and closing the dialog (which returns CLOSED_OPTION),
					// both go on to reassign the database.
					switch (selValue) {
					// No selected, keep the current association
					case JOptionPane.NO_OPTION:
						return;

					default:
						break;
					}
				}
			}

			// add the database to the selected genome group
			switch (itsSelGenomeType) {
			case 1:
				itsAllDBList.setForeground(Color.black);
				itsLocalDBModel.replaceToLocalDBHashMap(selDatabaseName, new Integer(1));
				if (itsMicrobDBModel.contains(selDatabaseName)) {
					itsMicrobDBModel.removeElement(selDatabaseName);
				}
				if (itsOtherDBModel.contains(selDatabaseName)) {
					itsOtherDBModel.removeElement(selDatabaseName);
				}
				if (itsHumanDBModel.contains(selDatabaseName) == false) {
					itsHumanDBModel.addElement(selDatabaseName);
				}
				itsSelectedDBList.setModel(itsHumanDBModel);
				break;
			case 2:
				itsAllDBList.setForeground(Color.black);
				itsLocalDBModel.replaceToLocalDBHashMap(selDatabaseName, new Integer(2));
				if (itsHumanDBModel.contains(selDatabaseName)) {
					itsHumanDBModel.removeElement(selDatabaseName);
				}
				if (itsOtherDBModel.contains(selDatabaseName)) {
					itsOtherDBModel.removeElement(selDatabaseName);
				}
				if (itsMicrobDBModel.contains(selDatabaseName) == false) {
					itsMicrobDBModel.addElement(selDatabaseName);
				}
				itsSelectedDBList.setModel(itsMicrobDBModel);
				break;
			case 3:
				itsAllDBList.setForeground(Color.black);
				itsLocalDBModel.replaceToLocalDBHashMap(selDatabaseName, new Integer(3));
				if (itsMicrobDBModel.contains(selDatabaseName)) {
					itsMicrobDBModel.removeElement(selDatabaseName);
				}
				if (itsHumanDBModel.contains(selDatabaseName)) {
					itsHumanDBModel.removeElement(selDatabaseName);
				}
				if (itsOtherDBModel.contains(selDatabaseName) == false) {
					itsOtherDBModel.addElement(selDatabaseName);
				}
				itsSelectedDBList.setModel(itsOtherDBModel);
				break;
			}
			// Selects the entry just added (or the existing last row), so it can be unselected at
			// once.
			selectLastElement();
			itsAllDBList.updateUI();
		}
	}

	/**
	 * Recomputes both buttons from the two lists' current selections; both list selection
	 * listeners call it on every change.
	 */
	private void setAction() {
		// if selected, make selection push buttons active
		int indexAvailable = itsAllDBList.getSelectedIndex();
		if (indexAvailable >= 0) {
			itsSelectBtn.setEnabled(true);
		} else {
			itsSelectBtn.setEnabled(false);
		}

		indexAvailable = itsSelectedDBList.getSelectedIndex();
		if (indexAvailable >= 0) {
			itsUnselectBtn.setEnabled(true);
		} else {
			itsUnselectBtn.setEnabled(false);
		}
	}

	/**
	 * Map from each database name to its group: 1, 2, 3, or -1 when unassigned.
	 */
	public HashMap getDBGenomeMap() {
		return itsLocalDBModel.getLocalHashMap();
	}

	/**
	 * Builds the warning shown when a database already in group currGP is about to move to the
	 * checked group. Labels are compared by text, and the radio buttons take their text from the
	 * same bundle keys, so a matching group gives "". A currGP outside 1 to 3 leaves currLabel
	 * empty, so it never matches a non-empty label.
	 */
	private String createChangeGenomeGPMsg(String DBName, int currGP) {
		String selBtnLabel = "";
		if (itsHumanRBtn.isSelected()) {
			selBtnLabel = itsHumanRBtn.getText();
		} else if (itsMicrobeRBtn.isSelected()) {
			selBtnLabel = itsMicrobeRBtn.getText();
		} else {
			selBtnLabel = itsOtherRBtn.getText();
		}

		String msg = DBName + " " + MSGBundle.getValue("GENOME_GP_CHANGE1") + " ";
		String currLabel = "";
		switch (currGP) {
		case 1:
			currLabel = MenuBundle.getValue("L_HUMAN_GENOME_RBTN");
			break;
		case 2:
			currLabel = MenuBundle.getValue("L_MICROBE_GENOME_RBTN");
			break;
		case 3:
			currLabel = MenuBundle.getValue("L_OTHER_GENOME_RBTN");
			break;
		}

		// if currLabel is equal to the current radio selection return blank string
		if (currLabel.equals(selBtnLabel)) {
			return "";
		}

		msg += currLabel;
		// Joins the bundle fragments into the text: name, fragment 1, current group, fragment 2,
		// newline, fragment 3, new group, fragment 4, newline, fragment 5.
		msg += " " + MSGBundle.getValue("GENOME_GP_CHANGE2") + "\n" + MSGBundle.getValue("GENOME_GP_CHANGE3") + " " + selBtnLabel + " "
				+ MSGBundle.getValue("GENOME_GP_CHANGE4") + "\n";
		msg += MSGBundle.getValue("GENOME_GP_CHANGE5");
		return msg;
	}

	public String getLastSelectedDatabase() {
		// Returns the database most recently chosen with selectDB; otherwise returns the name at
		// the index the dialog opened with.
		if (itsLastSelectedDatabase.length() > 0) {
			return itsLastSelectedDatabase;
		}
		return itsAllDBList.getModel().getElementAt(itsSelDBIndex).toString();
	}

	/*
	 * Renderer that color codes databases not assigned to any genome group
	 */
	public static class DBListRenderer extends JLabel implements ListCellRenderer {

		private LocalGenomeDlg itsParent = null;

		public DBListRenderer(LocalGenomeDlg parent) {
			itsParent = parent;
			setOpaque(true);
		}

		public Component getListCellRendererComponent(JList list, Object value, // value to display
				int index, // cell index
				boolean isSelected, // is the cell selected
				boolean cellHasFocus) // the list and the cell have the focus
		{
			setText(value.toString());
			// Borrows the group list's selection background, so both lists highlight the same way.
			Color fontColor = itsParent.itsSelectedDBList.getSelectionBackground();
			setBackground(isSelected ? fontColor : Color.white);
			// Unassigned databases (-1) are drawn in a reddish colour and assigned ones in black;
			// text on a selected row is white.
			if (itsParent.itsLocalDBModel.getLocalHashMap().get(value).equals(new Integer(-1))) {
				setForeground(isSelected ? Color.white : new Color((float) 0.75, 0, (float) 0.30));
			} else {
				setForeground(isSelected ? Color.white : Color.black);
			}
			return this;
		}
	}

	/*
	 * Switches the shown genome group when a radio button changes
	 */
	private class RBtnItemListener implements ItemListener {
		/**
		 * Runs on both selection and deselection events without checking which. The button that
		 * becomes selected fires last, so its group is the one left shown. Each branch sets the
		 * group code, the border title and the right list model.
		 */
		public void itemStateChanged(ItemEvent e) {
			JRadioButton tempBtn = (JRadioButton) e.getSource();

			if (tempBtn.equals(itsHumanRBtn)) {
				itsSelGenomeType = 1;
				aSelCodonListPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
						MenuBundle.getValue("HUMAN_GP_BORDER")));
				itsSelectedDBList.setModel(itsHumanDBModel);
				// A newly shown empty group has nothing to unselect, so its button is turned off.
				if (itsHumanDBModel.isEmpty()) {
					itsUnselectBtn.setEnabled(false);
				}
			} else if (tempBtn.equals(itsMicrobeRBtn)) {
				itsSelGenomeType = 2;
				aSelCodonListPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
						MenuBundle.getValue("MICROBE_GP_BORDER")));
				itsSelectedDBList.setModel(itsMicrobDBModel);
				if (itsMicrobDBModel.isEmpty()) {
					itsUnselectBtn.setEnabled(false);
				}
			} else if (tempBtn.equals(itsOtherRBtn)) {
				itsSelGenomeType = 3;
				aSelCodonListPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
						MenuBundle.getValue("OTHER_GP_BORDER")));
				itsSelectedDBList.setModel(itsOtherDBModel);
				if (itsOtherDBModel.isEmpty()) {
					itsUnselectBtn.setEnabled(false);
				}
			}
		}
	}

	/**
	 * Shared by both lists, so a selection change in either list updates both buttons.
	 */
	private class DBListSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			setAction();
		}
	}

	/**
	 * Selects the last row of the group list now shown (for example, index 3 of 4 rows); does
	 * nothing when the list is empty.
	 */
	public void selectLastElement() {
		ListModel selModel = itsSelectedDBList.getModel();
		if (selModel.getSize() > 0) {
			itsSelectedDBList.setSelectedIndex(selModel.getSize() - 1);
		}

	}

}
