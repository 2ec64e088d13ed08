/*
 * Serves one accepted socket connection on its own thread. When Application.OS_NAME equals 2 it
 * answers line-based queries on the same connection. Otherwise it reads a single line, brings the
 * registration dialog forward and passes that line to the application as a new request. The reader
 * and socket are closed at the end, but not when an IOException cuts the handler short.
 */
package com.braderen.toolkit300.activation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

public class RequestHandlerThread extends Thread {
  private Socket socket = null;
  
  final Application application;
  
  public RequestHandlerThread(Application application, Socket socket) {
    super("MultiRequestThread");
    this.application = application;
    this.socket = socket;
  }
  
  public void run() {
    try {
      BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(this.socket.getInputStream()));
      if (Application.OS_NAME == 2) {
        // Answers identification queries until the "company" query arrives
        PrintWriter printWriter = new PrintWriter(this.socket.getOutputStream(), true);
        String line;
        // Unknown lines get no reply, and the loop also ends when the peer closes its side and
        // readLine returns null.
        while ((line = bufferedReader.readLine()) != null) {
          if (line.equals("name")) {
            printWriter.println("application");
          } else if (line.equals("port")) {
            printWriter.println(this.socket.getLocalPort());
          } else if (line.equals("company")) {
            printWriter.println("pbi");
            break;
          } 
        } 
        printWriter.close();
      } else {
        String line = bufferedReader.readLine();
        // The dialog is raised before the line is handled; a connection that sends nothing passes
        // null on.
        this.application.registrationDialogToFront();
        this.application.handleNewAppRequest(line);
      } 
      bufferedReader.close();
      this.socket.close();
    } catch (IOException e) {
      e.printStackTrace();
      return;
    } 
  }
}
