/*
 * Loads classes from .dat data in which each real class byte sits at an even offset. The data
 * comes either from a plain file under a root directory or from an entry inside a jar in that
 * directory. The root is fixed in the constructor, and a jar name and file name may be set before
 * loading. With no jar name, the file is read directly. loadClass first tries classes already
 * loaded here and then the system loader, and only after both fail does it read, halve and define
 * the stored data.
 */
package com.braderen.toolkit300.a;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

public class ToolkitClassLoader extends ClassLoader {
    private String rootDir = "";
    private String fileName = "";
    private String jarName = "";

    /**
     * Only null is rejected; an empty root makes every path begin with the file separator.
     */
    public ToolkitClassLoader(String rootDirectory) {
        if (rootDirectory == null)
            throw new IllegalArgumentException("Null root directory");
        rootDir = rootDirectory;
    }

    public void setJarName(String jarFileName) {
        jarName = jarFileName;
    }

    public void setFileName(String file) {
        fileName = file;
    }

    public Class loadClass(String name) throws ClassNotFoundException {
        Class c = findLoadedClass(name);
        if (c == null) {
            try {
                // Any failure from the system loader is swallowed, so the stored-data path below
                // is tried next.
                c = findSystemClass(name);
            } catch (Exception ex) {
            }
        }
        if (c == null) {
            try {
                byte[] data = readClassData(name);
                c = defineClass(name, data, 0, data.length);
                if (name == null) {
                    throw new ClassNotFoundException(name);
                }
            } catch (IOException ex) {
                throw new ClassNotFoundException("Error reading file: " + name);
            }

        }
        return c;
    }

    private byte[] readClassData(String className) throws IOException {
        // Keeps only the simple name, so com.x.Foo becomes Foo.dat; classes in different packages
        // with the same simple name map to the same file.
        className = className.substring(className.lastIndexOf(".") + 1);
        String fileToRead = className + ".dat";
        // An empty file name is filled in here and kept, so later loads read this same file until
        // setFileName changes it.
        if (fileName == null || fileName.trim().length() == 0)
            fileName = fileToRead;
        int fileSize = 0;
        InputStream is = null;
        String fSep = System.getProperty("file.separator");
        if (jarName != null && jarName.trim().length() != 0) {
            StringBuffer jar = new StringBuffer(rootDir);
            jar.append(fSep).append(jarName);
            JarFile jarObj = new JarFile(rootDir + fSep + jarName);
            ZipEntry entry = jarObj.getJarEntry(fileName);
            fileSize = (int) entry.getSize();
            is = jarObj.getInputStream(entry);
        } else {
            File f = new File(rootDir + fSep + fileName);
            fileSize = (int) f.length();
            is = new FileInputStream(f);
        }
        byte rawData[] = new byte[fileSize];
        // Integer division drops a trailing odd byte: 9 raw bytes give 4 class bytes taken from
        // offsets 0, 2, 4 and 6.
        byte realData[] = new byte[fileSize / 2];
        DataInputStream dis = new DataInputStream(is);
        dis.readFully(rawData);
        dis.close();
        is.close();
        // the stored data keeps each real class byte at every even offset
        for (int idx = 0; idx < realData.length; idx++) {
            realData[idx] = rawData[idx * 2];
        }
        return realData;
    }
}
