package com.braderen.toolkit300.activation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * The window shown while an application starts: the splash image (images/splash.gif on the class
 * path) over a progress bar of 0 to 20 that SplashUpdate moves until the application calls
 * setInit(true), after which SplashUpdate disposes the window.
 */
public class SplashScreen extends JWindow {
	private JProgressBar itsProgressBar = new JProgressBar(0, 20);
	private volatile boolean isInit = false;

	public SplashScreen() {
		JPanel aPanel = new JPanel(new BorderLayout());
		aPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
		JLabel aLabel = new JLabel("", SwingConstants.CENTER);
		URL anImageURL = getClass().getClassLoader().getResource("images/splash.gif");
		if (anImageURL != null) {
			aLabel.setIcon(new ImageIcon(anImageURL));
		}
		else {
			aLabel.setPreferredSize(new Dimension(400, 250));
		}
		aPanel.add(aLabel, BorderLayout.CENTER);
		aPanel.add(itsProgressBar, BorderLayout.SOUTH);
		getContentPane().add(aPanel);
		pack();
		// Centres the window on the screen.
		Dimension aScreen = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((aScreen.width - getWidth()) / 2, (aScreen.height - getHeight()) / 2);
	}

	public JProgressBar getProgressBar() {
		return itsProgressBar;
	}

	public boolean getInit() {
		return isInit;
	}

	public void setInit(boolean theInit) {
		isInit = theInit;
	}
}
