/*
 * Holds remote query tasks in insertion order and hands them out one at a time through next, with
 * hasMore reporting whether a later task remains.
 */
package com.braderen.oligoproject.general.search;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TaskQueue
{
    private List   tasks;
    private int    index;

    private boolean hasMore = true;

    public TaskQueue()
    {
        this.tasks    = new ArrayList();
        this.index    = 0;
    }

    public RemoteQueryTask next()
    {
        // Returns the task at the cursor and advances only if another follows: with three tasks,
        // calls return 0, 1, 2 and set hasMore true, true, false, and a fourth call returns task 2
        // again. An empty queue throws on get.
        int currentIndex = index;

        if (this.tasks.size() > index + 1)
        {
            hasMore = true;
            index++;
        }
        else
            hasMore = false;

        return (RemoteQueryTask) tasks.get(currentIndex);
    }

    public void addTask(RemoteQueryTask task)
    {
        tasks.add(task);
    }

    public void removeTask(RemoteQueryTask task)
    {
        tasks.remove(task);
    }

    public int size()
    {
        return tasks.size();
    }

    public Iterator taskIterator()
    {
        return tasks.iterator();
    }

    public boolean isEmpty()
    {
        return tasks.isEmpty();
    }

    public boolean hasMore()
    {
        return hasMore;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setHasMore(boolean hasMore)
    {
        this.hasMore = hasMore;
    }

    public String toString()
    {
        return tasks.toString();
    }
}
