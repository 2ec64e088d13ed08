package com.braderen.toolkit300.utility;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
 * File chooser of the toolkit's open and save dialogs, with a "home" button beside the file list
 * that goes back to the folder the application runs in.
 */
public class PFileChooser extends JFileChooser {
	private JButton itsHomeBtn;
	private String itsHomePath = System.getProperty("user.dir");

	public PFileChooser() {
		super();
		addAccessoryPanel();
	}

	public PFileChooser(String theCurrentDirectoryPath) {
		super(theCurrentDirectoryPath);
		addAccessoryPanel();
	}

	public PFileChooser(File theCurrentDirectory) {
		super(theCurrentDirectory);
		addAccessoryPanel();
	}

	private void addAccessoryPanel() {
		itsHomeBtn = new JButton();
		itsHomeBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
		itsHomeBtn.setHorizontalTextPosition(SwingConstants.CENTER);
		itsHomeBtn.setBorderPainted(false);
		itsHomeBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent theEvent) {
				setCurrentDirectory(new File(itsHomePath));
			}
		});
		// The border shows only while the mouse is over the button.
		itsHomeBtn.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent theEvent) {
				itsHomeBtn.setBorderPainted(true);
			}

			public void mouseExited(MouseEvent theEvent) {
				itsHomeBtn.setBorderPainted(false);
			}
		});
		JPanel anAccessoryPanel = new JPanel(new GridLayout(3, 1));
		anAccessoryPanel.add(itsHomeBtn);
		anAccessoryPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		setAccessory(anAccessoryPanel);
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
