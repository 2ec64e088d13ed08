/*
 * Runs the ClustalW alignment program as an external process on a background thread, then loads
 * its alignment file into the sequence manager. The caller builds the object with the argument
 * string and calls runClustal. That call stores the progress model, frame and progress dialog,
 * which the worker thread reads later. The thread picks one of three launchers by the
 * application's itsOS value; each launcher starts the program and checks the progress model for
 * interruption while reading its output. The output file is read only if the launcher succeeds and
 * no interruption is seen.
 */
package com.braderen.msa.utility;

import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.msa.gui.MSAProgressDlg;
import com.braderen.msa.manager.MSASeqLoadManager;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class RunClustalW {

    public boolean isDone = false;
    /**
     * Argument string placed after the executable path with one space between them, with no extra
     * quoting added.
     */
    String itsParamStr;
    TopFrame itsTopFrame;
    ProgressBarModel itsPrgBarModel;
    MSAProgressDlg itsSearchPrgDlgTest;
    /**
     * Set only by runClustaOrg, so it stays null until that launcher has run; destroyProcess and
     * getProcess depend on it.
     */
    private Process itsProcess;

    public RunClustalW(String aParamStr) {
        itsParamStr = aParamStr;
    }

    /**
     * Returns at once. The fields are stored before the thread starts because the thread reads
     * them, and completion is signalled through the progress model's done state rather than a
     * return value.
     */
    public void runClustal(ProgressBarModel aPrgBarModel,
            TopFrame aFrame,
            MSAProgressDlg aSearchPrgDlgTest) {

        itsPrgBarModel = aPrgBarModel;
        itsTopFrame = aFrame;
        itsSearchPrgDlgTest = aSearchPrgDlgTest;

        new ThreadPrgBar().start();
    }

    /**
     * Writes script.sh in the working directory; the script changes into the ClustalW folder,
     * makes the Mac binary executable and runs it with the arguments. The method then runs the
     * script with /bin/sh and streams its output to the dialog. It returns false on interruption
     * or on any exception, and true once the output ends and the script is removed.
     */
    public boolean runClustalWForMac() {
        String userDir = System.getProperty("user.dir");
        String separator = System.getProperty("file.separator");

        try {
            Process proc = null;
            String[] envp = null;

            Runtime rt = Runtime.getRuntime();

            FileWriter fw = new FileWriter(userDir + separator + "script.sh");
            String s = "cd \"" + userDir + separator + MSABundle.LIMITS_FILES.getString("FOLDER_FOR_CLUSTALW") + "\"" + "\n";
            fw.write(s);
            String pathToClustal = "./" + MSABundle.LIMITS_FILES.getString("CLUSTALW_FOR_MAC");
            s = "chmod 777 " + MSABundle.LIMITS_FILES.getString("CLUSTALW_FOR_MAC") + "\n";
            fw.write(s);
            String command = pathToClustal + " " + itsParamStr + "\n";

            fw.write(command);
            fw.flush();
            fw.close();
            String dir = userDir + separator;
            // The script is made executable first, and waiting for chmod to finish keeps the later
            // exec from racing it.
            proc = rt.exec("chmod 777 script.sh", envp, new File(dir));
            itsSearchPrgDlgTest.setProcess(proc);
            proc.waitFor();
            String execScript = "/bin/sh script.sh";
            // Checked between chmod and launch, so a cancel during preparation never starts
            // ClustalW.
            if (itsPrgBarModel.isIntrupted()) {
                return false;
            }
            proc = rt.exec(execScript, envp, new File(dir));
            BufferedReader bfr = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            String line;
            int flag = 0;
            // readLine returns null when the script's output closes, so this loop also waits for
            // the run to finish.
            while ((line = bfr.readLine()) != null) {
                if (itsPrgBarModel.isIntrupted()) {
                    proc.destroy();
                    return false;
                }
                line = line.trim();
                if (line.length() == 0) {
                    continue;
                }
                if (line.equalsIgnoreCase("\n")) {
                    continue;
                }

                // skip the first ClustalW banner line
                if (flag == 0) {
                    // Only the first line that contains CLUSTAL, in any case, is dropped. For
                    // example, with a blank line, a banner line and then a "Sequence 1" line, the
                    // blank is skipped, the banner sets flag to 1, and the third line reaches the
                    // dialog. Non-empty lines seen before the banner are still shown.
                    if (line.toUpperCase().indexOf("CLUSTAL") != -1) {
                        flag = 1;
                        continue;
                    }
                }

                itsSearchPrgDlgTest.addText(line + "\n");
            }
            bfr.close();
            proc.destroy();
            // Deletes the helper script and waits, so the file is gone before success is reported.
            proc = rt.exec("rm script.sh", envp, new File(dir));
            proc.waitFor();

            System.out.println("end alignment");
            return true;
        } catch (Exception ex) {
            System.out.println(ex.toString());
        }
        return false;

    }

    /**
     * Same script-based flow as the Mac launcher, except that the script does not chmod the Linux
     * binary and ClustalW's output is read and discarded instead of shown.
     */
    public boolean runClustalWForLinux() {
        String userDir = System.getProperty("user.dir");
        String separator = System.getProperty("file.separator");

        try {
            Process proc = null;
            String[] envp = null;

            Runtime rt = Runtime.getRuntime();

            FileWriter fw = new FileWriter(userDir + separator + "script.sh");
            String s = "cd \"" + userDir + separator + MSABundle.LIMITS_FILES.getString("FOLDER_FOR_CLUSTALW") + "\"" + "\n";
            fw.write(s);
            String pathToClustal = "./" + MSABundle.LIMITS_FILES.getString("CLUSTALW_FOR_LINUX");
            String command = pathToClustal + " " + itsParamStr + "\n";

            fw.write(command);
            fw.flush();
            fw.close();
            String dir = userDir + separator;
            proc = rt.exec("chmod 777 script.sh", envp, new File(dir));
            itsSearchPrgDlgTest.setProcess(proc);
            proc.waitFor();
            String execScript = "/bin/sh script.sh";
            if (itsPrgBarModel.isIntrupted()) {
                return false;
            }

            proc = rt.exec(execScript, envp, new File(dir));
            BufferedReader bfr = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            String line;

            // drain the output, stopping early if interrupted
            while ((line = bfr.readLine()) != null) {
                // Reading is still needed: it keeps the child from stalling on a full output pipe,
                // and the loop ends when the script closes its output.
                if (itsPrgBarModel.isIntrupted()) {
                    proc.destroy();
                    return false;
                }
            }
            bfr.close();
            proc.destroy();
            proc = rt.exec("rm script.sh", envp, new File(dir));
            proc.waitFor();
            return true;
        } catch (Exception ex) {
            System.out.println(ex.toString());
        }
        return false;
    }

    /**
     * Runs the executable in the ClustalW folder directly with the arguments, without a script,
     * and keeps the process in itsProcess so destroyProcess can stop it. Output handling matches
     * the Mac launcher; it returns false on interruption or exception.
     */
    public boolean runClustaOrg() {
        Runtime rt = Runtime.getRuntime();
        BufferedReader bfr = null;
        try {
            String separator = "-";

            String comspec = System.getProperty("file.separator");
            String userDir = System.getProperty("user.dir");
            String[] envp = null;
            String ali = "\"" + userDir + comspec + MSABundle.LIMITS_FILES.getString("FOLDER_FOR_CLUSTALW") + comspec + MSABundle.LIMITS_FILES.getString("CLUSTALW_FOR_WIN") + "\"";
            String slash = "/";
            System.out.println("Alignment Started. Please Wait.......");
            long ta = System.currentTimeMillis();
            if (itsPrgBarModel.isIntrupted()) {
                return false;
            }
            // Interruption is checked just before exec, so a cancel during setup never starts the
            // program.
            itsProcess = rt.exec(ali + " " + itsParamStr);
            itsSearchPrgDlgTest.setProcess(itsProcess);
            bfr = new BufferedReader(new InputStreamReader(itsProcess.getInputStream()));
            String line;
            int flag = 0;
            while ((line = bfr.readLine()) != null) {
                if (itsPrgBarModel.isIntrupted()) {
                    itsProcess.destroy();
                    return false;
                }
                line = line.trim();
                if (line.length() == 0) {
                    continue;
                }
                if (line.equalsIgnoreCase("\n")) {
                    continue;
                }
                // skip the first ClustalW banner line
                if (flag == 0) {
                    if (line.toUpperCase().indexOf("CLUSTAL") != -1) {
                        flag = 1;
                        continue;
                    }
                }

                itsSearchPrgDlgTest.addText(line + "\n");
            }

            bfr.close();
            itsProcess.destroy();
            ta = System.currentTimeMillis();
            return true;
        } catch (IOException aIOE) {
            aIOE.printStackTrace();
        } catch (Exception aE) {
            aE.printStackTrace();
        }

        return false;
    }

    /**
     * Throws NullPointerException unless runClustaOrg has already started a process.
     */
    public void destroyProcess() {
        itsProcess.destroy();
    }

    public Process getProcess() {
        return itsProcess;
    }

    /**
     * Runs the ClustalW program in a separate thread and loads the resulting
     * alignment when it finishes.
     */
    class ThreadPrgBar extends Thread {

        public ThreadPrgBar() {
        }

        /**
         * Each return path calls setDone, so whatever waits on the progress model is released
         * after a failure, a cancellation or a completed load.
         */
        public void run() {
            boolean success = true;
            System.out.println("Start Alignment.....");
            long ta = System.currentTimeMillis();
            // Values 1 and 2 select dedicated launchers, and any other itsOS value falls through
            // to the Linux launcher. A false result from any launcher ends the thread before any
            // file is loaded.
            if (itsTopFrame.getApp().itsOS == 1) {
                success = runClustaOrg(); //this line will run clustalw for windows
                if (success == false) {
                    itsPrgBarModel.setDone();
                    return;
                }
            } else if (itsTopFrame.getApp().itsOS == 2) {
                success = runClustalWForMac(); //this line will run clustalw for MAC OS
                if (success == false) {
                    itsPrgBarModel.setDone();
                    return;
                }
            } else {
                success = runClustalWForLinux();//this line will run clustalw for Linux
                if (success == false) {
                    itsPrgBarModel.setDone();
                    return;
                }
            }
            File alnFiles[] = new File[1];
            // The path is user.dir, then ALN_OUTPUT_DIR, then ALN_FILE_NAME from the limits
            // bundle, joined with the platform separator.
            String fpath = System.getProperty("user.dir") + System.getProperty("file.separator") + MSABundle.LIMITS_FILES.getString("ALN_OUTPUT_DIR") + System.getProperty("file.separator") + MSABundle.LIMITS_FILES.getString("ALN_FILE_NAME");
            alnFiles[0] = new File(fpath);
            // A cancel that arrives after ClustalW has finished still skips loading the file.
            if (itsPrgBarModel.isIntrupted()) {
                itsPrgBarModel.setDone();
                return;
            }
            ((MSASeqLoadManager) itsTopFrame.getMSASeqManager()).loadALNSeq(alnFiles, itsPrgBarModel);
            // Elapsed time is in milliseconds; for example, a start of 1000 and an end of 6000
            // print 5000.
            long tb = System.currentTimeMillis();
            System.out.println("Alignment Done");
            System.out.println("Time Taken in Alignment: " + (tb - ta));
            itsPrgBarModel.setDone();
        }
    }
}
