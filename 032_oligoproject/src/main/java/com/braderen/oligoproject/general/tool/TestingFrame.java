/*
 * Runs a Swing test window for checking oligonucleotide sequences: each menu or toolbar action
 * asks for a sequence, checks it, runs an analysis or string transform on it and appends the
 * result to one read-only text area. The constructor builds every Action first, then hangs the
 * same Action objects on the menus and the toolbar. Hairpin, dimer, Tm and Dg work goes to
 * OligoAnalyzer2 or ThermoCalculator, each built fresh per call from the shared
 * itsReactionCondition object. A nested modal dialog counts bases live as the user types, and
 * closing the frame ends the JVM.
 */
package com.braderen.oligoproject.general.tool;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.analysis.OligoAnalyzer2;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.data.Dimer;
import com.braderen.common.oligo.data.Hairpin;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.general.gui.ReactionConditionDlg;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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

/**
 * Window state is kept in instance fields, and every handler runs on the Swing event thread, so
 * the output area and the reaction-condition object are only touched from that thread.
 */
public class
TestingFrame
extends 
JFrame
{
	/**
	 * Each Action is created once in initAction and shared by a menu and often the toolbar, so its
	 * label and enabled state stay in step in both places.
	 */
	private Action itsHPAction;
	private Action itsDimerAction;
	private Action itsCrossDimerAction;
	private Action itsRAcrion;
	
	private Action itsTmAction;
	private Action itsDgAction;
	private Action itsClearAction;
	private Action itsGCPecAction;
	private Action itsWordCountAction;
	private Action itsAllProperyAction;
	private Action itsPurifyAction;
	
	private Action itsRevAction;
	private Action itsCompAction;
	private Action itsRevCompAction;
	
	private Action itsTaqManTestingAction;
	
	private JScrollPane itsScrollPane = new JScrollPane();
	/**
	 * Single output log: handlers only ever append to it (Clear resets it), and it is not
	 * editable, so nothing the user types can land here.
	 */
	private JTextArea itsArea = new JTextArea(3, 30);
	
	/**
	 * One ReactionConditions instance serves the whole window: the Reaction Condition dialog
	 * receives it, and each hairpin, dimer, Tm and Dg run hands the same object to a new analyzer
	 * or calculator.
	 */
	private ReactionConditions itsReactionCondition = new ReactionConditions(2);
	private JMenu itsToolMenu = new JMenu("Utility");
	private JMenu itsOligoMenu = new JMenu("Oligo");
	private JMenu itsRCondMenu = new JMenu("Reaction Condition");
	
	public
	TestingFrame()
	{
		super("Testing Tool 2.1"); 
		
		// initAction must run before setMenuItems and getToolBar, because those read the Action
		// fields, which stay null until initAction assigns them.
		initAction();
		setMenuItems();
		
		JMenuBar aMB = new JMenuBar();
		aMB.add(itsOligoMenu);
		aMB.add(itsToolMenu);
		aMB.add(itsRCondMenu);
		setJMenuBar(aMB);
		
		itsArea.setEditable(false);
		itsArea.setFont(new Font("Courier New", Font.PLAIN, 13));
		itsScrollPane.getViewport().add(itsArea);
		
		// The content pane uses BorderLayout by default, so adding without a constraint puts the
		// scroll pane in CENTER and lets it fill the space left by the NORTH toolbar.
		getContentPane().add(itsScrollPane);
		getContentPane().add( getToolBar(), BorderLayout.NORTH);
		
		addWindowListener(new AppWindowListener());
		// Sizes the window to the full screen width and 25 pixels less than the screen height.
		setSize(	Toolkit.getDefaultToolkit().getScreenSize().width,
					Toolkit.getDefaultToolkit().getScreenSize().height - 25);
		setVisible(true);
		
	}//Constructor...........
	
	/**
	 * Clear appears only on the toolbar, Reaction Condition only under its own menu, and Word
	 * Count only under Utility among the menus, so removing one of these calls can leave an action
	 * with a single entry point.
	 */
	private void
	setMenuItems()
	{
		itsOligoMenu.add(itsHPAction);
		itsOligoMenu.add(itsDimerAction);
		itsOligoMenu.add(itsCrossDimerAction);
		itsOligoMenu.add(itsDgAction);
		itsOligoMenu.add(itsTmAction);
		itsOligoMenu.add(itsAllProperyAction);
		
		itsToolMenu.add(itsGCPecAction);
		itsToolMenu.add(itsWordCountAction);
		
		itsToolMenu.add(itsRevAction);
		itsToolMenu.add(itsRevCompAction);
		itsToolMenu.add(itsCompAction);
		itsToolMenu.add(itsPurifyAction);
		
		itsRCondMenu.add(itsRAcrion);
		
	}//setMenuItems.....
	
	/**
	 * The toolbar reuses the same Action instances as the menus, in three groups split by
	 * separators: analysis, sequence transforms, then single values and utilities.
	 */
	private JToolBar
	getToolBar()
	{
		JToolBar aToolBar = new JToolBar();
		aToolBar.setFloatable(false);
		aToolBar.add( itsAllProperyAction );
		aToolBar.add( itsHPAction );
		aToolBar.add( itsDimerAction);
		aToolBar.add( itsCrossDimerAction);
		aToolBar.add( itsRAcrion );
		
		aToolBar.addSeparator();
		aToolBar.add( itsPurifyAction);
		aToolBar.add( itsRevAction );
		aToolBar.add( itsCompAction );
		aToolBar.add( itsRevCompAction );
		
		aToolBar.addSeparator();
		aToolBar.add(itsTmAction);
		aToolBar.add(itsDgAction);
		aToolBar.add(itsGCPecAction);
		aToolBar.add(itsWordCountAction);
		aToolBar.add(itsClearAction);
		
		return aToolBar;
		
	}//getToolBar..............
	
	/**
	 * Each anonymous action either calls a private worker method or handles its input inline; the
	 * inline transforms trim and uppercase the text before handing it to SequenceUtil.
	 */
	private void
	initAction()
	{
		itsHPAction = new AbstractAction("HairPin")
		{
			public void
			actionPerformed(ActionEvent e)
			{
				formHP();
				
			}//actionPerformed....
			
		};
		itsDimerAction = new AbstractAction("Dimer")
		{
			public void
			actionPerformed(ActionEvent e)
			{
				formDmer();
				
			}//actionPerformed....
			
		};
		itsCrossDimerAction = new AbstractAction("CrossDimer")
		{
			public void
			actionPerformed(ActionEvent e)
			{
				formCrossDimer();
				
			}//actionPerformed....
			
		};
		
		itsRAcrion = new AbstractAction("Reaction Condition")
		{
			public void
			actionPerformed(ActionEvent e)
			{
			// The dialog gets a null owner and the shared conditions object, so whatever that
			// object holds afterward is what the next analysis uses.
			new ReactionConditionDlg(null, itsReactionCondition).showDlg();
				
			}//actionPerformed....
			
		};
		
		
		
		
		itsPurifyAction = new AbstractAction("Purify")
		{
			public void
			actionPerformed(ActionEvent e)
			{
				
				String aSeq = JOptionPane.showInputDialog(TestingFrame.this, "Enter Seq");
				// Purify skips chekcBases, so any text, even blank, reaches SequenceUtil.normalizeBases. Only a
				// cancelled dialog (null) is filtered out.
				if(aSeq != null) itsArea.append( SequenceUtil.normalizeBases( aSeq.toUpperCase() )+"\n");
				
			}//actionPerformed....
			
		};
		
		itsRevAction = new AbstractAction("Reverse")
		{
			public void
			actionPerformed(ActionEvent e)
			{
				String aSeq = JOptionPane.showInputDialog(TestingFrame.this, "Enter Seq");
				// chekcBases returns false after showing its own warning, so a rejected sequence
				// appends nothing here.
				if(aSeq != null && chekcBases(aSeq) )
					{
					itsArea.append( SequenceUtil.reverseString( aSeq.toUpperCase().trim() )+"\n");
					
				}//if...
				
			}//actionPerformed....
			
		};
		
		
		itsCompAction = new AbstractAction("Complement")
		{
			public void
			actionPerformed(ActionEvent e)
			{
				String aSeq = JOptionPane.showInputDialog(TestingFrame.this, "Enter Seq");
				if(aSeq != null && chekcBases(aSeq)){
				
				itsArea.append( SequenceUtil.complementString( aSeq.toUpperCase().trim() )+"\n");
					
				}//if...
				
			}//actionPerformed....
			
		};
		itsRevCompAction = new AbstractAction("ReverseComp")
		{
			public void
			actionPerformed(ActionEvent e)
			{
				String aSeq = JOptionPane.showInputDialog(TestingFrame.this, "Enter Seq");
				if(aSeq != null && chekcBases(aSeq)){
					itsArea.append( SequenceUtil.reverseComplement( aSeq.toUpperCase().trim() )+"\n");
					
				}//if...
				
			}//actionPerformed....
			
		};
		
		
		itsTmAction = new AbstractAction(" Tm ")
		{
			public void
			actionPerformed(ActionEvent e)
			{
				formTm();
				
			}//actionPerformed....
			
		};
		itsDgAction = new AbstractAction(" Dg ")
		{
			public void
			actionPerformed(ActionEvent e)
			{
				formDg();
				
			}//actionPerformed....
			
		};
		
		itsClearAction = new AbstractAction(" Clear ")
		{
			public void
			actionPerformed(ActionEvent e)
			{
				itsArea.setText("");
				
			}//actionPerformed....
			
		};
		
		itsGCPecAction = new AbstractAction("GC%")
		{
			public void
			actionPerformed(ActionEvent e)
			{
				GCPer();
				
			}//actionPerformed....
			
		};
		
		
		itsWordCountAction = new AbstractAction("Word Count")
		{
			public void
			actionPerformed(ActionEvent e)
			{
				// The dialog is modal and shows itself from its constructor, so this call returns
				// only after the user closes it.
				new WordCountDialog(TestingFrame.this);
				
			}//actionPerformed....
			
		};
		
		itsAllProperyAction = new AbstractAction(" All ")
		{
			public void
			actionPerformed(ActionEvent e)
			{
				allProperty();
				
			}//actionPerformed....
			
		};
		
	}//initAction....
	
	/**
	 * Lists every hairpin OligoAnalyzer2 finds in one validated sequence, each as a three-line
	 * drawing followed by its Dg value.
	 */
	private void
	formHP()
	{
		String aSeq = JOptionPane.showInputDialog(this, "Enter Seq");
		if(aSeq != null && chekcBases(aSeq)){
			aSeq = aSeq.toUpperCase().trim();
			OligoAnalyzer2 anHPTool = new OligoAnalyzer2( itsReactionCondition );
			// The analyzer takes a StringBuffer, so the cleaned string is wrapped here.
			List aHPList = anHPTool.getHairpins( new StringBuffer( aSeq ) );
			
			// An empty result prints NOT FOUND and returns before sorting, so the output never
			// holds an empty block.
			if(aHPList.isEmpty())
				{
					itsArea.append("NOT FOUND\n");
					
				return;
				
			}//if...
			
			// Collections.sort uses the natural order of Hairpin, so the elements must be
			// Comparable or the sort throws ClassCastException.
			Collections.sort( aHPList );
			Iterator anIterator=aHPList.iterator();
			StringBuffer aSB=new StringBuffer();
			
			
			while(anIterator.hasNext())
				{
				Hairpin aHSS = (Hairpin)anIterator.next();
				// Each hit becomes upper fragment, middle line and lower fragment on separate
				// lines, a tab and the Dg, then a blank line to separate it from the next hit.
				aSB.append( aHSS.getUpperFragment()
											+ "\n" +
											aHSS.getMiddleString()
											+ "\n" +
											aHSS.getLowerFragment()
											+ "\t" +
											aHSS.getDg()
											+ "\n\n"); 
				
			}//while...
			
			itsArea.append( aSB.toString()+"\n" );
			
		}//if...
		
	}//formHP...
	
	/**
	 * Same flow as formHP, but lists the dimers the analyzer finds for the single entered
	 * sequence, sorted by Dimer's natural order.
	 */
	private void
	formDmer()
	{
		String aSeq = JOptionPane.showInputDialog(this, "Enter Seq");
		if(aSeq != null && chekcBases(aSeq)){
			aSeq = aSeq.toUpperCase().trim();
			OligoAnalyzer2 anHPTool = new OligoAnalyzer2( itsReactionCondition );
			List aDimerList = anHPTool.getDimers( new StringBuffer( aSeq.trim() ) );
			if( aDimerList.isEmpty() )
				{
					itsArea.append("NOT FOUND\n");
					return;
				
			}//if...
				
			Collections.sort( aDimerList );
			Iterator anIterator=aDimerList.iterator();
			StringBuffer aSB=new StringBuffer();
			while(anIterator.hasNext()){
				Dimer aHSS =(Dimer) anIterator.next();
				aSB.append( aHSS.getUpperFragment()
						+ "\n" +
						aHSS.getMiddleString()
						+ "\n" +
						aHSS.getLowerFragment()
						+ "\t" +
						aHSS.getDg()
						+ "\n\n"); 
				
			}//while...
			
			itsArea.append( aSB.toString()+"\n" );
			
		}//if...
		
	}//formDmer...
	
	private void
	formCrossDimer()
	{		
		// the dialog writes its results straight into itsArea
		new CrossDimerDlg(this, itsReactionCondition, itsArea);
		
	}//formCrossDimer...
	
	/**
	 * Appends the melting temperature ThermoCalculator reports for one validated sequence under
	 * the current reaction conditions.
	 */
	private void
	formTm()
	{
		String aSeq = JOptionPane.showInputDialog(this, "Enter Seq");
		if(aSeq != null && chekcBases(aSeq) ){
			aSeq = aSeq.toUpperCase().trim();
			ThermoCalculator aCalc = new ThermoCalculator( itsReactionCondition );
			float aTm = aCalc.meltingTemp( aSeq.toUpperCase().trim() );
			itsArea.append(" Tm = "+aTm+"\n");
		}//if...
		
	}//formTm...
	
	/**
	 * Appends the free energy ThermoCalculator reports for one validated sequence under the
	 * current reaction conditions.
	 */
	private void
	formDg()
	{
		String aSeq = JOptionPane.showInputDialog(this, "Enter Seq");
		if(aSeq != null && chekcBases(aSeq) ){
			aSeq = aSeq.toUpperCase().trim();
			ThermoCalculator aCalc = new ThermoCalculator( itsReactionCondition );
			float aDg = aCalc.freeEnergy( aSeq.toUpperCase().trim() );
			itsArea.append( " Dg = "+ aDg +"\n" );
		}//if...
		
	}//formDg...
	
	/**
	 * Appends the share of G and C bases as a percentage of the trimmed length, for example ATGC
	 * gives 2 of 4, so 50.0.
	 */
	private void
	GCPer()
	{
		String aSeq = JOptionPane.showInputDialog(this, "Enter Seq");
		if(aSeq != null && chekcBases(aSeq) ){
			aSeq = aSeq.toUpperCase().trim();
			int aCount = 0;
			int aLength = aSeq.length();
			for(int i = 0; i < aLength ; i++)
				{
			
				char aChar = aSeq.charAt( i );
				if(aChar == 'C' ||
						aChar == 'G')
					{
					aCount++;
					
				}//if...
				
			}//for...
			// The math is float, so a blank entry, which passes chekcBases with length 0, gives
			// 0/0 and prints NaN instead of throwing.
			itsArea.append( " GC% = "+ 100f*aCount/aLength+"\n" );
			
		}//if...
		
	}//GCPer...
	
	/**
	 * Runs every analysis on one validated sequence and appends the labelled sections in a fixed
	 * order: hairpin Dg values, dimer Dg values, Dg, Tm, GC%, purified, complement, reverse,
	 * reverse complement and base counts.
	 */
	private void
	allProperty()
	{
		String aSeq = JOptionPane.showInputDialog(this, "Enter Seq to show all the properties");
		
		if(aSeq != null && chekcBases(aSeq)){
		
			aSeq = aSeq.toUpperCase().trim();
			OligoAnalyzer2 anHPTool = new OligoAnalyzer2( itsReactionCondition );
			List aHPList = anHPTool.getHairpins( new StringBuffer( aSeq ) );
			itsArea.append(" HAIRPIN\t");
			
			// This summary keeps only the Dg of each hairpin, tab-separated in sorted order,
			// rather than the drawings formHP prints.
			if(! aHPList.isEmpty())
{				
				Collections.sort( aHPList );
				//Hairpins
				Iterator<Hairpin> anIterator=aHPList.iterator();
				StringBuffer aSB=new StringBuffer();
				while(anIterator.hasNext()){
					Hairpin aHSS = anIterator.next();
					aSB.append(aHSS.getDg()
						+ "\t" ); 
					
				}//while...
				itsArea.append( aSB.toString()+"\n\n" );
				
			}//if...
			else
				{
				itsArea.append("NOT FOUND\n\n");
				
			}//else...
			// The analyzer created above is reused for dimers, so both searches see the same
			// reaction conditions.
			List aDimerList = anHPTool.getDimers( new StringBuffer( aSeq ) );
			itsArea.append(" DIMER\t\t");
			
			if(!aDimerList.isEmpty()){
			
			
				Collections.sort( aDimerList );
				Iterator<Dimer> anIterator=aDimerList.iterator();
				StringBuffer aSB=new StringBuffer();
				while(anIterator.hasNext())
					{
					Dimer aHSS =anIterator.next();
					aSB.append(aHSS.getDg()
						+ "\t" ); 
					
				}//while...
				itsArea.append( aSB.toString()+"\n\n" );
				
			}//if..
			else
				{
				itsArea.append("NOT FOUND\n\n");
				
			}//else..
			
			
			ThermoCalculator aCalc = new ThermoCalculator( itsReactionCondition );
			float aDg = aCalc.freeEnergy( aSeq.toUpperCase().trim() );
			itsArea.append( " Dg\t\t"+  aDg +"\n\n" );
			float aTm = aCalc.meltingTemp( aSeq.toUpperCase().trim() );
			itsArea.append( " Tm\t\t"+  aTm +"\n\n" );
			int aCount = 0;
			int aLength = aSeq.length();
			for(int i = 0; i < aLength ; i++)
				{
				char aChar = aSeq.charAt( i );
				if(aChar == 'C' ||
						aChar == 'G')
					{
					aCount++;
				}//if...
				
			}//for...
			
			// Same GC computation as GCPer, with a trailing percent sign; an empty entry also
			// prints NaN here.
			itsArea.append(" GC PER\t\t"+  100f*aCount/aLength+"%\n\n" );
			itsArea.append(" PURE BASES\t\t"+  SequenceUtil.normalizeBases( aSeq.toUpperCase().trim()  )+"\n\n" );
			itsArea.append(" COMPLEMENT\t\t"+  SequenceUtil.complementString( aSeq.toUpperCase().trim()  )+"\n\n" );
			itsArea.append(" REVERSE\t\t"+  SequenceUtil.reverseString( aSeq.toUpperCase().trim()  )+"\n\n" );
			itsArea.append(" REVERSE COMPLEMENT\t" +  SequenceUtil.reverseComplement( aSeq.toUpperCase().trim()  )+"\n\n" );
			// By this point chekcBases has accepted only A, T, G and C, so Other is 0 and Total
			// equals the trimmed length.
			itsArea.append(" BASES\t"+ getBasesDetail( aSeq ) + "\n\n" );
		}//if...
		
	}//allProperty...
	
	/**
	 * Counts each base in the uppercased text and ignores spaces and newlines; for example "AT-G
	 * C\n" gives A=1, T=1, G=1, C=1, Other=1 for the dash and Total=5, while a tab would count as
	 * Other.
	 */
	private String
	getBasesDetail(String the_Seq)
	{
		the_Seq = the_Seq.toUpperCase();
		int aCountA = 0;
		int aCountT = 0;
		int aCountG = 0;
		int aCountC = 0;
		int aCountOther = 0;
		int aCountTotal = 0;
		
		for(int i = 0; i < the_Seq.length(); i++)
			{
			char aChar = the_Seq.charAt( i );
			switch(aChar)
				{
				case 'A' :
					aCountA++;
					aCountTotal++;
					break;
				case 'T' :
					aCountT++;
					aCountTotal++;
					break;
				case 'G' :
					aCountG++;
					aCountTotal++;
					break;
				case 'C' :
					aCountC++;
					aCountTotal++;
					break;
				default ://show those which r not A, T, G, C
					if(aChar != '\n' && aChar != ' ')
						{
						aCountOther++;
						aCountTotal++;
						
					}//if....
					break;
					
				}//switch...
			
		}//for...
		
		return "A = "+ aCountA + ", T = "+ aCountT + ", G = "+ aCountG + 
					", C = "+ aCountC + ", Other = "+ aCountOther+ ", Total = "+ aCountTotal +"\n\n";
		
	}//getBasesDetail...
	
	/**
	 * Accepts a sequence only if, after trimming and uppercasing, every character is A, T, C or G;
	 * inner spaces are rejected, and an empty or all-blank string passes because the loop never
	 * runs.
	 */
	private boolean
	chekcBases(String the_Seq)
	{
		// Trimming and uppercasing only change the local copy, which is why each caller repeats
		// toUpperCase().trim() on its own variable.
		the_Seq = the_Seq.toUpperCase().trim();  
		for(int i = 0; i< the_Seq.length() ; i++)
			{
			char aBase = the_Seq.charAt(i); 
			switch(aBase)
				{
				case 'A' : continue;
				case 'T' : continue;
				case 'C' : continue;
				case 'G' : continue;
				// The first bad character shows a warning with no parent window and stops the
				// scan, so a string with many bad characters still gives only one message.
				default : 
					JOptionPane.showMessageDialog(null, "Please enter proper bases (A / T / G / C / a / t / g / c)."
							,"Invalid Bases", 
							JOptionPane.WARNING_MESSAGE);  
					return false;
					
				}//switch...
			
		}//for....
		return true;
		
	}//chekcBases....
	
	
	/**
	 * Building the frame is enough to start the application, because the constructor makes the
	 * window visible.
	 */
	public static void 
	main(String[] args)
	{
		new TestingFrame();
		
	}//main.....
	
	// ------------
		// dialog for base counting....
	class WordCountDialog extends JDialog{
		
		/**
		 * The labels start at zero and are rewritten by updateCounts; the text area is where the
		 * user types or pastes the sequence.
		 */
		JTextArea itsTextArea = new JTextArea( 7, 40 );
		JLabel itsABaseLbl = new JLabel( " A = " + 0 +" " );
		JLabel itsTBaseLbl = new JLabel( " T = " + 0 +" " );
		JLabel itsGBaseLbl = new JLabel( " G = " + 0 +" " );
		JLabel itsCBaseLbl = new JLabel( " C = " + 0 +" " );
		
		JLabel itsOBaseLbl = new JLabel( " Other = " + 0 +" " );
		JLabel itsTotalBaseLbl = new JLabel( " Total = " + 0 +" " );
		
		private JScrollPane 				itsTextScrollPane;
		
		public
		WordCountDialog(JFrame the_FrameParent)
		{
			super(the_FrameParent);
			JPanel aCoverPage = new JPanel(); //main panel
			itsTextArea.setLineWrap( true );
			itsTextScrollPane = new JScrollPane( itsTextArea);
			itsTextArea.setFont( new Font( "Courier New", Font.PLAIN, 13 ) );
			// This call sets the text area as the viewport view again, after the JScrollPane
			// constructor already did so.
			itsTextScrollPane.getViewport().add( itsTextArea );
			itsTextScrollPane.setBorder( BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(), 
					"Sequence") );
			aCoverPage.add( itsTextScrollPane );
			JPanel aInfoPane = new JPanel( new GridLayout( 6, 0 ) );
			aInfoPane.add( itsABaseLbl );
			aInfoPane.add( itsTBaseLbl );
			aInfoPane.add( itsGBaseLbl );
			aInfoPane.add( itsCBaseLbl );
			aInfoPane.add( itsOBaseLbl );
			aInfoPane.add( itsTotalBaseLbl );
			
			aCoverPage.add( aInfoPane );
			
			// All three key callbacks recount the whole text from scratch, so the labels never
			// drift from the text and the counts reflect the final text once the key is released.
			itsTextArea.addKeyListener( new KeyListener(){
				public void
				keyTyped(java.awt.event.KeyEvent e)
				{
					updateCounts();
					
				}//keyTyped...
				public void
				keyPressed(java.awt.event.KeyEvent e)
				{
					updateCounts();
					
				}//.....
				public void
				keyReleased(java.awt.event.KeyEvent e)
				{
					updateCounts();
					
				}//.....
				
				} );
			
			getContentPane().add( aCoverPage );
			setSize( 500, 200 );
			setResizable( false );
			// Modal is set before setVisible(true), so the constructor blocks there until the
			// dialog closes and the caller waits for the user.
			setModal( true );
			setLocation( 200, 200 );
			setVisible( true );
			
		}//constructor...
		
		/**
		 * Applies the same counting rules as getBasesDetail to the live text area: spaces and
		 * newlines are skipped, and anything else that is not A, T, G or C counts as Other and
		 * adds to Total.
		 */
		private void
		updateCounts()
		{
			String the_Seq =itsTextArea.getText().toUpperCase(); 
			int aCountA = 0;
			int aCountT = 0;
			int aCountG = 0;
			int aCountC = 0;
			int aCountOther = 0;
			int aCountTotal = 0;
			
			for(int i = 0; i < the_Seq.length(); i++)
				{
				char aChar = the_Seq.charAt( i );
				switch(aChar)
					{
					case 'A' :
						aCountA++;
						aCountTotal++;
						break;
					case 'T' :
						aCountT++;
						aCountTotal++;
						break;
					case 'G' :
						aCountG++;
						aCountTotal++;
						break;
					case 'C' :
						aCountC++;
						aCountTotal++;
						break;
					default ://show those which are not A, T, G, C
						if(aChar != '\n' && aChar != ' ')
							{
							aCountOther++;
							aCountTotal++;
							
						}//if....
						break;
						
					}//switch...
				
			}//for...
			itsABaseLbl.setText( " A = " + aCountA );
			itsTBaseLbl.setText( " T = " + aCountT );
			itsGBaseLbl.setText( " G = " + aCountG );
			itsCBaseLbl.setText( " C = " + aCountC );
			
			itsOBaseLbl.setText( " Other = " + aCountOther );
			itsTotalBaseLbl.setText( " Total = " + aCountTotal );
			
		}//updateCounts...
		
		
	}//WordCountDialog...
	
	// ------------
	//Inner class to handle window closing events.
	private class AppWindowListener extends WindowAdapter {
	/**
	 * Closing the main window calls System.exit, which also ends any dialog still open.
	 */
	public void
	windowClosing(WindowEvent e)
	{
		System.exit( 0 );
		
	}//windowClosing.....
	
	}//inner class...........
	
	
	
}//class..........
