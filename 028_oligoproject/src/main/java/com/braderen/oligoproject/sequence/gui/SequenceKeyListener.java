/*
 * Handles key presses on the sequence editor: editing shortcuts first, then caret movement,
 * selection and scrolling. The editor holds two caret ends, itsIMFirst and itsIMSecond, each built
 * by modelToView from a base index. Movement keys recompute itsIMSecond, then either collapse
 * itsIMFirst onto it or, with Shift, keep itsIMFirst and reselect the span between them. Shortcuts
 * use Meta when Application.OS_NAME is 1 and Control otherwise.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.sequence.command.RedoCommand;
import com.braderen.oligoproject.sequence.command.UnDoCommand;
import com.braderen.toolkit300.activation.Application;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JViewport;

class SequenceKeyListener extends KeyAdapter
{
	final SequenceEditor editor; 
	
	SequenceKeyListener(final SequenceEditor inEditor)
	{
		editor = inEditor;
	}
	public void keyPressed(KeyEvent e)
	{
		// The event source is cast to SequenceEditor, so this listener must only be added to one;
		// navigation works on that source, while the shortcuts use the editor field.
		SequenceEditor ta = (SequenceEditor)e.getSource();
		
		if(Application.OS_NAME == 1)
		{
			// getModifiers must equal the mask exactly, so Meta combined with Shift or any other
			// modifier triggers none of these shortcuts.
			if((e.getModifiers() == InputEvent.META_MASK) && (e.getKeyCode() == KeyEvent.VK_A))
			{
				editor.selectAll();
				editor.selectText();
			}
			else if((e.getModifiers() == InputEvent.META_MASK) && (e.getKeyCode() == KeyEvent.VK_C))
			{
				editor.copy();
			}
			else if((e.getModifiers() == InputEvent.META_MASK) && (e.getKeyCode() == KeyEvent.VK_V))
			{
				editor.paste();
			}
			else if((e.getModifiers() == InputEvent.META_MASK) && (e.getKeyCode() == KeyEvent.VK_X))
			{
				editor.cut(false);
			}
			else if((e.getModifiers() == InputEvent.META_MASK) && (e.getKeyCode() == KeyEvent.VK_Z))
			{
				// Undo and redo run as fresh command objects through the edit dialog's command
				// manager, followed by a repaint.
				UnDoCommand undoCommand = new UnDoCommand();
				editor.itsEditSequenceDlg.getCommandManager().invokeCommand(undoCommand);
				editor.repaint();
			}
			else if((e.getModifiers() == InputEvent.META_MASK) && (e.getKeyCode() == KeyEvent.VK_Y))
			{
				RedoCommand redoCommand = new RedoCommand();
				editor.itsEditSequenceDlg.getCommandManager().invokeCommand(redoCommand);
				editor.repaint();
			}
		}
		else
		{
			// Same shortcut table as above, keyed on Control for every other OS_NAME value.
			if((e.getModifiers() == InputEvent.CTRL_MASK) && (e.getKeyCode() == KeyEvent.VK_A))
			{
				editor.selectAll();
				editor.selectText();
			}
			else if((e.getModifiers() == InputEvent.CTRL_MASK) && (e.getKeyCode() == KeyEvent.VK_C))
			{
				editor.copy();
			}
			else if((e.getModifiers() == InputEvent.CTRL_MASK) && (e.getKeyCode() == KeyEvent.VK_V))
			{
				editor.paste();
			}
			else if((e.getModifiers() == InputEvent.CTRL_MASK) && (e.getKeyCode() == KeyEvent.VK_X))
			{
				editor.cut(false);
			}
			else if((e.getModifiers() == InputEvent.CTRL_MASK) && (e.getKeyCode() == KeyEvent.VK_Z))
			{
				UnDoCommand undoCommand = new UnDoCommand();
				editor.itsEditSequenceDlg.getCommandManager().invokeCommand(undoCommand);
				editor.repaint();
			}
			else if((e.getModifiers() == InputEvent.CTRL_MASK) && (e.getKeyCode() == KeyEvent.VK_Y))
			{
				RedoCommand redoCommand = new RedoCommand();
				editor.itsEditSequenceDlg.getCommandManager().invokeCommand(redoCommand);
				editor.repaint();
			}
		}
		
		
		// The editor must be the direct view of a JViewport, or this cast fails. Shortcut keys
		// also reach this point, and their nonzero modifiers admit them below, where their key
		// codes match no case.
		JViewport ports = (JViewport)ta.getParent();
		// The block below runs when the moving end's line lies from itsLinesToSkip to
		// itsLinesToSkip + itsLinesToDraw, for paging, Home, End, Backspace and Delete, or
		// whenever a modifier is held.
		Point p = ports.getViewPosition();
		// don't check the line for these cases
		if(ta.itsIMSecond.lineNumber <= ta.itsLinesToDraw + ta.itsLinesToSkip && ta.itsIMSecond.lineNumber >= ta.itsLinesToSkip ||
				(e.getKeyCode() == KeyEvent.VK_PAGE_UP || e.getKeyCode() == KeyEvent.VK_PAGE_DOWN || e.getKeyCode() == KeyEvent.VK_HOME 
				 || e.getKeyCode() == KeyEvent.VK_END)
				|| (e.getKeyCode() == KeyEvent.VK_BACK_SPACE || e.getKeyCode() == KeyEvent.VK_DELETE) || (e.getModifiers() != 0) )
				
		{
			// With no selection, a typed character listed in VALID_CHARACTERS opens the insert
			// dialog seeded with that character and ends handling; with Meta held, the key is
			// swallowed without a dialog.
			if(ta.itsIMSecond.baseIndex == ta.itsIMFirst.baseIndex)
			{
				String valChars = MenuBundle.getValue("VALID_CHARACTERS");
				for(int i=0; i < valChars.length(); i++)
				{
					if(e.getKeyChar() == valChars.charAt(i))
					{						
						if(!e.isMetaDown())
						{	
							ta.showInsertDialog(e.getKeyChar());
						}
						return;
					}
				}
			}
			
			int deltX = 0;
			int mKey_code = e.getKeyCode();
			
			switch(mKey_code)
			{
				case KeyEvent.VK_LEFT:
					if(ta.itsIMSecond.baseIndex == 0)
						return;
					ta.itsIMSecond = ta.modelToView(ta.itsIMSecond.baseIndex - 1);
					if(e.isControlDown() && Application.OS_NAME == 1)
					{
						if(ta.itsIMSecond.baseIndex <= ta.itsIMFirst.baseIndex)
						{
							ta.itsIMSecond = ta.modelToView(ta.itsIMSecond.lineNumber * ta.basesPerLine);
							if(!e.isShiftDown())
							{
								ta.itsIMFirst = (SequenceEditor.IndicesOfMhit)ta.itsIMSecond.clone();
								ta.deselectText();
							}
							else
							{
								if(ta.itsIMFirst.baseIndex != ta.itsIMSecond.baseIndex)
								{
									ta.selectText();
								}
								else
								{
									ta.deselectText();
								}
							}
						}
						else
						{
							ta.itsIMFirst = ta.modelToView(ta.itsIMFirst.lineNumber * ta.basesPerLine);
							if(!e.isShiftDown())
							{
								ta.itsIMSecond = (SequenceEditor.IndicesOfMhit)ta.itsIMFirst.clone();
								ta.deselectText();
							}
							else
							{
								ta.selectText();
							}
						}
						
					}
					
					
					// Shared by plain and Control moves: without Shift, itsIMFirst collapses onto
					// the moving end; with Shift, the span is reselected, or cleared when both
					// ends meet.
					if(!e.isShiftDown())
					{
						ta.itsIMFirst = (SequenceEditor.IndicesOfMhit)ta.itsIMSecond.clone();
						ta.deselectText();
					}
					else
					{
						if(ta.itsIMFirst.baseIndex != ta.itsIMSecond.baseIndex)
						{
							ta.selectText();
						}
						else
						{
							ta.deselectText();
						}
					}
					
					int oldLine = ta.itsIMFirst.lineNumber;
					int newLine = ta.itsIMSecond.lineNumber;
					// Scrolls one line at a time, with view y equal to line count times character
					// height: with itsLinesToSkip 4 and height 15, moving past the last drawn line
					// gives y 75, and moving above the first drawn line gives y 45.
					if(newLine > ta.itsLinesToDraw + ta.itsLinesToSkip - 1)
					{
						ports.setViewPosition(new Point(0, (ta.itsLinesToSkip + 1) * (int)(ta.itsCharHeight) ) );
					}
					if(newLine < ta.itsLinesToSkip)
					{
						ports.setViewPosition(new Point(0, (ta.itsLinesToSkip - 1) * (int)(ta.itsCharHeight) ));
					}
				break;
				case KeyEvent.VK_UP:
					// Up needs a full line of bases before the moving end: at 60 per line, base 45
					// stays put while base 75 moves to 15.
					if(ta.itsIMSecond.baseIndex - ta.basesPerLine < 0)
					{
						return;
					}
					ta.itsIMSecond = ta.modelToView(ta.itsIMSecond.baseIndex - ta.basesPerLine);
					
					
					if(!e.isShiftDown())
					{
						ta.itsIMFirst = (SequenceEditor.IndicesOfMhit)ta.itsIMSecond.clone();
						ta.deselectText();
					}
					else
					{
						if(ta.itsIMFirst.baseIndex != ta.itsIMSecond.baseIndex)
						{
							ta.selectText();
						}
						else
						{
							ta.deselectText();
						}
					}
					oldLine = ta.itsIMFirst.lineNumber;
					newLine = ta.itsIMSecond.lineNumber;
					int visibleLines = ta.itsLinesToDraw + ta.itsLinesToSkip;
					if(ta.itsIMSecond.lineNumber < ta.itsLinesToSkip)
					{
						p.setLocation((int)p.getX(), (int)(p.getY() - ta.itsCharHeight) );
						ports.setViewPosition(p);
					}
						
					break;
				case KeyEvent.VK_RIGHT:
					if(ta.itsIMSecond.baseIndex == ta.maxSeqIndex + 1)
						return;
					
					ta.itsIMSecond = ta.modelToView(ta.itsIMSecond.baseIndex + 1);
					
					if(e.isControlDown() && Application.OS_NAME == 1)
					{
						if(ta.itsIMSecond.baseIndex <= ta.itsIMFirst.baseIndex)
						{	
							if(!e.isShiftDown())
							{
								ta.itsIMFirst = ta.modelToView(((ta.itsIMFirst.lineNumber + 1) * ta.basesPerLine) -1);
								ta.itsIMSecond = (SequenceEditor.IndicesOfMhit)ta.itsIMFirst.clone();
								ta.deselectText();
							}
							else
							{
								ta.itsIMFirst = ta.modelToView(((ta.itsIMFirst.lineNumber + 1) * ta.basesPerLine) );
								if(ta.itsIMFirst.baseIndex != ta.itsIMSecond.baseIndex)
								{
									ta.selectText();
								}
								else
								{
									ta.deselectText();
								}
							}
						}
						else
						{
							if(!e.isShiftDown())
							{
								ta.itsIMSecond = ta.modelToView(((ta.itsIMSecond.lineNumber + 1) * ta.basesPerLine) -1);
								ta.itsIMFirst = (SequenceEditor.IndicesOfMhit)ta.itsIMSecond.clone();
								ta.deselectText();
							}
							else
							{
								ta.itsIMSecond = ta.modelToView(((ta.itsIMSecond.lineNumber + 1) * ta.basesPerLine) );
								ta.selectText();
							}
						}
					}
					
					
					if(!e.isShiftDown())
					{
						ta.itsIMFirst = (SequenceEditor.IndicesOfMhit)ta.itsIMSecond.clone();
						ta.deselectText();
					}
					else
					{
						if(ta.itsIMFirst.baseIndex != ta.itsIMSecond.baseIndex)
						{
							ta.selectText();
						}
						else
						{
							ta.deselectText();
						}
					}
					
					 oldLine = ta.itsIMFirst.lineNumber;
					 newLine = ta.itsIMSecond.lineNumber;
					if(newLine > ta.itsLinesToDraw + ta.itsLinesToSkip - 1)
					{
						ports.setViewPosition(new Point(0, (ta.itsLinesToSkip + 1) * (int)(ta.itsCharHeight) ) );
					}
					if(newLine < ta.itsLinesToSkip)
					{
						ports.setViewPosition(new Point(0, (ta.itsLinesToSkip - 1) * (int)(ta.itsCharHeight) ));
					}
					
					
					break;
				case KeyEvent.VK_DOWN:
					// Down advances a full line but clamps to maxSeqIndex + 1: with 60 per line
					// and maxSeqIndex 99, base 70 lands on 100, not 130.
					if(ta.itsIMSecond.baseIndex <= ta.maxSeqIndex + 1)
					{
						if(ta.itsIMSecond.baseIndex + ta.basesPerLine <= ta.maxSeqIndex + 1)
							ta.itsIMSecond = ta.modelToView(ta.itsIMSecond.baseIndex + ta.basesPerLine);
						else
							ta.itsIMSecond = ta.modelToView(ta.maxSeqIndex + 1);
					}
					else return;
					
					if(!e.isShiftDown())
					{
						ta.itsIMFirst = (SequenceEditor.IndicesOfMhit)ta.itsIMSecond.clone();
						ta.deselectText();
					}
					else
					{
						if(ta.itsIMFirst.baseIndex != ta.itsIMSecond.baseIndex)
						{
							ta.selectText();
						}
						else
						{
							ta.deselectText();
						}
					}
					oldLine = ta.itsIMFirst.lineNumber;
					newLine = ta.itsIMSecond.lineNumber;
					visibleLines = ta.itsLinesToDraw + ta.itsLinesToSkip;
					// Scrolls down one character height once the moving end passes the last drawn
					// line.
					if(ta.itsIMSecond.lineNumber >= ta.itsLinesToDraw + ta.itsLinesToSkip)
					{
						p.setLocation((int)p.getX(), (int)(p.getY() + ta.itsCharHeight) );
						ports.setViewPosition(p);
					}
					break;
				case KeyEvent.VK_HOME:
					// On platform 1, Home acts only with Shift: whichever end is earlier moves to
					// base 0, the view jumps to its y, and the span up to the other end is
					// selected.
					if(Application.OS_NAME == 1)
					{
						if(e.isShiftDown())
						{
							if(ta.itsIMSecond.baseIndex >= ta.itsIMFirst.baseIndex)	// select for the beginning
							{
								ta.itsIMFirst = ta.modelToView(0);
								ports.setViewPosition(new Point(0, (int)ta.itsIMFirst.clicky ) );
							}
							else
							{
								ta.itsIMSecond = ta.modelToView(0);
								ports.setViewPosition(new Point(0, (int)ta.itsIMSecond.clicky ) );
							}
							
							ta.selectText();
						}
					}
					else
					{
						// On other platforms, Control+Home collapses both ends at base 0, plain
						// Home collapses them at the current line start, and Shift+Home moves only
						// itsIMSecond there.
						if(e.isControlDown())
						{
							ta.itsIMSecond = ta.modelToView(0);
							ta.itsIMFirst = (SequenceEditor.IndicesOfMhit)ta.itsIMSecond.clone();
							ta.deselectText();
						}
						else if(!e.isShiftDown())
						{
							ta.itsIMSecond = ta.modelToView(ta.itsIMSecond.lineNumber * ta.basesPerLine );
							ta.itsIMFirst = (SequenceEditor.IndicesOfMhit)ta.itsIMSecond.clone();
							ta.deselectText();
						}
						else
						{
							ta.itsIMSecond = ta.modelToView(ta.itsIMSecond.lineNumber * ta.basesPerLine );
							ta.selectText();
						}
						
						// Scrolls to the caret's y when its line lies above the drawn lines; when
						// its x equals itsCharWidth + 1.0, horizontal scroll returns to 0 and y is
						// kept.
						if(ta.itsIMSecond.lineNumber < ta.itsLinesToSkip)
						{
							ports.setViewPosition( new Point(0, (int)ta.itsIMSecond.clicky ) );
						}
						else if(ta.itsIMSecond.clickx == ta.itsCharWidth + 1.0)
						{
							ports.setViewPosition( new Point(0, p.y ));
						}
							
					}
					
					break;
				case KeyEvent.VK_END:
					// On platform 1, End acts only with Shift: the later end moves to maxSeqIndex
					// + 1, the view jumps to its y, and the span is selected.
					if(Application.OS_NAME == 1)
					{
						if(e.isShiftDown())
						{
							if(ta.itsIMFirst.baseIndex <= ta.itsIMSecond.baseIndex)
							{
								ta.itsIMSecond = ta.modelToView(ta.maxSeqIndex + 1 );
								ports.setViewPosition(new Point(0, (int)ta.itsIMSecond.clicky ));
							}
							else
							{
								ta.itsIMFirst = ta.modelToView(ta.maxSeqIndex + 1 );
								ports.setViewPosition(new Point(0, (int)ta.itsIMFirst.clicky ));
							}
							
							ta.selectText();
						}
					}
					else
					{
						if(e.isControlDown())
						{
							ta.itsIMSecond = ta.modelToView(ta.maxSeqIndex + 1);
							ta.itsIMFirst = (SequenceEditor.IndicesOfMhit)ta.itsIMSecond.clone();
							ta.deselectText();
						}
						else if(!e.isShiftDown())
						{
							ta.itsIMSecond = ta.modelToView(ta.itsIMSecond.lineNumber * ta.basesPerLine + ta.basesPerLine -1 );
							ta.itsIMFirst = (SequenceEditor.IndicesOfMhit)ta.itsIMSecond.clone();
							ta.deselectText();
						}
						else
						{
							ta.itsIMSecond = ta.modelToView(ta.itsIMSecond.lineNumber * ta.basesPerLine + ta.basesPerLine );
							ta.selectText();
						}
						
						// If the caret sits right of the visible area, the view scrolls
						// horizontally so that its right edge meets maxX.
						if(ta.itsIMSecond.lineNumber >= ta.itsLinesToDraw + ta.itsLinesToSkip)
						{
							ports.setViewPosition( new Point(0, (int)(ta.itsIMSecond.clicky - ta.itsLinesToDraw ) ) );
						}
						else if(ta.itsIMSecond.clickx > ta.getVisibleRect().getMinX() + ta.getVisibleRect().getWidth() )
						{
							ports.setViewPosition(new Point((int)ta.maxX - ta.getVisibleRect().width , p.y ) );
						}
							
					}
					break;
				case KeyEvent.VK_PAGE_UP:
					
					// Page Up moves back itsLinesToDraw - 1 lines and drops any selection: with 10
					// drawn lines at 60 per line, that is 540 bases. The view then shifts by two
					// character heights, and showCaret brings the caret back into view.
					ta.itsIMSecond = ta.modelToView( ta.itsIMSecond.baseIndex - (ta.itsLinesToDraw - 1) * 
															ta.basesPerLine );
					ta.itsIMFirst = (SequenceEditor.IndicesOfMhit)ta.itsIMSecond.clone();
					ta.deselectText();
						
					p.setLocation( (int)p.getX() , (int)(p.getY() + (2f * ta.itsCharHeight)) );
					ports.setViewPosition(p);
					ta.showCaret();
					
					break;
				case KeyEvent.VK_PAGE_DOWN:
					// Page Down mirrors Page Up, moving (itsLinesToDraw - 1) * basesPerLine bases
					// forward.
					ta.itsIMSecond = ta.modelToView( (ta.itsLinesToDraw - 1) * ta.basesPerLine + 
												ta.itsIMSecond.baseIndex );
													
					ta.itsIMFirst = (SequenceEditor.IndicesOfMhit)ta.itsIMSecond.clone();
					ta.deselectText();
						
					p.setLocation( (int)p.getX() , (int)(p.getY() - (2f * ta.itsCharHeight)) );
					ports.setViewPosition(p);
					ta.showCaret();
					break;
				case KeyEvent.VK_BACK_SPACE:
					// Backspace and Delete only remove a highlighted selection, through cut(true),
					// whereas the Cut shortcut passes false; with nothing highlighted, neither key
					// changes the text here.
					if(ta.getHighLighted())
					{
						ta.cut(true);
						
					}
					break;
				case KeyEvent.VK_DELETE:
					if(ta.getHighLighted())
						ta.cut(true);
					else if(Application.OS_NAME == 1)
						return;
					break;
			}
		}
		else
		{
			// Reached when the caret is off-screen and no modifier is held: the key itself is not
			// acted on, and the view only scrolls back to the caret.
			ta.showCaret(ta.itsIMSecond.baseIndex);
		}
			

	}
}
