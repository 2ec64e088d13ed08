package com.braderen.toolkit300.utility;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * A basic class for objects with a boolean state that notifies
 * registered <code>ChangeListener</code>s when the state is set.
 */
public class ObjStateModel
{
	// The current state
	protected boolean stateMask = false;

	// Event object shared by all list elements of type ChangeListener
	protected transient ChangeEvent changeEvent = null;
	
	// List of ChangeListeners
	protected EventListenerList listenerList = new EventListenerList();

	/**
	 * Creates a new <code>ObjStateModel</code>.
	 */
	public ObjStateModel()
	{
		super();

		stateMask = false;
	}

	/**
	 * Sets the state and notifies the listeners.
	 *
	 * @param theState the new state
	 */
	public void setState(boolean theState)
	{
		stateMask = theState;
		fireStateChanged();
	}

	public boolean getState()
	{
		return stateMask;
	}


	/**
	 * Adds a <code>ChangeListener</code> to the model.
	 */
	public void addChangeListener(ChangeListener changeListener)
	{
		listenerList.add(changeListenerClass == null
						?  (changeListenerClass = loadClass("javax.swing.event.ChangeListener"))
						: changeListenerClass, changeListener);
	}

	/**
	 * Removes a <code>ChangeListener</code> from the model.
	 */
	public void removeChangeListener(ChangeListener changeListener)
	{
		listenerList.remove(
						changeListenerClass == null ? (changeListenerClass =loadClass(
																		"javax.swing.event.ChangeListener"))
																		: changeListenerClass,
						changeListener);
	}

	/*
	 * Notifies all listeners that have registered interest for
	 * notification on this event type.
	 * @see EventListenerList
	 */
	protected void fireStateChanged()
	{
		// Guaranteed to return a non-null array
		Object[] aListeners = listenerList.getListenerList();

		// Process the listeners last to first, notifying
		// those that are interested in this event.
		for (int i = aListeners.length - 2; i >= 0; i -= 2)
		{
			if (aListeners[i] == (changeListenerClass == null
									?  (changeListenerClass =
									  loadClass("javax.swing.event.ChangeListener"))
									: changeListenerClass))
			{
				if (changeEvent == null)
				{
					changeEvent = new ChangeEvent(this);
				}
				((ChangeListener) aListeners[i + 1]).stateChanged(changeEvent);
			}
		}
	}

	// Cached ChangeListener class, used as the listener type key
	static Class changeListenerClass;

	// Loads a class by name, rethrowing a missing class as NoClassDefFoundError
	static Class loadClass(String theName)
	{
		try
		{
			return Class.forName(theName);
		}
		catch( ClassNotFoundException anExcep )
		{
			throw new NoClassDefFoundError( anExcep.getMessage() );
		}
	}
}
