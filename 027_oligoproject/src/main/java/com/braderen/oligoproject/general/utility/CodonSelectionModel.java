/*
 * Keeps a sorted set of Codon objects, a fixed list of genetic code table names and a list of
 * ChangeListeners. addCodon, removeCodon, clearCodons and setCodonSelected change the set or a
 * codon's selected flag and then notify every listener, while setCodons swaps in a new set without
 * notifying. filterByStartCodon and getSelectedCodons build new sets from the current one, by
 * start-codon flag and then by selection, so reading a subset never alters the stored set.
 */
package com.braderen.oligoproject.general.utility;

import com.braderen.common.sequence.data.Codon;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

//holds the codon selection and notifies change listeners
public class CodonSelectionModel
{
    public static final boolean ENABLED = true, DISABLED = false;

    public static final boolean VISIBLE = true, HIDDEN = false;

    /**
     * A TreeSet, so order and duplicate detection follow Codon's own ordering; getCodons hands out
     * this same set, and changes made through it fire no event.
     */
    private Set codons;
    /**
     * Filled with eighteen names in a fixed order by the constructor; getTableNames returns this
     * same Vector.
     */
    public Vector tableNames = new Vector();

    protected EventListenerList listenerList;

    public CodonSelectionModel()
    {

        codons = new TreeSet();
        listenerList = new EventListenerList();

        tableNames.addElement("Standard");
        tableNames.addElement("Vertebrate Mitocondrial");
        tableNames.addElement("Yeast Mitocondrial");
        tableNames.addElement("Mold Mitocondrial");
        tableNames.addElement("Protozoan Mitocondrial");
        tableNames.addElement("Coelenterate Mitochondrial");
        tableNames.addElement("Mycoplasma");
        tableNames.addElement("Spiroplasma");
        tableNames.addElement("Invertebrate Mitochondrial");
        tableNames.addElement("Ciliate Macronuclear");
        tableNames.addElement("Dasycladacean");
        tableNames.addElement("Echinoderm Mitochondrial");
        tableNames.addElement("Alternative Ciliate Macronuclear");
        tableNames.addElement("Eubacterial");
        tableNames.addElement("Alternative Yeast");
        tableNames.addElement("Ascidian Mitochondrial");
        tableNames.addElement("Flatworm Mitochondrial");
        tableNames.addElement("Blepharisma Nuclear Code");
    }
    // adds the codon to the codon collection
    public void addCodon( Codon c )
    {
        codons.add( c );
        fireChangeEvent();
    }

    //Removes the selected Codon from the collection
    public void removeCodon( Codon c )
    {
        codons.remove( c );
        fireChangeEvent();
    }

    public void clearCodons()
    {
        // removeAll empties the set on the first pass, so size drops to 0 and the loop ends; on an
        // empty set the loop never runs, yet listeners are still notified.
        for(int i =0;i<codons.size();i++)
        {
            codons.removeAll(codons);
        }
        fireChangeEvent();
    }

    public Set getCodons()
    {
        return codons;
    }

    public void setCodons( Set codons )
    {
        // Stores the caller's own set object and fires nothing, so listeners learn of it only at
        // the next change that does fire.
        this.codons = codons;
    }

    //returns the Codon of Start Codon or Non StartCodon
    public Set filterByStartCodon( boolean start )
    {
        TreeSet out = new TreeSet();
        for( Iterator i = codons.iterator(); i.hasNext(); )
        {
            Codon c = (Codon)i.next();
            if( c.isStartCodon() == start )
            {
                out.add( c );
            }
        }
        return out;
    }

    //sets the selection state of the codon
    public void setCodonSelected( Codon c, boolean selected )
    {
        // The flag lives on the Codon object itself, so every set holding that object sees the
        // change.
        c.setSelected( selected );
        fireChangeEvent();
    }

    public Set getSelectedCodons( boolean start )
    {
        Set out = new TreeSet();
        // Start-codon filter first, then the selected flag: with start true, a selected non-start
        // codon is left out.
        Set subset = filterByStartCodon( start );
        for( Iterator i = subset.iterator(); i.hasNext(); )
        {
            Codon c = (Codon)i.next();
            if( c.isSelected() )
            {
                out.add( c );
            }
        }
        return out;
    }

    public void addChangeListener( ChangeListener cl )
    {
        listenerList.add( ChangeListener.class, cl );
        // The new listener is called once right away, so it sees the current state before any
        // change happens.
        cl.stateChanged( new ChangeEvent( this ) );
    }


    public void removeChangeListener( ChangeListener cl )
    {
        listenerList.remove( ChangeListener.class, cl );
    }

    public void fireChangeEvent()
    {
        ChangeEvent ce = null;
        Object[] listeners = listenerList.getListenerList();
        // EventListenerList stores class then listener pairs, so the walk steps by two from the
        // last pair and calls the newest listeners first; one event is built lazily and shared by
        // all of them.
        for( int i = listeners.length - 2; i >= 0; i -= 2 )
        {
            if( listeners[ i ] == ChangeListener.class )
            {
                if( ( ce == null ) )
                {
                    ce = new ChangeEvent( this );
                }
                ( (ChangeListener)listeners[ i + 1 ] ).stateChanged( ce );
            }
        }
    }

    public String toString()
    {
        return codons.toString();
    }

    public Vector getTableNames()
    {
        return tableNames;
    }
}
