/*
 * Collects fixed layout sizes, default colors, fonts, mode codes and the color file name for the
 * alignment views. The color defaults seed every new MSAColorCode, and COLORCODE_FILE names the
 * file that ColorCodeUtility reads and writes in the data folder.
 */
package com.braderen.oligoproject.msa.data;

import java.awt.Color;
import java.awt.Font;

public class MSAGUIParam {
    /**
     * These values overlap with other code groups below, such as SEQUENCE_VIEW and SENSE_PRIMER,
     * so a code only has meaning within its own group.
     */
    public final static int CONSERVED = 0;
    public final static int MODERATE = 1;
    public final static int UNIQUE = 2;
    public final static int HORIZONTAL_GAP = 100;
    public final static int VERTICAL_GAP = 17;
    public final static int SEQUENCE_HEIGHT = 3;
    public final static int SEQUENCE_GAP = 12;
    public final static int PIXEL_WIDTH = 1;
    public final static int BASE_WIDTH = 1;
    public final static int PROBE_VERTICAL_GAP = 2;
    public final static int PROBE_DETAIL_VERTICAL_GAP = 7;
    public final static int PROBE_HEIGHT = 9;
    public final static int HORIZONTAL_GAP_SEQ_ID = 10;
    public final static int TEXT_HEIGHT = 15;
    public final static int PROBE_WIDTH = 25;
    public final static int PROBE_GAP = 200;
    public final static int PROBE_POSITION_WIDTH = 4;
    public final static int PROBE_POSITION_GAP = 32;
    public final static int PROBE_SIZE_WIDTH = 2;
    public final static int PROBE_SIZE_GAP = 16;
    public final static int VIEW_WIDTH = 25;
    /**
     * Unlike the other sizes this one is not final, so any class can change it at run time and
     * every later reader sees the new value.
     */
    public static int MAX_SEQ_ID_LEN = 20;
    /**
     * The 00 here is the literal zero: red 250, green 75, blue 0.
     */
    public final static Color CONSERVED_COLOR = new Color(250, 75, 00);
    public final static Color MODERATE_MATCH_COLOR = Color.green;
    public final static Color MODERATE_MISMATCH_COLOR = Color.black;
    public final static Color UNIQUE_COLOR = Color.blue;
    public final static Color SENSE_PROBE_COLOR = Color.blue;
    public final static Color ANTI_SENSE_PROBE_COLOR = Color.red;
    public final static Color SENSE_PRIMER_COLOR = Color.darkGray;
    public final static Color ANTI_SENSE_PRIMER_COLOR = new Color(207, 7, 245);
    public final static Color TEXT_COLOR = Color.black;
    public final static Color BACKGROUND_COLOR = Color.white;
    public final static Color BASE_A_COLOR = Color.red;
    public final static Color BASE_T_COLOR = new Color(00, 176, 00);
    public final static Color BASE_G_COLOR = new Color(255, 170, 00);
    public final static Color BASE_C_COLOR = Color.blue;
    public final static Color BASE_SPACE_COLOR = Color.black;
    public final static Color CONSENSUS_REGION_COLOR = new Color(190, 190, 190);
    public static final String FONTNAME = "monospaced";
    /**
     * 1 and 0 equal java.awt.Font.BOLD and Font.PLAIN, which is how the two fonts below use them
     * as styles.
     */
    public static final int BOLDFONTSTYLE = 1;
    public static final int PLAINFONTSTYLE = 0;
    public final static int FONTSIZE = 12;
    public final static int ZOOMFACTOR = 100;
    /**
     * Both fonts are built once, when the class loads, from the logical monospaced family at
     * FONTSIZE 12.
     */
    public static final Font HEADINGFONT = new Font(FONTNAME, BOLDFONTSTYLE, FONTSIZE);
    public static final Font DEFAULTFONT = new Font(FONTNAME, PLAINFONTSTYLE, FONTSIZE);
    public static final int SEQUENCE_VIEW = 0;
    public static final int CONSENSUS_VIEW = 1;
    /**
     * File name only; ColorCodeUtility puts the working directory and the data folder in front of
     * it.
     */
    public static final String COLORCODE_FILE = "colorcode.dat";
    /**
     * These mode codes start at 1, while the view and part codes start at 0.
     */
    public static final int ALIGNMENT = 1;
    public static final int PATHOGEN_DETECTION = 2;
    public static final int EDITING_ALIGNMENT = 3;
    public static final String POSITIVE_SET = "Bind";
    public static final String NEGATIVE_SET = "Avoid";
    public static final int TAQMAN = 1;
    public static final int BEACON = 2;
    /**
     * The default FONTSIZE of 12 is one of these choices.
     */
    public static final int[] FONT_OPTIONS = {8, 10, 12, 14, 16, 20};
    public static final int CHAR_HEIGHT = 15;
    public static final int CHAR_WIDTH = 7;
    public static final int SENSE_PRIMER = 0;
    public static final int ANTISENSE_PRIMER = 1;
    public static final int PROBE = 2;
    public static final int AMPLICON = 3;
    public static final int SEQUENCE_MARGINE = 5;
}
