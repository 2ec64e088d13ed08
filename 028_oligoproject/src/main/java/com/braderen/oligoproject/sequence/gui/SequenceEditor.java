package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.EditSequenceAndManualSearchDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.sequence.data.SequenceDocument;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Point2D;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JViewport;
import javax.swing.text.BadLocationException;

public final class SequenceEditor extends JComponent {
	
    public static final String FIND = "Find";
    public static final int PASTE_SIMPLE = 0;
	
	int itsGap = 1;
    int itsBasesPerBlock = 10;
    public int itsBlocksPerLine = 6;
    
    float itsBlockWidth;//width of a block
    public static float itsCharHeight;
    public static float itsCharWidth;
    
    SeqPosition itsIMFirst = new SeqPosition( this );
    SeqPosition itsIMSecond = (SeqPosition) itsIMFirst.clone( );
    Point2D.Float itsOrigin = null;
    Rectangle itsVisibleRect = null;
    
    int itsPartLine = 0;
    int itsLinesToDraw = 0;
    int itsLinesToSkip = 0;
    int itsCharsToDraw = 0;
    
    char[] itsLineNoArray = {' ',' ',' ',' ',' ',' ',' ',' '};
    
    int maxSeqIndex;
    int basesPerLine;
    int totalLines;
    
    float maxX;
    float maxY;
    float minX;
    
    private boolean isHighLighted = false;//is selected
    private boolean isDrawCaret = false;//show caret
    
    SequenceDocument itsSeqDoc;
    
    private InsertDialog itsInsertDialog;
    
    private Font itsFont = new Font( "monospaced", Font.PLAIN, 12 );
    
    char[] itsCharArray = {' '};
    
    // number shown for the first base of the sequence
    private int itsBase1 = 1;
    private Shape itsPrevCaret = null;
    private Shape itsCurrentCaret;
    private AlphaComposite itsAlphaComposite = AlphaComposite.getInstance( 
            AlphaComposite.SRC_OVER, 0.25f );
    private Area itsDrawArea = new Area();
    private Area subArea = new Area();
    private Area subArea1 = subArea;
    
    boolean isDoubleHighlighted = false;
    private List itsListenersList;
	
    JLabel itsCursorPosLbl;
    JLabel itsFromToLbl;
    public JPopupMenu itsPopupMenu = null;
    TopFrame itsTopFrame;
    protected Action itsCopyAction;
    protected Action itsCutAction;
    protected Action itsPasteAction;
    protected Action itsSelectAllAction;
    
    EditSequenceAndManualSearchDlg itsEditSequenceDlg;
	
	
	public SequenceEditor( TopFrame itsTopFrame, EditSequenceAndManualSearchDlg itsEditSequenceDlg,
            SequenceDocument itsSeqDoc, int itsBlocksPerLine,
            int itsBasesPerBlock, int itsGap ) {
		super();
		this.itsTopFrame = itsTopFrame;
        this.itsEditSequenceDlg = itsEditSequenceDlg;
        setCursor( new Cursor( Cursor.TEXT_CURSOR ));
        setBorder( BorderFactory.createEmptyBorder(5,5,5,15) );
        
        if( itsSeqDoc != null ) {
        	this.itsSeqDoc = itsSeqDoc;
        } else {
        	this.itsSeqDoc = new SequenceDocument();
        }
        
        this.itsSeqDoc.addDocumentListener( new SequenceDocumentListener( this ));
        
        try{
        	itsCharArray = this.itsSeqDoc.getText( 0, this.itsSeqDoc.getLength() ).toCharArray();
        } catch( BadLocationException ble ) {}
            
        this.itsBlocksPerLine = itsBlocksPerLine;
        this.itsBasesPerBlock = itsBasesPerBlock;
        this.itsGap = itsGap;
        instantiateActionObjects();
        computeLayoutOrigin();
        resetComponent();
        
        SequenceEditorMouseHandler mouseHandler =
            new SequenceEditorMouseHandler( this );
        addMouseListener( mouseHandler );
        addMouseMotionListener( mouseHandler );
        addKeyListener( new SequenceKeyListener( this ));
        updateSize();
        itsListenersList = new ArrayList( );
        setToolTipText( "1" + MenuBundle.getValue( "BP_LBL" ));
        itsCursorPosLbl = new JLabel();
        itsFromToLbl = new JLabel();
        itsPopupMenu = new JPopupMenu( );
        createPopupMenu( );
        repaint( );
	}
	
	/*
	 * Creates the edit actions used by the popup menu
	 */
    private void instantiateActionObjects( ) {
        ClassLoader loader = this.getClass( ).getClassLoader( );
        itsSelectAllAction = new AbstractAction(
                MenuBundle.getValue( "EDIT_SELECTALL" ), 
                new ImageIcon( )) {
        	
            public void actionPerformed( ActionEvent e ) {
                selectAll( );
                selectText( );
            }
        };
        itsCopyAction = new AbstractAction(
                MenuBundle.getValue( "COPY_LBL" ), 
                new ImageIcon( loader.getResource( "images/Copy.gif" ))) {
            public void actionPerformed( ActionEvent e ) {
                copy( );
            }
        };
        itsCutAction = new AbstractAction(
                MenuBundle.getValue( "CUT_LBL" ), 
                new ImageIcon( loader.getResource( "images/Cut.gif" ))) {
            public void actionPerformed( ActionEvent e ) {
                cut( false );
            }
        };
        itsPasteAction = new AbstractAction(
                MenuBundle.getValue( "PASTE_LBL" ), 
                new ImageIcon( loader.getResource( "images/Paste.gif" ))) {
            public void actionPerformed( ActionEvent e ) {
                paste( );
            }
        };

    }
    
    /*
     * Create a popup menu
     */
    
    private void createPopupMenu( ) {
        itsPopupMenu.add( itsCutAction );
        itsPopupMenu.add( itsCopyAction );
        itsPopupMenu.add( itsPasteAction );
        itsPopupMenu.addSeparator( );
        itsPopupMenu.add( itsSelectAllAction );
    }
    
    /*
	 * Called by repaint
	 */
	public void paint( Graphics g ) {
        Graphics2D g2d = ( Graphics2D )g;
        getParent( ).setBackground( Color.white );
        
        if( getParent( ) != null ) {
            // Clear the entire view area
            Rectangle r = g.getClipBounds( );
            g.setColor( getParent().getBackground( ));
            g.fillRect( r.x, r.y, r.width, r.height );
        }

        //moving the graphics object....
        g2d.translate( itsOrigin.getX( ), itsOrigin.getY( ));
        itsVisibleRect = getVisibleRect( );

        // Scrolling related variables
        itsPartLine = (int)( itsVisibleRect.getY( )%itsCharHeight );

        itsLinesToSkip = (int)(( itsVisibleRect.getY( )-itsPartLine )/itsCharHeight );
        itsLinesToDraw = (int)(( itsVisibleRect.getY( )-itsPartLine+
            itsVisibleRect.getHeight( )) / itsCharHeight ) - itsLinesToSkip;
        itsCharsToDraw = itsLinesToDraw * ( itsBasesPerBlock * itsBlocksPerLine );
        
        // Index of the first base on the first visible line. With 10 bases per block and 6 blocks
        // per line, skipping 2 lines gives offset 120.
        int offset = itsLinesToSkip * ( itsBasesPerBlock * itsBlocksPerLine );
        
        // The last visible line may run past the end of the sequence, so the draw count is cut to
        // the bases that remain. If offset is already beyond the array the count goes negative and
        // the loop below does not run.
        if(( offset + itsCharsToDraw ) > itsCharArray.length ) {
            itsCharsToDraw = itsCharArray.length - offset;
        }
        
        int lineCounter = 0;
        int i = offset;
        
        g2d.setFont( itsFont );
        g2d.setPaint( Color.black );
        float xPos = 0;
        float yPos = ( int )( itsVisibleRect.getY( ) - itsPartLine );
        
        int newIndexPos = 0;
        
        if( itsBase1 != 1 ) {
            newIndexPos = 1;
        }
        float xTemp = xPos;
        
        while( i < ( offset + itsCharsToDraw )) {
            // line number
            if( i%( itsBasesPerBlock * itsBlocksPerLine ) == 0 ) {
                // When the numbering does not start at 1 there is no base 0. Positive numbers are
                // shifted up by one so the count goes from -1 straight to 1, the same rule that
                // getFivePrnofromAbsVal follows.
                if( newIndexPos == 0 ) {
                    itsLineNoArray = convertInttoChars( i + itsBase1 );
                } else {
                    if( i + itsBase1 >= 0 ) {
                        itsLineNoArray = convertInttoChars( i + itsBase1 + 1 );
                    } else {
                        itsLineNoArray = convertInttoChars( i + itsBase1 );
                    }
                }
                g2d.drawChars( itsLineNoArray, 0, itsLineNoArray.length,
                        ( int )xPos, ( int )yPos );
                xPos += itsLineNoArray.length * itsCharWidth;
            }
            
            // set the sequence by block
            if(( i + itsBasesPerBlock ) <= ( offset + itsCharsToDraw )) {
                g2d.drawChars( itsCharArray, i, itsBasesPerBlock,
                    ( int )xPos, ( int )yPos );
            } else {
                int nLeft = (( offset + itsCharsToDraw ) - i );
                try {
                    g2d.drawChars( itsCharArray, i, nLeft, ( int )xPos, ( int )yPos );
                    break;
                } catch( ArrayIndexOutOfBoundsException aiob ) {
                	//ignore
                }
            }
            
            i = i + itsBasesPerBlock;
            lineCounter++;
            // lineCounter counts the blocks on the current line. Each block moves x on by the
            // block's bases plus itsGap spaces. After itsBlocksPerLine blocks, drawing goes to the
            // next line and back to the left edge.
            if( lineCounter < itsBlocksPerLine ) {
                xPos = xPos + itsCharWidth * ( itsBasesPerBlock + itsGap );
            } else {
                yPos += itsCharHeight;
                xPos = xTemp;
                lineCounter = 0;
            }
        }
        
        // draw the caret
        if( isDrawCaret && ( itsIMFirst.actualIndex == itsIMSecond.actualIndex )) {
        	AffineTransform ctx =
                AffineTransform.getTranslateInstance( ( itsIMSecond.blockIndex *
                        ( itsCharWidth * itsBasesPerBlock ) + 
                        itsIMSecond.blockIndex * itsCharWidth +
                        itsCharWidth * itsIMSecond.insertIndex + 
                        itsLineNoArray.length * itsCharWidth ),
                        itsIMSecond.lineIndex * itsCharHeight );
            itsPrevCaret = ctx.createTransformedShape( itsCurrentCaret );
            
            g2d.draw( itsPrevCaret );
        }
        // The translation is undone here because the highlight areas below are built from
        // minX/maxX, which already include the origin.
        g2d.translate( -itsOrigin.getX( ), -itsOrigin.getY( ));
        
        // The selection is the band of full lines from the first mark's line to the second's. The
        // part of the first line before the start and the part of the last line after the end are
        // then cut away. The two branches swap the roles of the marks depending on which one comes
        // first.
        if( isHighLighted ) {
            Rectangle fullRect = new Rectangle( 0, 0, 0, 0 );
            if( itsIMFirst.actualIndex < itsIMSecond.actualIndex ) {
            	fullRect = new Rectangle( ( int )minX,
                        ( int )itsIMFirst.clickY + ( int )itsCharHeight,
                        ( int )maxX - ( int )minX,
                        ( int )itsIMSecond.clickY - ( int )itsIMFirst.clickY + ( int )itsCharHeight );

                subArea = new Area( new Rectangle( ( int )minX,
                        ( int )itsIMFirst.clickY + ( int )itsCharHeight,
                        ( int )itsIMFirst.clickX - ( int )itsCharWidth,
                        ( int )itsCharHeight ));
            
                subArea1 = new Area( new Rectangle( 
                        ( int )itsIMSecond.clickX + ( int )minX - ( int )itsCharWidth,
                        ( int )itsIMSecond.clickY + ( int )itsCharHeight,
                        ( int )maxX - ( int )itsIMSecond.clickX + 2 * ( int )itsCharWidth,
                        ( int )itsCharHeight ));
                        
            }
            if( itsIMFirst.actualIndex > itsIMSecond.actualIndex ) {
            	fullRect = new Rectangle( ( int )minX,
                        ( int )itsIMSecond.clickY + ( int )itsCharHeight,
                        ( int )maxX - ( int )minX,
                        ( int )itsIMFirst.clickY - ( int )itsIMSecond.clickY + ( int )itsCharHeight );
                subArea = new Area( new Rectangle( ( int )itsIMFirst.clickX +
                        ( int )minX - ( int )itsCharWidth, 
                        ( int )itsIMFirst.clickY + ( int )itsCharHeight,
                        ( int )maxX - ( int )itsIMFirst.clickX + ( int )itsCharWidth,
                        ( int )itsCharHeight ));
                subArea1 = new Area( new Rectangle( ( int )minX,
                        ( int )itsIMSecond.clickY + ( int )itsCharHeight,
                        ( int )itsIMSecond.clickX - ( int )itsCharWidth,
                        ( int )itsCharHeight ));
            }
            itsDrawArea = new Area( fullRect );
            itsDrawArea.subtract( subArea1 );
            itsDrawArea.subtract( subArea );
        }
        
        // Everything filled from here on is drawn at 25% alpha, so the text under the highlight
        // stays readable.
        g2d.setComposite( itsAlphaComposite );
        
        if( itsDrawArea != null ) {
        	// For a wrap-around selection, everything from index 0 to the end of the sequence is
        	// filled except the plain selection area. What is left is the part outside the two
        	// marks. The area after the last base is cut off as well.
        	if( isDoubleHighlighted ) {
                SeqPosition tmpPos = modelToView( maxSeqIndex + 1 );
                
                Area bottomArea = new Area( new Rectangle(
                        ( int )minX,
                        ( int )modelToView( 0 ).clickY + ( int )itsCharHeight,
                        ( int )maxX - ( int )minX,
                        ( int )tmpPos.clickY + ( int )itsCharHeight ));
                bottomArea.subtract( itsDrawArea );
                Area topArea = new Area( new Rectangle(
                        ( int )tmpPos.clickX + ( int )minX - ( int )itsCharWidth,
                        ( int )tmpPos.clickY + ( int )itsCharHeight,
                        ( int )maxX - ( int )minX,
                        ( int )tmpPos.clickY + ( int )itsCharHeight ));
                bottomArea.subtract( topArea );
                g2d.fill( bottomArea );
            } else {
            	g2d.fill( itsDrawArea );
            }
        }
	}
	
	/**
	 * Converts a model index to the corresponding view position.
	 * @param viewPos the model index
	 * @return the position of the index in the view
	 */
	public SeqPosition modelToView( int viewPos ) {
        // Out-of-range indexes are clamped to 0 or to one past the last base. One past the last
        // base is the position after the final base, where text can be appended.
        if( viewPos < 0 ) {
            viewPos = 0;
        }
        if( viewPos > maxSeqIndex ) {
            viewPos = maxSeqIndex + 1;
        }
        
        SeqPosition pos = new SeqPosition( this );
        pos.actualIndex = viewPos;
        // Worked example with 10 bases per block and 6 blocks per line (60 per line): index 73
        // gives line 1, block 7 - 6 = 1 and insertIndex 3.
        pos.lineIndex = ( int )( viewPos / basesPerLine );
        pos.blockIndex = ( int )( viewPos / itsBasesPerBlock -
                ( pos.lineIndex * itsBlocksPerLine ));
        pos.insertIndex = ( int )( viewPos%itsBasesPerBlock );
        // clickX allows one extra char of gap per block. It adds itsLineNoArray.length as a raw
        // value, not multiplied by itsCharWidth. clickY is the top of the line, moved up by 2.
        pos.clickX = ( pos.blockIndex + pos.insertIndex +
        ( pos.blockIndex * itsBasesPerBlock )) * ( itsCharWidth ) +
        itsLineNoArray.length;
        pos.clickY = pos.lineIndex * itsCharHeight - 2;
        return pos;
    }
	
    //helper method
	public char[] convertInttoChars( int number ) {
        int len = 0;
        int t = number;
        
        // The result always has 8 chars. Digits are right-aligned and end one position before the
        // last char, which leaves a trailing blank as a separator. For 123 the result is "     123
        // " style: positions 4 to 6 hold the digits and position 7 is a blank. A minus sign, when
        // needed, goes just before the first digit.
        char[] numArrinit = {' ',' ',' ',' ',' ',' ',' ',' '};
        if( number < 0 ) {
            number = java.lang.Math.abs( number );
        }
        
        // The digit count uses a do-while, so 0 still counts as one digit.
        do {
            number = number / 10;
            len++;
        } while( number != 0 );
        number = t;
        t = java.lang.Math.abs( t );
        // numArrinit is a new array on every call, so the array returned belongs to the caller.
        char[] numArr = numArrinit;
        int i = 0;
        for( int j = 0; j < len; j++ ) {
            i = numArr.length - j - 2;
            numArr[i] = Character.forDigit( t % 10, 10 );
            t = t / 10;
        }
        if( number < 0 ) {
            numArr[i - 1] = '-';
        }
        
        return numArr;
    }
	
	public void updateSize( ) {
        // The height counts only full lines. The fixed extra term gives some room at the bottom.
        // The width is fixed at 600.
        int height = ( int )( itsCharArray.length / ( itsBlocksPerLine * itsBasesPerBlock ));
        setPreferredSize( new Dimension( 600, ( int )(( height * itsCharHeight ) +
                (( 13 * 32 )/ itsCharHeight ))));
    }
	
	/**
	 * Recomputes the layout values from the current sequence and
	 * restores the current selection.
	 */
	
	public void resetComponent( ) {
        // Every layout value is derived from the block settings, the font metrics and the origin.
        // computeLayoutOrigin must therefore run before this method, because itsOrigin is used
        // here.
        basesPerLine = itsBasesPerBlock * itsBlocksPerLine;
        itsBlockWidth = itsCharWidth * ( itsBasesPerBlock + itsGap );
        
        maxSeqIndex = itsCharArray.length - 1;
        minX = itsOrigin.x + itsLineNoArray.length * itsCharWidth;
        maxX = ( basesPerLine + itsBlocksPerLine -1 ) *
                itsCharWidth + itsOrigin.x + itsLineNoArray.length * itsCharWidth;

        // totalLines always includes one line more than the full lines, and one more again when
        // the last line is only partly filled. This leaves room below the text.
        totalLines = ( int )( itsCharArray.length / 
                ( itsBasesPerBlock * itsBlocksPerLine ) + 1 );
        if(( itsCharArray.length % ( itsBasesPerBlock * itsBlocksPerLine )) !=
                0 ) {
            totalLines++;
        }

        maxY = ( totalLines * itsCharHeight + itsOrigin.y );
        // A selection that already exists is built again so it fits the new layout.
        if( itsIMFirst.actualIndex != itsIMSecond.actualIndex ) {
            highLight( itsIMFirst.actualIndex, itsIMSecond.actualIndex );
        }
        revalidate();
    }
	
	public void setMenuStateForEditorState( ) {
        if( getHighLighted( )) {
            setStateForSequenceSelection( true );
        } else {
            setStateForSequenceSelection( false );
        }
    }
	
	public void setStateForSequenceSelection( boolean status ) {
        itsCutAction.setEnabled( status );
        itsCopyAction.setEnabled( status );
    }
	
	/**
	 * Computes the width and height of a character, the caret shape and the
	 * drawing origin. An instance of java.awt.TextLayout is used for computation.
	 */
	
	private void computeLayoutOrigin( ) {
        FontRenderContext frc =
                new FontRenderContext( null, false, false );

        String aString = "A";

        TextLayout tl =
                new TextLayout( aString, itsFont, frc );

        // The caret shape comes from the glyph "A" in the monospaced font. With a monospaced font
        // every base has the same width, so one char is enough for the size of the whole grid.
        itsCurrentCaret = tl.getCaretShape(
                tl.hitTestChar( 0f, 0f ));
        itsCharWidth = tl.getAdvance( );
        itsCharHeight = tl.getAscent( ) + tl.getDescent( ) +
                tl.getLeading( );
        // The origin is 10 units from the left and one line height plus 10 from the top.
        itsOrigin = new Point2D.Float( 10.0f,
                ( 10.0f + tl.getAscent( ) +
                tl.getDescent( ) + tl.getLeading( )));
    }
    
    public boolean getHighLighted( ) {
        return isHighLighted;
    }

    public JLabel getCursorLbl( ) {
        return itsCursorPosLbl;
    }
    
    public JLabel getFromToLbl( ) {
        return itsFromToLbl;
    }
    
    /**
     * Converts an absolute index to its 5' number.
     */
    
    public int getFivePrnofromAbsVal( int index ) {
        // There is no base 0 when numbering starts at or below zero. Once the index reaches the
        // position of base 1, one is added. For example, with itsBase1 of -5, index 4 maps to -1
        // and index 5 maps to 1.
        if( itsBase1 <= 0 && ( index >= java.lang.Math.abs( itsBase1 ))) {
            return ( itsBase1 + index + 1 );
        } else {
            return ( itsBase1 + index );
        }
    }
    
    /**
     * Converts a 5' number to its absolute index.
     */
    
    public int getAbsValfromFiveprno( int fiveprno ) {
        // This is the inverse of getFivePrnofromAbsVal. With itsBase1 of -5, the number 1 maps
        // back to index 5.
        if(( itsBase1 < 0 ) && ( fiveprno > 0 )) {
            return ( fiveprno - itsBase1 - 1 );
        } else {
            return ( fiveprno - itsBase1 );
        }
    }
    
    public TopFrame getTopFrame( ) {
        return itsTopFrame;
    }
    
    /**
     * Removes the selection and shows the caret.
     */
    
    public void removeSelection( ) {
        setHighLighted( false );
        setDrawCaret( true );
    }

    /**
     * Sets the highlighted state. Clearing it drops the drawn selection area,
     * setting it hides the caret.
     */
    
    public void setHighLighted( boolean t ) {
        isHighLighted = t;
        isDoubleHighlighted = false;
        if( isHighLighted == false ) {
            itsDrawArea = null;
        }
        if( isHighLighted == true ) {
            isDrawCaret = false;
            setMenuStateForEditorState( );
        }
        repaint( );
    }
    
	/*
	 * Converts view coordinate to corresponding model index 
	 */
	SeqPosition viewToModel( float fX, float fY ) {
        // The line number column is removed first. A click on the gap column right after a block
        // moves to the next char, so it counts toward the next block.
        float testXPos = fX - ( float )itsLineNoArray.length * itsCharWidth;
        SeqPosition pos = new SeqPosition( this );
        int cur = ( int )( testXPos / itsCharWidth );
        
        for( int i = 0; i < itsBlocksPerLine; i++ ) {
            if( cur == ( itsBasesPerBlock * ( i + 1 ) + i )) {
                cur = ( int )(( testXPos + itsCharWidth ) / itsCharWidth );
                break;
            }
        }

        int blockNo = 0;
        while( true ) {
            if(( cur - ( itsBasesPerBlock * blockNo )) > ( itsBasesPerBlock + blockNo )) {
                blockNo++;
            } else {
                break;
            }
        }
        // Any part of a line counts toward the next line index. This matches the clickY of
        // modelToView, which sits one line above the drawn text.
        int lineIndex = ( int )( fY / itsCharHeight );
        if( fY%itsCharHeight > 0 ) {
            lineIndex = ( int )( fY / itsCharHeight ) + 1;
        }
        
        if( lineIndex < 0 ) {
            lineIndex = 0;
        }
        
        // A click to the right of the last block puts the mark at the end of that last block.
        if( blockNo >= itsBlocksPerLine ) {
            pos.insertIndex = itsBasesPerBlock;
            blockNo = itsBlocksPerLine - 1;
        } else {
            pos.insertIndex = ( cur - ( itsBasesPerBlock + 1 ) * blockNo );
        }
        
        int i = lineIndex * itsBasesPerBlock * itsBlocksPerLine + 
                blockNo * itsBasesPerBlock + ( int )pos.insertIndex;

        // A click on the gap right after a block, or on a position past the end of the sequence,
        // puts the mark after the last base.
        if(( cur == blockNo + itsBasesPerBlock * ( blockNo + 1 )) ||
                ( i > ( itsCharArray.length - 1 ))) {
        	// the last condition is to handle when lines towards the end
        	// are bigger than the array.
            return modelToView( maxSeqIndex + 1 );
        } else {
            if( i > maxSeqIndex ) {
                i = maxSeqIndex + 1;
            }
            if( i < 0 ) {
                i = 0;
            }
            pos.blockIndex = blockNo;
            pos.lineIndex = lineIndex;
            pos.actualIndex = i;
            pos.clickX = modelToView( pos.actualIndex ).clickX;
            pos.clickY = modelToView( pos.actualIndex ).clickY;
            return pos;
        }
    }
    
    /**
     * Removes the selection and shows the caret.
     */
    
    public void deselectText( ) {
        setHighLighted( false );
        setDrawCaret( true );
    }

    /**
     * Queries the selection state of the document.
     *
     * @return boolean -true if the selection is double highlighted otherwise false.
     */
    public boolean isDoubleHighlighted( ) {
        return isDoubleHighlighted;
    }
    
    /**
     * Marks the current selection as highlighted.
     */
    public void selectText( ) {
        setHighLighted( true );
    }

    /**
     * highlights the specified sequence of the text between startBase and endBase
     * of the current sequence.
     *
     * @param startBase int the start base position of selection.
     * @param endBase the end base position of the selection.
     */
    public void selectText( int startBase, int endBase ) {
        highLight( startBase, endBase );
    }

    /**
     * Highlights the text between startBase and endBase. If startBase is not
     * less than endBase the selection wraps around the end of the sequence
     * and is double highlighted.
     */
    
    public void highLight( int startBase, int endBase ) {
        // When the start is not below the end, the selection wraps around the end of the sequence.
        // The caret is hidden for this case.
        if( startBase < endBase ) {
            isDoubleHighlighted = false;
        } else if( startBase >= endBase ) {
            isDrawCaret = false;
            isDoubleHighlighted = true;
        }
        
        itsIMFirst = modelToView( startBase );
        itsIMSecond = modelToView( endBase );
        
        isHighLighted = true;
        repaint( );
        setMenuStateForEditorState( );
        
        getCursorLbl( ).setText( " " );
        
        getFivePrnofromAbsVal( startBase );
        int endVal = getFivePrnofromAbsVal( endBase );
        int length = 0;
        
        if( startBase < endBase ) {
            length = endBase - startBase;
        } else {
            // For a wrap-around selection the length counts from the start to the end of the
            // sequence, then from 0 to endBase.
            length = endBase + ( itsSeqDoc.getLength( ) - startBase );
        }
    }
    
    /**
     * Shows the insert dialog prefilled with the typed character and inserts
     * the validated text at the caret.
     *
     * @param c char key pressed.
     */
    
    public void showInsertDialog( char c ) {
        char[] t = { c };
        
        String text;
        text = new String( );
        // The Insert key opens the dialog empty. Any other key fills the dialog with the char that
        // was typed.
        if( c != java.awt.event.KeyEvent.VK_INSERT ) {
            text = new String( t );
        }
        
        if( itsInsertDialog == null ) {
            itsInsertDialog = new InsertDialog( this );
        } else {
            itsInsertDialog.setInsertBase( itsIMFirst.actualIndex );
        }
        itsInsertDialog.getEditorPane( ).setText( text );
        itsInsertDialog.setLocationRelativeTo( new JFrame( ));
        itsInsertDialog.setVisible( true );
        // An empty validated text means that nothing is inserted. The text is cleared after use so
        // the next call starts from an empty state.
        if( itsInsertDialog.getValidatedText( ).equals( "" )) {
            return;
        }
        itsEditSequenceDlg.getSeqEditManager( ).insertSequence( itsIMSecond.actualIndex,
                itsInsertDialog.getValidatedText( ), true );
        
        itsInsertDialog.setValidatedText( "" );
    }
    
    /**
     * @return the sequence text document of current sequence.
     *
     * @see SequenceDocument
     */
    public SequenceDocument getSequenceDocument( ) {
        return itsSeqDoc;
    }
    
    /**
     * Sets the caret at the specified index. If the line of the index is not
     * visible the view is scrolled to it.
     *
     * @param newPos the index where the caret needs to be set.
     * @param isFivePrime if true newPos is a 5' number that is converted to
     *			an absolute index.
     */
    
    public void gotoIndex( int newPos, boolean isFivePrime ) {
        int val1 = newPos;
        if( isFivePrime ) {
            val1 = getAbsValfromFiveprno( newPos );
        }
        
        itsIMSecond = modelToView( val1 );
        itsIMFirst = ( SeqPosition )( itsIMSecond.clone( ));
        
        // If the target line is already visible only the caret is shown. If not, the viewport is
        // scrolled so that line is at the top. This requires the parent to be a JViewport.
        if(( itsIMSecond.lineIndex < ( itsLinesToDraw + itsLinesToSkip )) &&
                ( itsIMSecond.lineIndex >= itsLinesToSkip ) ) {
            setDrawCaret( true );
        } else {
            (( JViewport )( getParent( ))).setViewPosition(
                    new Point( 0,( itsIMSecond.lineIndex * ( int )itsCharHeight )));
            grabFocus( );
        }
        int val2 = getFivePrnofromAbsVal( val1 );
        itsCursorPosLbl.setText( "Cursor Position: " + val2 );
        itsFromToLbl.setText( "" );
    }
    
    /**
     * Cuts the selected sequence. If the selection is double highlighted the
     * sequence from the first insertion mark up to the second one is cut.
     *
     * @param isFaster selects the fast cut of the edit manager.
     */
    
    public void cut( boolean isFaster ) {
        // A normal selection is put in order first, with the lower index first. An empty selection
        // does nothing. A wrap-around selection keeps its order, so start is greater than end.
        if( !isDoubleHighlighted ) {
            if(( itsIMSecond.actualIndex == this.itsIMFirst.actualIndex )) {
                return;
            }
            if(( itsIMSecond.actualIndex < this.itsIMFirst.actualIndex )) {
                SeqPosition tempIMPos = this.itsIMFirst;
                this.itsIMFirst = itsIMSecond;
                itsIMSecond = tempIMPos;
            }
        }
        // the end base is the last selected base, hence the minus one.
        int oHighlightStartBase = this.itsIMFirst.actualIndex;
        int oHighlightEndBase = itsIMSecond.actualIndex - 1;
        if( !isFaster ) {
        	itsEditSequenceDlg.getSeqEditManager( ).cutSequence( oHighlightStartBase,
                    oHighlightEndBase );
        } else {
        	itsEditSequenceDlg.getSeqEditManager( ).cutSequenceFast( oHighlightStartBase,
                    oHighlightEndBase );
        }
    }
    
    /**
     * Copies the selected sequence. If the selection is double highlighted the
     * sequence from the first insertion mark up to the second one is copied.
     * The method does nothing when nothing is selected.
     */
    
    public void copy( ) {
        if( !isDoubleHighlighted ) {
            if(( itsIMSecond.actualIndex == this.itsIMFirst.actualIndex )) {
                return;
            }
            if(( itsIMSecond.actualIndex < this.itsIMFirst.actualIndex )) {
                SeqPosition tempIMPos = this.itsIMFirst;
                this.itsIMFirst = itsIMSecond;
                itsIMSecond = tempIMPos;
            }
        }
        // the end base is the last selected base, hence the minus one.

        int oHighlightStartBase = this.itsIMFirst.actualIndex;
        int oHighlightEndBase = itsIMSecond.actualIndex - 1;
        itsEditSequenceDlg.getSeqEditManager( ).copySequence( oHighlightStartBase, oHighlightEndBase);
    }
    
    /**
     * Pastes at the caret. If there is a selection it is replaced instead.
     * After a successful paste the pasted bases are highlighted.
     */
    
    public void paste( ) {
        if( itsIMFirst.actualIndex != itsIMSecond.actualIndex ) {
            replace( );
            return;
        }
        
        int selectionStart = itsIMFirst.actualIndex;
        if( !itsEditSequenceDlg.getSeqEditManager( ).pasteSequence( selectionStart ) ) {
            return;
        }
        
        // After a paste the edit manager sets the pasted range in the document, and that range is
        // then highlighted.
        gotoIndex( selectionStart + 1, false );
        highLight( itsSeqDoc.getHighligtStartBase( ), itsSeqDoc.getHighligtEndBase( ));
    }
    
    
    /**
     * Replaces the selected sequence. If the selection is double highlighted
     * the sequence from the first insertion mark up to the second one is replaced.
     */
    
    private void replace( ) {
        SeqPosition sPos = itsIMFirst;
        SeqPosition ePos = itsIMSecond;
        // The order is swapped only in the local variables. Unlike cut and copy, the insertion
        // marks themselves are not changed.
        if( !isDoubleHighlighted ) {
            if(( itsIMSecond.actualIndex < this.itsIMFirst.actualIndex )) {
                // swap pos's.
                sPos = itsIMSecond;
                ePos = itsIMFirst;
            }
        }

        // the end base is the last selected base, hence the minus one.
        int oHighlightStartBase = sPos.actualIndex;
        int oHighlightEndBase = ePos.actualIndex - 1;
        
        itsEditSequenceDlg.getSeqEditManager( ).replaceSequence( oHighlightStartBase, oHighlightEndBase );
    }
    
    /**
     * Selects all text in the document, from sequence index 0 up to the last
     * base in the sequence.
     */
    
    public void selectAll( ) {
        itsIMFirst = modelToView( 0 );
        // The end mark goes one past the last base, so the last base is part of the selection.
        itsIMSecond = modelToView( maxSeqIndex + 1);
        setHighLighted( true );
    }
    
    /**
     * shows/hides the caret. Showing the caret clears the highlighted state.
     *
     * @param show boolean true to show the caret, false to hide it.
     */
    
    public void setDrawCaret( boolean show ) {
        isDrawCaret = show;
        // The caret and the highlight cannot both be shown, so showing the caret clears the
        // highlight and disables Cut/Copy.
        if( isDrawCaret == true ) {
            isHighLighted = false;
            setMenuStateForEditorState( );
        }
        repaint( );
    }
    
    /**
     * shows the caret.
     */
    
    public void showCaret( ) {
        setDrawCaret( true );
    }

    /**
     * Sets the caret position at the specified absolute index.
     *
     * @param newPos the index where the caret needs to be set.
     */
    
    public void showCaret( int newPos ) {
        gotoIndex( newPos, false );
    }
    
    /**
     * Returns the share of G's and C's in the sequence as a percentage
     * with at most two decimals.
     */
    
    public String calculateGCPercent( ) {
        int index;
        float countG = 0;
        float countC = 0;
        float percentGC = 0;
        
        String sequence = itsSeqDoc.getSequence( );
        
        // An empty sequence returns "0" early, which avoids dividing by zero. Only G and C in
        // either case are counted, and the result is formatted with at most two decimals, for
        // example 40 as "40" and 33.333 as "33.33".
        if( sequence.length( ) == 0 ) {
        	return "0";
        }
        
        for( index = 0; index < sequence.length( ); index++ ) {
            if(( sequence.charAt( index ) == 'G' ) ||
                    ( sequence.charAt( index ) == 'g' )) {
                countG++;
            } else if(( sequence.charAt( index ) == 'C' ) ||
                    ( sequence.charAt( index ) == 'c' )) {
                countC++;
            }
        }
        
        percentGC = ( float )(( countG + countC ) / ( float )sequence.length( ) * 100 );
        
        DecimalFormat dcF = new DecimalFormat("#.##");
        String res = dcF.format( percentGC );
        
        return res;
    }

}
