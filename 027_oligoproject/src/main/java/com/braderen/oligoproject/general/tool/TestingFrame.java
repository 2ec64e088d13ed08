/*
 * A Swing test window that asks for a DNA sequence, checks it, runs hairpin, dimer, Tm, Dg and GC
 * analyses or string transforms on it, and appends the results to a read-only text area. The
 * Action objects built in initAction are shared by the menus and the toolbar, so initAction has to
 * run before setMenuItems and getToolBar, which would otherwise add null fields. A single
 * ReactionConditions instance is handed to the Reaction Condition dialog, the cross-dimer dialog
 * and every analyzer built per click. A nested modal dialog shows live base counts for free text.
 */
package com.braderen.oligoproject.general.tool;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.analysis.StructureAnalyzer;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.general.gui.ReactionConditionDlg;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

public class TestingFrame extends JFrame {
	private JScrollPane itsScrollPane = new JScrollPane();
	/**
	 * Output log shared by every action and by the cross-dimer dialog; actions only append to it,
	 * and only the Clear action empties it.
	 */
	JTextArea itsArea = new JTextArea( 3, 30 );
	/**
	 * Created once and reused by every analyzer and dialog, so each new StructureAnalyzer or
	 * ThermoCalculator sees the same conditions object that the Reaction Condition dialog was
	 * given.
	 */
	ReactionConditions itsReactionCondition = new ReactionConditions( 2 );
	
	// MENU
	private JMenu itsToolMenu = new JMenu( "Utility" );
	private JMenu itsOligoMenu = new JMenu( "Oligo" );
	private JMenu itsRCondMenu = new JMenu( "Reaction Condition" );
	
	// ACTION
	private Action itsHPAction, itsDimerAction, itsCrossDimerAction, itsRAcrion, itsTmAction, itsDgAction, 
	itsClearAction, itsGCPecAction, itsWordCountAction, itsAllProperyAction, itsPurifyAction, itsRevAction, itsCompAction, itsRevCompAction,
	itsTaqManTestingAction;
	
	public TestingFrame() {
		super( "Testing Tool 2.1" );
		
		
		// Must come first: setMenuItems and getToolBar add the Action fields, which stay null
		// until this call assigns them.
		initAction();
		setMenuItems();
		
		JMenuBar mnuBar = new JMenuBar();
		mnuBar.add( itsOligoMenu );
		mnuBar.add( itsToolMenu );
		mnuBar.add( itsRCondMenu );
		setJMenuBar( mnuBar );
		
		itsArea.setEditable( false );
		itsArea.setFont( new Font( "Courier New", Font.PLAIN, 13 ) );
		// Adding the area to the viewport makes it the scrolled view; the pane itself goes to the
		// content pane's default centre region.
		itsScrollPane.getViewport().add( itsArea );
		getContentPane().add( itsScrollPane );
		
		getContentPane().add( getToolBar(), BorderLayout.NORTH );
	
		this.addWindowListener( new ExitWindowListener( this ) );
		
		// Fills the full screen width and the screen height less 25 pixels, and the frame shows
		// itself from the constructor, so creating it is enough to open the window.
		this.setSize( Toolkit.getDefaultToolkit().getScreenSize().width, Toolkit.getDefaultToolkit().getScreenSize().height - 25 );
		this.setVisible( true );
		
	}
	
	private void setMenuItems() {
		itsOligoMenu.add( itsHPAction );
		itsOligoMenu.add( itsDimerAction );
		itsOligoMenu.add( itsCrossDimerAction );
		itsOligoMenu.add( itsDgAction );
		itsOligoMenu.add( itsTmAction );
		itsOligoMenu.add( itsAllProperyAction );
		
		itsToolMenu.add( itsGCPecAction );
		itsToolMenu.add( itsWordCountAction );
		itsToolMenu.add( itsRevAction );
		itsToolMenu.add( itsRevCompAction );
		itsToolMenu.add( itsCompAction );
		itsToolMenu.add( itsPurifyAction );
		
		itsRCondMenu.add( itsRAcrion );
	}
	
	/**
	 * Uses the same Action instances as the menus, so one handler serves both entry points; Clear
	 * is reachable only from this toolbar.
	 */
	private JToolBar getToolBar() {
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable( false );
		toolBar.add( itsAllProperyAction );
		toolBar.add( itsHPAction );
		toolBar.add( itsDimerAction );
		toolBar.add( itsCrossDimerAction );
		toolBar.add( itsRAcrion );
		toolBar.addSeparator();
		toolBar.add( itsPurifyAction );
		toolBar.add( itsRevAction );
		toolBar.add( itsCompAction );
		toolBar.add( itsRevCompAction );
		toolBar.addSeparator();
		toolBar.add( itsTmAction );
		toolBar.add( itsDgAction );
		toolBar.add( itsGCPecAction );
		toolBar.add( itsWordCountAction );
		toolBar.add( itsClearAction );
		return toolBar;
	}
	
	/**
	 * Each action either delegates to one of the form methods below or does a short prompt, check
	 * and append inline.
	 */
	private void initAction() {
		itsHPAction = new AbstractAction( "HairPin" ) {
			public void actionPerformed( ActionEvent e ) {
				formHP();
			}
		};
		
		itsDimerAction = new AbstractAction( "Dimer" ) {
			public void actionPerformed( ActionEvent e ) {
				formDmer();
			}
		};
		
		itsCrossDimerAction = new AbstractAction( "CrossDimer" ) {
			public void actionPerformed( ActionEvent e ) {
				formCrossDimer();
			}
		};
		
		itsRAcrion = new AbstractAction( "Reaction Condition" ) {
			public void actionPerformed( ActionEvent e ) {
				// The dialog has no owner frame and gets the shared conditions object rather than
				// a copy made here.
				ReactionConditionDlg cond = new ReactionConditionDlg( null, itsReactionCondition );
				cond.showDlg();
			}
		};
		
		itsPurifyAction = new AbstractAction( "Purify" ) {
			public void actionPerformed( ActionEvent e ) {
				String inputStr = JOptionPane.showInputDialog( TestingFrame.this, "Enter Seq" );
				if ( inputStr != null ) {
					// Purify is the only sequence action that skips the chekcBases validation and
					// does not trim the input, so any characters are passed on to
					// SequenceUtil.purify.
					itsArea.append( SequenceUtil.normalizeBases( inputStr.toUpperCase() ) + "\n" );
				}
			}
		};
		
		itsRevAction = new AbstractAction( "Reverse" ) {
			public void actionPerformed( ActionEvent e ) {
				String inputStr = JOptionPane.showInputDialog( TestingFrame.this, "Enter Seq" );
				if ( inputStr != null ) {
					// Only checked input reaches the transform, so the appended text holds only A,
					// T, G and C.
					if ( chekcBases( inputStr ) ) {
						itsArea.append( SequenceUtil.reverseString( inputStr.toUpperCase().trim() ) + "\n" );
					}
				}
			}
		};
		
		itsCompAction = new AbstractAction( "Complement" ) {
			public void actionPerformed( ActionEvent e ) {
				String inputStr = JOptionPane.showInputDialog( TestingFrame.this, "Enter Seq" );
				if ( inputStr != null ) {
					if ( chekcBases( inputStr ) ) {
						itsArea.append( SequenceUtil.complementString( inputStr.toUpperCase().trim() ) + "\n" );
					}
				}
			}
		};
		
		itsRevCompAction = new AbstractAction( "ReverseComp" ) {
			public void actionPerformed( ActionEvent e ) {
				String inputStr = JOptionPane.showInputDialog( TestingFrame.this, "Enter Seq" );
				if ( inputStr != null ) {
					if ( chekcBases( inputStr ) ) {
						itsArea.append( SequenceUtil.reverseComplement( inputStr.toUpperCase().trim() ) + "\n" );
					}
				}
			}
		};
		
		// Spaces in the label only pad the button text.
		itsTmAction = new AbstractAction( " Tm " ) {
			public void actionPerformed( ActionEvent e ) {
				formTm();
			}
		};
		
		itsDgAction = new AbstractAction( " Dg " ) {
			public void actionPerformed( ActionEvent e ) {
				formDg();
			}
		};
		
		itsClearAction = new AbstractAction( " Clear " ) {
			public void actionPerformed( ActionEvent e ) {
				itsArea.setText( "" );
			}
		};
		
		itsGCPecAction = new AbstractAction( "GC%" ) {
			public void actionPerformed( ActionEvent e ) {
				GCPer();
			}
		};
		
		itsWordCountAction = new AbstractAction( "Word Count" ) {
			public void actionPerformed( ActionEvent e ) {
				 // The dialog is modal and shows itself in its constructor, so this call blocks
				 // until the user closes it.
				 new WordCountDialog( TestingFrame.this );	
			}
		};
		
		itsAllProperyAction = new AbstractAction( " All " ) {
			public void actionPerformed( ActionEvent e ) {
				allProperty();
			}
		};
	}
	
	/**
	 * Prompts for a sequence; a cancelled prompt or an invalid one appends nothing. Otherwise it
	 * sorts the hairpins found by their natural order and prints each as three aligned lines
	 * followed by a tab and its score, or "NOT FOUND" when the list is empty.
	 */
	final void formHP() {
		String inputStr = JOptionPane.showInputDialog( this, "Enter Seq" );
		if ( inputStr != null ) {
			if ( chekcBases( inputStr ) ) {
				String originalSeq = inputStr.toUpperCase().trim();
				StructureAnalyzer helper = new StructureAnalyzer( itsReactionCondition );
				List hairpins = helper.findHairpins( new StringBuffer( originalSeq ) );
				if( hairpins.isEmpty() ) {
					itsArea.append( "NOT FOUND\n" );
					return;
				}
				// The raw list is sorted with Collections.sort, which needs its elements to be
				// mutually Comparable, or the sort throws ClassCastException.
				Collections.sort( hairpins );
				Iterator iterator = hairpins.iterator();
				StringBuffer buffer = new StringBuffer();
				while( iterator.hasNext() ) {
					com.braderen.common.oligo.data.Hairpin temp = ( com.braderen.common.oligo.data.Hairpin )iterator.next();
					buffer.append( temp.getFirstLine() + "\n" + temp.getSecondLine() + "\n" + temp.getThirdLine() + "\t" 
							+ temp.getScore() + "\n\n" );
				}
				itsArea.append( buffer.toString() + "\n" );
			}
		}
	}
	
	/**
	 * Same flow as formHP but for self-dimers, each printed as three lines plus its score.
	 */
	final void formDmer() {
		String inputStr = JOptionPane.showInputDialog( this, "Enter Seq" );
		if ( inputStr != null ) {
			if ( chekcBases( inputStr ) ) {
				String originalSeq = inputStr.toUpperCase().trim();
				StructureAnalyzer helper = new StructureAnalyzer( itsReactionCondition );
				List dimers = helper.findDimers( new StringBuffer( originalSeq.trim() ) );
				if( dimers.isEmpty() ) {
					itsArea.append( "NOT FOUND\n" );
					return;
				}
				Collections.sort( dimers );
				Iterator iterator = dimers.iterator();
				StringBuffer buffer = new StringBuffer();
				while( iterator.hasNext() ) {
					com.braderen.common.oligo.data.Dimer temp = ( com.braderen.common.oligo.data.Dimer )iterator.next();
					buffer.append( temp.getFirstLine() + "\n" + temp.getSecondLine() + "\n" + temp.getThirdLine() + "\t" 
							+ temp.getScore() + "\n\n" );
				}
				itsArea.append( buffer.toString() + "\n" );
			}
		}
	}
	
	/**
	 * Input and output are left to the dialog, which receives the shared conditions and this
	 * frame's output area, so whatever it writes lands in the same log.
	 */
	final void formCrossDimer() {
		CrossDimerDlg doner = new CrossDimerDlg( this, itsReactionCondition ,itsArea );
	}
	
	/**
	 * Prompts, checks, then appends the melting temperature that ThermoCalculator computes under
	 * the shared conditions.
	 */
	final void formTm() {
		String inputStr = JOptionPane.showInputDialog( this, "Enter Seq" );
		if ( inputStr != null ) {
			if ( chekcBases( inputStr ) ) {
				String originalSeq = inputStr.toUpperCase().trim();
				ThermoCalculator parameters = new ThermoCalculator( itsReactionCondition );
				float Tm = parameters.calculateTm( originalSeq.toUpperCase().trim() );
				itsArea.append( " Tm = " + Tm  + "\n" );
			}
		}
	}
	
	/**
	 * Same flow as formTm, but appends the value from calculateDg.
	 */
	final void formDg() {
		String inputStr = JOptionPane.showInputDialog( this, "Enter Seq" );
		if ( inputStr != null ) {
			if ( chekcBases( inputStr ) ) {
				String originalSeq = inputStr.toUpperCase().trim();
				ThermoCalculator parameters = new ThermoCalculator( itsReactionCondition );
				float Dg = parameters.calculateDg( originalSeq.toUpperCase().trim() );
				itsArea.append( " Dg = " + Dg  + "\n" );
			}
		}
	}
	
	/**
	 * Counts G and C in the checked, upper-cased sequence and appends their share as a percentage.
	 */
	final void GCPer() {
		String inputStr = JOptionPane.showInputDialog( this, "Enter Seq" );
		if ( inputStr != null ) {
			if ( chekcBases( inputStr ) ) {
				String originalSeq = inputStr.toUpperCase().trim();
				char base;
				int gcCount = 0;
				int size = originalSeq.length();
				for ( int counter = 0; counter < size; ++counter ) {
					base = originalSeq.charAt( counter );
					switch ( base ) {
					case 'C':
					case 'G':
						gcCount += 1;
						break;
					}
				}
				// The multiply happens first in float, so no integer division truncates: "ATGCC"
				// gives 3 GC of 5, 300.0 / 5 = 60.0. Empty input passes chekcBases, making size 0
				// and the float division NaN instead of throwing.
				itsArea.append( " GC% = " + 100.0F * gcCount / size  + "\n" );
			}
		}
	}
	
	/**
	 * Runs every analysis on one sequence and appends a tab-separated report. Hairpins and dimers
	 * appear only as their sorted scores, and one StructureAnalyzer and one ThermoCalculator serve
	 * all the steps.
	 */
	final void allProperty( ) {
		String inputStr = JOptionPane.showInputDialog( this, "Enter Seq to show all the properties" );
		if ( inputStr != null ) {
			if ( chekcBases( inputStr ) ) {
				String originalSeq = inputStr.toUpperCase().trim();
				StructureAnalyzer helper = new StructureAnalyzer( itsReactionCondition );
				List hairpins = helper.findHairpins( new StringBuffer( originalSeq ) );
				itsArea.append( " HAIRPIN\t" );
				if( !hairpins.isEmpty() )	{
					Collections.sort( hairpins );
					Iterator iterator = hairpins.iterator();
					StringBuffer buffer = new StringBuffer();
					while( iterator.hasNext() ) {
						com.braderen.common.oligo.data.Hairpin temp = ( com.braderen.common.oligo.data.Hairpin )iterator.next();
						buffer.append( temp.getScore() +  "\t" );	
					}				
					itsArea.append(  buffer.toString() + "\n\n" );					
				}
				else {
					itsArea.append( "NOT FOUND\n\n" );
				}	
				List dimers = helper.findDimers( new StringBuffer( originalSeq ) );
				itsArea.append( " DIMER\t\t" );
				if( !dimers.isEmpty() )	{
					Collections.sort( dimers );
					Iterator iterator = dimers.iterator();
					StringBuffer buffer = new StringBuffer();
					while( iterator.hasNext() ) {
						com.braderen.common.oligo.data.Dimer temp = ( com.braderen.common.oligo.data.Dimer )iterator.next();
						buffer.append( temp.getScore() +  "\t" );	
					}				
					itsArea.append( buffer.toString() + "\n\n" );					
				}
				else {
					itsArea.append( "NOT FOUND\n\n" );
				}	
				ThermoCalculator parameters = new ThermoCalculator( itsReactionCondition );
				float Dg = parameters.calculateDg( originalSeq.toUpperCase().trim() );
				itsArea.append( " Dg\t\t" + Dg  + "\n\n" );
				float Tm = parameters.calculateTm( originalSeq.toUpperCase().trim() );
				itsArea.append( " Tm\t\t" + Tm  + "\n\n" );
				char base;
				int gcCount = 0;
				int size = originalSeq.length();
				for ( int counter = 0; counter < size; ++counter ) {
					base = originalSeq.charAt( counter );
					switch ( base ) {
					case 'C':
					case 'G':
						gcCount += 1;
						break;
					}
				}
				// Same GC formula as GCPer, with a percent sign appended.
				itsArea.append( " GC PER\t\t" + 100.0F * gcCount / size + "%" + "\n\n" );
				itsArea.append( " PURE BASES\t\t" + SequenceUtil.normalizeBases( originalSeq.toUpperCase().trim() ) + "\n\n" );
				itsArea.append( " COMPLEMENT\t\t" + SequenceUtil.complementString( originalSeq.toUpperCase().trim() ) + "\n\n" );
				itsArea.append( " REVERSE\t\t" + SequenceUtil.reverseString( originalSeq.toUpperCase().trim() ) + "\n\n" );
				itsArea.append( " REVERSE COMPLEMENT\t" + SequenceUtil.reverseComplement( originalSeq.toUpperCase().trim() ) + "\n\n" );
				// The input already passed chekcBases, so Other is 0 here and Total equals the
				// sequence length.
				itsArea.append( " BASES\t" + getBasesDetail( originalSeq ) + "\n\n" );
			}	
		}
	}
	
	/**
	 * Tallies A, T, G and C and counts every other character as Other, skipping newlines and
	 * spaces entirely. For example "AT G\nX" gives A = 1, T = 1, G = 1, C = 0, Other = 1, Total =
	 * 4; tabs are not skipped and count as Other.
	 */
	private String getBasesDetail( String inputSeq ) {		
		String seq = inputSeq.toUpperCase();
		int a = 0;
		int t = 0;
		int g = 0;
		int c = 0;
		int other = 0;
		int total = 0;
		char base;
		for( int index = 0; index < seq.length(); ++index ) {
			base = seq.charAt( index );
			switch( base ) {
				case 'A':
					++a;
					++total;
					break;
					
				case 'T':
					++t;
					++total;			
					break;
										
				case 'G':
					++g;
					++total;
					break;					
					
				case 'C':
					++c;
					++total;
					break;
					
				default:
					if ( base == '\n' || base == ' ' ) {	
						// Inside the switch this continue moves on to the next loop pass, so the
						// skipped character never reaches the total increment.
						continue;
					}
					++other;
					++total;							
			}
		}
		String retStr = "A = " + a + ", T = " + t + ", G = " + g + ", C = " + c + ", Other = " + other + 
		", Total = " + total + "\n\n";
		return retStr;
	}
	
	/**
	 * Upper-cases and trims, then accepts only A, T, C and G. The first other character, including
	 * an inner space, shows a warning with no parent window and returns false. An empty or
	 * all-blank entry has nothing to reject and returns true.
	 */
	final boolean chekcBases( String sequence ) {
		String seq = sequence.toUpperCase().trim();
		for ( int index = 0; index < seq.length(); ++index ) {
				char chr = seq.charAt( index );				
				switch ( chr ) {
					case 'A':
					case 'T': 
					case 'C':
					case 'G':					
						continue;
				}
				JOptionPane.showMessageDialog( null,
				"Please enter proper bases (A / T / G / C / a / t / g / c).",
				"Invalid Bases", JOptionPane.WARNING_MESSAGE );
				return false;
		}
		return true;
	}
	
	
	/**
	 * Creating the frame is enough because it sizes and shows itself in its constructor.
	 */
	public static void main( String args[] ) {
		new TestingFrame();
	}
	
/**
 * Inner, non-static dialog that counts bases in text typed or pasted freely, with no base check
 * applied.
 */
class WordCountDialog extends JDialog {
		JTextArea itsTextArea = new JTextArea( 7, 40 );
		JLabel itsABaseLbl = new JLabel( " A = 0 " ), itsTBaseLbl = new JLabel( " T = 0 " ), itsGBaseLbl = new JLabel( " G = 0 " ), 
				itsCBaseLbl = new JLabel( " C = 0 " ), itsOBaseLbl = new JLabel( " Other = 0 " ), itsTotalBaseLbl = 
					new JLabel( " Total = 0 " );
		private JScrollPane itsTextScrollPane;
		
		public WordCountDialog( JFrame frame ) {
			super( frame );
			JPanel panel = new JPanel();
			itsTextArea.setLineWrap( true );
			itsTextScrollPane = new JScrollPane( itsTextArea );
			itsTextArea.setFont( new Font( "Courier New", Font.PLAIN, 13 ) );
			itsTextScrollPane.getViewport().add( itsTextArea );
			itsTextScrollPane.setBorder( BorderFactory.createTitledBorder( 
		            		BorderFactory.createEtchedBorder(), "Sequence" ) ) ;
			panel.add( itsTextScrollPane );
			// Six rows with zero columns lets GridLayout derive the column count from the six
			// labels, so they stack in one column.
			JPanel lblPanel = new JPanel( new GridLayout( 6 , 0 ) );
			lblPanel.add( itsABaseLbl );
			lblPanel.add( itsTBaseLbl );
			lblPanel.add( itsGBaseLbl );
			lblPanel.add( itsCBaseLbl );
			lblPanel.add( itsOBaseLbl );
			lblPanel.add( itsTotalBaseLbl );
			panel.add( lblPanel );
			itsTextArea.addKeyListener( new WordCountKeyListener( this ) );
			getContentPane().add( panel );
			setSize( 500, 200 );
			setResizable( false );
			// Modality is set before setVisible; the show call then blocks the caller until the
			// dialog closes.
			setModal( true );
			setLocation( 200, 200 );
			setVisible( true );
		}
		
		/**
		 * Recounts the whole text area on each call, using the same rules as getBasesDetail:
		 * lowercase bases count through toUpperCase, newlines and spaces are skipped, and digits,
		 * tabs or carriage returns raise Other and Total. Each label is rewritten with its new
		 * count.
		 */
		final void updateCounts() {
			String seq = itsTextArea.getText().toUpperCase();
			int a = 0;
			int t = 0;
			int g = 0;
			int c = 0;
			int other = 0;
			int total = 0;
			char base;
			for( int index = 0; index < seq.length(); ++index ) {
				base = seq.charAt( index );
				switch( base ) {
					case 'A':
						++a;
						++total;
						break;
						
					case 'T':
						++t;
						++total;			
						break;
											
					case 'G':
						++g;
						++total;
						break;					
						
					case 'C':
						++c;
						++total;
						break;
						
					default:
						if ( base == '\n' || base == ' ' ) {	
							continue;
						}
						++other;
						++total;							
				}
			}
			itsABaseLbl.setText( " A = " + a );
			itsTBaseLbl.setText( " T = " + t );
			itsGBaseLbl.setText( " G = " + g );
			itsCBaseLbl.setText( " C = " + c );
			itsOBaseLbl.setText( " Other = " + other );
			itsTotalBaseLbl.setText( " Total = " + total );
		}
	}
}
