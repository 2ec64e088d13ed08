/*
 * Reads the available physical memory from a native library in NativeLib under the working
 * directory, then rewrites the first .lax file in that directory so its initial and maximum Java
 * heap options fit that figure. UpdateMemAvailable always calls getMemAvailable before anything
 * else, so the DLL is loaded even when a Data/MemAll value later replaces the native figure. The
 * changes go to a "New"-prefixed copy, which takes the original's name once both streams are
 * closed.
 */
package com.braderen.glycomics.utility;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * This class provides the physical memory available.
 */
public class GetMem 
{  

    // implemented in NativeLib/GetMem.dll
    private native int RetrieveRightExplain() ;

    public int getMemAvailable()
    {
        String userDir = System.getProperty("user.dir");
        String fileSeparator = System.getProperty("file.separator");
        //load dll
        System.load(userDir + fileSeparator + "NativeLib" + fileSeparator + "GetMem.dll") ;

        // UpdateMemAvailable treats this value as megabytes and multiplies it by 1024*1024.
        return RetrieveRightExplain() ;
    }

    public void UpdateMemAvailable()	{
        //get name of .lax file in the working directory
        int found=0;
        int initialSizeSet=0;
        int maxSizeSet=0;
        String mystring="";
        File folder2=null;
        File[] listOfFiles2=null;
        folder2 = new File(System.getProperty("user.dir"));
        listOfFiles2 = folder2.listFiles();
        int i=getMemAvailable();
        for (int j = 0; j < listOfFiles2.length; j++) {
            // Only the first name ending in "lax" is used, and File.listFiles gives no fixed
            // order.
            if (listOfFiles2[j].getName().endsWith("lax")){
                mystring=listOfFiles2[j].getName();
                found=1;
                break;
            }
        }

        if (found!=0){
            try{
                //open lax file to read/update
                BufferedReader bufferedReader = new BufferedReader(new FileReader(mystring));
                //open file to write updates
                BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter("New"+mystring));
                String line;
                String s = System.getProperty("user.dir") +
                        System.getProperty("file.separator") + "Data" + 
                        System.getProperty("file.separator") + "MemAll";
                File mf=new File(s);
                // When Data/MemAll exists, the integer on its first line replaces the native
                // figure.
                if (mf.exists()){
                    FileReader memFile=new FileReader(mf);
                    BufferedReader mfbr=new BufferedReader(memFile);
                    i=new Integer(mfbr.readLine());
                    memFile.close();
                    mfbr.close();
                }
                System.out.println("i = " + i);
                // Max is 70% of the figure in bytes, capped at 1,270,000,000. The long cast keeps
                // the product from overflowing int. For example, 2048 gives 2048*70/100=1433, then
                // 1,502,609,408 bytes, which is capped to 1,270,000,000.
                long heapMaxSize=Math.min(i*(long)70/100*1024*1024,1270000000L);
                // The initial heap is 40% of max, so the capped case above gives 508,000,000.
                long heapInitialSize=heapMaxSize*(long)40/100;
                while ((line = bufferedReader.readLine()) != null) {
                    // Any line that starts with a heap key is replaced whole by the newly computed
                    // setting.
                    if (line.startsWith("lax.nl.java.option.java.heap.size.initial")) {
                        initialSizeSet=1;
                        bufferedWriter.write("lax.nl.java.option.java.heap.size.initial=" + heapInitialSize +"\n");
                    }
                    else if (line.startsWith("lax.nl.java.option.java.heap.size.max")) {
                        maxSizeSet=1;
                        bufferedWriter.write("lax.nl.java.option.java.heap.size.max=" + heapMaxSize +"\n");
                    }
                    else bufferedWriter.write(line+"\n");
                }
                // Keys absent from the original file are appended, so the output always has both
                // settings.
                if (initialSizeSet==0){
                    bufferedWriter.write("lax.nl.java.option.java.heap.size.initial=" + heapInitialSize +"\n");
                }
                if (maxSizeSet==0){
                    bufferedWriter.write("lax.nl.java.option.java.heap.size.max=" + heapMaxSize +"\n");
                }
                bufferedWriter.close();
                bufferedReader.close();
                // The original is deleted first so that the copy can be renamed to its name.
                File dd= new File(mystring);
                dd.delete();
                File newFile = new File("New"+mystring);
                File newFile2 = new File(mystring);
                newFile.renameTo(newFile2);
            }
            catch(Exception ex){
               System.out.println(ex.getMessage()); 
            }

        }

    }

}
