/*
 * Runs the application's openServerSocket on a separate thread.
 */
package com.braderen.toolkit300.activation;

class ServerSocketThread extends Thread {
  final Application application;
  
  public ServerSocketThread(Application app) {
    this.application = app;
  }
  
  public void run() {
    this.application.openServerSocket();
  }
}
