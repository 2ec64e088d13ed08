/*
 * Keeps one shared instance of each module's data-access object in static fields and hands it out
 * through static getters. Each getter checks its field, fills it on the first call and returns
 * that same object on every later call, so all callers share one object per module for the rest of
 * the run. Two getters differ. The BLAST result DAO copies the column-name map from
 * DBModuleFactory's BLAST module when it is created, and it can be replaced through a setter. The
 * in-vitro primer module is taken from DBModuleFactory instead of being constructed. The
 * constructor is protected and empty, since only the static members are used.
 */
package com.braderen.oligoproject.general.database;

import com.braderen.oligoproject.alphaprobe.database.AlphaProbeDao;
import com.braderen.oligoproject.beacon.dao.BeaconParamsDao;
import com.braderen.oligoproject.beacon.dao.BeaconPropsDao;
import com.braderen.oligoproject.invitroprimer.database.InvitroPrimerModule;
import com.braderen.oligoproject.blast.store.BlastParameterDao;
import com.braderen.oligoproject.blast.store.BlastResultDao;
import com.braderen.oligoproject.cpgisland.dao.MethylCpgIslandDao;
import com.braderen.oligoproject.fret.db.FRETSearchParametersDao;
import com.braderen.oligoproject.fret.db.FretProbeDao;
import com.braderen.oligoproject.hrm.primer.HrmPrimerStore;
import com.braderen.oligoproject.primer.db.BeaconPrimerDao;
import com.braderen.oligoproject.primer.db.PrimerDbQuery;
import com.braderen.oligoproject.primer.db.PrimerPairDao;
import com.braderen.oligoproject.primer.db.PrimerPairStore;
import com.braderen.oligoproject.primer.db.PrimerParameterStore;
import com.braderen.oligoproject.primer.db.PrimerParametersDao;
import com.braderen.oligoproject.primer.db.SybrGreenPrimerStore;
import com.braderen.oligoproject.probe.store.ProbeStore;
import com.braderen.oligoproject.scorpion.persist.ScorpionPropsStore;
import com.braderen.oligoproject.scorpion.persist.ScorpionSearchParamsDao;
import com.braderen.oligoproject.sequence.db.FeatureInfoDao;
import com.braderen.oligoproject.sequencing.SequencingPrimerStore;
import com.braderen.oligoproject.snp.mutation.RsMutationDao;
import com.braderen.oligoproject.snp.mutation.SnpSettings;
import com.braderen.oligoproject.taggedprimer.storage.TaggedPrimerStore;
import com.braderen.oligoproject.taqman.properties.TaqManParamsDao;
import com.braderen.oligoproject.taqman.properties.TaqmanPropertiesDao;
import com.braderen.oligoproject.tempstruct.dao.TemplateStructDao;

public class ManagerRegistry
{
	// Private Variables
	
	private static BeaconPropsDao beaconSettings;
	/**
	 * Stays null until getBlastSettings first runs or setBlastSettings assigns it; it is the only
	 * field here that code outside this class can set.
	 */
	private static BlastResultDao blastSettings;
	private static ProbeStore probeSettings;
	private static SnpSettings snpSettings;
	private static TaqmanPropertiesDao taqManSettings;
	private static ReactionConditionStore designSettings;
	private static AlphaProbeDao alphaProbeSettings;
	private static PrimerPairDao primerOptions;
	private static PrimerParameterStore primerSearch;
	private static BeaconParamsDao beaconSearch;
	private static TaqManParamsDao taqManSearch;
	private static FRETSearchParametersDao fretSettings;
	private static ScorpionSearchParamsDao scorpionSearch;
	private static FeatureInfoDao sequenceSettings;
	private static BlastParameterDao blastSearch;
	private static PrimerParametersDao primerDesign;
	private static BeaconPrimerDao primerCriteria;
	private static SybrGreenPrimerStore primerScoring;
	private static PrimerDbQuery primerBatch;
	
	private static TemplateStructDao tempStructSettings;
	private static PrimerPairStore primerAlignment;
	
	private static FretProbeDao fretSearch;
	
	private static SequencingPrimerStore chipSettings;
	
	// Tagged Primer
	
	private static TaggedPrimerStore taggedPrimerSettings;
	
	// Bisulfite Primer
	
	private static InvitroPrimerModule bisulfiteSettings;
	
	// Methyl CpG Island
	
	private static MethylCpgIslandDao cpgIslandSettings;
	
	// Scorpion
	
	private static ScorpionPropsStore scorpionSettings;
	
	// HRM Primer
	
	private static HrmPrimerStore hrmSettings;
	
	// SNP
	
	private static RsMutationDao snpSearch;

    // Constructor
	
    protected ManagerRegistry(){
    }
    
    // Services
    
    /**
     * Sets the instance of BlastResultDao.
     * @param bs The new object to set as the instance's BlastResultDao.
     */
    
    public static void setBlastSettings(BlastResultDao bs)
    {
    	// getBlastSettings returns an instance passed here as is, without copying the column-name
    	// map into it; passing null makes the next get build a new DAO and copy the map.
    	blastSettings = bs;
    }
    
    /**
     * Gets the beacon settings database manager.
     */
    
    public static BeaconPropsDao getBeaconSettings()
    {
    	// The DAO is built only when first asked for, so a module that is never used never
    	// constructs its DAO. Nothing in this class clears the field, so the object stays for the
    	// rest of the run.
    	if (beaconSettings == null)
    		beaconSettings = new BeaconPropsDao();
    		
    	return beaconSettings;
    }
    
    /**
     * Gets the Blast settings database manager.
     */
    
    public static BlastResultDao getBlastSettings()
    {
    	if (blastSettings == null)
    	{
    		// The map is copied only at creation, so DBModuleFactory's BLAST module must already
    		// hold its itsColNamesMap before the first call. If that field later points to another
    		// map, this DAO does not see it.
    		blastSettings = new BlastResultDao();
    		// the BLAST tables' column names, which the application sets on the BLAST module
    		blastSettings.setColNamesMap(DBModuleFactory.getBlastModuleInstance().itsColNamesMap);
    	}
    		
    	// Returns either the object given to setBlastSettings or the one built above.
    	return blastSettings;
    }
    
    public static ProbeStore getProbeSettings()
    {
    	if (probeSettings == null)
    		probeSettings = new ProbeStore();
    	
    	return probeSettings;
    }
    
    public static SnpSettings getSnpSettings()
    {
    	if (snpSettings == null)
    		snpSettings = new SnpSettings();
    	
    	return snpSettings;
    }
    
    public static TaqmanPropertiesDao getTaqManSettings()
    {
    	if (taqManSettings == null)
    		taqManSettings = new TaqmanPropertiesDao();
    	
    	return taqManSettings;
    }
    
    
    /**
     * Built lazily like the rest; ReactionConditionStore needs no import because it sits in this
     * package.
     */
    public static ReactionConditionStore getDesignSettings()
    {
    	if (designSettings == null)
    		designSettings = new ReactionConditionStore();
    	
    	return designSettings;
    }
    
    public static AlphaProbeDao getAlphaProbeSettings()
    {
    	if (alphaProbeSettings == null)
    		alphaProbeSettings = new AlphaProbeDao();
    	
    	return alphaProbeSettings;
    }
    
    
    public static PrimerPairDao getPrimerOptions()
    {
    	if (primerOptions == null)
    		primerOptions = new PrimerPairDao();
    	
    	return primerOptions;
    }
    
    public static PrimerParameterStore getPrimerSearch()
    {
    	// getPrimerSearch holds a PrimerParameterStore and getPrimerDesign holds a
    	// PrimerParametersDao. They are separate objects with separate fields, despite the similar
    	// type names.
    	if (primerSearch == null)
    		primerSearch = new PrimerParameterStore();
    	
    	return primerSearch;
    }
    
    public static BeaconParamsDao getBeaconSearch()
    {
    	if (beaconSearch == null)
    		beaconSearch = new BeaconParamsDao();
    	
    	return beaconSearch;
    }
    
    public static TaqManParamsDao getTaqManSearch()
    {
    	if (taqManSearch == null)
    		taqManSearch = new TaqManParamsDao();
    	
    	return taqManSearch;
    }
    
    
    public static FRETSearchParametersDao getFretSettings()
    {
    	if (fretSettings == null)
    		fretSettings = new FRETSearchParametersDao();
    	
    	return fretSettings;
    }
    
    public static ScorpionSearchParamsDao getScorpionSearch()
    {
    	if (scorpionSearch == null)
    		scorpionSearch = new ScorpionSearchParamsDao();
    	
    	return scorpionSearch;
    }
    
    public static FeatureInfoDao getSequenceSettings()
    {
    	if (sequenceSettings == null)
    		sequenceSettings = new FeatureInfoDao();
    	
    	return sequenceSettings;
    }
    
    public static BlastParameterDao getBlastSearch()
    {
    	if (blastSearch == null)
    		blastSearch = new BlastParameterDao();
    	
    	return blastSearch;
    }
    
    public static PrimerParametersDao getPrimerDesign()
    {
    	if (primerDesign == null)
    		primerDesign = new PrimerParametersDao();
    	
    	return primerDesign;
    }
    
    
    /**
     * The field and getter are named primerCriteria, but they hold a BeaconPrimerDao; callers
     * reach it by this name, not by the type.
     */
    public static BeaconPrimerDao getPrimerCriteria()
    {
    	if (primerCriteria == null)
    		primerCriteria = new BeaconPrimerDao();
    	
    	return primerCriteria;
    }
    
    public static SybrGreenPrimerStore getPrimerScoring()
    {
    	if (primerScoring == null)
    		primerScoring = new SybrGreenPrimerStore();
    	
    	return primerScoring;
    }
    
    public static PrimerDbQuery getPrimerBatch()
    {
    	if (primerBatch == null)
    		primerBatch = new PrimerDbQuery();
    	
    	return primerBatch;
    }
    
    
    public static TemplateStructDao getTempStructSettings()
    {
    	if (tempStructSettings == null)
    		tempStructSettings = new TemplateStructDao();
    	
    	return tempStructSettings;
    }

    public static PrimerPairStore getPrimerAlignment()
    {
    	if (primerAlignment == null)
    		primerAlignment = new PrimerPairStore();
    	
    	return primerAlignment;
    }
    
    public static FretProbeDao getFretSearch()
    {
    	if (fretSearch == null)
    		fretSearch = new FretProbeDao();
    	
    	return fretSearch;
    }
    
    /**
     * Hands out the SequencingPrimerStore under the name getChipSettings. Field, getter and type
     * names do not line up, so search by type when tracing callers.
     */
    public static SequencingPrimerStore getChipSettings()
    {
    	if (chipSettings == null)
    		chipSettings = new SequencingPrimerStore();
    	
    	return chipSettings;
    }
    
    public static TaggedPrimerStore getTaggedPrimerSettings()
    {
    	if (taggedPrimerSettings == null)
    		taggedPrimerSettings = new TaggedPrimerStore();
    	
    	return taggedPrimerSettings;
    }
    
    /**
     * The first non-null result of DBModuleFactory.getInvitroPrimerModuleInstance is cached, and
     * later calls do not ask the factory again. If the factory returns null, the field stays null
     * and the next call asks again.
     */
    public static InvitroPrimerModule getBisulfiteSettings()
    {
    	if (bisulfiteSettings == null)
    		bisulfiteSettings = DBModuleFactory.getInvitroPrimerModuleInstance();
    	
    	return bisulfiteSettings;
    }
    
    
    public static MethylCpgIslandDao getCpgIslandSettings()
    {
    	if (cpgIslandSettings == null)
    		cpgIslandSettings = new MethylCpgIslandDao();
    	
    	return cpgIslandSettings;
    }
    
    public static ScorpionPropsStore getScorpionSettings()
    {
    	if (scorpionSettings == null)
    		scorpionSettings = new ScorpionPropsStore();
    	
    	return scorpionSettings;
    }
    
    
    /**
     * HrmPrimerStore is made with its no-argument constructor on first use; unlike the BLAST DAO,
     * nothing is set on it afterwards.
     */
    public static HrmPrimerStore getHrmSettings()
    {
    	if (hrmSettings == null)
    		hrmSettings = new HrmPrimerStore();
    	
    	return hrmSettings;
    }
    
    /**
     * The same lazy pattern as the other getters: the RsMutationDao is made on the first call and
     * reused afterwards.
     */
    public static RsMutationDao getSnpSearch()
    {
    	if (snpSearch == null)
    		snpSearch = new RsMutationDao();
    	
    	return snpSearch;
    }
    }
