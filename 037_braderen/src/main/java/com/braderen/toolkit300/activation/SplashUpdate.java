/*
 * Runs as a background thread that animates a splash screen's progress bar under a wait cursor
 * until the screen reports it is initialized, then fills the bar and disposes the window. When the
 * Java version string contains "1.3", it drains the system event queue until a focus-gained event
 * arrives; otherwise it polls about every 150 ms. The screen passed to the constructor must be
 * non-null before start() is called.
 */
package com.braderen.toolkit300.activation;

import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.util.Locale;

public class SplashUpdate extends Thread{		
	private SplashScreen itsScreen = null;
	/**
	 * Constructor, to create a splash update thread
	 * 
	 * @param theScr will be the SplashScreen
	 */
	public SplashUpdate(SplashScreen theScr){
		itsScreen = theScr;
	}
	
	public void run(){
		int aCount=10;
		
		String aEvent = null;
		String aJavaVersion = "";
		EventQueue aSystemQueue = null;
		
		itsScreen.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		while(!itsScreen.getInit()){
			
			itsScreen.getProgressBar().update(itsScreen.getProgressBar().getGraphics());
			
			try{
				synchronized( this ) {
										
					// aCount starts at 10, so the value runs 10..20, then wraps to 0..20 again and
					// again.
					itsScreen.getProgressBar().setValue(aCount++ % 21);
					
					aJavaVersion = System.getProperty( "java.version" ).toLowerCase(Locale.ENGLISH);
					
					checkEvents: {
						//On 1.3.x releases, wait for the focus event
						if (aJavaVersion.indexOf("1.3")>-1){
							aSystemQueue = Toolkit.getDefaultToolkit().getSystemEventQueue();
							do {
								// getNextEvent removes the event from the queue and blocks until
								// one is available.
								aEvent = aSystemQueue.getNextEvent().paramString();
								if (aEvent == null || itsScreen.getInit()) { 
									// The labeled break leaves both the do-while and this branch,
									// skipping the repaint below and going straight to wait(200).
									break checkEvents;
								}
								itsScreen.getProgressBar().setValue(aCount++ % 21);
								itsScreen.getProgressBar().update(itsScreen.getProgressBar().getGraphics());
							} while (aEvent.indexOf("FOCUS_GAINED") == -1);
							itsScreen.update(itsScreen.getGraphics());
						}
						else{
							while(!itsScreen.getInit()){
								itsScreen.getProgressBar().setValue(aCount++ % 21);
							itsScreen.getProgressBar().update(itsScreen.getProgressBar().getGraphics());
							// The wait needs the monitor held by synchronized(this); an interrupt
							// jumps to the catch, and the outer loop then tests getInit again.
							wait(150);
							itsScreen.update(itsScreen.getGraphics());
							}
						}
					}
				
					wait(200);
				}
			}catch(InterruptedException theExcp){System.out.println("Excp in thread");}

		}
		
		// Once initialization is reported, the bar is set to full before the window is disposed.
		itsScreen.getProgressBar().setValue(itsScreen.getProgressBar().getMaximum());			
		
		//Destroy splash window
		itsScreen.dispose();
		
    }//End-run
}
