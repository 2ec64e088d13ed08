/*
 * Draws a nucleotide sequence from a SequenceDocument as numbered lines of fixed-width blocks, and
 * lets the user place a caret, select ranges with the mouse or keys, and cut, copy, paste or
 * insert bases. The drawn text is a char array copied from the document at construction and again
 * on every insert or remove event; resetComponent then recomputes the layout bounds and updateSize
 * the preferred height. Two IndicesOfMhit values, itsIMFirst (set by a press) and itsIMSecond
 * (moved by drags and keys), hold the caret or selection as both a base index and pixel
 * coordinates, and modelToView and viewToModel convert between the two forms. Edits are not
 * applied here: they go to the dialog's sequence edit manager, and the resulting document events
 * refresh this view. The flags isHighLighted, isDrawCaret and isDoubleHighlighted decide whether
 * paint draws a caret, a translucent selection, or a selection that wraps past the end of the
 * sequence.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.EditSequenceAndManualSearchDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.sequence.command.RedoCommand;
import com.braderen.oligoproject.sequence.command.UnDoCommand;
import com.braderen.oligoproject.sequence.data.SequenceDocument;
import com.braderen.toolkit300.activation.Application;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Point2D;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JViewport;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.text.BadLocationException;

public final class SequenceEditor extends JComponent {

	public static final String FIND = "Find";
	/**
	 * Glyph metrics measured by computeLayoutOrigin; being static, they are shared by every
	 * SequenceEditor and overwritten by each one that is constructed.
	 */
	public static float itsCharHeight;
	public static float itsCharWidth;
	public static final int PASTE_SIMPLE = 0;
	/**
	 * Set by resetComponent to the pixel width of one block plus its gap.
	 */
	float itsBlockWidth;
	/**
	 * These layout defaults only last until the constructor overwrites them with its arguments.
	 */
	public int itsBlocksPerLine = 6;
	int itsBasesPerBlock = 10;
	int itsGap = 1;
	/**
	 * maxSeqIndex is the text length minus one (so -1 for an empty sequence); index maxSeqIndex +
	 * 1 is the end position after the last base.
	 */
	int maxSeqIndex, basesPerLine, totalLines;
	/**
	 * Pixel bounds of the text area beyond the number column, computed in resetComponent and used
	 * to clip mouse input, popups and the highlight shape.
	 */
	float maxX, maxY, minX;
	/**
	 * The two ends of the selection; they start as equal values at index 0, which means a caret
	 * with nothing selected.
	 */
	IndicesOfMhit itsIMFirst = new IndicesOfMhit();
	IndicesOfMhit itsIMSecond = (IndicesOfMhit) itsIMFirst.clone();
	/**
	 * Set by computeLayoutOrigin; paint translates by it, and the mouse handlers subtract it
	 * before converting a point to an index.
	 */
	Point2D.Float itsOrigin = null;
	Rectangle itsVisibleRect = null;
	/**
	 * These four values are recomputed by every paint from the visible rectangle; the key and
	 * mouse handlers read them to decide when to scroll, so they describe the last painted view.
	 */
	int itsPartLine = 0;
	int itsLinesToDraw = 0;
	int itsLinesToSkip = 0;
	int itsCharsToDraw = 0;
	// right aligned line number drawn in front of each line
	char itsLineNoArray[] = { ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ' };
	/**
	 * When true, paint outlines a selection; cleared whenever the caret is shown.
	 */
	private boolean isHighLighted = false;
	/**
	 * When true and both ends are equal, paint draws the caret at itsIMSecond.
	 */
	private boolean isDrawCaret = false;
	SequenceDocument itsSeqDoc;
	private InsertDialog itsInsertDialog;
	private Font itsFont = new Font("monospaced", Font.PLAIN, 12);
	/**
	 * Snapshot of the document text that paint, the layout bounds and the index conversions all
	 * read; it starts as one space so those computations have an array before the first read.
	 */
	char[] itsCharArray = { ' ' };
	/**
	 * The number shown for index 0; the numbering helpers also handle values of zero or below,
	 * where the displayed number 0 is skipped.
	 */
	private int itsBase1 = 1;
	/**
	 * itsCurrentCaret is the caret shape measured at the origin; paint stores a translated copy of
	 * it in itsPrevCaret.
	 */
	private Shape itsPrevCaret = null, itsCurrentCaret;
	/**
	 * Selections are filled at 25% opacity so the bases beneath stay readable.
	 */
	private AlphaComposite itsAlphaComposite = AlphaComposite.getInstance(
			AlphaComposite.SRC_OVER, 0.25f);
	private Area itsDrawArea = new Area();
	/**
	 * Both names start out referring to the same empty Area; paint replaces them with the parts of
	 * the first and last lines that lie outside the selection.
	 */
	private Area subArea = new Area(), subArea1 = subArea;
	/**
	 * Set by highLight when the start index is not below the end index; paint and the tooltip then
	 * treat the selection as running from the start to the end of the text and on from index 0.
	 */
	boolean isDoubleHighlighted = false;
	private List itsListenersList;
	/**
	 * Status labels that callers place elsewhere; gotoIndex writes the cursor position and
	 * highLight blanks the cursor label.
	 */
	JLabel itsCursorPosLbl, itsFromToLbl;
	public JPopupMenu itsPopupMenu = null;
	TopFrame itsTopFrame;
	protected javax.swing.Action itsCopyAction;
	protected javax.swing.Action itsCutAction;
	protected javax.swing.Action itsPasteAction;
	protected javax.swing.Action itsSelectAllAction;
	EditSequenceAndManualSearchDlg itsEditSequenceDlg;

	/**
	 * Falls back to an empty SequenceDocument when seqdoc is null. The order of steps matters: the
	 * actions must exist before createPopupMenu adds them, and computeLayoutOrigin must run before
	 * resetComponent and updateSize, because those read itsOrigin and the static character
	 * metrics.
	 */
	public SequenceEditor(TopFrame topFrame,
			EditSequenceAndManualSearchDlg editSequenceDlg,
			SequenceDocument seqdoc, int blocksPerLine, int basesPerBlock,
			int gap) {

		itsTopFrame = topFrame;
		itsEditSequenceDlg = editSequenceDlg;
		setCursor(new Cursor(Cursor.TEXT_CURSOR));
		setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 15));

		if (seqdoc != null) {
			itsSeqDoc = seqdoc;
		} else {
			itsSeqDoc = new SequenceDocument();
		}

		// From here on, each insert or remove in the document re-reads the whole text through this
		// listener.
		itsSeqDoc.addDocumentListener(new SeqEditDocumentListener());
		// If the text cannot be read, itsCharArray keeps its one-space initial value.
		try {
			itsCharArray = itsSeqDoc.getText(0, itsSeqDoc.getLength())
					.toCharArray();
		} catch (BadLocationException ble) {
		}
		itsBlocksPerLine = blocksPerLine;
		itsBasesPerBlock = basesPerBlock;
		itsGap = gap;
		// The actions must exist before resetComponent, since a non-empty selection there leads to
		// setMenuStateForEditorState enabling or disabling them.
		instantiateActionObjects();
		computeLayoutOrigin();
		resetComponent();
		SeqEditMouseListener mouseListener = new SeqEditMouseListener();
		addMouseListener(mouseListener);
		addMouseMotionListener(mouseListener);
		addKeyListener(new SeqEditKeyListener());
		updateSize();
		itsListenersList = new ArrayList();
		// The initial tooltip shows base 1 until mouseMoved replaces it.
		setToolTipText("1" + MenuBundle.getValue("BP_LBL"));
		itsCursorPosLbl = new JLabel();
		itsFromToLbl = new JLabel();
		itsPopupMenu = new JPopupMenu();
		createPopupMenu();
		repaint();

	}

	/**
	 * Builds the four edit actions with localized labels; the copy, cut and paste icons are loaded
	 * from the class path under images/. Select all marks the full range and turns highlighting
	 * on; the cut action passes false so the manager's cut is used rather than delete.
	 */
	private void instantiateActionObjects() {

		ClassLoader classLoader = getClass().getClassLoader();
		itsSelectAllAction = new javax.swing.AbstractAction(
				MenuBundle.getValue("EDIT_SELECTALL"), new ImageIcon()) {
			public void actionPerformed(java.awt.event.ActionEvent ae) {
				selectAll();
				selectText();
			}
		};
		itsCopyAction = new javax.swing.AbstractAction(MenuBundle
				.getValue("COPY_LBL"), new ImageIcon(classLoader
				.getResource("images/Copy.gif"))) {

			public void actionPerformed(java.awt.event.ActionEvent e) {
				copy();
				
			}
		};
		itsCutAction = new javax.swing.AbstractAction(MenuBundle
				.getValue("CUT_LBL"), new ImageIcon(classLoader
				.getResource("images/Cut.gif"))) {

			public void actionPerformed(java.awt.event.ActionEvent e) {
				cut(false);
			}
		};
		itsPasteAction = new javax.swing.AbstractAction(MenuBundle
				.getValue("PASTE_LBL"), new ImageIcon(classLoader
				.getResource("images/Paste.gif"))) {

			public void actionPerformed(java.awt.event.ActionEvent e) {
				paste();
			}
		};

	}

	/**
	 * The popup menu shares these action objects, so enabling or disabling cut and copy also
	 * updates the menu.
	 */
	private void createPopupMenu() {

		itsPopupMenu.add(itsCutAction);
		itsPopupMenu.add(itsCopyAction);
		itsPopupMenu.add(itsPasteAction);
		itsPopupMenu.addSeparator();
		itsPopupMenu.add(itsSelectAllAction);

	}

	/**
	 * Paints only the lines inside the visible rectangle: each line starts with its 8-character
	 * number column, followed by blocks of itsBasesPerBlock bases separated by gaps of itsGap
	 * characters. Then it draws either the caret or the translucent selection. Line and character
	 * counts come from the visible rectangle divided by itsCharHeight, so nothing outside the
	 * viewport is drawn.
	 */
	public void paint(Graphics g) {

		Graphics2D g2 = (Graphics2D) g;
		getParent().setBackground(Color.white);
		if (getParent() != null) {
			Rectangle r = g.getClipBounds();

			g.setColor(getParent().getBackground());
			g.fillRect(r.x, r.y, r.width, r.height);
		}

		// Text and caret are drawn in origin-relative coordinates; the translation is undone
		// before the highlight, which is built from component-relative values.
		g2.translate(itsOrigin.getX(), itsOrigin.getY());
		itsVisibleRect = getVisibleRect();

		// Worked example with a line height of 15, a visible rectangle at y 100 with height 300,
		// and 60 bases per line: the part line is 10, the lines skipped are 6, the lines drawn are
		// (90 + 300) / 15 - 6 = 20, the characters drawn are 1200, and the offset is 360. For a
		// 1000-base text the characters drawn are then cut back to 640.
		itsPartLine = (int) (itsVisibleRect.getY() % itsCharHeight);
		itsLinesToSkip = (int) ((itsVisibleRect.getY() - itsPartLine) / itsCharHeight);
		itsLinesToDraw = (int) ((itsVisibleRect.getY() - itsPartLine + itsVisibleRect
				.getHeight())
				/ itsCharHeight) - itsLinesToSkip;
		itsCharsToDraw = itsLinesToDraw
				* (itsBasesPerBlock * itsBlocksPerLine);
		int offset;
		offset = itsLinesToSkip * (itsBasesPerBlock * itsBlocksPerLine);
		if ((offset + itsCharsToDraw) > itsCharArray.length) {
			itsCharsToDraw = itsCharArray.length - offset;
		}

		g2.setFont(itsFont);
		g2.setPaint(Color.black);

		// y starts at the top edge of the first partly visible line, so that line is drawn whole
		// and clipped.
		float y = (int) (itsVisibleRect.getY() - itsPartLine), x = 0;
		int blockCount = 0;
		int i = offset;
		int start = 0;
		// When itsBase1 is not 1, numbers that reach zero or above get one added, skipping zero.
		// With a base of -5, for example, index 0 shows -5 and index 5 shows 1.
		if (itsBase1 == 1) {
			start = 0;
		} else {
			start = 1;
		}
		for (; i < (offset + itsCharsToDraw); i++) {
			// Only the first index of a line gets a number; the number column is
			// itsLineNoArray.length characters wide.
			if (i % (itsBasesPerBlock * itsBlocksPerLine) == 0) {
				if (start == 0) {
					itsLineNoArray = convertInttoChars(i + itsBase1);
				} else {
					if ((i + itsBase1) >= 0) {
						itsLineNoArray = convertInttoChars(i + itsBase1 + 1);
					} else {
						itsLineNoArray = convertInttoChars(i + itsBase1);
					}
				}
				g2.drawChars(itsLineNoArray, 0, itsLineNoArray.length, (int) x, (int) y);

				x += itsLineNoArray.length * itsCharWidth;
			}

			// A full block is drawn while it fits in the range; otherwise only the remaining bases
			// are drawn and the loop ends, since that partial block is the last one.
			if ((i + itsBasesPerBlock) <= (offset + itsCharsToDraw)) {
				g2.drawChars(itsCharArray, i, itsBasesPerBlock, (int) x, (int) y);
			} else {
				int baseCount = (offset + itsCharsToDraw) - i;
				try {
					g2.drawChars(itsCharArray, i, baseCount, (int) x, (int) y);
					break;
				} catch (ArrayIndexOutOfBoundsException e) {
				}
			}
			// Together with the loop's own increment, this advances i by exactly one block.
			i = i + itsBasesPerBlock - 1;
			blockCount++;
			// With a gap of 1, block k of a line starts at x = 8w + k(10 + 1)w for 10 bases per
			// block and character width w; after the last block, drawing moves down one line
			// height and back to x 0.
			if (blockCount < itsBlocksPerLine) {
				x += itsCharWidth * (itsBasesPerBlock + itsGap);
			} else {
				y = y + itsCharHeight;
				x = 0;
				blockCount = 0;
			}
		}
		if (isDrawCaret) {
			// The caret is drawn only when both ends are equal. Each earlier block on the line
			// counts as its bases plus one character: index 25 with 10 per block is block 2 at
			// offset 5, so x = 20w + 2w + 5w + 8w = 35w.
			if (itsIMFirst.baseIndex == itsIMSecond.baseIndex) {
				itsPrevCaret = AffineTransform.getTranslateInstance(
						itsIMSecond.blockNumber
								* (itsCharWidth * itsBasesPerBlock)
								+ itsIMSecond.blockNumber * itsCharWidth
								+ itsCharWidth * itsIMSecond.insertIndex
								+ itsLineNoArray.length * itsCharWidth,
						(itsIMSecond.lineNumber) * itsCharHeight)
						.createTransformedShape(itsCurrentCaret);
				g2.draw(itsPrevCaret);
			}
		}

		g2.translate(-itsOrigin.getX(), -itsOrigin.getY());
		// A forward selection is a full-width rectangle from the first line to the last line,
		// minus the part of the first line before the start and the part of the last line after
		// the end. When the start is above the end, the same shape is built with the roles
		// swapped; when the ends are equal, neither branch runs and the rectangle stays empty.
		if (isHighLighted) {
			Rectangle r = new Rectangle(0, 0, 0, 0);
			if (itsIMFirst.baseIndex < itsIMSecond.baseIndex) {
				r = new Rectangle((int) minX, (int) itsIMFirst.clicky
						+ (int) itsCharHeight, (int) maxX - (int) minX,
						(int) itsIMSecond.clicky - (int) itsIMFirst.clicky
								+ (int) itsCharHeight);
				subArea = new Area(new Rectangle((int) minX,
						(int) itsIMFirst.clicky + (int) itsCharHeight,
						(int) itsIMFirst.clickx - (int) itsCharWidth,
						(int) itsCharHeight));
				subArea1 = new Area(new Rectangle((int) itsIMSecond.clickx
						+ (int) minX - (int) itsCharWidth, (int) itsIMSecond.clicky
						+ (int) itsCharHeight, (int) maxX - (int) itsIMSecond.clickx
						+ 2 * (int) itsCharWidth, (int) itsCharHeight));

			}
			if (itsIMFirst.baseIndex > itsIMSecond.baseIndex) {
				r = new Rectangle((int) minX, (int) itsIMSecond.clicky
						+ (int) itsCharHeight, (int) maxX - (int) minX,
						(int) itsIMFirst.clicky - (int) itsIMSecond.clicky
								+ (int) itsCharHeight);
				subArea = new Area(new Rectangle((int) itsIMFirst.clickx
						+ (int) minX - (int) itsCharWidth, (int) itsIMFirst.clicky
						+ (int) itsCharHeight, (int) maxX - (int) itsIMFirst.clickx
						+ (int) itsCharWidth, (int) itsCharHeight));
				subArea1 = new Area(new Rectangle((int) minX, (int) itsIMSecond.clicky
						+ (int) itsCharHeight, (int) itsIMSecond.clickx
						- (int) itsCharWidth, (int) itsCharHeight));
			}

			itsDrawArea = new Area(r);
			itsDrawArea.subtract(subArea1);
			itsDrawArea.subtract(subArea);

		}
		// The composite is set after the text is drawn, so only the selection fill is translucent.
		g2.setComposite(itsAlphaComposite);
		if (itsDrawArea != null) {
			// A wrapped selection fills the whole text area minus the region between the two ends
			// and minus everything after the end position, leaving the stretch from the start to
			// the end of the text and the stretch from index 0 up to the end.
			if (isDoubleHighlighted) {
				IndicesOfMhit indices = modelToView(maxSeqIndex + 1);
				Rectangle r = new Rectangle((int) minX, (int) modelToView(0)
						.clicky
						+ (int) itsCharHeight, (int) maxX - (int) minX, (int) indices.clicky
						+ (int) itsCharHeight);

				Area a = new Area(r);

				a.subtract(itsDrawArea);

				r = new Rectangle((int) indices.clickx + (int) minX
						- (int) itsCharWidth, (int) indices.clicky
						+ (int) itsCharHeight, (int) maxX - (int) minX, (int) indices.clicky
						+ (int) itsCharHeight);

				a.subtract(new Area(r));

				g2.fill(a);

			} else {
				g2.fill(itsDrawArea);
			}
		}

	}

	public IndicesOfMhit modelToView(int a) {

		if (a < 0)
			a = 0;
		if (a > maxSeqIndex)
			a = maxSeqIndex + 1;
		IndicesOfMhit b = new IndicesOfMhit();
		b.baseIndex = a;
		b.lineNumber = (a / basesPerLine);
		b.blockNumber = ((a / itsBasesPerBlock) - (b.lineNumber * itsBlocksPerLine));
		b.insertIndex = (a % itsBasesPerBlock);
		b.clickx = ((b.blockNumber + b.insertIndex) + (b.blockNumber * itsBasesPerBlock))
				* itsCharWidth + itsLineNoArray.length;
		b.clicky = (b.lineNumber) * itsCharHeight - 2;
		return b;

	}

	/**
	 * Writes the number right-aligned into 8 characters and leaves the last cell blank as a
	 * separator. Digits fill cells 6 down to 0, so there is room for seven digits, or six with a
	 * sign. Example: 121 gives four spaces, then 121, then a space; -45 puts the minus sign in
	 * cell 4 and the digits 4 and 5 in cells 5 and 6.
	 */
	public char[] convertInttoChars(int Lnotoconvert) {

		int Lno = Lnotoconvert;
		char Lnochars[] = { ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ' };
		int digitCount = 0;
		// digitCount is the number of digits in the number
		// ie.,it gives the length of the line no
		if (Lno < 0) {
			Lno = Math.abs(Lno);
		}
		// The do-while counts at least one digit, so 0 is written as "0".
		do {
			Lno /= 10;
			digitCount++;
		} while (Lno != 0);
		Lno = Math.abs(Lnotoconvert);
		int from = 0;
		int digit;
		for (int j = 0; j < digitCount; j++) {
			from = Lnochars.length - j - 2;
			digit = Lno % 10;
			Lnochars[from] = Character.forDigit(digit, 10);
			Lno /= 10;

		}
		if (Lnotoconvert < 0) {
			Lnochars[from - 1] = '-';
		}
		return Lnochars;

	}

	/**
	 * Measures one "A" in the 12-point monospaced font. The advance gives the character width, and
	 * ascent plus descent plus leading gives the line height. The origin sits 10 pixels in and one
	 * full line height below the top, so the first baseline has room above it. The caret shape is
	 * taken at the first hit position of the layout.
	 */
	private void computeLayoutOrigin() {
		TextLayout layout = null;
		layout = new TextLayout("A", itsFont, new FontRenderContext(null,
				false, false));
		itsCurrentCaret = layout.getCaretShape(layout.hitTestChar(0, 0));
		itsCharWidth = layout.getAdvance();
		itsCharHeight = layout.getAscent() + layout.getDescent()
				+ layout.getLeading();

		itsOrigin = new Point2D.Float(10, 10 + layout.getAscent()
				+ +layout.getDescent() + layout.getLeading());

	}

	/**
	 * Recomputes every bound that depends on the text length and the layout. It must run after
	 * itsCharArray changes and before the next paint or index conversion.
	 */
	public void resetComponent() {
		/*
		 * revalidate is used to realign the sequence Editor to the upper left
		 * corner of the port view
		 */
		basesPerLine = itsBasesPerBlock * itsBlocksPerLine;
		itsBlockWidth = itsCharWidth * (itsBasesPerBlock + itsGap);
		maxSeqIndex = itsCharArray.length - 1;
		// minX skips the origin and the number column; maxX adds every base of a line plus one
		// character for each of the itsBlocksPerLine - 1 gaps between blocks.
		minX = itsOrigin.x + itsLineNoArray.length * itsCharWidth;
		maxX = (basesPerLine + itsBlocksPerLine - 1) * itsCharWidth
				+ itsOrigin.x + itsLineNoArray.length * itsCharWidth;

		// Always counts one line more than the full lines: 120 bases at 60 per line give 2 + 1 = 3
		// lines, and 125 bases give 3, then 4 for the remainder.
		totalLines = ((int) ((itsCharArray.length) / (itsBasesPerBlock * itsBlocksPerLine))) + 1;
		if ((itsCharArray.length % (itsBasesPerBlock * itsBlocksPerLine)) != 0) {
			totalLines++;
		}
		maxY = totalLines * itsCharHeight + itsOrigin.y;
		// An existing selection is re-applied so that its pixel positions match the new layout.
		if (itsIMFirst.baseIndex != itsIMSecond.baseIndex) {
			highLight(itsIMFirst.baseIndex, itsIMSecond.baseIndex);
		}
		revalidate();

	}

	/**
	 * The width is fixed at 600 pixels; the height uses only complete lines, because the division
	 * is integer division, plus 416 divided by the line height.
	 */
	public void updateSize() {

		
		int linesCount;
		linesCount = (int) (itsCharArray.length / (itsBlocksPerLine * itsBasesPerBlock));
		setPreferredSize(new Dimension(
				600,(int) ((linesCount * itsCharHeight)+(416/itsCharHeight))));
		
	}

	/**
	 * A start below the end makes a normal selection. A start at or above the end, equal ends
	 * included, makes a wrapped selection and hides the caret. Both ends are converted before the
	 * repaint, and the menu state is updated afterwards.
	 */
	public void highLight(int a, int b) {

		if (a < b) {
			isDoubleHighlighted = false;
		}
		else if (a >= b) {

			isDrawCaret = false;
			isDoubleHighlighted = true;

		}
		itsIMFirst = modelToView(a);
		itsIMSecond = modelToView(b);
		isHighLighted = true;
		repaint();
		setMenuStateForEditorState();
		String text = " ";
		getCursorLbl().setText(text);
		int from = getFivePrnofromAbsVal(a);
		int to = getFivePrnofromAbsVal(b);
		int Lno = 0;
		if (a < b) {
			Lno = b - a;
		} else {
			Lno = (itsSeqDoc.getLength() - a) + b;
		}

	}

	/**
	 * Only cut and copy follow the selection state; paste and select all stay as they are.
	 */
	public void setMenuStateForEditorState() {

		if (getHighLighted()) {
			setStateForSequenceSelection(true);
		}

		else {
			setStateForSequenceSelection(false);
		}

	}

	public void setStateForSequenceSelection(boolean flag) {

		itsCutAction.setEnabled(flag);
		itsCopyAction.setEnabled(flag);

	}

	public boolean getHighLighted() {

		return isHighLighted;

	}

	public JLabel getCursorLbl() {

		return itsCursorPosLbl;
	}

	public JLabel getFromToLbl() {

		return itsFromToLbl;
	}

	/**
	 * Maps an array index to the displayed number. With itsBase1 at 1, index 0 shows 1. With a
	 * base of -5, index 4 shows -1 and index 5 shows 1, so the number 0 is never produced for base
	 * values of zero or below.
	 */
	public int getFivePrnofromAbsVal(int Lno) {

		if ((itsBase1 <= 0) && Lno >= (Math.abs(itsBase1))) {
			return (itsBase1 + Lno + 1);

		} else {
			return (itsBase1 + Lno);
		}
	}

	/**
	 * The reverse mapping for negative bases: with a base of -5, number 1 gives 1 + 5 - 1 = 5, and
	 * -1 gives 4.
	 */
	public int getAbsValfromFiveprno(int fivePrno) {

		if ((itsBase1 < 0) && (fivePrno > 0)) {
			return (fivePrno - itsBase1 - 1);

		} else {
			return (fivePrno - itsBase1);
		}
	}

	public TopFrame getTopFrame() {

		return itsTopFrame;
	}

	/**
	 * Drops the selection and shows the caret; the same steps as deselectText.
	 */
	public void removeSelection() {
		setHighLighted(false);
		setDrawCaret(true);

	}

	/**
	 * Clearing always resets the wrapped flag. Turning highlighting off also discards the drawn
	 * area, so paint fills nothing. Turning it on hides the caret and refreshes the cut and copy
	 * state.
	 */
	public void setHighLighted(boolean flag) {

		isHighLighted = flag;
		isDoubleHighlighted = false;
		if (!isHighLighted)
			itsDrawArea = null;
		if (isHighLighted) {
			isDrawCaret = false;
			setMenuStateForEditorState();
		}
		repaint();
	}

	IndicesOfMhit viewToModel(float x, float y) {

		float xOfMpointer = x - itsLineNoArray.length * itsCharWidth;

		IndicesOfMhit b = new IndicesOfMhit();
		int blockCount, lineCount, lineStart, Lno;

		blockCount = (int)(xOfMpointer/itsCharWidth);
		// A column that lands exactly on the gap after a block is moved one column right, so the
		// point counts toward the next block.
		for(int i=0;i<itsBlocksPerLine;i++){
			
			if(blockCount == (itsBasesPerBlock*(i+1))+i){
				blockCount=(int)((xOfMpointer+itsCharWidth)/itsCharWidth);
				
				break;
			}
		}
		
		

		int j = 0;

		while ((blockCount - (itsBasesPerBlock * 
				j)) > 
				itsBasesPerBlock+j) {

			j++;
		}
		lineCount = j;

		lineStart = (int) (y / itsCharHeight);
		// Any fractional part of y rounds the line up; negative lines become 0.
		if (y%itsCharHeight>0){
			lineStart = (int) (y / itsCharHeight) + 1;}
		if (lineStart < 0) {
			lineStart = 0;

		}
		// A column beyond the last block puts the insert index at the end of the last block.
		if (lineCount >= itsBlocksPerLine) {
			b.insertIndex = itsBasesPerBlock;
			lineCount = itsBlocksPerLine - 1;
		} else {
			b.insertIndex = blockCount
					- ((itsBasesPerBlock + 1) * (lineCount));
		}

		Lno = (lineStart) * (itsBasesPerBlock * itsBlocksPerLine)
				+ ((lineCount) * (itsBasesPerBlock)) + b.insertIndex;
		// A column that still equals a block's trailing gap, or an index past the text, maps to
		// the end position. The returned pixel coordinates always come from modelToView, so they
		// match what paint draws.
		if (((blockCount) == (lineCount) + (itsBasesPerBlock * (lineCount + 1)))
				|| (Lno > itsCharArray.length - 1)) {
			return modelToView(maxSeqIndex + 1);
		}
		if (Lno > maxSeqIndex)
			Lno = maxSeqIndex + 1;
		if (Lno < 0) {
			Lno = 0;
		}
		b.blockNumber = lineCount;
		b.lineNumber = lineStart;
		b.baseIndex = Lno;
		b.clickx = modelToView(b.baseIndex).clickx;
		b.clicky = modelToView(b.baseIndex).clicky;
		return b;

	}

	/**
	 * One position as a base index (from 0 up to the text length, where the length means after the
	 * last base), as a line, block and offset within the block, and as pixel coordinates. clone
	 * copies only primitive fields, so a clone can be moved independently.
	 */
	class IndicesOfMhit implements Cloneable {

		public int baseIndex = 0;
		int lineNumber = 0;
		int blockNumber = 0;
		int insertIndex = 0;
		float clickx = 0;
		float clicky = 0;

		public String toString() {

			String a = "Clicks: [" + clickx + "," + clicky + "]";
			String b = "Actual Index: " + baseIndex + ", Insert Index: "
					+ insertIndex;
			String c = "Line Index: " + lineNumber + ", Block Index: "
					+ blockNumber;
			return a + b + c;

		}

		public Object clone() {
			try {
				return super.clone();
			} catch (CloneNotSupportedException e) {
				return null;
			}
		}
	}

	public void deselectText() {

		setHighLighted(false);
		setDrawCaret(true);
	}

	public boolean isDoubleHighlighted() {
		return isDoubleHighlighted;
	}

	public void selectText() {
		setHighLighted(true);
	}

	public void selectText(int a, int b) {
		highLight(a, b);
	}

	/**
	 * Opens the insert dialog prefilled with the typed character, or with empty text when the key
	 * value is 155. The dialog is created once with this editor; later openings only reset its
	 * insert base to itsIMFirst. The validated text is read right after setVisible returns, and
	 * empty text inserts nothing. Text is inserted at itsIMSecond through the edit manager and
	 * then cleared, so reopening the dialog does not insert it again.
	 */
	public void showInsertDialog(char key) {

		char[] insertChar = { key };
		String insertString = new String();
		if (key == (char) 155) {
			insertString = "";
		} else {
			insertString = new String(insertChar);
		}

		if (itsInsertDialog == null) {
			itsInsertDialog = new InsertDialog(this);
		} else {
			itsInsertDialog.setInsertBase(itsIMFirst.baseIndex);
		}
		itsInsertDialog.getEditorPane().setText(insertString);
		itsInsertDialog.setLocationRelativeTo(new JFrame());
		itsInsertDialog.setVisible(true);
		if (itsInsertDialog.getValidatedText().equals("")) {
			return;
		}
		itsEditSequenceDlg.getSeqEditManager().insert(itsIMSecond.baseIndex,
				itsInsertDialog.getValidatedText(), true);
		itsInsertDialog.setValidatedText("");

	}

	public SequenceDocument getSequenceDocument() {
		return itsSeqDoc;
	}

	/**
	 * Collapses the selection to a caret at the index, converting from a displayed number first if
	 * needed. If the caret's line is among the last painted lines, the caret is just drawn;
	 * otherwise the viewport, which the parent must be, scrolls so that line is at the top.
	 */
	public void gotoIndex(int a, boolean isFivePrimeBase) {

		int Lno = a;
		if (isFivePrimeBase)
			Lno = getAbsValfromFiveprno(a);
		itsIMSecond = modelToView(Lno);
		itsIMFirst = (IndicesOfMhit) itsIMSecond.clone();
		if ((itsIMSecond.lineNumber < (itsLinesToDraw + itsLinesToSkip))
				&& (itsIMSecond.lineNumber >= itsLinesToSkip)) {
			setDrawCaret(true);
		} else {
			((JViewport) this.getParent()).setViewPosition(new Point(0,
					itsIMSecond.lineNumber * (int) itsCharHeight));
			grabFocus();
		}

		int fiveval = getFivePrnofromAbsVal(a);
		String text = "Cursor Position: " + fiveval;
		itsCursorPosLbl.setText(text);
		itsFromToLbl.setText("");

	}

	/**
	 * For a normal selection the ends are reordered in the fields themselves and an empty
	 * selection does nothing. The manager gets an inclusive range that ends before the end
	 * position: a selection from 5 to 9 becomes 5 through 8, four bases. A wrapped selection keeps
	 * its order, so i is greater than j. Backspace and Delete go through the manager's delete
	 * instead of cut.
	 */
	public void cut(boolean fromBackSpaceOrDelete) {

		int i = 0, j = 0;
		if (!isDoubleHighlighted) {
			if (itsIMSecond.baseIndex == itsIMFirst.baseIndex) {
				return;
			}
			if (itsIMSecond.baseIndex < itsIMFirst.baseIndex) {
				IndicesOfMhit indxs = itsIMFirst;
				itsIMFirst = itsIMSecond;
				itsIMSecond = indxs;
			}

		}
		i = itsIMFirst.baseIndex;
		j = itsIMSecond.baseIndex - 1;
		if (fromBackSpaceOrDelete == false) {
			itsEditSequenceDlg.getSeqEditManager().cut(i, j);
		} else {
			itsEditSequenceDlg.getSeqEditManager().delete(i, j);
		}

	}

	/**
	 * Uses the same range rules as cut, including the reordering of the fields.
	 */
	public void copy() {
		int i = 0, j = 0;
		if (!isDoubleHighlighted) {
			if (itsIMSecond.baseIndex == itsIMFirst.baseIndex) {
				return;
			}
			if (itsIMSecond.baseIndex < itsIMFirst.baseIndex) {
				IndicesOfMhit indxs = itsIMFirst;
				itsIMFirst = itsIMSecond;
				itsIMSecond = indxs;
			}
		}
		i = itsIMFirst.baseIndex;
		j = itsIMSecond.baseIndex - 1;
		itsEditSequenceDlg.getSeqEditManager().copy(i, j);
		
		
	}

	/**
	 * With a selection, the pasted text replaces it. Otherwise the manager pastes at the caret,
	 * and a false result leaves everything as it was. On success the caret moves to one past the
	 * paste point, and the range the document reports as highlighted is selected.
	 */
	public void paste() {

		int absVal = 0;
		if (itsIMFirst.baseIndex != itsIMSecond.baseIndex) {

			replace();
		} else {

			absVal = itsIMFirst.baseIndex;
			if(!itsEditSequenceDlg.getSeqEditManager().paste(absVal))
				return;

			gotoIndex(absVal + 1, false);
			highLight(itsSeqDoc.getHighligtStartBase(),
					itsSeqDoc.getHighligtEndBase());

		}

	}

	/**
	 * Orders the ends only in local variables, so the selection fields are left untouched; the
	 * range is inclusive, as in cut.
	 */
	private void replace() {

		IndicesOfMhit left = itsIMFirst;
		IndicesOfMhit right = itsIMSecond;
		if (!isDoubleHighlighted) {
			if (itsIMSecond.baseIndex < itsIMFirst.baseIndex) {
				left = itsIMSecond;
				right = itsIMFirst;
			}
		}
		int i = left.baseIndex;
		int j = right.baseIndex - 1;

		itsEditSequenceDlg.getSeqEditManager().replace(i, j);
	}

	/**
	 * Spans index 0 up to the end position. setHighLighted clears the wrapped flag, so this is
	 * always a normal selection.
	 */
	public void selectAll() {

		itsIMFirst = modelToView(0);
		itsIMSecond = modelToView(maxSeqIndex + 1);
		setHighLighted(true);

	}

	/**
	 * Showing the caret clears the highlight flag and refreshes the menus; hiding it only stops
	 * the caret from being drawn.
	 */
	public void setDrawCaret(boolean flag) {

		isDrawCaret = flag;
		if (isDrawCaret) {
			isHighLighted = false;
			setMenuStateForEditorState();
		}
		repaint();

	}

	public void showCaret() {

		setDrawCaret(true);
	}

	public void showCaret(int caretPos) {

		gotoIndex(caretPos, false);
	}

	/**
	 * Divides the count of G, g, C and c by the length of the whole string, other characters
	 * included. "GATC" gives 50, and "GGC" gives 66.666..., which is formatted as "66.67". The
	 * "#.##" pattern drops trailing zeros and follows the default locale's decimal separator; an
	 * empty sequence returns "0".
	 */
	public String calculateGCPercent() {
		String sequence = itsSeqDoc.getSequence();
		float gcContent = 0;
		float cCnt = 0;
		float gCnt = 0;
		String gcPercent = "";

		if (sequence.length() == 0) {

			gcPercent = "0";

		} else {

			for (int i = 0; i < sequence.length(); i++) {
				if (sequence.charAt(i) == 'G' || sequence.charAt(i) == 'g') {
					gCnt++;

				} else if (sequence.charAt(i) == 'C'
						|| sequence.charAt(i) == 'c') {
					cCnt++;
				}

			}

			gcContent = (gCnt + cCnt) / (sequence.length());
			gcContent = gcContent * 100;

			DecimalFormat format = new DecimalFormat("#.##");

			gcPercent = format.format(gcContent);

		}

		return gcPercent;

	}

	/**
	 * Keeps itsCharArray and the layout in step with the document, then asks the dialog to
	 * recalculate; attribute changes are ignored.
	 */
	private class SeqEditDocumentListener implements DocumentListener {

		/**
		 * If reading the text fails, the method returns before the dialog's calculate and
		 * updateSize run.
		 */
		public void insertUpdate(DocumentEvent de) {

			String text = "";
			try {
				text = itsSeqDoc.getText(0, itsSeqDoc.getLength());
				itsCharArray = text.toCharArray();
				grabFocus();

				resetComponent();

			} catch (BadLocationException ble) {
				return;
			}
			itsEditSequenceDlg.calculate();
			updateSize();

		}

		/**
		 * After a removal, the caret goes to the position the document reports, any selection is
		 * dropped, and the bounds are recomputed before the size is updated.
		 */
		public void removeUpdate(DocumentEvent de) {

			String text = "";
			try {
				text = itsSeqDoc.getText(0, itsSeqDoc.getLength());
			} catch (BadLocationException ble) {
			}
			itsCharArray = text.toCharArray();
			itsIMFirst = modelToView(itsSeqDoc.getCaretPos());
			itsIMSecond = (IndicesOfMhit) itsIMFirst.clone();
			
			grabFocus();

			// a normal selection is dropped once text has been removed
			removeSelection();
			resetComponent();
			itsEditSequenceDlg.calculate();
			updateSize();
			
		}

		public void changedUpdate(DocumentEvent de) {

		}
	}

	/**
	 * Mouse handling for caret placement, drag selection, popups and position tooltips.
	 */
	class SeqEditMouseListener extends MouseInputAdapter {

		/**
		 * Drags with a modifier value of 4 are ignored. Points left of the number column are
		 * clamped to a fixed x, and points below the text to maxY. The moving end follows the
		 * pointer, and the view scrolls one line when the end passes the last painted line, or
		 * jumps to one line above the first painted line.
		 */
		public void mouseDragged(MouseEvent me) {

			if (me.getModifiers() == 4) {

				return;
			}
			float x = me.getX() - itsOrigin.x;
			float y = me.getY() - itsOrigin.y;
			if ((x + itsOrigin.x) < ((itsLineNoArray.length + 1) * itsCharWidth)) {
				x = itsOrigin.x + (itsLineNoArray.length - 1) * itsCharWidth;

			}
			if (y > maxY) {
				y = maxY;
			}
			itsIMSecond = viewToModel(x, y);
			setHighLighted(true);

			int firstLine = itsIMFirst.lineNumber;
			int secondLine = itsIMSecond.lineNumber;

			JViewport vp = (JViewport) getParent();
			Point pt = vp.getViewPosition();
			int viewPort = itsLinesToDraw + itsLinesToSkip;
			if (secondLine > viewPort - 1) {
				vp.setViewPosition(new Point((int) pt.getX(), (int) (pt.getY()
						+ itsCharHeight)));
			}
			if (secondLine < itsLinesToSkip) {
				vp.setViewPosition(new Point(0,
						(itsLinesToSkip - 1) * (int) itsCharHeight));
			}

		}

		/**
		 * The popup is checked first. Presses past maxX, with a modifier value of 4, or with
		 * Control held change nothing. Any exception, such as itsVisibleRect still being null
		 * before the first paint, abandons the press.
		 */
		public void mousePressed(MouseEvent me) {

			if (me.isPopupTrigger()) {
				showPopup(me);
			}

			try {
				float max = maxX;
				if (me.getX() >= max) {
					return;
				}

				if (me.getModifiers() == 4) {

					return;
				}
				if (me.isControlDown()) {
					return;
				}
				float x = me.getX() - itsOrigin.x;
				float y = me.getY() - itsOrigin.y;
				int yL = (int) (y + 16);

				// A press above the first painted line is treated as one on that line.
				if(yL <(int)(itsVisibleRect.getY()- itsPartLine)){
					y = (float)(itsVisibleRect.getY() - itsPartLine);
				}
				if ((x + itsOrigin.x) < ((itsLineNoArray.length + 1) * itsCharWidth)) {
					x = itsOrigin.x + (itsLineNoArray.length - 1) * itsCharWidth;

				}
				int tempIndex = viewToModel(x, y).baseIndex;
				if ((itsIMFirst.baseIndex != itsIMSecond.baseIndex)
						&& ((itsIMSecond.baseIndex == tempIndex) || (itsIMFirst.baseIndex == tempIndex))) {
					// a press on an end of the current selection keeps it
					return;
				}
			
				itsIMFirst = viewToModel(x, y);
				itsIMSecond = (IndicesOfMhit) itsIMFirst.clone();
				deselectText();
				
				grabFocus();

			} catch (Exception ex) {
			}
		}

		/**
		 * The popup is checked again on release because Swing platforms differ in which mouse
		 * event is the popup trigger. Equal ends leave a caret; a normal selection is marked
		 * highlighted, and a wrapped one keeps its state.
		 */
		public void mouseReleased(MouseEvent me) {

			if (me.isPopupTrigger()) {
				showPopup(me);
			}

			if (itsIMFirst.baseIndex == itsIMSecond.baseIndex) {
				deselectText();
			} else if (!isDoubleHighlighted()) {
				selectText();
			}

		}

		/**
		 * Flips the menu left if it would pass maxX, and up if it would pass the bottom of the
		 * visible area plus one line.
		 */
		public void showPopup(MouseEvent me) {

			Dimension pSize = itsPopupMenu.getPreferredSize();
			int x = me.getX();
			if ((x + pSize.getWidth()) > maxX) {
				x = x - (int) pSize.getWidth();
			}
			int y = me.getY();
			if ((y + pSize.getHeight()) > (itsVisibleRect.getY()
					+ itsVisibleRect.getHeight() + itsCharHeight)) {
				y = y - (int) pSize.getHeight();
			}
			itsPopupMenu.show(me.getComponent(), x, y);
		}

		/**
		 * Shows the number of the base under the pointer. Adding half a character width rounds to
		 * the nearer boundary, and a position past the last base keeps the previous tooltip.
		 */
		public void mouseMoved(MouseEvent me) {

			if (itsSeqDoc.getLength() == 0) {
				setToolTipText(null);
			}
			float x = me.getX() - itsOrigin.x;
			float y = me.getY() - itsOrigin.y;
			if ((x + itsOrigin.x) < ((itsLineNoArray.length + 1) * itsCharWidth)) {
				x = itsOrigin.x + (itsLineNoArray.length - 1) * itsCharWidth;

			}
			if (y > maxY) {
				y = maxY;

			}
			int index = viewToModel(x + itsCharWidth / 2, y).baseIndex;

			if (index > maxSeqIndex) {
				return;
			}
			int firstIndex = itsIMFirst.baseIndex;
			int secondIndex = itsIMSecond.baseIndex;
			String tipText = MenuBundle.getValue("BP_LBL") + " ";
			String toText = MenuBundle.getValue("Base_Pair_To") + " ";
			String totalText = MenuBundle.getValue("Base_Pair_Total") + " ";

			if (getHighLighted()) {

				if (!isDoubleHighlighted) {
					// Inside a normal selection the tooltip shows the range and its size: with
					// itsBase1 at 1, ends 5 and 9 show 6 to 9, total 4.
					if ((firstIndex <= secondIndex)
							&& (index >= firstIndex && index < secondIndex)) {
						tipText = getFivePrnofromAbsVal(firstIndex) + toText
								+ getFivePrnofromAbsVal(secondIndex - 1)
								+ totalText + (secondIndex - firstIndex) + tipText;
						setToolTipText(tipText);

					} else if ((firstIndex >= secondIndex)
							&& (index < firstIndex && index >= secondIndex)) {
						tipText = getFivePrnofromAbsVal(firstIndex - 1)
								+ toText + getFivePrnofromAbsVal(secondIndex)
								+ totalText + (firstIndex - secondIndex) + tipText;
						setToolTipText(tipText);

					} else {
						tipText = getFivePrnofromAbsVal(index) + tipText;
						setToolTipText(tipText);

					}
				} else {
					// The size of a wrapped range is the text length minus the gap between the
					// ends: 100 bases with ends 90 and 10 give 100 - 80 = 20, that is 90 to 99 and
					// 0 to 9.
					int rngLeft = maxSeqIndex
							- ((itsIMFirst.baseIndex - itsIMSecond.baseIndex)) + 1;
					if ((firstIndex > secondIndex)
							&& ((index > firstIndex) || (index < secondIndex))) {
						tipText = getFivePrnofromAbsVal(firstIndex) + toText
								+ getFivePrnofromAbsVal(secondIndex - 1)
								+ totalText + rngLeft + tipText;
						setToolTipText(tipText);
					} else {
						tipText = getFivePrnofromAbsVal(index) + tipText;
						setToolTipText(tipText);
					}
				}

			} else {
				tipText = getFivePrnofromAbsVal(index) + tipText;
				setToolTipText(tipText);

			}

		}

	}

	/**
	 * Keyboard shortcuts, character insertion and caret movement.
	 */
	class SeqEditKeyListener extends KeyAdapter {

		public void keyPressed(KeyEvent ke) {

			SequenceEditor txtarea = (SequenceEditor) ke.getSource();
			// When OS_NAME is 1 the shortcuts use the Meta key, otherwise Control. Each test
			// compares the whole modifier value, so an extra Shift does not match. Undo and redo
			// go through the dialog's command manager.
			if(Application.OS_NAME == 1){
				if ((ke.getModifiers() == Event.META_MASK) && ke.getKeyCode() == KeyEvent.VK_A) {

					selectAll();
					selectText();
					
				}

				else if ((ke.getModifiers() == Event.META_MASK) && ke.getKeyCode() == KeyEvent.VK_C) {

					copy();
					
					
				}

				else if ((ke.getModifiers() == Event.META_MASK) && ke.getKeyCode() == KeyEvent.VK_V) {
					paste();
					
				} else if ((ke.getModifiers() == Event.META_MASK) && ke.getKeyCode() == KeyEvent.VK_X) {

					cut(false);
					
					
				} else if ((ke.getModifiers() == Event.META_MASK) && ke.getKeyCode() == KeyEvent.VK_Z) {
					UnDoCommand cmdUnDo = new UnDoCommand();
					itsEditSequenceDlg.getCommandManager().invokeCommand(
							cmdUnDo);
					repaint();
					

				} else if ((ke.getModifiers() == Event.META_MASK) && ke.getKeyCode() == KeyEvent.VK_Y) {
					RedoCommand cmdRedo = new RedoCommand();
					itsEditSequenceDlg.getCommandManager().invokeCommand(
							cmdRedo);
					repaint();
					
				}
			}else{if ((ke.getModifiers() == Event.CTRL_MASK) && ke.getKeyCode() == KeyEvent.VK_A) {

				selectAll();
				selectText();
				
			}

			else if ((ke.getModifiers() == Event.CTRL_MASK) && ke.getKeyCode() == KeyEvent.VK_C) {

				copy();
				
				
			}

			else if ((ke.getModifiers() == Event.CTRL_MASK) && ke.getKeyCode() == KeyEvent.VK_V) {
				paste();
				
			} else if ((ke.getModifiers() == Event.CTRL_MASK) && ke.getKeyCode() == KeyEvent.VK_X) {

				cut(false);
				
				
			} else if ((ke.getModifiers() == Event.CTRL_MASK) && ke.getKeyCode() == KeyEvent.VK_Z) {
				UnDoCommand cmdUnDo = new UnDoCommand();
				itsEditSequenceDlg.getCommandManager().invokeCommand(
						cmdUnDo);
				repaint();
				

			} else if ((ke.getModifiers() == Event.CTRL_MASK) && ke.getKeyCode() == KeyEvent.VK_Y) {
				RedoCommand cmdRedo = new RedoCommand();
				itsEditSequenceDlg.getCommandManager().invokeCommand(
						cmdRedo);
					repaint();
				
			}}
			JViewport vp = (JViewport) txtarea.getParent();
			Point pt = vp.getViewPosition();

			int firstLine, secondLine;

			int viewPort = txtarea.itsLinesToDraw + txtarea.itsLinesToSkip;

			// Keys are acted on only when the moving end is on a painted line, or the key is a
			// paging, Home, End, Backspace or Delete key, or any modifier is held. Otherwise the
			// view just jumps back to the caret.
			if ((txtarea.itsIMSecond.lineNumber <= viewPort)
					&& (txtarea.itsIMSecond.lineNumber >= txtarea.itsLinesToSkip)
					|| (ke.getKeyCode() == KeyEvent.VK_PAGE_DOWN
							|| ke.getKeyCode() == KeyEvent.VK_PAGE_UP
							|| ke.getKeyCode() == KeyEvent.VK_HOME
							|| ke.getKeyCode() == KeyEvent.VK_END
							|| ke.getKeyCode() == KeyEvent.VK_BACK_SPACE
							|| ke.getKeyCode() == KeyEvent.VK_DELETE || ke
							.getModifiers() != 0)) {

				// With no selection, a key whose character appears in the localized valid set
				// opens the insert dialog prefilled with it, unless Meta is held; either way no
				// further handling follows.
				if (txtarea.itsIMSecond.baseIndex == txtarea.itsIMFirst.baseIndex) {
					String validChars = MenuBundle.getValue("VALID_CHARACTERS");
					for (int c = 0; c < validChars.length(); c++) {
						if (ke.getKeyChar() == validChars.charAt(c)) {
							if (!ke.isMetaDown()) {
								txtarea.showInsertDialog(ke.getKeyChar());
							}
							return;
						}
					}
				}
				switch (ke.getKeyCode()) {
				// Backspace and Delete remove only a highlighted range; a bare caret deletes
				// nothing here.
				case KeyEvent.VK_BACK_SPACE:
					if (txtarea.getHighLighted()) {
						txtarea.cut(true);
					}
					break;
				case KeyEvent.VK_DELETE:
					if (txtarea.getHighLighted()) {
						txtarea.cut(true);
					}
					if(Application.OS_NAME != 1)
						break;
					return;
				// Moves the moving end one base left, doing nothing at index 0. With Control on OS
				// 1 it jumps to a line start. Without Shift both ends then collapse to a caret;
				// with Shift the range is kept if it is non-empty. The view scrolls one line when
				// the end leaves the painted lines.
				case KeyEvent.VK_LEFT:
					if (txtarea.itsIMSecond.baseIndex == 0) {
						return;

					}
					txtarea.itsIMSecond = txtarea
							.modelToView((txtarea.itsIMSecond.baseIndex - 1));
					// If the end is at or before the fixed end, the end goes to the start of its
					// line; otherwise the fixed end goes to the start of its own line.
					if (ke.isControlDown() && Application.OS_NAME == 1) {

						if (txtarea.itsIMSecond.baseIndex <= txtarea.itsIMFirst.baseIndex) {
							txtarea.itsIMSecond = txtarea
									.modelToView(txtarea.itsIMSecond.lineNumber
											* txtarea.basesPerLine);
							if (!ke.isShiftDown()) {

								txtarea.itsIMFirst = (IndicesOfMhit) txtarea
										.itsIMSecond.clone();
								txtarea.deselectText();

							} else {
								if (txtarea.itsIMFirst.baseIndex != txtarea.itsIMSecond.baseIndex) {
									txtarea.selectText();
								} else {
									txtarea.deselectText();
								}
							}

						} else {

							txtarea.itsIMFirst = txtarea
									.modelToView(txtarea.itsIMFirst.lineNumber
											* txtarea.basesPerLine);
							if (!ke.isShiftDown()) {

								txtarea.itsIMSecond = (IndicesOfMhit) txtarea
										.itsIMFirst.clone();
								txtarea.deselectText();

							} else {
								txtarea.selectText();
							}

						}
					}
					if (!ke.isShiftDown()) {

						txtarea.itsIMFirst = (IndicesOfMhit) txtarea.itsIMSecond
								.clone();

						txtarea.deselectText();

					} else {

						if (txtarea.itsIMFirst.baseIndex != txtarea.itsIMSecond.baseIndex) {
							txtarea.selectText();

						} else {
							txtarea.deselectText();
						}
					}

					firstLine = txtarea.itsIMFirst.lineNumber;
					secondLine = txtarea.itsIMSecond.lineNumber;

					if (secondLine > (txtarea.itsLinesToDraw + txtarea.itsLinesToSkip) - 1) {
						vp.setViewPosition(new Point(0,
								((txtarea.itsLinesToSkip + 1) * (int) itsCharHeight)));
					}
					if (secondLine < txtarea.itsLinesToSkip) {
						vp
								.setViewPosition(new Point(
										0,
										((txtarea.itsLinesToSkip - 1) * (int) itsCharHeight)));

					}

					break;
				// Mirrors the left arrow, stopping at the end position maxSeqIndex + 1; with
				// Control on OS 1 it targets the end of the line instead of its start.
				case KeyEvent.VK_RIGHT:
					if (txtarea.itsIMSecond.baseIndex == maxSeqIndex + 1) {

						return;

					}
					txtarea.itsIMSecond = txtarea
							.modelToView((txtarea.itsIMSecond.baseIndex + 1));

					if (ke.isControlDown() && Application.OS_NAME == 1) {

						if (txtarea.itsIMSecond.baseIndex <= txtarea.itsIMFirst.baseIndex) {
							if (!ke.isShiftDown()) {

								txtarea.itsIMFirst = txtarea
										.modelToView((txtarea.itsIMFirst.lineNumber + 1)
												* txtarea.basesPerLine - 1);
								txtarea.itsIMSecond = (IndicesOfMhit) txtarea
										.itsIMFirst.clone();
								txtarea.deselectText();
							} else {
								txtarea
										.itsIMFirst = txtarea
										.modelToView((txtarea.itsIMFirst.lineNumber + 1)
												* txtarea.basesPerLine);
								if (txtarea.itsIMFirst.baseIndex != txtarea.itsIMSecond.baseIndex) {
									txtarea.selectText();
								} else {
									txtarea.deselectText();
								}

							}

						}

						else {

							if (!ke.isShiftDown()) {

								txtarea.itsIMSecond = txtarea
										.modelToView((txtarea.itsIMSecond.lineNumber + 1)
												* txtarea.basesPerLine - 1);

								txtarea.itsIMFirst = (IndicesOfMhit) txtarea
										.itsIMSecond.clone();
								txtarea.deselectText();

							} else {

								txtarea.itsIMSecond = txtarea
										.modelToView((txtarea.itsIMSecond.lineNumber + 1)
												* txtarea.basesPerLine);
								txtarea.selectText();
							}
						}

					}
					if (!ke.isShiftDown()) {

						txtarea.itsIMFirst = (IndicesOfMhit) txtarea.itsIMSecond
								.clone();

						txtarea.deselectText();

					} else {

						if (txtarea.itsIMFirst.baseIndex != txtarea.itsIMSecond.baseIndex) {
							txtarea.selectText();

						} else {
							txtarea.deselectText();
						}
					}

					firstLine = txtarea.itsIMFirst.lineNumber;
					secondLine = txtarea.itsIMSecond.lineNumber;

					if (secondLine > (txtarea.itsLinesToDraw + txtarea.itsLinesToSkip) - 1) {
						vp.setViewPosition(new Point(0,
								((txtarea.itsLinesToSkip + 1) * (int) itsCharHeight)));
					}
					if (secondLine < txtarea.itsLinesToSkip) {
						vp
								.setViewPosition(new Point(
										0,
										((txtarea.itsLinesToSkip - 1) * (int) itsCharHeight)));

					}

					break;
				// Moves up one full line only if that stays at index 0 or above; otherwise the key
				// does nothing. The view scrolls up one line when the end goes above the first
				// painted line.
				case KeyEvent.VK_UP:
					if ((txtarea.itsIMSecond.baseIndex
							- txtarea.basesPerLine) >= 0) {
						txtarea.itsIMSecond = txtarea
								.modelToView(txtarea.itsIMSecond.baseIndex
										- txtarea.basesPerLine);
					} else {
						break;
					}

					if (!ke.isShiftDown()) {

						txtarea.itsIMFirst = (IndicesOfMhit) txtarea.itsIMSecond
								.clone();

						txtarea.deselectText();

					} else {

						if (txtarea.itsIMFirst.baseIndex != txtarea.itsIMSecond.baseIndex) {
							txtarea.selectText();

						} else {
							txtarea.deselectText();
						}
					}

					firstLine = txtarea.itsIMFirst.lineNumber;
					secondLine = txtarea.itsIMSecond.lineNumber;
					viewPort = txtarea.itsLinesToDraw + txtarea.itsLinesToSkip;

					if (txtarea.itsIMSecond.lineNumber < txtarea.itsLinesToSkip) {
						pt.setLocation((int) pt.getX(),
								(int) (pt.getY() - itsCharHeight));

						vp.setViewPosition(pt);
					}

					break;
				// Moves down one line, or to the end position if a full line would pass it: with
				// 100 bases and 60 per line, index 50 goes to 100 rather than 110.
				case KeyEvent.VK_DOWN:
					if (!(txtarea.itsIMSecond.baseIndex <= (txtarea.maxSeqIndex + 1))) {
						break;
					}
					if (txtarea.itsIMSecond.baseIndex
							+ txtarea.basesPerLine <= (txtarea.maxSeqIndex + 1)) {
						txtarea.itsIMSecond = txtarea
								.modelToView(txtarea.itsIMSecond.baseIndex
										+ txtarea.basesPerLine);

					} else {
						txtarea.itsIMSecond = txtarea
								.modelToView(txtarea.maxSeqIndex + 1);
					}

					if (!ke.isShiftDown()) {

						txtarea.itsIMFirst = (IndicesOfMhit) txtarea.itsIMSecond
								.clone();

						txtarea.deselectText();

					} else {

						if (txtarea.itsIMFirst.baseIndex != txtarea.itsIMSecond.baseIndex) {
							txtarea.selectText();

						} else {
							txtarea.deselectText();
						}
					}

					firstLine = txtarea.itsIMFirst.lineNumber;
					secondLine = txtarea.itsIMSecond.lineNumber;
					viewPort = txtarea.itsLinesToDraw + txtarea.itsLinesToSkip;
					if (txtarea.itsIMSecond.lineNumber >= viewPort) {
						vp.setViewPosition(new Point((int) pt.getX(),
								(int) (pt.getY() + itsCharHeight)));
					}
					break;

				// Moves the caret by one less than the number of painted lines (modelToView clamps
				// the result), collapses any selection, and shifts the view position by two line
				// heights before showing the caret.
				case KeyEvent.VK_PAGE_DOWN:
					txtarea.itsIMSecond = txtarea
							.modelToView((txtarea.itsLinesToDraw - 1)
									* txtarea.basesPerLine
									+ txtarea.itsIMSecond.baseIndex);
					txtarea.itsIMFirst = (IndicesOfMhit) txtarea.itsIMSecond
							.clone();
					txtarea.deselectText();
					pt.setLocation(((int) pt.getX()), ((int) (pt.getY() - (2 * itsCharHeight))));
					vp.setViewPosition(pt);
					txtarea.showCaret();
					break;
				// The reverse of page down, with the view position shifted by two line heights the
				// other way.
				case KeyEvent.VK_PAGE_UP:
					txtarea.itsIMSecond = txtarea
							.modelToView(txtarea.itsIMSecond.baseIndex
									- (txtarea.itsLinesToDraw - 1)
									* txtarea.basesPerLine);
					txtarea.itsIMFirst = (IndicesOfMhit) txtarea.itsIMSecond
							.clone();
					txtarea.deselectText();
					pt.setLocation(((int) pt.getX()), ((int) (pt.getY() + (2 * itsCharHeight))));
					vp.setViewPosition(pt);
					txtarea.showCaret();
					break;
				// When OS_NAME is not 1: Control+Home goes to index 0, and Home goes to the start
				// of the current line, extending the selection when Shift is held. When OS_NAME is
				// 1, only Shift+Home acts: it moves whichever end is lower to index 0 and scrolls
				// to it.
				case KeyEvent.VK_HOME:
					if (Application.OS_NAME != 1) {
						if (ke.isControlDown()) {
							txtarea.itsIMSecond = txtarea.modelToView(0);
							txtarea.itsIMFirst = (IndicesOfMhit) txtarea.itsIMSecond
									.clone();
							txtarea.deselectText();

						} else {
							if (!ke.isShiftDown()) {

								txtarea.itsIMSecond = txtarea
										.modelToView(txtarea.itsIMSecond.lineNumber
												* txtarea.basesPerLine);
								txtarea.itsIMFirst = (IndicesOfMhit) txtarea.itsIMSecond
										.clone();
								txtarea.deselectText();

							} else {
								txtarea.itsIMSecond = txtarea
										.modelToView(txtarea.itsIMSecond.lineNumber
												* txtarea.basesPerLine);
								txtarea.selectText();
							}

						}
						if (txtarea.itsIMSecond.lineNumber < txtarea.itsLinesToSkip) {

							vp.setViewPosition(new Point(0,
									(int) txtarea.itsIMSecond.clicky));
						} else if (txtarea.itsIMSecond.clickx == itsCharWidth
								+ 1.0) {
							vp.setViewPosition(new Point(0, (int) pt.y));
						}
					} else {
						if (ke.isShiftDown()) {
							if (txtarea.itsIMFirst.baseIndex <= txtarea.itsIMSecond.baseIndex) {
								txtarea.itsIMFirst = txtarea.modelToView(0);
								vp.setViewPosition(new Point(0, (int) txtarea.itsIMFirst.clicky));
							} else {
								txtarea.itsIMSecond = txtarea.modelToView(0);
								vp.setViewPosition(new Point(0, (int) txtarea.itsIMSecond.clicky));
							}
							
							txtarea.selectText();
						}
					}

					break;
				// When OS_NAME is not 1: Control+End goes to the end position, and End goes to the
				// last base of the line, or with Shift to the start of the next line. When OS_NAME
				// is 1, only Shift+End acts: it moves whichever end is higher to the end position
				// and scrolls to it.
				case KeyEvent.VK_END:
					if (Application.OS_NAME != 1) {
						if (ke.isControlDown()) {
							txtarea.itsIMSecond = txtarea
									.modelToView(txtarea.maxSeqIndex + 1);
							txtarea.itsIMFirst = (IndicesOfMhit) txtarea.itsIMSecond
									.clone();
							txtarea.deselectText();

						} else {
							if (!ke.isShiftDown()) {
								txtarea.itsIMSecond = txtarea
										.modelToView((txtarea.itsIMSecond.lineNumber + 1)
												* txtarea.basesPerLine - 1);
								txtarea.itsIMFirst = (IndicesOfMhit) txtarea.itsIMSecond
										.clone();
								txtarea.deselectText();

							} else {
								txtarea.itsIMSecond = txtarea
										.modelToView((1 + txtarea.itsIMSecond.lineNumber)
												* txtarea.basesPerLine);
								txtarea.selectText();
							}

						}
						if (txtarea.itsIMSecond.lineNumber >= txtarea.itsLinesToDraw
								+ txtarea.itsLinesToSkip) {
							
							vp
									.setViewPosition(new Point(
											0,
											(int) (txtarea.itsIMSecond.clicky - (txtarea.itsLinesToDraw))));
						} else if (txtarea.itsIMSecond.clickx > (txtarea
								.getVisibleRect().getMinX()
								+ txtarea.getVisibleRect().getWidth())) {
							vp.setViewPosition(new Point((int) maxX
									- txtarea.getVisibleRect().width,
									(int) pt.getY()));

						}
					} else {
						if (ke.isShiftDown()) {
							if (txtarea.itsIMFirst.baseIndex <= txtarea.itsIMSecond.baseIndex) {
								txtarea.itsIMSecond = txtarea.modelToView(maxSeqIndex + 1);
								vp.setViewPosition(new Point(0, (int) txtarea.itsIMSecond.clicky));
							} else {
								txtarea.itsIMFirst = txtarea.modelToView(maxSeqIndex + 1);
								vp.setViewPosition(new Point(0, (int) txtarea.itsIMFirst.clicky));
							}
							txtarea.selectText();
						}
					}
					break;
				// Escape and any other key change nothing.
				case KeyEvent.VK_ESCAPE:
				default:
					return;

				}

			} else {
				txtarea.showCaret(txtarea.itsIMSecond.baseIndex);
			}
		}

	}

}
