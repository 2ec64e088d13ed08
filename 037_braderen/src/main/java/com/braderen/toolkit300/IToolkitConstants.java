/*
 * Groups constants that any implementing class can use without qualification: two display colors,
 * a port range with its default, a character limit with an allowed alphabet, and several small
 * integer codes and flags.
 */
package com.braderen.toolkit300;

import java.awt.Color;

public interface IToolkitConstants {

    int DEBUG_VALUE = 5;
    Color ANTISENSE_COLOR = new Color(150, 0, 51);
    Color SENSE_COLOR = Color.blue;
    int DEFAULT_PORT = 8080;
    /**
     * The default port of 8080 falls between this minimum and the maximum of 65535, which is the
     * largest TCP port number.
     */
    int MINIMUM_PORT = 1025;
    int MAXIMUM_PORT = 65535;
    int MIN_CHARS = 0;
    int MAX_ALLOWED_CHARS = 1000;
    /**
     * Holds only the 26 lowercase ASCII letters, with no digits or uppercase letters.
     */
    String VALID_CHARS = "abcdefghijklmnopqrstuvwxyz";

    int INSENSITIVE = 0;
    int LOWER_CASE = 1;
    int UPPER_CASE = 2;
    int DEMO = 1;
    int TIMEACTIVATION = 2;
    int FULLACTIVATION = 3;
    int INVESTIGATE = 4;
    boolean VALIDATE_ON_FOCUSLOST = true;
    boolean NOT_VALIDATE_ON_FOCUSLOST = false;
    int WINDOWS_OS = 0;
    int MAC_OS = 1;
    int LINUX_OS = 2;
    int WIN_OS_DIFF = 2;
    int MAC_OS_DIFF = 4;
    int LINUX_OS_DIFF = 6;

    int ASK_DAYS = 5;
    int EMAIL_MODE = 1000;
    int ACT_MODE = 1001;
}
