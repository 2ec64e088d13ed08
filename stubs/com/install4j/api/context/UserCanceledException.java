// Stand-in for the install4j installer API (com.install4j), which no registry serves: only the
// members the installer actions call. It is no part of the program.
package com.install4j.api.context;

public class UserCanceledException extends Exception {
}
