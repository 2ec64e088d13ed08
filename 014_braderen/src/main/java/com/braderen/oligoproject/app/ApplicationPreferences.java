package com.braderen.oligoproject.app;

import com.braderen.oligoproject.FileBundle;

import java.awt.Color;
import java.io.Serializable;

public class ApplicationPreferences implements Serializable {
	/**
	 * Stored preferences are read back by Java serialization, so changing this value makes
	 * previously saved preference objects unreadable. Fields added later come back from old
	 * streams as null or 0, not as their initializer, because field initializers and the
	 * constructor do not run on deserialization.
	 */
	static final long serialVersionUID = 7357610356843817461L;
	
	/**
	 * The default constants are shared by every preferences object. Sharing them is only sound
	 * because java.awt.Color instances are immutable.
	 */
	public final static Color DEFAULT_SENSE_PRIMER_ROW 			= Color.blue;
	/**
	 * Same colour value as the amplified antisense default below. The two are kept as separate
	 * constants so each tab can be reset independently.
	 */
	public final static Color DEFAULT_ANTISENSE_PRIMER_ROW 		= new Color(150, 0, 51);
	public final static Color DEFAULT_PRODUCT_ROW 				= Color.black;
	private Color itsSensePrimerRowColor 		= DEFAULT_SENSE_PRIMER_ROW;
	private Color itsAntiSensePrimerRowColor 	= DEFAULT_ANTISENSE_PRIMER_ROW;
	private Color itsProductRowColor			= DEFAULT_PRODUCT_ROW;
	
	/**
	 * Defaults for the multiple-sequences tab match the single amplified-sequence defaults but are
	 * stored separately.
	 */
	public final static Color DEFAULT_AMPLIFIED_SENSE_PRIMER_ROW 		= Color.blue;
	public final static Color DEFAULT_AMPLIFIED_ANTISENSE_PRIMER_ROW 	= new Color(150, 0, 51);
	public final static Color DEFAULT_AMPLIFIED_PRODUCT_ROW 			= Color.black;
	private Color itsAmplifiedSensePrimerRowColor 		= DEFAULT_AMPLIFIED_SENSE_PRIMER_ROW;
	private Color itsAmplifiedAntiSensePrimerRowColor 	= DEFAULT_AMPLIFIED_ANTISENSE_PRIMER_ROW;
	private Color itsAmplifiedProductRowColor			= DEFAULT_AMPLIFIED_PRODUCT_ROW;
	
	/**
	 * The plain sense probe and the wild sense probe share the same default green, so they look
	 * alike until one of them is changed.
	 */
	public final static Color DEFAULT_SENSE_PROBE_ROW		 	= new Color(0, 128, 0);
	public final static Color DEFAULT_SENSE_WILD_PROBE_ROW 		= new Color(0, 128, 0);
	public final static Color DEFAULT_SENSE_MUTANT_PROBE_ROW 	= Color.red;
	private Color itsSenseProbeRowColor 		= DEFAULT_SENSE_PROBE_ROW;
	private Color itsSenseWildProbeRowColor 	= DEFAULT_SENSE_WILD_PROBE_ROW;
	private Color itsSenseMutantProbeRowColor 	= DEFAULT_SENSE_MUTANT_PROBE_ROW;
	
	public final static Color DEFAULT_ANTISENSE_PROBE_ROW		 	= new Color(0, 128, 0);
	public final static Color DEFAULT_ANTISENSE_WILD_PROBE_ROW 		= new Color(0, 128, 0);
	public final static Color DEFAULT_ANTISENSE_MUTANT_PROBE_ROW 	= Color.red;
	private Color itsAntiSenseProbeRowColor 		= DEFAULT_ANTISENSE_PROBE_ROW;
	private Color itsAntiSenseWildProbeRowColor 	= DEFAULT_ANTISENSE_WILD_PROBE_ROW;
	private Color itsAntiSenseMutantProbeRowColor 	= DEFAULT_ANTISENSE_MUTANT_PROBE_ROW;
	
	public final static Color DEFAULT_SENSE_WILD_ASPE_ROW 				= new Color(0, 128, 0);
	public final static Color DEFAULT_SENSE_MUTANT_ASPE_ROW 			= Color.red;
	private Color itsSenseWildASPERowColor 		= DEFAULT_SENSE_WILD_ASPE_ROW;
	private Color itsSenseMutantASPERowColor 	= DEFAULT_SENSE_MUTANT_ASPE_ROW;
	
	public final static Color DEFAULT_ANTISENSE_WILD_ASPE_ROW 			= new Color(0, 128, 0);
	public final static Color DEFAULT_ANTISENSE_MUTANT_ASPE_ROW 		= Color.red;
	private Color itsAntiSenseWildASPERowColor 		= DEFAULT_ANTISENSE_WILD_ASPE_ROW;
	private Color itsAntiSenseMutantASPERowColor 	= DEFAULT_ANTISENSE_MUTANT_ASPE_ROW;
	
	public final static Color DEFAULT_NUCLEOTIDE_A			= new Color(255, 0, 0);
	public final static Color DEFAULT_NUCLEOTIDE_T			= new Color(0, 128, 64);
	public final static Color DEFAULT_NUCLEOTIDE_G			= new Color(0, 0, 255);
	public final static Color DEFAULT_NUCLEOTIDE_C			= new Color(128, 0, 0);
	public final static Color DEFAULT_NUCLEOTIDE_N			= new Color(255, 100, 105);
	private Color itsNucleotide_A_Color 	= DEFAULT_NUCLEOTIDE_A;
	private Color itsNucleotide_T_Color 	= DEFAULT_NUCLEOTIDE_T;
	private Color itsNucleotide_G_Color 	= DEFAULT_NUCLEOTIDE_G;
	private Color itsNucleotide_C_Color 	= DEFAULT_NUCLEOTIDE_C;
	private Color itsNucleotide_N_Color 	= DEFAULT_NUCLEOTIDE_N;
	
	/**
	 * Same value as DEFAULT_ALTERNATE_ROW_1, so a primer row and an alternate row look identical
	 * by default.
	 */
	public final static Color DEFAULT_PRIMER_ROW		= new Color(255, 240, 240);
	public final static Color DEFAULT_ASPE_ROW			= new Color(240, 255, 255);
	public final static Color DEFAULT_CAPTUREPROBE_ROW	= new Color(255, 255, 240);
	private Color itsPrimerRowColor = DEFAULT_PRIMER_ROW;
	private Color itsASPERowColor = DEFAULT_ASPE_ROW;
	private Color itsCaptureProbeRowColor = DEFAULT_CAPTUREPROBE_ROW;
	
	/**
	 * Alternate rows are drawn with colour 1 and colour 2 in turn. With the defaults, that means
	 * the light tint and then white.
	 */
	public final static Color DEFAULT_ALTERNATE_ROW_1	= new Color(255, 240, 240);
	public final static Color DEFAULT_ALTERNATE_ROW_2	= Color.white;
	private Color itsAlternateRow_1_Color 	= DEFAULT_ALTERNATE_ROW_1;
	private Color itsAlternateRow_2_Color 	= DEFAULT_ALTERNATE_ROW_2;
		
	public final static Color DEFAULT_APPLICATION_COLOR	= Color.white;
	private Color itsApplicationColor = DEFAULT_APPLICATION_COLOR;
	
	public final static int SWINGS_FILECHOSER 	= 0;
	public final static int AWT_FILECHOSER 		= 1;
	public final static int DEFAULT_FILECHOSER 	= SWINGS_FILECHOSER;
	private int itsFileChoserType = DEFAULT_FILECHOSER; 
	
	/**
	 * Read once when the class is loaded. Later changes to user.dir do not affect it, and
	 * deserialized preferences keep whatever path they were saved with.
	 */
	public final static String DEFAULT_APPPATH = System.getProperty("user.dir");
	private String itsAppPath = DEFAULT_APPPATH;
	/**
	 * This relies on itsAppPath being declared and initialized above it, since field initializers
	 * run in textual order. If the order is swapped, this reads null and the path starts with
	 * "null". For example, a user.dir of "/home/u" gives "/home/u" + separator + the
	 * DEFAULT_PROJ_DIR bundle value.
	 */
	private String itsProjectPath = itsAppPath+System.getProperty("file.separator")+FileBundle.getValue("DEFAULT_PROJ_DIR");
	/**
	 * Built the same way as the project path from the current itsAppPath, so it also depends on
	 * declaration order.
	 */
	private String itsOutputPath = itsAppPath+System.getProperty("file.separator")+FileBundle.getValue("OUT_FILES_FOLDER");

	
	/**
	 * The OS check below always overwrites the field default, so DEFAULT_FILECHOSER never decides
	 * the chooser for a newly built object. Deserialized objects skip this constructor and keep
	 * their stored chooser type.
	 */
	public ApplicationPreferences() {		
		// OS code 1 uses the native (AWT) file chooser
		if(PApplication.OS_NAME == 1) {
			itsFileChoserType = AWT_FILECHOSER;
		}
		else {
			itsFileChoserType = SWINGS_FILECHOSER;
		}
	}
 
	
	// -------------------------------------------------------- //
	//      Methods used with the tab : Amplified Sequence      //
	// -------------------------------------------------------- //
	
	/**
	 * Change the color of the sense primer in amplified sequence (primers tab).
	 * @param senseColor the new color of the sense primer. 
	 */
	public void setSensePrimerRowColor(Color senseColor) {
		// Null is accepted and stored unchanged, and the same holds for every colour setter in
		// this class. Any null handling is left to the code that paints with the value.
		itsSensePrimerRowColor = senseColor;
	}
	
	/**
	 * Returns the color of the sense primer in amplified sequence (primers tab).
	 * @return the color of the sense primer.
	 */
	public Color getSensePrimerRowColor() {
		return itsSensePrimerRowColor;
	}
	
	/**
	 * Sets the color of the antisense primer in amplified sequence (primers tab).
	 * @param antisenseColor The new color of the antisense primer.
	 */
	public void setAntiSensePrimerRowColor(Color antisenseColor) {
		itsAntiSensePrimerRowColor = antisenseColor;
	}
	
	/**
	 * Returns the color of the antisense primer in the amplified sequence (primers tab).
	 * @return the color of the antisense primer.
	 */
	public Color getAntiSensePrimerRowColor() {
		return itsAntiSensePrimerRowColor;
	}
	
	/**
	 * Sets the color of the product in the amplified sequence (primers tab).
	 * @param productColor The new color of the product.
	 */
	public void setProductRowColor(Color productColor) {
		itsProductRowColor = productColor;
	}
	
	/**
	 * Returns the color of the product in the amplified sequence (primers tab).
	 * @return the color of the product.
	 */
	public Color getProductRowColor() {
		return itsProductRowColor;
	}
	
		
	
	// ------------------------------------------------------------- //
	//      Methods used with the tab : Multiples Sequences          //
	// ------------------------------------------------------------- //
	
	/**
	 * Change the color of the sense primer in the multiple amplified sequences (mPrimers tab).
	 * @param senseColor the new color of the sense primer. 
	 */
	public void setAmplifiedSensePrimerRowColor(Color senseColor) {
		itsAmplifiedSensePrimerRowColor = senseColor;
	}
	
	/**
	 * Returns the color of the sense primer in the multiple amplified sequences (mPrimers tab).
	 * @return the color of the sense primer.
	 */
	public Color getAmplifiedSensePrimerRowColor() {
		return itsAmplifiedSensePrimerRowColor;
	}
	
	/**
	 * Sets the color of the antisense primer in the multiple amplified sequences (mPrimers tab).
	 * @param antisenseColor The new color of the antisense primer.
	 */
	public void setAmplifiedAntiSensePrimerRowColor(Color antisenseColor) {
		itsAmplifiedAntiSensePrimerRowColor = antisenseColor;
	}
	
	/**
	 * Returns the color of the antisense primer in the multiple amplified sequences (mPrimers tab).
	 * @return the color of the antisense primer.
	 */
	public Color getAmplifiedAntiSensePrimerRowColor() {
		return itsAmplifiedAntiSensePrimerRowColor;
	}
	
	/**
	 * Sets the color of the product in the multiple amplified sequences (mPrimers tab).
	 * @param productColor The new color of the product.
	 */
	public void setAmplifiedProductRowColor(Color productColor) {
		itsAmplifiedProductRowColor = productColor;
	}
	
	/**
	 * Returns the color of the product in the multiple amplified sequences (mPrimers tab).
	 * @return the color of the product.
	 */
	public Color getAmplifiedProductRowColor() {
		return itsAmplifiedProductRowColor;
	}
	
	
	
	// ------------------------------------------------- //
	//      Probe row colors                             //
	// ------------------------------------------------- //
	
	// Without mutant/wild type probe
	
	/**
	 * Changes the color of the sense probe.
	 * @param senseColor The new color of the sense probe.
	 */
	public void setSenseProbeRowColor(Color senseColor) {
		itsSenseProbeRowColor = senseColor;
	}
	
	/**
	 * Returns the color of the sense probe.
	 * @return the color of the sense probe.
	 */
	public Color getSenseProbeRowColor() {
		return itsSenseProbeRowColor;
	}
	
	// With mutant/wild type probe
	
	/**
	 * Changes the color of the wild sense probe.
	 * @param senseColor The new color of the wild sense probe.
	 */
	public void setSenseWildProbeRowColor(Color senseColor) {
		itsSenseWildProbeRowColor = senseColor;
	}
	
	/**
	 * Returns the color of the wild sense probe.
	 * @return the color of the wild sense probe.
	 */
	public Color getSenseWildProbeRowColor() {
		return itsSenseWildProbeRowColor;
	}
	
	/**
	 * Changes the color of the mutant sense probe.
	 * @param senseColor The new color of the mutant sense probe.
	 */
	public void setSenseMutantProbeRowColor(Color senseColor) {
		itsSenseMutantProbeRowColor = senseColor;
	}
	
	/**
	 * Returns the color of the mutant sense probe.
	 * @return the color of the mutant sense probe.
	 */
	public Color getSenseMutantProbeRowColor() {
		return itsSenseMutantProbeRowColor;
	}
	
	// Without mutant/wild type probe
	
	/**
	 * Changes the color of the antisense probe.
	 * @param antiColor The new color of the antisense probe.
	 */
	public void setAntiSenseProbeRowColor(Color antiColor) {
		itsAntiSenseProbeRowColor = antiColor;
	}
	
	/**
	 * Returns the color of the antisense probe.
	 * @return the color of the antisense probe.
	 */
	public Color getAntiSenseProbeRowColor() {
		return itsAntiSenseProbeRowColor;
	}
	
	// With mutant/wild type probe
	
	/**
	 * Changes the color of the antiWild sense probe.
	 * @param antiColor The new color of the antiWild sense probe.
	 */
	public void setAntiSenseWildProbeRowColor(Color antiColor) {
		itsAntiSenseWildProbeRowColor = antiColor;
	}
	
	/**
	 * Returns the color of the antiWild sense probe.
	 * @return the color of the antiWild sense probe.
	 */
	public Color getAntiSenseWildProbeRowColor() {
		return itsAntiSenseWildProbeRowColor;
	}
	
	/**
	 * Changes the color of the antiMutant sense probe.
	 * @param antiColor The new color of the antiMutant sense probe.
	 */
	public void setAntiSenseMutantProbeRowColor(Color antiColor) {
		itsAntiSenseMutantProbeRowColor = antiColor;
	}
	
	/**
	 * Returns the color of the antiMutant sense probe.
	 * @return the color of the antiMutant sense probe.
	 */
	public Color getAntiSenseMutantProbeRowColor() {
		return itsAntiSenseMutantProbeRowColor;
	}

	
	// ----------------------------------------------------------------------- //
	//      Allele-specific primer extension REACTION (ASPE)                   //
	// ----------------------------------------------------------------------- //
	
	/**
	 * Changes the color of the wild ASPE sense primer.
	 * @param senseColor The new color of the wild ASPE sense primer.
	 */
	public void setSenseWildASPERowColor(Color senseColor) {
		itsSenseWildASPERowColor = senseColor;
	}
	
	/**
	 * Returns the color of the wild ASPE sense primer.
	 * @return the color of the wild ASPE sense primer.
	 */
	public Color getSenseWildASPERowColor() {
		return itsSenseWildASPERowColor;
	}
	
	/**
	 * Changes the color of the mutant ASPE sense primer.
	 * @param senseColor The new color of the mutant ASPE sense primer.
	 */
	public void setSenseMutantASPERowColor(Color senseColor) {
		itsSenseMutantASPERowColor = senseColor;
	}
	
	/**
	 * Returns the color of the mutant ASPE sense primer.
	 * @return the color of the mutant ASPE sense primer.
	 */
	public Color getSenseMutantASPERowColor() {
		return itsSenseMutantASPERowColor;
	}
	
	/**
	 * Changes the color of the wild ASPE antisense primer.
	 * @param antiColor The new color of the wild ASPE antisense primer.
	 */
	public void setAntiSenseWildASPERowColor(Color antiColor) {
		itsAntiSenseWildASPERowColor = antiColor;
	}
	
	/**
	 * Returns the color of the wild ASPE antisense primer.
	 * @return the color of the wild ASPE antisense primer.
	 */
	public Color getAntiSenseWildASPERowColor() {
		return itsAntiSenseWildASPERowColor;
	}
	
	/**
	 * Changes the color of the mutant ASPE antisense primer.
	 * @param antiColor The new color of the mutant ASPE antisense primer.
	 */
	public void setAntiSenseMutantASPERowColor(Color antiColor) {
		itsAntiSenseMutantASPERowColor = antiColor;
	}
	
	/**
	 * Returns the color of the mutant ASPE antisense primer.
	 * @return the color of the mutant ASPE antisense primer.
	 */
	public Color getAntiSenseMutantASPERowColor() {
		return itsAntiSenseMutantASPERowColor;
	}
	
	
	
	// ------------------------------------------------------ //
	//      Matrix text area & text area have the same color  //
	// ------------------------------------------------------ //
	
	// Methods used by the matrix text area
	
	/**
	 * Change the color of "A" nucleotide in the matrix text area.
	 * @param nucA_Color the new color of "A" nucleotide. 
	 */
	public void setNucleotide_A_Color(Color nucA_Color) {
		// The nucleotide colours are shared by the matrix text area and the plain text area, so
		// changing one recolours both.
		this.itsNucleotide_A_Color = nucA_Color;
	}
	
	/**
	 * Returns the color of "A" nucleotide in the matrix text area.
	 * @return the color of "A" nucleotide.
	 */
	public Color getNucleotide_A_Color() {
		return itsNucleotide_A_Color;
	}
	
	/**
	 * Change the color of "T" nucleotide in the matrix text area.
	 * @param nucT_Color the new color of "T" nucleotide. 
	 */
	public void setNucleotide_T_Color(Color nucT_Color) {
		this.itsNucleotide_T_Color = nucT_Color;
	}
	
	/**
	 * Returns the color of "T" nucleotide in the matrix text area.
	 * @return the color of "T" nucleotide.
	 */
	public Color getNucleotide_T_Color() {
		return itsNucleotide_T_Color;
	}
	
	/**
	 * Change the color of "G" nucleotide in the matrix text area.
	 * @param nucG_Color the new color of "G" nucleotide. 
	 */
	public void setNucleotide_G_Color(Color nucG_Color) {
		this.itsNucleotide_G_Color = nucG_Color;
	}
	
	/**
	 * Returns the color of "G" nucleotide in the matrix text area.
	 * @return the color of "G" nucleotide.
	 */
	public Color getNucleotide_G_Color() {
		return itsNucleotide_G_Color;
	}
	
	/**
	 * Change the color of "C" nucleotide in the matrix text area.
	 * @param nucC_Color the new color of "C" nucleotide. 
	 */
	public void setNucleotide_C_Color(Color nucC_Color) {
		this.itsNucleotide_C_Color = nucC_Color;
	}
	
	/**
	 * Returns the color of "C" nucleotide in the matrix text area.
	 * @return the color of "C" nucleotide.
	 */
	public Color getNucleotide_C_Color() {
		return itsNucleotide_C_Color;
	}
	
	/**
	 * Change the color of "N" nucleotide in the matrix text area.
	 * @param nucN_Color the new color of "N" nucleotide. 
	 */
	public void setNucleotide_N_Color(Color nucN_Color) {
		// N has its own colour, separate from A, T, G and C, so it shows up apart from the four
		// bases.
		this.itsNucleotide_N_Color = nucN_Color;
	}
	
	/**
	 * Returns the color of "N" nucleotide in the matrix text area.
	 * @return the color of "N" nucleotide.
	 */
	public Color getNucleotide_N_Color() {
		return itsNucleotide_N_Color;
	}
	
	
	
	// -------------------------------------------------------- //
	// -------------------------------------------------------- //
	// ---------------- PRIMER TABLE for the matrix ----------- //
	// -------------------------------------------------------- //
	// -------------------------------------------------------- //
	
	/**
	 * Sets the row color of primers in the matrix of primers.
	 * @param primerRowColor The new row color of primers.
	 */
	public void setPrimerRowColor(Color primerRowColor) {
		itsPrimerRowColor = primerRowColor;
	}
	
	/**
	 * Returns the row color of primers in the matrix of primers.
	 */
	public Color getPrimerRowColor() {
		return itsPrimerRowColor;
	}
	
	/**
	 * Sets the row color of ASPE in the matrix of primers.
	 * @param aspeRowColor The new row color of ASPE.
	 */
	public void setASPERowColor(Color aspeRowColor) {
		itsASPERowColor = aspeRowColor;
	}
	
	/**
	 * Returns the row color of ASPE in the matrix of primers.
	 */
	public Color getASPERowColor() {
		return itsASPERowColor;
	}
	
	/**
	 * Sets the row color of capture probes in the matrix of primers.
	 * @param probesRowColor The new row color of capture probes.
	 */
	public void setCaptureProbeRowColor(Color probesRowColor) {
		itsCaptureProbeRowColor = probesRowColor;
	}
	
	/**
	 * Returns the row color of probes in the matrix of primers.
	 */
	public Color getCaptureProbeRowColor() {
		return itsCaptureProbeRowColor;
	}
	
	// -------------------------------------------------------- //
	//      Alternate color table in the table's matrix         //
	// -------------------------------------------------------- //

	/**
	 * Change the first color of alternate table.
	 * @param altColor1 new first color of alternate table.
	 */
	public void setAlternateRow_1_Color(Color altColor1) {
		itsAlternateRow_1_Color = altColor1;
	}
	
	/**
	 * Returns the first color of alternate color in the table.
	 * @return first color of alternate color of the table.
	 */
	public Color getAlternateRow_1_Color() {
		return itsAlternateRow_1_Color;
	}
	
	/**
	 * Change the second color of alternate table.
	 * @param altColor2 new second color of alternate table.
	 */
	public void setAlternateRow_2_Color(Color altColor2) {
		itsAlternateRow_2_Color = altColor2;
	}
	
	/**
	 * Returns the second color of alternate color in the table.
	 * @return second color of alternate color of the table.
	 */
	public Color getAlternateRow_2_Color() {
		return itsAlternateRow_2_Color;
	}
	
	
	
	// ------------------------------------------------ //
	//      Background application color                //
	// ------------------------------------------------ //

	/**
	 * Changes the background color of application.
	 * @param appColor The new color background of application.
	 */
	public void setApplicationColor(Color appColor) {
		itsApplicationColor = appColor;
	}
	
	/**
	 * Returns the background color of this application.
	 * @return the background color of this application.
	 */
	public Color getApplicationColor() {
		return itsApplicationColor;
	}
	
	
	
	
	// ------------------------------------------------ //
	//      Type of Open/Save Dialog box                //
	// ------------------------------------------------ //

	/**
	 * Changes the open/save dialog box type.
	 * @param choser 0: swings, 1: awt (native)
	 */
	public void setFileChoserType(int choser) {
		// The value is stored without a range check. Only SWINGS_FILECHOSER (0) and AWT_FILECHOSER
		// (1) are defined, so any other int is kept as is.
		itsFileChoserType = choser;
	}
	
	/**
	 * Returns the open/save dialog box type.
	 * 
	 * @return itsFileChoserType 0: swings, 1: awt (native).
	 */
	public int getFileChoserType() {
		// Returns 0 or 1 unless a caller stored some other value through the setter.
		return itsFileChoserType;
	}
	
	
	
	// ------------------------------------------------ //
	//      Application Cwd                             //
	// ------------------------------------------------ //

	/**
	 * Change application's current working directory.
	 * @param path the new application's cwd.
	 */
	public void setApplicationPath (String path) {
		// itsAppPath must be assigned before the two calls below, which pass it on as their base.
		// Both derived paths are rebuilt from the new base, so any project or output path set
		// earlier through their own setters is discarded.
		itsAppPath = path;
		// When the application path was changed, the default project path will be changed respectively
		setProjectPath(itsAppPath);
		setOutputPath(itsAppPath);
	}
	
	/**
	 * Returns application cwd.
	 * @return the application cwd.
	 */
	public String getApplicationPath() {
		return itsAppPath;
	}
	
	
	// ------------------------------------------------ //
	//      Project Cwd                                 //
	// ------------------------------------------------ //

	/**
	 * Change project current working directory.
	 * 
	 * @param path the base directory of the project directory.
	 */
	public void setProjectPath (String path) {
		// The argument is a base directory, and the project folder name is always appended.
		// Passing an already complete project path therefore nests the folder twice. For example,
		// "/data" becomes "/data" + separator + the DEFAULT_PROJ_DIR value. A null argument yields
		// a path starting with "null".
		itsProjectPath = path + System.getProperty("file.separator")+FileBundle.getValue("DEFAULT_PROJ_DIR");
	}
	
	/**
	 * Returns project cwd.
	 * @return project cwd.
	 */
	public String getProjectPath() {
		return itsProjectPath;
	}
	
	// ------------------------------------------------ //
	//      Output directory path                       //
	// ------------------------------------------------ //

	/**
	 * Change output directory.
	 * @param path the base directory of the output directory.
	 */
	public void setOutputPath (String path) {
		// As with the project path, the output folder name is appended to the given base. For
		// example, "/data" becomes "/data" + separator + the OUT_FILES_FOLDER value.
		itsOutputPath = path + System.getProperty("file.separator")+FileBundle.getValue("OUT_FILES_FOLDER");
	}
	
	/**
	 * Returns output directory path.
	 * @return the output directory path.
	 */
	public String getOutputPath() {
		return itsOutputPath;
	}
	
}
