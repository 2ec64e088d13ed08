package com.braderen.glycomics.utility;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class GetMem {
	private native int RetrieveRightExplain();
	public int getMemAvailable(){
		String directory = System.getProperty("user.dir");
		String fileSep = System.getProperty("file.separator");
		String path = directory + fileSep + "NativeLib" + fileSep + "GetMem.dll";
		// The library must be loaded before the native call on the next line.
		System.load(path); 
		
		return RetrieveRightExplain();
	}
	public void UpdateMemAvailable(){
		boolean initialMemAvailable = false;
		boolean maximumMemAvailable = false;
		boolean laxFileAvailable = false;
		int memAvailable = 0;
		String userDir = System.getProperty("user.dir");
		String laxFile = "";
		String line = null;
		File directory = new File(userDir);
		File[] files = directory.listFiles();
		memAvailable = getMemAvailable();
		// Only the first file ending in "lax" found in the listing is used; listFiles gives no
		// fixed order.
		for (int j = 0; j < files.length; j++) {
			String currentVal = files[j].getName();
			int length = currentVal.length();
			String extension = length >= 3 ? currentVal.substring(length - 3) : "";
			if (extension.equals("lax")) {
				laxFile = files[j].getName();
				laxFileAvailable = true;
				break;
			}
		}

		if (laxFileAvailable) {
			try {
				// Reading the lax file.
				BufferedReader br = new BufferedReader(
						new FileReader(laxFile));
				// writing into the temporary lax file.
				BufferedWriter bw = new BufferedWriter(new FileWriter(
						"New" + laxFile));

				String userDirec = System.getProperty("user.dir");
				String fileSep = System.getProperty("file.separator");
				String memFile = userDirec + fileSep + "Data" + fileSep
						+ "MemAll";
				File memFileAll = new File(memFile);
				// a stored memory value overrides the one reported by the native library
				if (memFileAll.exists()) {
					FileReader en = new FileReader(memFileAll);
					BufferedReader br1 = new BufferedReader(en);
					// The first line of the MemAll file must hold a whole number, or the parse
					// fails and the lax file is left unchanged.
					memAvailable = new Integer(br1.readLine());
					en.close();
					br1.close();
				}
				System.out.println("i = " + memAvailable);
				// setting the default percentage of memory(70%).
				long maxMemory = Math.min((memAvailable * 70L / 100L) * 1024L * 1024L, 1270L * 1000L * 1000L);
				// setting the initial percentage of memory(40%).
				long initMemory = (maxMemory * 40 / 100);

				while ((line = br.readLine()) != null) {
					if (line.startsWith("lax.nl.java.option.java.heap.size.initial")) {
						initialMemAvailable = true;
						bw.write("lax.nl.java.option.java.heap.size.initial="
								+ initMemory + "\n");
					} else if (line
							.startsWith("lax.nl.java.option.java.heap.size.max")) {
						maximumMemAvailable = true;
						bw.write("lax.nl.java.option.java.heap.size.max="
								+ maxMemory + "\n");

					} else {
						bw.write(line + "\n");
					}
				}

				// if initialMem is not available then this will be written into
				// the lax file manually.
				if (!initialMemAvailable) {
					bw.write("lax.nl.java.option.java.heap.size.initial="
							+ initMemory + "\n");
				}
				// if maximumMemAvailable is not available then this will be
				// written into the lax file manually.
				if (!maximumMemAvailable) {
					bw.write("lax.nl.java.option.java.heap.size.max="
							+ maxMemory + "\n");
				}
				bw.close();
				br.close();
				// The old lax file is deleted before the rename, since renameTo may fail when the
				// target exists.
				File oldFile = new File(laxFile);
				oldFile.delete();
				File newFile = new File("New" + laxFile);
				newFile.renameTo(oldFile);
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}

	}
}
