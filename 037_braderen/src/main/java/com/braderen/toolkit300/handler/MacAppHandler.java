package com.braderen.toolkit300.handler;

import com.apple.mrj.MRJAboutHandler;
import com.apple.mrj.MRJApplicationUtils;
import com.apple.mrj.MRJQuitHandler;
import com.braderen.toolkit300.activation.IApplication;

/**
 * MacAppHandler is the class whose instance is responsible for handling the
 * events for Applications, specially for Mac OSX specific events.
 */
public class MacAppHandler implements IAppHandler {

  // Reference to the calling application
  IApplication itsApplication;

  /**
   * Constructor MacAppHandler.
   *
   * @param theApplication
   */
  public MacAppHandler(IApplication theApplication) {
    itsApplication = theApplication;
  }

  /**
   * With this constructor itsApplication stays null until setPApplication is called, and the quit
   * and about handlers would fail on it.
   */
  public MacAppHandler() {

  }

  /**
   * method to register the event handlers for Apple Menu Item.
   */
  public void registerAppHandler() {
    MRJApplicationUtils.registerQuitHandler(new AppQuitHandler());
    MRJApplicationUtils.registerAboutHandler(new AppAboutHandler());
  }

  /**
   * getApplication returns the reference to the application
   *
   * @return IApplication
   */
  public IApplication getApplication() {
    return itsApplication;
  }

  /**
   * Method allows to set the reference for application object
   */
  public void setPApplication(IApplication theApplication) {
    itsApplication = theApplication;
  }

  /**
   * To return the toString representation of this object
   */
  public String toString() {
    return "MacAppHandler";
  }

  /**
   * AppQuitHandler class implements MRJQuitHandler to handle the event.
   */
  class AppQuitHandler implements MRJQuitHandler {
    public void handleQuit() {
      new Thread() {
        public void run() {
          // Runs off the event thread so any confirmation the application shows does not block the
          // handler's return.
          itsApplication.exitApplication();
        }
      }.start();
      System.out.println("throwing IllegalStateException");
      // The handler always throws after starting the exit thread; the exception is how a pending
      // quit is signalled, so exitApplication on its own thread decides whether the process ends.
      throw new IllegalStateException("Quit Pending User Confirmation");
    }
  }

  /**
   * AppAboutHandler class implements MRJAboutHandler to handle the event.
   */
  class AppAboutHandler implements MRJAboutHandler {
    public void handleAbout() {
      new Thread() {
        public void run() {
          // Started on a new thread so the handler returns right away instead of waiting on the
          // about box.
          itsApplication.showAboutBox();
        }
      }.start();
    }
  }
}
