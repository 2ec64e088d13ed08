/*
 * Adds to AbstractManager a settable OligoPanel and two lookups of a feature in the first sequence
 * selected in the top frame. Each lookup asks the sequence-feature module for the feature by
 * sequence number and feature number, then returns the feature's start position or its feature
 * string.
 */
package com.braderen.oligoproject.general.manager;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.OligoPanel;
import com.braderen.oligoproject.general.gui.TopFrame;

public abstract class OligoManager extends AbstractManager implements IOligoManager
{
    protected OligoPanel itsOligoPanel;
    
    
    //////////////////////////////////////////////////////////////////////////////////    
    public OligoPanel getOligoPanel()
    {
        return itsOligoPanel;
    }
    //////////////////////////////////////////////////////////////////////////////////    
    public void setOligoPanel(OligoPanel anOligoPan)
    {
        itsOligoPanel =  anOligoPan;
    }
    //////////////////////////////////////////////////////////////////////////////////
	public OligoManager(TopFrame aTopFrame)
	{		
		super(aTopFrame);
	}
    //////////////////////////////////////////////////////////////////////////////////
	public int getMutantPosition(int aFeatureNo)
    {
	    // Only the first selected sequence is used, so the selection must not be empty. The
	    // feature object is used without a null check, so an unknown feature number throws
	    // NullPointerException.
	    int seqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
	    SeqFeature oligoFeature = DBModuleFactory.getSeqFeatureModule()
	                                             .getFeatureObject(seqNo, aFeatureNo);
	    
	    return oligoFeature.getStartPos();
    }
    //////////////////////////////////////////////////////////////////////////////////
	public String getMutantBases(int aFeatureNo)
    {
	    int seqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
	    SeqFeature oligoFeature = DBModuleFactory.getSeqFeatureModule()
	                                             .getFeatureObject(seqNo, aFeatureNo);	    
	    return oligoFeature.getFeatureString();
    }    
}
