// Stand-in for the install4j installer API (com.install4j), which no registry serves: only the
// members the installer actions call. It is no part of the program.
package com.install4j.api;

import java.lang.management.ManagementFactory;

public class SystemInfo {

	/**
	 * The physical memory of this machine in bytes.
	 */
	public static long getPhysicalMemory() {
		return ((com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getTotalMemorySize();
	}
}
