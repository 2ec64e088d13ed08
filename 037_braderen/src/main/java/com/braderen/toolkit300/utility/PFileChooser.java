package com.braderen.toolkit300.utility;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
 * File chooser of the toolkit's open and save dialogs, with an accessory panel holding a "Home"
 * button that goes back to the folder the application runs in. Subclasses may build their own
 * accessory panel by overriding createAccessoryPanel, using the same button listeners.
 */
public class PFileChooser extends JFileChooser {
	protected JButton itsHomeBtn;
	protected JPanel itsAccessoryPanel;
	protected String itsHomePath = System.getProperty("user.dir");

	/** "Home" goes to the application folder. */
	protected ActionListener itsButtonActionListener = new ActionListener() {
		public void actionPerformed(ActionEvent theEvent) {
			if ("Home".equals(theEvent.getActionCommand())) {
				setCurrentDirectory(new File(itsHomePath));
			}
		}
	};

	/** The button border shows only while the mouse is over the button. */
	protected MouseListener itsButtonMouseListener = new MouseAdapter() {
		public void mouseEntered(MouseEvent theEvent) {
			((AbstractButton) theEvent.getSource()).setBorderPainted(true);
		}

		public void mouseExited(MouseEvent theEvent) {
			((AbstractButton) theEvent.getSource()).setBorderPainted(false);
		}
	};

	public PFileChooser() {
		super();
		initComp();
	}

	public PFileChooser(String theCurrentDirectoryPath) {
		super(theCurrentDirectoryPath);
		initComp();
	}

	public PFileChooser(File theCurrentDirectory) {
		super(theCurrentDirectory);
		initComp();
	}

	/**
	 * Builds the accessory panel and puts it beside the file list.
	 */
	public void initComp() {
		createAccessoryPanel();
		setAccessory(itsAccessoryPanel);
	}

	protected void createAccessoryPanel() {
		itsHomeBtn = new JButton();
		itsHomeBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
		itsHomeBtn.setHorizontalTextPosition(SwingConstants.CENTER);
		itsHomeBtn.setBorderPainted(false);
		itsHomeBtn.setActionCommand("Home");
		itsHomeBtn.addActionListener(itsButtonActionListener);
		itsHomeBtn.addMouseListener(itsButtonMouseListener);
		itsAccessoryPanel = new JPanel(new GridLayout(3, 1));
		itsAccessoryPanel.add(itsHomeBtn);
		itsAccessoryPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
	}

	public void setHomeButtonText(String theText) {
		itsHomeBtn.setText(theText);
	}

	public void setHomeButtonToolTip(String theText) {
		itsHomeBtn.setToolTipText(theText);
	}

	/**
	 * Sets the button's icon from an image on the class path, e.g. "images/Beaconfolder.gif"; a
	 * missing image leaves the button without an icon.
	 */
	public void setHomeButtonIcon(String theImagePath) {
		URL anImageURL = getClass().getClassLoader().getResource(theImagePath);
		itsHomeBtn.setIcon(anImageURL == null ? null : new ImageIcon(anImageURL));
	}
}
