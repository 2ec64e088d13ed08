/*
 * A Swing workbench window for single-oligo calculations: hairpins, self dimers, cross dimers, Tm,
 * dG, GC percentage, base counts and sequence transforms. Each operation is an Action placed on
 * both the menus and the toolbar. Most actions ask for one sequence, check it with chekcBases and
 * append formatted text to one read-only shared text area. One ReactionConditions object is shared
 * by every analyzer, by ThermoCalculator and by the reaction-condition dialog, so each calculation
 * sees whatever state that object holds when it runs.
 */
package com.braderen.oligoproject.general.tool;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.analysis.OligoAnalyzer2;
import com.braderen.common.oligo.data.Dimer;
import com.braderen.common.oligo.data.Hairpin;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.general.gui.ReactionConditionDlg;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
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

public class TestingFrame extends JFrame
{
	/**
	 * Each Action is shared by a menu item and a toolbar button, so both trigger the same handler;
	 * all of these fields stay null until initAction runs.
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

	private JScrollPane itsScrollPane=new JScrollPane();
	private JTextArea itsArea=new JTextArea(3,30);

	/**
	 * This single instance is handed to each new OligoAnalyzer2, ThermoCalculator and
	 * ReactionConditionDlg, so none of them works on a separate copy.
	 */
	private ReactionConditions itsReactionCondition=new ReactionConditions(2);

	private JMenu itsToolMenu=new JMenu("Utility");
	private JMenu itsOligoMenu=new JMenu("Oligo");
	private JMenu itsRCondMenu=new JMenu("Reaction Condition");


	public TestingFrame()
	{
		super("Testing Tool 2.1");

		// initAction must run before setMenuItems and getToolBar, because both read the Action
		// fields that initAction assigns.
		initAction();
		setMenuItems();
		JMenuBar jmb=new JMenuBar();
		jmb.add(itsOligoMenu);
		jmb.add(itsToolMenu);
		jmb.add(itsRCondMenu);
		setJMenuBar(jmb);


		itsArea.setEditable(false);
		itsArea.setFont(new Font("Courier New",Font.PLAIN,13));
		itsScrollPane.getViewport().add(itsArea);

		this.getContentPane().add(itsScrollPane);
		this.getContentPane().add(getToolBar(),BorderLayout.NORTH);

		this.addWindowListener(new AppWindowListener());
		// The frame fills the screen width and is 25 pixels shorter than the screen height.
		this.setSize(Toolkit.getDefaultToolkit().getScreenSize().width,Toolkit.getDefaultToolkit().getScreenSize().height-25);
		this.setVisible(true);
	}

	private void setMenuItems()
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

	}

	/**
	 * Separators split the toolbar into three groups: analyses and conditions, sequence
	 * transforms, then single values, counts and Clear.
	 */
	private JToolBar getToolBar()
	{
		JToolBar tb=new JToolBar();
		tb.setFloatable(false);

		tb.add(itsAllProperyAction);
		tb.add(itsHPAction);
		tb.add(itsDimerAction);
		tb.add(itsCrossDimerAction);
		tb.add(itsRAcrion);

		tb.addSeparator();
		tb.add(itsPurifyAction);
		tb.add(itsRevAction);
		tb.add(itsCompAction);
		tb.add(itsRevCompAction);


		tb.addSeparator();
		tb.add(itsTmAction);
		tb.add(itsDgAction);
		tb.add(itsGCPecAction);
		tb.add(itsWordCountAction);
		tb.add(itsClearAction);

		return tb;

	}


	private void initAction()
	{
		itsHPAction=new AbstractAction("HairPin")
		{
			public void actionPerformed(ActionEvent ev){ formHP();}
		};
		itsDimerAction=new AbstractAction("Dimer")
		{
			public void actionPerformed(ActionEvent ev){ formDmer();}
		};
		itsCrossDimerAction=new AbstractAction("CrossDimer")
		{
			public void actionPerformed(ActionEvent ev){ formCrossDimer();}
		};
		itsRAcrion=new AbstractAction("Reaction Condition")
		{
			// The dialog gets the shared conditions object itself, not a copy.
			public void actionPerformed(ActionEvent ev){ new ReactionConditionDlg(null,itsReactionCondition).showDlg();}
		};
		itsPurifyAction=new AbstractAction("Purify")
		{
			public void actionPerformed(ActionEvent ev)
			{
				// showInputDialog returns null on Cancel, which the null check turns into a no-op.
				// Purify is the only sequence action here that skips chekcBases and passes the raw
				// text, upper-cased, to normalizeBases.
				String content=JOptionPane.showInputDialog(TestingFrame.this,"Enter Seq");
				if(content!=null)
				{
					itsArea.append(SequenceUtil.normalizeBases(content.toUpperCase())+"\n");
				}
			}
		};
		itsRevAction=new AbstractAction("Reverse")
		{
			public void actionPerformed(ActionEvent ev)
			{
				String content=JOptionPane.showInputDialog(TestingFrame.this,"Enter Seq");
				// Reverse, Complement and ReverseComp all follow one pattern: a null or base
				// check, then upper-case and trim, then one SequenceUtil call, then one appended
				// line.
				if(content!=null && chekcBases(content))
				{
					itsArea.append(SequenceUtil.reverseString(content.toUpperCase().trim())+"\n");
				}
			}
		};
		itsCompAction=new AbstractAction("Complement")
		{
			public void actionPerformed(ActionEvent ev)
			{
				String content=JOptionPane.showInputDialog(TestingFrame.this,"Enter Seq");
				if(content!=null && chekcBases(content))
				{
					itsArea.append(SequenceUtil.complementString(content.toUpperCase().trim())+"\n");
				}
			}
		};
		itsRevCompAction=new AbstractAction("ReverseComp")
		{
			public void actionPerformed(ActionEvent ev)
			{
				String content=JOptionPane.showInputDialog(TestingFrame.this,"Enter Seq");
				if(content!=null && chekcBases(content))
				{
					itsArea.append(SequenceUtil.reverseComplement(content.toUpperCase().trim())+"\n");
				}
			}
		};
		itsTmAction=new AbstractAction(" Tm ")
		{
			public void actionPerformed(ActionEvent ev){ formTm();}
		};
		itsDgAction=new AbstractAction(" Dg ")
		{
			public void actionPerformed(ActionEvent ev){ formDg();}
		};
		itsClearAction=new AbstractAction(" Clear ")
		{
			public void actionPerformed(ActionEvent ev){ itsArea.setText("");}
		};
		itsGCPecAction=new AbstractAction("GC%")
		{
			public void actionPerformed(ActionEvent ev){ GCPer();}
		};
		itsWordCountAction=new AbstractAction("Word Count")
		{
			// The dialog is modal, so this call blocks until the word-count window closes.
			public void actionPerformed(ActionEvent ev){ new WordCountDialog(TestingFrame.this);}
		};
		itsAllProperyAction= new AbstractAction(" All ")
		{
			public void actionPerformed(ActionEvent ev){allProperty();}
		};

	}


	private void formHP()
    {
        String content=JOptionPane.showInputDialog(this,"Enter Seq");
		// Any character other than A, C, G or T after trimming, including an inner space, makes
		// chekcBases warn and return false, so nothing is appended.
		if(content!=null && chekcBases(content))
		{
			String seq=content.toUpperCase().trim();

			OligoAnalyzer2 ha=new OligoAnalyzer2(itsReactionCondition);
			List linkedList=ha.getHairpins(new StringBuffer(seq));
			// An empty result prints NOT FOUND and returns early, before the sort and the
			// formatting.
			if(linkedList.isEmpty())
			{
				itsArea.append("NOT FOUND\n");
				return;
			}

			// Hairpins are ordered by their own natural ordering. Each one prints as three lines,
			// upper fragment, middle string and lower fragment, with its dG after a tab on the
			// last line, then a blank line.
			Collections.sort(linkedList);
			Iterator it=linkedList.iterator();
			StringBuffer oldHPFormat=new StringBuffer();
			while(it.hasNext())
			{
				Hairpin ele=(Hairpin)it.next();


				oldHPFormat.append(ele.getUpperFragment()+"\n"
								+ele.getMiddleString()+"\n"
								+ele.getLowerFragment()+"\t"
								+ele.getDg()+"\n"
								+"\n");

			}
			itsArea.append(oldHPFormat.toString()+"\n");
		}
	}

	private void formDmer()
    {

        String content=JOptionPane.showInputDialog(this,"Enter Seq");
		if(content!=null && chekcBases(content))
		{
			String seq=content.toUpperCase().trim();

			OligoAnalyzer2 da=new OligoAnalyzer2(itsReactionCondition);
			StringBuffer str=new StringBuffer(seq.trim());
			// Self dimers of the one sequence, formatted exactly like the hairpin listing.
			List linkedList=da.getDimers(str);
			if(linkedList.isEmpty())
			{
				itsArea.append("NOT FOUND\n");
				return;
			}

			Collections.sort(linkedList);
			Iterator it=linkedList.iterator();
			StringBuffer oldDInformat=new StringBuffer();
			while(it.hasNext())
			{
				Dimer d=(Dimer)it.next();

				oldDInformat.append(d.getUpperFragment()+"\n"
								+d.getMiddleString()+"\n"
								+d.getLowerFragment()+"\t"
								+d.getDg()+"\n"
								+"\n");
			}
			itsArea.append(oldDInformat.toString()+"\n");
		}
	}

	private void formCrossDimer()
	{
		// The constructor does all the work and blocks while the modal dialog is open; the dialog
		// appends its results straight into itsArea.
		CrossDimerDlg cd=new CrossDimerDlg(this,itsReactionCondition,itsArea);
	}

	private void formTm()
	{
		String content=JOptionPane.showInputDialog(this,"Enter Seq");
		if(content!=null && chekcBases(content))
		{
			String seq=content.toUpperCase().trim();
			// A new calculator is built for each call from the shared conditions as they stand at
			// that moment.
			ThermoCalculator tm=new ThermoCalculator(itsReactionCondition);
			float f=tm.meltingTemp(seq.toUpperCase().trim());
			itsArea.append(" Tm = "+f+"\n");
		}
	}

	private void formDg()
	{
		String content=JOptionPane.showInputDialog(this,"Enter Seq");
		if(content!=null && chekcBases(content))
		{
			String seq=content.toUpperCase().trim();
			ThermoCalculator tm=new ThermoCalculator(itsReactionCondition);
			float f=tm.freeEnergy(seq.toUpperCase().trim());
			itsArea.append(" Dg = "+f+"\n");
		}
	}

	private void GCPer()
	{
		String content=JOptionPane.showInputDialog(this,"Enter Seq");
		// An empty or whitespace-only entry passes chekcBases, which loops over nothing, so len is
		// 0 and the float division prints NaN.
		if(content!=null && chekcBases(content))
		{
			String seq=content.toUpperCase().trim();
			int gc=0;
			int len=seq.length();

			for(int i=0;i<len;i++)
			{
				char b=seq.charAt(i);
				// Only C and G count. For example, "GGCA" gives gc = 3 and len = 4, so 100.0 * 3 /
				// 4 = 75.0.
				if(b=='C' || b=='G')
				{
					gc++;
				}
			}

			itsArea.append(" GC% = "+(100.0f*gc)/len+"\n");
		}
	}

	/**
	 * Runs every analysis on one validated sequence and prints labelled rows. Unlike formHP and
	 * formDmer, the hairpin and dimer rows hold only sorted dG values separated by tabs, not the
	 * drawn structures.
	 */
	private void allProperty()
	{
		String content=JOptionPane.showInputDialog(this,"Enter Seq to show all the properties");
		if(content!=null && chekcBases(content))
		{
			String seq=content.toUpperCase().trim();

			OligoAnalyzer2 anyMoota=new OligoAnalyzer2(itsReactionCondition);
			// The same analyzer instance is reused for hairpins and then for dimers.
			List linkedList=anyMoota.getHairpins(new StringBuffer(seq));

			itsArea.append(" HAIRPIN\t");
			// An empty list prints NOT FOUND on the same row after the label, so the layout of the
			// later rows does not change.
			if(linkedList.isEmpty())
			{
				itsArea.append("NOT FOUND"+"\n"
							   +"\n");
			}
			else
			{
				Collections.sort(linkedList);
				Iterator it=linkedList.iterator();
				StringBuffer oldHPFormat=new StringBuffer();
				while(it.hasNext())
				{
					Hairpin ele=(Hairpin)it.next();
					oldHPFormat.append(ele.getDg()+"\t");
				}
				itsArea.append(oldHPFormat.toString()+"\n"
								  +"\n");
			}
			linkedList=anyMoota.getDimers(new StringBuffer(seq));

			itsArea.append(" DIMER\t\t");
			if(linkedList.isEmpty())
			{
				itsArea.append("NOT FOUND"+"\n"
							   +"\n");
			}
			else
			{
				Collections.sort(linkedList);
				Iterator it=linkedList.iterator();

				StringBuffer oldDMformat=new StringBuffer();
				while(it.hasNext())
				{
					Dimer dm=(Dimer)it.next();

					oldDMformat.append(dm.getDg()+"\t");

				}
				itsArea.append(oldDMformat.toString()+"\n"
							   +"\n");
			}

			// dG and Tm come from one calculator built from the current shared conditions.
			ThermoCalculator tm=new ThermoCalculator(itsReactionCondition);
			float f=tm.freeEnergy(seq.toUpperCase().trim());
			itsArea.append(" Dg\t\t"+f+"\n"
							+"\n");

			f=tm.meltingTemp(seq.toUpperCase().trim());
			itsArea.append(" Tm\t\t"+f+"\n"
							+"\n");

			// This is the same GC count as in GCPer, and it gives NaN when an empty entry has
			// passed the check.
			int gc=0;
			int len=seq.length();

			for(int i=0;i<len;i++)
			{
				char b=seq.charAt(i);
				if(b=='C' || b=='G')
				{
					gc++;
				}
			}

			itsArea.append(" GC PER\t\t"+(100.0f*gc)/len+"%\n"
							+"\n");
			// The sequence has already passed chekcBases, so normalizeBases gets only A, C, G and
			// T here.
			itsArea.append(" PURE BASES\t\t"+SequenceUtil.normalizeBases(seq.toUpperCase().trim())+"\n"
							+"\n");

			itsArea.append(" COMPLEMENT\t\t"+SequenceUtil.complementString(seq.toUpperCase().trim())+"\n"
							+"\n");
			itsArea.append(" REVERSE\t\t"+SequenceUtil.reverseString(seq.toUpperCase().trim())+"\n"
							+"\n");
			itsArea.append(" REVERSE COMPLEMENT\t"+SequenceUtil.reverseComplement(seq.toUpperCase().trim())+"\n"
							+"\n");

			// seq has passed chekcBases, so here Other is always 0 and Total equals the sequence
			// length.
			itsArea.append(" BASES\t"+getBasesDetail(seq)+"\n"
							+"\n");
		}

	}


	/**
	 * A base count in which the switch's continue moves straight to the next character. Newlines
	 * and spaces are skipped and left out of Total, and any other character counts as Other. For
	 * example, "AT GX" gives A=1, T=1, G=1, C=0, Other=1, Total=4.
	 */
	private String getBasesDetail(String inputStr)
	{
		String s=inputStr.toUpperCase();
		int a,t,g,c,otr,total;
		a=t=g=c=otr=total=0;

		for(int i=0;i<s.length();i++)
		{
			char base=s.charAt(i);
			switch(base)
			{
				case 'A':
					a++;
					total++;
					continue;
				case 'T':
					t++;
					total++;
					continue;
				case 'G':
					g++;
					total++;
					continue;
				case 'C':
					c++;
					total++;
					continue;

				case '\n':
				case ' ':
					continue;

				// This is the last branch, so it needs no continue; control reaches the end of the
				// loop body.
				default:
					otr++;
					total++;
			}
		}


		return "A = "+a+", T = "+t+", G = "+g+", C = "+c+", Other = "+otr+", Total = "+total+"\n"
				   			+"\n";
	}

    /**
     * Lower-case input is accepted because of the upper-casing, and leading or trailing whitespace
     * is dropped by trim. Validation stops at the first bad character, which shows one warning
     * with no parent window.
     */
    private boolean chekcBases(String str)
    {
		String seqStr=str.toUpperCase().trim();

		for(int i=0; i<seqStr.length(); i++)
		{
			char c=seqStr.charAt(i);
			switch(c)
			{
				case 'A':
				case 'C':
				case 'G':
				case 'T':
					continue;
				default:
					JOptionPane.showMessageDialog(null,"Please enter proper bases (A / T / G / C / a / t / g / c).","Invalid Bases",JOptionPane.WARNING_MESSAGE);
					return false;
			}
		}
		// Reached only if every character is a base, including the case of an empty string.
		return true;
	}


	public static void main(String[] args)
	{
		new TestingFrame();
	}

	private class AppWindowListener extends WindowAdapter
	{
		/**
		 * Closing the window ends the whole JVM, not just this frame.
		 */
		public void windowClosing(WindowEvent ev){System.exit(0);}
	}

		/**
		 * An inner, non-static class, so it is created against a TestingFrame instance. Its counts
		 * are refreshed from the text on each key event and are not stored anywhere else.
		 */
		class WordCountDialog extends JDialog
		{
			JTextArea itsTextArea=new JTextArea(7,40);
			JLabel itsABaseLbl=new JLabel(" A = 0 ");
			JLabel itsTBaseLbl=new JLabel(" T = 0 ");
			JLabel itsGBaseLbl=new JLabel(" G = 0 ");
			JLabel itsCBaseLbl=new JLabel(" C = 0 ");
			JLabel itsOBaseLbl=new JLabel(" Other = 0 ");
			JLabel itsTotalBaseLbl=new JLabel(" Total = 0 ");

			private JScrollPane itsTextScrollPane;

			/**
			 * The dialog is modal and is shown at the end of the constructor, so the constructor
			 * returns only after the user closes it.
			 */
			public WordCountDialog(JFrame parent)
			{
				super(parent);
				JPanel textPanel =new JPanel();


				itsTextArea.setLineWrap(true);
				itsTextScrollPane = new JScrollPane(itsTextArea);
				itsTextArea.setFont(new Font("Courier New",Font.PLAIN,13));

				itsTextScrollPane.getViewport().add(itsTextArea);
				itsTextScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Sequence"));
				textPanel.add(itsTextScrollPane);

				JPanel countPnl=new JPanel(new GridLayout(6,0));
				countPnl.add(itsABaseLbl);
				countPnl.add(itsTBaseLbl);
				countPnl.add(itsGBaseLbl);
				countPnl.add(itsCBaseLbl);
				countPnl.add(itsOBaseLbl);
				countPnl.add(itsTotalBaseLbl);

				textPanel.add(countPnl);

				// All three key events recount, so the labels are refreshed again on release,
				// after the keystroke has changed the text.
				itsTextArea.addKeyListener(new KeyListener()
				{
					public void keyTyped(KeyEvent evt){ updateCounts();}
					public void keyPressed(KeyEvent evt){ updateCounts();}
					public void keyReleased(KeyEvent evt){ updateCounts();}
				});

				this.getContentPane().add(textPanel);

				this.setSize(500,200);
				this.setResizable(false);
				this.setModal(true);
				this.setLocation(200,200);
				this.setVisible(true);
		}

		/**
		 * A full recount of the current text on every call, with the same rules as getBasesDetail:
		 * upper-cased letters, newlines and spaces ignored, anything else counted as Other.
		 */
		void updateCounts()
		{
			String content=itsTextArea.getText().toUpperCase();
			int a,t,g,c,o,total;

			a=t=g=c=o=total=0;
			for(int p=0;p<content.length();p++)
			{
				char ch=content.charAt(p);
				switch(ch)
				{
					case 'A':
						a++;
						total++;
						break;
					case 'T':
						t++;
						total++;
						break;

					case 'G':
						g++;
						total++;
						break;
					case 'C':
						c++;
						total++;
						break;

					// These characters are skipped and add nothing to Total, so spacing and line
					// breaks do not change the counts.
					case '\n':
					case ' ':
						break;


					default:
						o++;
						total++;
				}
			}

			itsABaseLbl.setText(" A = "+a);
			itsTBaseLbl.setText(" T = "+t);
			itsGBaseLbl.setText(" G = "+g);
			itsCBaseLbl.setText(" C = "+c);
			itsOBaseLbl.setText(" Other = "+o);
			itsTotalBaseLbl.setText(" Total = "+total);
		}
	};
}
