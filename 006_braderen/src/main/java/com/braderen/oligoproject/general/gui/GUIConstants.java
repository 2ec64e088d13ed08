package com.braderen.oligoproject.general.gui;

import java.awt.Color;

/**
 * Indexes of the columns of the result tables and of the tabs of the result panes, with the colours
 * and sizes they are drawn with. The indexes are not final: each program sets those of its own
 * table layout when it builds its screens (a column a layout does not have is set to -1); the
 * values here are the layout most programs use.
 */
public class GUIConstants {

  public static final int HEADER_FONT_SIZE = 11;
  public static final Color ERROR_COLOR = Color.red;

  /** the LAMP primer colours, the same as MenuBundle's F2B2_PRIMER_COLOR, F1CB1C_PRIMER_COLOR and FBLOOP_PRIMER_COLOR */
  public static final Color F2B2_PRIMER_COLOR = new Color(0xFF0000);
  public static final Color F1CB1C_PRIMER_COLOR = new Color(0x0000FF);
  public static final Color FBLOOP_PRIMER_COLOR = new Color(0xFF00FF);
  /** the row of the multi-sequence that is open (expanded) in the search status table */
  public static final Color OPEN_ROW_BACKGROUND = Color.lightGray;
  public static final Color OPEN_ROW_FOREGROUND = Color.black;

  // table columns
  public static int ACCNNO_COLUMN_INDEX = 0;
  public static int ALPHA_PROBE_COL_INDEX = 2;
  public static int AMPBLAST_COLUMN_INDEX = 5;
  public static int AMPPRIMERSEARCHSTATUS_COLUMN_INDEX = 1;
  public static int ANALYSISTYPE_COLUMN_INDEX = 10;
  public static int ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX = 19;
  public static int BEACON_COLUMN_INDEX = 2;
  public static int BEAD_PLUS_PROBE_COL = 5;
  public static int BEAD_TAG_COL = 3;
  public static int BEAD_TAG_SEQ_COL = 4;
  public static int BLAST_COLUMN_INDEX = 3;
  public static int BLAST_STRAND_COLUMN_INDEX = 3;
  public static int CPGISLAND_COLUMN_INDEX = 1;
  public static int DEFINITION_COLUMN_INDEX = 6;
  public static int FEATURE_NO_HIDDEN_COLUMN_INDEX = 20;
  public static int FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX = 17;
  public static int FLEX_TAG_COLUMN_INDEX = 2;
  public static int FLEX_TAG_ID_HIDDEN_COLUMN_INDEX = 18;
  public static int FRET_COLUMN_INDEX = 2;
  public static int GNSTATUS_COLUMN_INDEX = 15;
  public static int HIDDEN_SEQ_INFO_COL = 7;
  public static int HIDDEN_SEQ_NO_COL = 8;
  public static int INVITRO_COLUMN_INDEX = 1;
  public static int LENGTH_COLUMN_INDEX = 8;
  public static int METHYLPRIMER_COLUMN_INDEX = 2;
  public static int METHYLTAQMAN_COLUMN_INDEX = 2;
  public static int MSEQNO_COLUMN_INDEX = 12;
  public static int MUTATIONSTATUS_COLUMN_INDEX = 3;
  public static int OPEN_COLUMN_INDEX = -1;
  public static int MUXGRPNAME_COLUMN_INDEX = 0;
  public static int MUXGRPNO_HIDDENCOLUMN_INDEX = 3;
  public static int MUXGRPRATING_COLUMN_INDEX = 2;
  public static int MUXGRPSTATUS_COLUMN_INDEX = 1;
  public static int MUXSETNO_HIDDENCOLUMN_INDEX = 4;
  public static int OLIGOGRPNO_HIDDENCOLUMN_INDEX = 5;
  public static int OLIGOSEQNO_HIDDENCOLUMN_INDEX = 7;
  public static int OLIGOSETNO_HIDDENCOLUMN_INDEX = 6;
  public static int PPBLAST_COLUMN_INDEX = 4;
  public static int PRIMER_COLUMN_INDEX = 1;
  public static int PROBEBLAST_COLUMN_INDEX = 6;
  public static int PROBE_COLUMN_INDEX = 2;
  public static int PROJECTBLAST_COLUMN_INDEX = 22;
  public static int RANGE_COLUMN_INDEX = -1;
  public static int SCORPION_COLUMN_INDEX = 2;
  public static int SEQMODE_COLUMN_INDEX = 14;
  public static int SEQNO_COLUMN_INDEX = 7;
  public static int SEQSTATUS_COLUMN_INDEX = 16;
  public static int SEQUENCING_COLUMN_INDEX = 1;
  public static int SETSEQNO_HIDDENCOLUMN_INDEX = 8;
  public static int SET_SEQACC_COLUMN_INDEX = 0;
  public static int SNPSTATUS_COLUMN_INDEX = 4;
  public static int SOURCE_COLUMN_INDEX = 9;
  public static int STATUS_COL = 6;
  public static int TAGGEDPRIMER_COLUMN_INDEX = 1;
  public static int TAQMAN_COLUMN_INDEX = 2;
  public static int TEMPLATE_COLUMN_INDEX = 5;
  public static int TEMPLATE_STRAND_COLUMN_INDEX = 4;

  // tabs
  public static int ALPHA_PROBE_TAB = 0;
  public static int BEACON_TAB = 0;
  public static int BLAST_TAB = 1;
  public static int CPGISLAND_TAB = 2;
  public static int EXON_TAB = 2;
  public static int FEATURE_TAB = 3;
  public static int FRET_TAB = 0;
  public static int HRM_TAB = 0;
  public static int METHYLIGHT_TAQMAN_TAB = 0;
  public static int MLPA_PROBE_SET_TAB = 1;
  public static int MLPA_PROBE_TAB = 0;
  public static int MUTATION_TAB = 3;
  public static int NEAT_PROBE_TAB = 0;
  public static int PAMARRAY_PROBE_SET_TAB = 1;
  public static int PAMARRAY_PROBE_TAB = 0;
  public static int PRIMER_TAB = 0;
  public static int PROBE_TAB = 1;
  public static int RESEQUENCING_RESULTS_TAB = 2;
  public static int SCORPION_TAB = 0;
  public static int SEQ_TAB = 0;
  public static int SNP_TAB = 2;
  public static int SYBRGREEN_TAB = 0;
  public static int TAQMAN_TAB = 0;
  public static int TILING_PROBE_SEARCH_TAB = 2;

  // columns and tabs of the ad program's tables (set by its screens under these names)
  public static int primerStatusCol = 1;
  public static int probeStatusCol = 2;
  public static int blastStatusCol = 3;
  public static int startFromCol = 13;
  public static int tilingPrimerSearchStatusCol = 18;
  public static int genomePrimerSearchStatusCol = 19;
  public static int tilingProbeSearchStatusCol = 20;
  public static int genomeProbeSearchStatusCol = 21;
  public static int COL_TAG_SEQ = 19;
  public static int COL_TAG_BASES = 20;
  public static int COL_TAG_PART_NO = 21;
  public static int COL_TAG_FEATURE_NO = 22;

  /** colours of disabled fields and inactive text, taken from the look and feel when the screens are built */
  public static Color disabledBackground;
  public static Color inactiveTextColor;
}
