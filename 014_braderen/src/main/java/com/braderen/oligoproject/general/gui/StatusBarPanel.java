package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MSGBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel containing the status bar label and the search status bar
 */
public class StatusBarPanel extends JPanel
{
	/** Standard Status bar showing application status */
	private JLabel itsStatusBarLbl = new JLabel(MSGBundle.getValue("READY"));

	/**
	 * Status bar showing search status
	 */
	private JLabel itsSearchStatusLbl = new JLabel(" ");

	/** label used for mode image */
	private JLabel itsModeLbl;

	/**
	 * Constructor
	 */
	public StatusBarPanel()
	{
		String fS = System.getProperty("file.separator");
		// The image path is relative to the working directory, so the icon is found only when the
		// application is started from its install folder.
		File f = new File(System.getProperty("user.dir") + fS + "images" + fS);
		String iP = f.getPath() + fS + "Probe.gif";

		itsModeLbl = new JLabel(new ImageIcon(iP));

		// Widths derive from a third of the screen, e.g. a 1920-pixel screen gives 640, so the
		// status label is 610 and the search label 660 pixels wide.
		int width = ((int) (Toolkit.getDefaultToolkit().getScreenSize().width / 3));

		itsStatusBarLbl.setPreferredSize(new Dimension(width - 30, itsSearchStatusLbl.getPreferredSize().height + 5));

		itsSearchStatusLbl.setPreferredSize(new Dimension(width + 20, itsSearchStatusLbl.getPreferredSize().height + 5));

		itsModeLbl.setPreferredSize(new Dimension(itsModeLbl.getPreferredSize().width + 30, itsSearchStatusLbl
				.getPreferredSize().height + 5));

		setLayout(new BorderLayout());
		JPanel rightPanel = new JPanel(new BorderLayout());
		rightPanel.add(itsSearchStatusLbl, BorderLayout.CENTER);
		rightPanel.setPreferredSize(new Dimension(rightPanel.getPreferredSize().width + 55, itsStatusBarLbl
				.getPreferredSize().height));
		JPanel bottomPanel = new JPanel();

		bottomPanel.add(itsModeLbl);
		// A component has only one parent, so adding the mode label here removes it from
		// bottomPanel, which is never added to the layout.
		rightPanel.add(itsModeLbl, BorderLayout.EAST);

		itsModeLbl.setBorder(BorderFactory.createLoweredBevelBorder());
		itsStatusBarLbl.setBorder(BorderFactory.createLoweredBevelBorder());
		itsSearchStatusLbl.setBorder(BorderFactory.createLoweredBevelBorder());

		add(itsStatusBarLbl, BorderLayout.CENTER);
		add(rightPanel, BorderLayout.EAST);

		setVisible(true);

	}

	/**
	 * @param str
	 *            mode image path
	 * @param toolTip
	 *            tool tip text for a particular mode
	 */
	public void setModeImage(String str, String toolTip)
	{
		itsModeLbl.setIcon(new ImageIcon(str));
		itsModeLbl.setToolTipText(toolTip);
	}

	/**
	 * @param removeIcon
	 *            mode icon
	 * @param toolTip
	 *            tool tip text for a particular mode
	 */
	public void setModeImage(Icon removeIcon, String toolTip)
	{
		itsModeLbl.setIcon(removeIcon);
		itsModeLbl.setToolTipText(toolTip);

	}

	/**
	 * @return Returns the itsStatusBarLbl.
	 */
	public JLabel getStatusBarLbl()
	{
		return itsStatusBarLbl;
	}

	/**
	 * @param statusString
	 *            The text of itsStatusBarLbl to set.
	 */
	public void setStatusBarLbl(String statusString)
	{
		itsStatusBarLbl.setText(statusString);
	}

	/**
	 * @return Returns the itsSearchStatusLbl.
	 */
	public JLabel getSearchStatusBarLbl()
	{
		return itsSearchStatusLbl;
	}

	/**
	 * @param statusString
	 *            The text of itsSearchStatusLbl to set.
	 */
	public void setSearchStatusBarLbl(String statusString)
	{
		itsSearchStatusLbl.setText(statusString);
	}

}
