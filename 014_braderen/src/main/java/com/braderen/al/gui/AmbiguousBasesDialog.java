/*
 * Dialog that lists the twelve ambiguous base codes with their meanings, and expands a typed
 * degenerate sequence into every concrete sequence it stands for. Each edit to the sequence field
 * fires TextDocumentlistener, which calls update. update wraps the text in a list and passes it to
 * calculateDegenrate. That method replaces one ambiguous code at a time through
 * replaceStrwithOriginalBase and recurses until no code remains. generateView then writes the
 * results into the read-only output area. The legend, the expansion and the inosine fallback all
 * read the shared I_Sequence.AMBI_BASE_ARRAY table.
 */
package com.braderen.al.gui;

import com.braderen.toolkit300.utility.AbstractDlg;
import com.braderen.toolkit300.utility.StringDocument;
import com.braderen.toolkit300.utility.StringField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class AmbiguousBasesDialog extends AbstractDlg {

	private JPanel itsBasesPanel = new JPanel(new GridLayout(4, 3, 35, 8));

	private StringField itsDegenarteBasesString;

	/**
	 * Plain and ambiguous bases in both cases, 30 characters in all. 'I' is not included, so
	 * inosine cannot be typed.
	 */
	private final char ALLOWED_CHARS[] = { 'a', 't', 'g', 'c', 'A', 'T', 'G',
			'C', 'b', 'h', 'k', 'n', 's', 'w', 'd', 'm', 'r', 'v', 'y', 'B',
			'H', 'K', 'N', 'S', 'W', 'D', 'M', 'R', 'V', 'Y' };

	/**
	 * Used only as the field's column count, which sets its display width.
	 */
	private final int MAX_DIGITES = 30;

	private JTextArea itsTextArea;

	private StringDocument itsStringDocument;

	private List itsBasesList = new ArrayList();

	public AmbiguousBasesDialog(JFrame parent) {
		super(parent);
		this.setTitle("Degenerate Bases");
		// This must run before setLayout, which places itsOkBtn. setLayout also casts
		// itsParentFrame to ALTopFrame.
		super.initializeComponents();
		String newStr = "";
		JLabel baseLable;

		for (int count = 0; count < 12; count++) {

			// Each label shows a code and its bases, for example "B = T, G, C". Inosine has no
			// bases, so it appears as "I = Inosine" through the fallback in getStr.
			baseLable = new JLabel(I_Sequence.AMBI_BASE_ARRAY[count][0] + " = "
					+ getStr(I_Sequence.AMBI_BASE_ARRAY[count][2].toCharArray()));
			itsBasesPanel.add(baseLable);
		}

		itsBasesPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 0));
		// The second call wraps the empty border set just before as the inner border, giving an
		// etched frame with 8-pixel padding.
		itsBasesPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
				itsBasesPanel.getBorder()));

		setLayout();
		pack();
	}

	/**
	 * method to recieve an action from the program & process it
	 * 
	 * @param ae
	 *            an ActionEvent object which contains information about the
	 *            action performed
	 */
	public void actions(ActionEvent ae) {
		if (ae.getSource().equals(itsOkBtn)) {
			dispose();
		}
	}

	/**
	 * This method calculates degenrate bases
	 * 
	 * @param list
	 */

	public void calculateDegenrate(List list) {
		// Only the first string is searched, for the first table code it contains in either case.
		// Every string in the list then has its first occurrence of that code expanded, and the
		// method recurses. For example, "AN" becomes AA, AC, AG, AT; those contain no code, so
		// they are shown. The number of results is the product of each code's base count, so "NN"
		// gives 16. For empty input, [""] is shown as one blank line.
		List bases = list;
		Object obj = null;

		List arr = new ArrayList();
		ArrayList str = new ArrayList();

		List newBases = new ArrayList();

		String basStr = "";

		int index = -1;
		int index1 = -1;

		String tempStr = (String) bases.get(0);

		for (int i = 0; i < I_Sequence.AMBI_BASE_ARRAY.length; i++) {
			index = tempStr.toUpperCase().indexOf(
					I_Sequence.AMBI_BASE_ARRAY[i][0]);
			if (index != -1) {
				index1 = i;
				break;
			}
		}

		if (index != -1) {
			basStr = I_Sequence.AMBI_BASE_ARRAY[index1][2];
			for (int i = 0; i < bases.size(); i++) {
				arr.addAll(replaceStrwithOriginalBase(((String) bases.get(i)).toString(),
						I_Sequence.AMBI_BASE_ARRAY[index1][0], basStr));

			}
		} else {
			for (int i = 0; i < bases.size(); i++) {
				newBases.add((String) bases.get(i));
			}
			str = (ArrayList) newBases;
		}

		// If a code was found but has no bases (inosine), arr stays empty and str is still the
		// empty list, so generateView falls back to the raw field text.
		if (arr.size() > 0) {
			calculateDegenrate(arr);
		} else {
			generateView(str);
		}
	}

	/**
	 * This method replace the AmbiGuousBase with the respective TrueBase. for
	 * e.g:- "N" with "ATGC" Returns: List
	 */
	public List replaceStrwithOriginalBase(String str, String ambBase, String orgBase) {
		List temp = new ArrayList();
		String temp_str = "";
		for (int i = 0; i < orgBase.length(); i++) {
			temp_str = new String(orgBase.toCharArray(), i, 1);
			temp.add(str.replaceFirst("(?i)" + ambBase, temp_str));
		}
		return temp;
	}

	/**
	 * This method displays generated veiw
	 */
	public void generateView(List list) {
		// The output is cleared first, so each keystroke shows only the latest expansion.
		itsTextArea.setText("");
		if (list.size() > 0) {

			for (int i = 0; i < list.size(); i++) {
				String str = (String) list.get(i);
				itsTextArea.append(str + "\n");
			}
		} else {
			itsTextArea.setText(itsDegenarteBasesString.getText());
		}
	}

	/**
	 * Sets the layout of the dialog
	 */
	public void setLayout() {

		getContentPane().setLayout(new BorderLayout());

		JPanel shortDescExplanationPanel = new JPanel();
		shortDescExplanationPanel.add(itsBasesPanel);
		shortDescExplanationPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));

		getContentPane().add(shortDescExplanationPanel, BorderLayout.CENTER);

		JPanel descriptionPanel = new JPanel();

		itsDegenarteBasesString = new StringField(ALLOWED_CHARS);
		itsDegenarteBasesString.setColumns(MAX_DIGITES);
		itsDegenarteBasesString.validateOnFocusLost(true);
		itsDegenarteBasesString.setShowCaps(true);
		itsDegenarteBasesString.getDocument().addDocumentListener(new TextDocumentlistener());

		JPanel allignPanel = new JPanel();
		JPanel sequencePanel = new JPanel();
		JPanel outputPanel = new JPanel();

		sequencePanel.setLayout(new BorderLayout());
		sequencePanel.add(new JLabel("Sequence:"), BorderLayout.WEST);

		JPanel sequenceFieldPanel = new JPanel();
		sequenceFieldPanel.add(itsDegenarteBasesString);
		sequencePanel.add(sequenceFieldPanel, BorderLayout.EAST);

		// The OS flag selects 30 or 35 columns for the output area.
		if (((ALTopFrame) itsParentFrame).getApp().itsOS == 1) {
			itsTextArea = new JTextArea(10, 30);
		} else {
			itsTextArea = new JTextArea(10, 35);
		}
		itsTextArea.setEditable(false);
		outputPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// This replaces the FlowLayout set on the line above.
		outputPanel.setLayout(new BorderLayout());
		outputPanel.add(new JLabel("Output:"), BorderLayout.WEST);
		JScrollPane scroller = new JScrollPane(itsTextArea);
		outputPanel.add(scroller, BorderLayout.EAST);

		allignPanel.setLayout(new BorderLayout());
		allignPanel.add(sequencePanel, BorderLayout.NORTH);
		allignPanel.add(outputPanel, BorderLayout.CENTER);

		JPanel rightsidePanel = new JPanel(new BorderLayout());
		rightsidePanel.add(allignPanel, BorderLayout.CENTER);

		JPanel sourcebuttonpanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		sourcebuttonpanel.add(itsOkBtn);
		rightsidePanel.add(sourcebuttonpanel, BorderLayout.SOUTH);

		descriptionPanel.add(rightsidePanel);
		// The output scroller is made 5 pixels wider than the sequence field so the two line up.
		// This needs the field to exist already.
		scroller.setPreferredSize(new Dimension(((int) itsDegenarteBasesString.getPreferredSize().getWidth()) + 5,
				(int) itsTextArea.getPreferredSize().getHeight()));
		getContentPane().add(descriptionPanel, BorderLayout.SOUTH);
	}

	/**
	 * Implementaion of Document Listener methods, so that if the user enters
	 * any value, the same is validated & displayed
	 */
	class TextDocumentlistener implements DocumentListener {

		/**
		 * All three document events recompute the full expansion from the current text.
		 */
		public void changedUpdate(DocumentEvent arg0) {
			update();
		}

		public void insertUpdate(DocumentEvent arg0) {
			update();
		}

		public void removeUpdate(DocumentEvent arg0) {
			update();
		}
	}

	/**
	 * Update the ambiguousbases
	 * 
	 */
	public void update() {
		String newLine = new String(itsDegenarteBasesString.getText());
		List ettr = new ArrayList();
		ettr.add(newLine);
		calculateDegenrate(ettr);
	}

	/**
	 * gets a String from the given char array str[]
	 * 
	 * @param str
	 *            char[] object
	 * @return String object which is made from str[]
	 */
	private String getStr(char[] str) {
		// Each char is appended with ", ", and the final two characters are cut off. For example,
		// "TGC" gives "T, G, C". An empty array falls back to the inosine name in row 3.
		StringBuffer tempBuffer = new StringBuffer();
		for (int v = 0; v < str.length; v++) {
			tempBuffer = tempBuffer.append(str[v] + ", ");
		}
		if (tempBuffer.toString().equals("")) {
			tempBuffer = tempBuffer.append(I_Sequence.AMBI_BASE_ARRAY[3][1] + ", ");

		}
		return tempBuffer.toString().substring(0, tempBuffer.length() - 2);
	}

}
