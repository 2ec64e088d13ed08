/*
 * Holds one numbered, named master set and the candidate sets created under it. Each set carries a
 * rating, a cross-dimer value, a count of sequences passed and per-sequence status and error maps.
 * createSet numbers sets from 1 upward in creation order and appends them to the set list. The
 * getters hand out the live lists and maps, so callers fill them in place rather than through
 * setters.
 */
package com.braderen.pp.multiplexing.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PPMasterSet {
    private int itsMSetNo;
    private String itsMSetName;
    private List itsSetList = new ArrayList();
    private List itsSeqList = new ArrayList();
    private int itsSearchType;
    /**
     * Number the next createSet call will give; the constructor sets it to 1, so this -1 never
     * reaches a created set.
     */
    private int itsNextSetNo = -1;

    public PPMasterSet(int p_mset_no, String p_mset_name) {
	itsMSetNo = p_mset_no;
	itsMSetName = p_mset_name;
	itsNextSetNo = 1;
    }

    /**
     * The counter only rises, so three calls on a new master set yield sets 1, 2 and 3 in list
     * order; setSetNo on a set does not move it.
     */
    public SetInfo createSet() {
	SetInfo set_info = new SetInfo(itsNextSetNo);
	itsSetList.add(set_info);

	itsNextSetNo++;

	return (set_info);
    }

    public void setMSetNo(int p_mset_no) {
	itsMSetNo = p_mset_no;
    }

    public int getMSetNo() {
	return (itsMSetNo);
    }

    public void setMSetName(String p_mset_name) {
	itsMSetName = p_mset_name;
    }

    public String getMSetName() {
	return (itsMSetName);
    }

    /**
     * The live list is returned, not a copy, so anything a caller adds or removes changes this
     * master set.
     */
    public List getSetList() {
	return (itsSetList);
    }

    public List getSeqList() {
	return (itsSeqList);
    }

    public int getSearchType() {
	return (itsSearchType);
    }

    public void setSearchType(int p_search_type) {
	itsSearchType = p_search_type;
    }

    public String toString() {
	return (" itsSeqList  " + itsSeqList + "\n itsSetList " + itsSetList);
    }

    /**
     * A non-static inner class, so each SetInfo needs an enclosing PPMasterSet; createSet supplies
     * it.
     */
    public class SetInfo {
	private int itsChecked;
	private String itsSearchStatus;
	private float itsRating;
	private int itsSetNo;
	private float itsCrossDimerDG;
	private List itsOligoList = new ArrayList();
	private List itsPrimerPairList = new ArrayList();
	/**
	 * The status and error maps start empty and are filled only by callers through their getters.
	 */
	private Map itsSeqPrimerStatusMap = new HashMap();
	private Map itsSeqProbeStatusMap = new HashMap();
	private Map itsSeqASPEStatusMap = new HashMap();
	private Map itsSeqErrorMap = new HashMap();
	/**
	 * Stays 0 until setMaxSeqPassed is called.
	 */
	private int itsMaxSeqsPassed = 0;

	public SetInfo(int p_set_no) {
	    itsSetNo = p_set_no;
	}

	public void setSetNo(int p_set_no) {
	    itsSetNo = p_set_no;
	}

	public int getSetNo() {
	    return (itsSetNo);
	}

	public Map getSeqPrimerStatusMap() {
	    return (itsSeqPrimerStatusMap);
	}

	public Map getSeqProbeStatusMap() {
	    return (itsSeqProbeStatusMap);
	}

	public Map getSeqASPEStatusMap() {
	    return (itsSeqASPEStatusMap);
	}

	public Map getSeqErrorMap() {
	    return (itsSeqErrorMap);
	}

	public void setChecked(int p_checked) {
	    itsChecked = p_checked;
	}

	public void setSearchStatus(String p_status) {
	    itsSearchStatus = p_status;
	}

	public void setRating(float p_rating) {
	    itsRating = p_rating;
	}

	public int getChecked() {
	    return (itsChecked);
	}

	// all oligo kinds share the same list
	public List getASPEPrimerList() {
	    return (itsOligoList);
	}

	public List getCaptureProbeList() {
	    return (itsOligoList);
	}

	/**
	 * Returns itsOligoList, so an item appended here also shows through getASPEPrimerList and
	 * getCaptureProbeList.
	 */
	public List getPrimerPairList() {
	    return (itsOligoList);
	}

	public String getSearchStatus() {
	    return (itsSearchStatus);
	}

	public float getRating() {
	    return (itsRating);
	}

	public float getCrossDimer() {
	    return (itsCrossDimerDG);
	}

	public void setCrossDimer(float p_delta_G) {
	    itsCrossDimerDG = p_delta_G;
	}

	public void setMaxSeqPassed(int p_max_seqs_passed) {
	    itsMaxSeqsPassed = p_max_seqs_passed;
	}

	public int getMaxSeqPassed() {
	    return (itsMaxSeqsPassed);
	}

	/**
	 * Lists only the scalar fields, not the oligo list or maps; the leading newline puts each set
	 * on its own line when the master set prints its set list.
	 */
	public String toString() {
	    return ("\n itsSetNo  " + itsSetNo + "  itsMaxSeqsPassed    " + itsMaxSeqsPassed + "  itsRating  " + 
	            itsRating + "  itsCrossDimerDG    " + itsCrossDimerDG);
	}
    }
}
