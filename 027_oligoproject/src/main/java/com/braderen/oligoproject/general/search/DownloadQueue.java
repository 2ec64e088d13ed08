package com.braderen.oligoproject.general.search;

import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * Starts SearchThreads for the items of a SearchTask and then blocks on this object's monitor
 * until wakeWaiters is called.
 */
public class DownloadQueue
{
	/**
	 * Cleared when a URL could not be opened.
	 */
	
	boolean keepRunning = true;
	
	/**
	 * Starts worker threads to process queue.
	 * @param task The search task to process.
	 */
	
	public synchronized void startWorkers(SearchTask task)
	{
		// thread counters
		
		int counter = -1;
		// counter starts at -1 and is raised per started thread, so at most MIN_THREAD threads
		// start in one call.
		int limit = AbstractOligoApplication.MIN_THREAD;
		
		// start threads until no more items left,
		// the limit is reached, or the task stops running.

		while (task.hasPending())
		{
			if (counter >= limit - 1)
				break;
			
			if (!task.isRunning())
				break;

			RemoteQueryTask webit = task.nextItem();

			// url reader
			
			BufferedReader reader = null;
			
			// open the URL, except in modes 1 and 4
			
			if (task.getMode() != 1 &&
				task.getMode() != 4)
			{
				// A null reader means the URL could not be opened; no thread is started for that
				// item and no further items are taken.
				reader = openReader(webit, task.getMode());

				// check if offline or IO exception
				
				if (reader == null)
					break;
				
				if (!keepRunning)
					break;
			}
						
			counter++;
			
			SearchThread thread = new SearchThread(task, webit, reader);
			thread.setPriority(3);
			thread.start();
		}
		
		// wait for work
		
		try
		{
			// When a URL failed, the call returns instead of waiting, since no started thread may
			// be left to notify it.
			if(keepRunning)
				wait();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Blocks until wakeWaiters; as with any wait, the caller must be ready for an
	 * InterruptedException.
	 */
	public synchronized void awaitWork()
		throws InterruptedException
	{
		wait();
	}
	
	/**
	 * Starts a worker thread for a single item.
	 * @param task The search task to process.
	 * @param webTask The item to process.
	 */
	
	public synchronized void startWorker(SearchTask task, RemoteQueryTask webTask)
	{
		// url reader
		
		BufferedReader reader = null;
		
		// open the URL, except in modes 1 and 4
		
		if (task.getMode() != 1 &&
			task.getMode() != 4)
		{
			reader = openReader(webTask, task.getMode());
		}
		
		// Unlike startWorkers, a failed open here still skips the thread but does not stop on a
		// null reader in modes 1 and 4, where no URL is opened.
		if (this.keepRunning)
		{
			SearchThread thread = new SearchThread(task, webTask, reader);
			thread.setPriority(3);
			thread.start();
		}
		
		// wait for work
		
		try
		{
			if(keepRunning)
				wait();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private BufferedReader openReader(RemoteQueryTask webTask, int mode)
	{
		BufferedReader br = null;
		
		// Reset on every attempt, so one failure only stops the current round, not later calls.
		keepRunning = true;
		
		try
		{
			// throttle connections in mode 0 only
			
			if (mode == 0)
			{
				System.currentTimeMillis();
				
				new ConnectionThrottle().throttle();
			}
			
			URL url = new URL(webTask.buildUrl());

			br = new BufferedReader(
					new InputStreamReader(url.openStream()));
		}
		catch (UnknownHostException e)
		{
			keepRunning = false;
			webTask.setDownloadMessage(
					QueryBundle.getValue("USER_OFFLINE"));
			webTask.setDownloadKey("USER_OFFLINE");
		}
		catch (MalformedURLException e)
		{
			keepRunning = false;
			webTask.setDownloadMessage(
					QueryBundle.getValue("USER_OFFLINE") + "\n");
			webTask.setDownloadKey("USER_OFFLINE");
		}
		catch (IOException e)
		{
			keepRunning = false;
			webTask.setDownloadMessage(
					QueryBundle.getValue("IO_EXCEPTION") + "\n");
			webTask.setDownloadKey("IO_EXCEPTION");
		}
		catch (Exception anyError)
		{
			keepRunning = false;
			webTask.setDownloadMessage(
					QueryBundle.getValue("IO_EXCEPTION") + "\n");
			webTask.setDownloadKey("IO_EXCEPTION");
		}
		
		return br;
	}
	
	public synchronized void wakeWaiters()
	{
		// Wakes a single waiter, not all, so each call releases one blocked startWorkers,
		// startWorker or awaitWork.
		notify();
	}

}
