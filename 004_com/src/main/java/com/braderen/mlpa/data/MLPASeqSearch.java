/*
 * Groups the sequences of one search with status and mutation maps and a list of MLPASetResult
 * objects, each created with this search as its owner. Set numbers come either from createSets,
 * which builds a fresh list numbered from a given start, or from addSet, which appends using a
 * running counter primed by setIndexRange.
 */
package com.braderen.mlpa.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MLPASeqSearch
{
    /**
     * Attribute first
     */
    private int first = -1;

    /**
     * Next set number addSet hands out; like first it stays -1 until setIndexRange is called, so
     * an unprimed addSet numbers its set -1.
     */
    private int nextIndex = -1;

    /**
     * Attribute seq group name
     */
    private String name;

    /**
     * Attribute seq list
     */
    private List seqList = new ArrayList();

    /**
     * Attribute seq status map
     */
    private Map statusMap = new HashMap();

    /**
     * Attribute seq mutation map
     */
    private Map mutationMap = new HashMap();

    /**
     * Attribute setList
     */
    private List setList = new ArrayList();

    /**
     * Attribute setCount
     */
    private int setCount;

    public MLPASeqSearch()
    {}

    public void setIndexRange(int first, int i)
    {
        this.first = first;
        this.nextIndex = i;
    }

    public int getStartIndex()
    {
        return first;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setSetCount(int theSetCount)
    {
        setCount = theSetCount;
    }

    public void updateSetCount()
    {
        setCount = seqList.size();
    }

    public int getSeqCount()
    {
        return seqList.size();
    }

    public Map getMutationMap()
    {
        return mutationMap;
    }

    public void setSeqList(List seqList)
    {
        this.seqList = seqList;
    }

    public List getSeqList()
    {
        return seqList;
    }

    public Map getStatusMap()
    {
        return statusMap;
    }

    /**
     * @param setCount number of sets to create
     * @param start set number of the first set
     */
    public void createSets(int setCount, int start)
    {
        // Discards existing sets and numbers the new ones start, start+1 and so on, so
        // createSets(3, 7) gives sets 7, 8 and 9; nextIndex is left unchanged.
        setList = new ArrayList();
        for (int i = 0; i < setCount; i++)
        {
            MLPASetResult set = new MLPASetResult(this, start++);
            setList.add(set);
        }
    }

    public MLPASetResult addSet()
    {
        // Post-increment gives the set the current counter and then moves it on, so after
        // setIndexRange(0, 5) two calls produce sets 5 and 6.
        MLPASetResult set = new MLPASetResult(this, nextIndex++);
        setList.add(set);
        return set;
    }

    public List getSetList()
    {
        return setList;
    }

    @Override
    public String toString()
    {
        return " itsSeqList  " + seqList + " itsSeqMutationMap " + mutationMap + " itsSeqStatusMap " + statusMap
                + "\n itsSetList " + setList;
    }

    public int getFirstSetNo()
    {
        // With no sets yet this falls back to the first value from setIndexRange, or -1 if it was
        // never called; otherwise it is the number of the first set in the list.
        if (setList.size() == 0)
            return first;
        return ((MLPASetResult) setList.get(0)).getSetNo();
    }
}
