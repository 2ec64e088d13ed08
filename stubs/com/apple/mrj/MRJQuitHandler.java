// Stand-in for Apple's MRJ toolkit (com.apple.mrj), which no registry serves: only the members
// this program calls. It is no part of the program.
package com.apple.mrj;

public interface MRJQuitHandler {
	public void handleQuit() throws IllegalStateException;
}
