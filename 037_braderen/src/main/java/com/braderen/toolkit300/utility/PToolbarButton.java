package com.braderen.toolkit300.utility;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * This class is used to create the unique design icon button for toolkit.
 */
public class PToolbarButton extends JButton
{
	private String itsTooltip = ""; 

	/**
	 * Constructor method
	 * @param theIcon The icon for this button
	 * @param theTooltip The tool tip for this button
	 */
	public PToolbarButton(Icon theIcon, String theTooltip)
	{
		super(theIcon);
		itsTooltip = theTooltip;
		setProperties();
	}
	
	/**
	 * Constructor method
	 * @param theAction Object of this button's Action
	 * @param theTooltip The tool tip for this button
	 */
	public PToolbarButton(Action theAction, String theTooltip)
	{
		super(theAction);
		itsTooltip = theTooltip;
		setProperties();
	}
	
	/**
	 * Constructor method
	 * @param theText The Text of this button
	 * @param theTooltip The tool tip for this button
	 */
	public PToolbarButton(String theText, String theTooltip)
	{
		super(theText);
		itsTooltip = theTooltip;
		setProperties();
	}

	
	/**
	 * Shared setup for all constructors; itsTooltip must be set before this runs.
	 */
	private void setProperties()
	{
		setToolTipText(itsTooltip); //Tooltip Text for the Button 
		addMouseListener(new ToolbarButtonMouseListener(this));
		// Fixed 24x24 size; the border is hidden until hover.
		setPreferredSize(new Dimension(24, 24)); //Set preferred Size of Button 
		setFocusPainted(false); //Sets whether focus should be painted.
		setBorderPainted(false);//Sets whether the border should be painted. 
	}

	private static class ToolbarButtonMouseListener extends MouseAdapter {
		private final PToolbarButton toolbarButton;

		private ToolbarButtonMouseListener(PToolbarButton toolbarButton) {
			this.toolbarButton = toolbarButton;
		}
        
		/**
		 * The border appears on hover only while the button is enabled. It is hidden again on exit
		 * whatever the state.
		 */
		public void mouseEntered(MouseEvent theMouseEvent)
		{
			
			JButton aFocusedBtn = (JButton) theMouseEvent.getSource();
			if (aFocusedBtn.isEnabled()) {
				aFocusedBtn.setBorderPainted(true);
			}
		}

		public void mouseExited(MouseEvent theMouseEvent)
		{
			JButton aFocusedBtn = (JButton) theMouseEvent.getSource();
			aFocusedBtn.setBorderPainted(false);
		}
	}
}
