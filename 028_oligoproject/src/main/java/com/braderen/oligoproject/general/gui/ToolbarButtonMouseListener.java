/*
 * Reports toolbar button hovering to the frame. Entering a button and leaving it call separate
 * frame methods, and each receives the mouse event, whose source is the component under the mouse.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class ToolbarButtonMouseListener extends MouseAdapter
{
    final TopFrame frame;

        protected ToolbarButtonMouseListener(TopFrame topframe)
	{
			frame = topframe;
        }

		public void mouseEntered(MouseEvent mouseevent)
	{
			frame.mouseEnteredOnToolbarButton(mouseevent);
        }

		public void mouseExited(MouseEvent mouseevent)
	{
			frame.mouseExitedFromToolbarButton(mouseevent);
        }
}
