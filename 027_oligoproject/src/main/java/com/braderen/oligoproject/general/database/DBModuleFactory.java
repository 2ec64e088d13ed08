/*
 * Hands out one shared object per database module class. Each static getter checks its own static
 * field, builds the module with its no-argument constructor while that field is still null, stores
 * it, and then returns the stored object on every call. The getters share no state, so asking for
 * one module never creates another, and the order of requests does not matter. Whatever a caller
 * changes on a returned module, such as its column names, is seen by every later caller of the
 * same getter, because no code here replaces or clears a field once it is set.
 */
package com.braderen.oligoproject.general.database;

import com.braderen.mlpa.database.MLPAMutationModule;
import com.braderen.mlpa.database.MLPAProbeModule;
import com.braderen.neat.database.NEATProbeModule;
import com.braderen.oligoproject.alphaprobe.database.AlphaProbeModule;
import com.braderen.oligoproject.beacon.database.BeaconModule;
import com.braderen.oligoproject.beacon.database.BeaconParameterModule;
import com.braderen.oligoproject.blast.database.BlastModule;
import com.braderen.oligoproject.blast.database.BlastParameterModule;
import com.braderen.oligoproject.cpgisland.database.CpGIslandModule;
import com.braderen.oligoproject.feature.database.ExonCombinationModule;
import com.braderen.oligoproject.fret.database.FRETParameterModule;
import com.braderen.oligoproject.fret.database.FRETProbeModule;
import com.braderen.oligoproject.hrm.database.HRMPrimerModule;
import com.braderen.oligoproject.invitroprimer.database.InvitroPrimerModule;
import com.braderen.oligoproject.methyltaqman.database.MethylTaqManModule;
import com.braderen.oligoproject.methyltaqman.database.MethylTaqManParameterModule;
import com.braderen.oligoproject.multiplex.database.TaqManMultiplexModule;
import com.braderen.oligoproject.pamarray.database.PamArrayModule;
import com.braderen.oligoproject.primer.database.AlphaPrimerModule;
import com.braderen.oligoproject.primer.database.AmpliconModule;
import com.braderen.oligoproject.primer.database.BeaconPrimerModule;
import com.braderen.oligoproject.primer.database.ExpPrimerModule;
import com.braderen.oligoproject.primer.database.FRETPrimerModule;
import com.braderen.oligoproject.primer.database.LAMPPrimerModule;
import com.braderen.oligoproject.primer.database.MethylTaqManPrimerModule;
import com.braderen.oligoproject.primer.database.PamArrayPrimerModule;
import com.braderen.oligoproject.primer.database.PrimerParameterModule;
import com.braderen.oligoproject.primer.database.SYBRGreenPrimerModule;
import com.braderen.oligoproject.primer.database.ScorpionPrimerModule;
import com.braderen.oligoproject.primer.database.TaqManPrimerModule;
import com.braderen.oligoproject.probe.database.ExpProbeModule;
import com.braderen.oligoproject.scorpion.database.ScorpionModule;
import com.braderen.oligoproject.scorpion.database.ScorpionParameterModule;
import com.braderen.oligoproject.sequence.database.SeqFeatureModule;
import com.braderen.oligoproject.sequencingprimers.database.SequencingPrimerModule;
import com.braderen.oligoproject.snp.database.RSMutationModule;
import com.braderen.oligoproject.snp.database.SnpModule;
import com.braderen.oligoproject.taggedprimer.database.TaggedPrimerModule;
import com.braderen.oligoproject.tags.database.FlexTagModule;
import com.braderen.oligoproject.taqman.database.TaqManModule;
import com.braderen.oligoproject.taqman.database.TaqManParameterModule;
import com.braderen.oligoproject.tempstruct.database.TemplateStructModule;
import com.braderen.pp.database.PPlexMultiplexModule;
import com.braderen.pp.database.PPlexPrimerModule;
import com.braderen.pp.database.PPlexProbeModule;

/**
 * Lazily created single instances of the database modules, held in static fields; each getter
 * builds its module on first call. The application configures them once at start (initDBModules
 * sets their column names) and every later caller gets the same object. Nothing here is
 * synchronized, so two threads calling a getter for the first time at once may each create an
 * instance. MSADBModuleFactory adds the alignment modules.
 */
public class DBModuleFactory
{
	// Private Variables
	
	private static BlastModule itsBlastModule;
	/**
	 * Every field starts null and is assigned only inside its own getter, and only while it is
	 * still null; a null field just means that module has not been asked for yet.
	 */
	private static SeqFeatureModule itsSeqFeatureModule;
	private static MLPAProbeModule itsMLPAProbeModule;
	private static PPlexMultiplexModule itsPPlexMultiplexModule;
	private static TaqManModule itsTaqManModule;
	private static SYBRGreenPrimerModule itsSYBRGreenPrimerModule;
	private static PPlexPrimerModule itsPPlexPrimerModule;
	private static MLPAMutationModule itsMLPAMutationModule;
	private static PPlexProbeModule itsPPlexProbeModule;
	/**
	 * RConditionModule, ProjectModule and SearchParamsModule need no import because they belong to
	 * this package.
	 */
	private static RConditionModule itsRCondModule;
	private static PamArrayModule itsPamArrayModule;
	private static NEATProbeModule itsNEATProbeModule;
	private static TaqManPrimerModule itsTaqManPrimerModule;
	private static CpGIslandModule itsCpGIslandModule;
	private static BeaconPrimerModule itsBeaconPrimerModule;
	private static BlastParameterModule itsBlastParameterModule;
	private static BeaconModule itsBeaconModule;
	private static ExonCombinationModule itsExonCombinationModule;
	private static TemplateStructModule itsTemplateStructModule;
	private static ExpProbeModule itsExpProbeModule;
	private static PrimerParameterModule itsPrimerParameterModule;
	private static FlexTagModule itsFlexTagModule;
	private static FRETPrimerModule itsFRETPrimerModule;
	private static ExpPrimerModule itsExpPrimerModule;
	private static RSMutationModule itsRSMutationModule;
	private static PamArrayPrimerModule itsPamArrayPrimerModule;
	private static FRETProbeModule itsFRETProbeModule;
	private static AlphaPrimerModule itsAlphaPrimerModule;
	private static HRMPrimerModule itsHRMPrimerModule;
	private static ProjectModule itsProjectModule;
	private static SnpModule itsSnpModule;
	/**
	 * Two unrelated AmpliconModule classes are held. This field takes the one from the pp database
	 * package and must name it in full, because the simple name AmpliconModule is imported from
	 * the primer database package for the next field.
	 */
	private static com.braderen.pp.database.AmpliconModule itsPPAmpliconModule;
	private static AmpliconModule itsAmpliconModule;
	private static TaqManParameterModule itsTaqManParameterModule;
	private static AlphaProbeModule itsAlphaProbeModule;
	private static TaggedPrimerModule itsTaggedPrimerModule;
	private static LAMPPrimerModule itsLAMPPrimerModule;
	private static SearchParamsModule itsSearchParamsModule;
	private static InvitroPrimerModule itsInvitroPrimerModule;
	private static FRETParameterModule itsFRETParameterModule;
	private static BeaconParameterModule itsBeaconParameterModule;
	private static SequencingPrimerModule itsSequencingPrimerModule;
	private static ScorpionParameterModule itsScorpionParameterModule;
	private static MethylTaqManParameterModule itsMethylTaqManParameterModule;
	private static TaqManMultiplexModule itsTaqManMultiplexModule;
	private static MethylTaqManModule itsMethylTaqManModule;
	private static MethylTaqManPrimerModule itsMethylTaqManPrimerModule;
	private static ScorpionPrimerModule itsScorpionPrimerModule;
	/**
	 * The field is named ScorpBeacon but holds a ScorpionModule. It is a different object from the
	 * BeaconModule of getBeaconModuleInstance and from the ScorpionPrimerModule and
	 * ScorpionParameterModule fields.
	 */
	private static ScorpionModule itsScorpBeaconModule;

	// Constructor
	
	protected DBModuleFactory()
	{
	}
	
	// Services

	public static BlastModule getBlastModuleInstance()
	{
		// On the first call the field is null and a BlastModule is built. On later calls the check
		// fails and the stored object is reused, so the constructor runs once per field while
		// calls come from one thread.
		if (itsBlastModule == null)
			itsBlastModule = new BlastModule();
		
		// Returns the stored reference itself, not a new object, so settings one caller applies to
		// the module hold for all later callers.
		return itsBlastModule;
	}

	/**
	 * A getter with the Instance suffix and one without it behave the same way. The suffix makes
	 * no difference to lifetime or sharing.
	 */
	public static SeqFeatureModule getSeqFeatureModule()
	{
		// The factory passes the module nothing. Anything the module needs beyond its own
		// constructor has to be set on the returned object.
		if (itsSeqFeatureModule == null)
			itsSeqFeatureModule = new SeqFeatureModule();
		
		return itsSeqFeatureModule;
	}

	/**
	 * MLPAProbeModule and MLPAMutationModule each have their own field, so asking for one leaves
	 * the other unbuilt.
	 */
	public static MLPAProbeModule getMLPAProbeModule()
	{
		if (itsMLPAProbeModule == null)
			itsMLPAProbeModule = new MLPAProbeModule();
		
		return itsMLPAProbeModule;
	}

	/**
	 * PPlexMultiplexModule, PPlexPrimerModule, PPlexProbeModule and the pp AmpliconModule are four
	 * separate fields with separate getters. Configuring one pp module has no effect on the other
	 * three.
	 */
	public static PPlexMultiplexModule getPPlexMultiplexModule()
	{
		if (itsPPlexMultiplexModule == null)
			itsPPlexMultiplexModule = new PPlexMultiplexModule();
		
		return itsPPlexMultiplexModule;
	}

	/**
	 * TaqManModule is kept apart from TaqManPrimerModule, TaqManParameterModule and
	 * TaqManMultiplexModule. Each has its own field, so each is built and configured on its own.
	 */
	public static TaqManModule getTaqManModuleInstance()
	{
		if (itsTaqManModule == null)
			itsTaqManModule = new TaqManModule();
		
		return itsTaqManModule;
	}

	public static SYBRGreenPrimerModule getSYBRGreenPrimerModule()
	{
		if (itsSYBRGreenPrimerModule == null)
			itsSYBRGreenPrimerModule = new SYBRGreenPrimerModule();
		
		return itsSYBRGreenPrimerModule;
	}

	public static PPlexPrimerModule getPPlexPrimerModule()
	{
		if (itsPPlexPrimerModule == null)
			itsPPlexPrimerModule = new PPlexPrimerModule();
		
		return itsPPlexPrimerModule;
	}

	public static MLPAMutationModule getMLPAMutationModule()
	{
		if (itsMLPAMutationModule == null)
			itsMLPAMutationModule = new MLPAMutationModule();
		
		return itsMLPAMutationModule;
	}

	public static PPlexProbeModule getPPlexProbeModule()
	{
		if (itsPPlexProbeModule == null)
			itsPPlexProbeModule = new PPlexProbeModule();
		
		return itsPPlexProbeModule;
	}

	/**
	 * The getter name shortens the class name, but the stored object is a plain RConditionModule
	 * from this package.
	 */
	public static RConditionModule getRCondModuleInstance()
	{
		if (itsRCondModule == null)
			itsRCondModule = new RConditionModule();
		
		return itsRCondModule;
	}

	public static PamArrayModule getPamArrayModule()
	{
		if (itsPamArrayModule == null)
			itsPamArrayModule = new PamArrayModule();
		
		return itsPamArrayModule;
	}

	public static NEATProbeModule getNEATProbeModule()
	{
		if (itsNEATProbeModule == null)
			itsNEATProbeModule = new NEATProbeModule();
		
		return itsNEATProbeModule;
	}

	public static TaqManPrimerModule getTaqManPrimerModule()
	{
		if (itsTaqManPrimerModule == null)
			itsTaqManPrimerModule = new TaqManPrimerModule();
		
		return itsTaqManPrimerModule;
	}

	public static CpGIslandModule getCpGIslandModuleInstance()
	{
		if (itsCpGIslandModule == null)
			itsCpGIslandModule = new CpGIslandModule();
		
		return itsCpGIslandModule;
	}

	public static BeaconPrimerModule getBeaconPrimerModule()
	{
		if (itsBeaconPrimerModule == null)
			itsBeaconPrimerModule = new BeaconPrimerModule();
		
		return itsBeaconPrimerModule;
	}

	/**
	 * BlastParameterModule is a separate object from the BlastModule returned by
	 * getBlastModuleInstance. Building one does not build the other.
	 */
	public static BlastParameterModule getBlastParameterModule()
	{
		if (itsBlastParameterModule == null)
			itsBlastParameterModule = new BlastParameterModule();
		
		return itsBlastParameterModule;
	}

	public static BeaconModule getBeaconModuleInstance()
	{
		if (itsBeaconModule == null)
			itsBeaconModule = new BeaconModule();
		
		return itsBeaconModule;
	}

	public static ExonCombinationModule getExonCombinationModule()
	{
		if (itsExonCombinationModule == null)
			itsExonCombinationModule = new ExonCombinationModule();
		
		return itsExonCombinationModule;
	}

	public static TemplateStructModule getTemplateStructModule()
	{
		if (itsTemplateStructModule == null)
			itsTemplateStructModule = new TemplateStructModule();
		
		return itsTemplateStructModule;
	}

	/**
	 * ExpProbeModule is separate from the FRET, alpha, NEAT, MLPA and pp probe modules, and each
	 * has its own field.
	 */
	public static ExpProbeModule getExpProbeModuleInstance()
	{
		if (itsExpProbeModule == null)
			itsExpProbeModule = new ExpProbeModule();
		
		return itsExpProbeModule;
	}

	/**
	 * PrimerParameterModule is one object shared by every caller, separate from each primer module
	 * held here.
	 */
	public static PrimerParameterModule getPrimerParameterModule()
	{
		if (itsPrimerParameterModule == null)
			itsPrimerParameterModule = new PrimerParameterModule();
		
		return itsPrimerParameterModule;
	}

	public static FlexTagModule getFlexTagModule()
	{
		if (itsFlexTagModule == null)
			itsFlexTagModule = new FlexTagModule();
		
		return itsFlexTagModule;
	}

	public static FRETPrimerModule getFRETPrimerModule()
	{
		if (itsFRETPrimerModule == null)
			itsFRETPrimerModule = new FRETPrimerModule();
		
		return itsFRETPrimerModule;
	}

	public static ExpPrimerModule getExpPrimerModule()
	{
		if (itsExpPrimerModule == null)
			itsExpPrimerModule = new ExpPrimerModule();
		
		return itsExpPrimerModule;
	}

	public static RSMutationModule getRSMutationModule()
	{
		if (itsRSMutationModule == null)
			itsRSMutationModule = new RSMutationModule();
		
		return itsRSMutationModule;
	}

	public static PamArrayPrimerModule getPamArrayPrimerModule()
	{
		if (itsPamArrayPrimerModule == null)
			itsPamArrayPrimerModule = new PamArrayPrimerModule();
		
		return itsPamArrayPrimerModule;
	}

	/**
	 * FRETProbeModule, FRETPrimerModule and FRETParameterModule are three independent fields, so
	 * configuring the probe module leaves the primer and parameter modules as they were.
	 */
	public static FRETProbeModule getFRETProbeModuleInstance()
	{
		if (itsFRETProbeModule == null)
			itsFRETProbeModule = new FRETProbeModule();
		
		return itsFRETProbeModule;
	}

	public static AlphaPrimerModule getAlphaPrimerModule()
	{
		if (itsAlphaPrimerModule == null)
			itsAlphaPrimerModule = new AlphaPrimerModule();
		
		return itsAlphaPrimerModule;
	}

	public static HRMPrimerModule getHRMPrimerModule()
	{
		if (itsHRMPrimerModule == null)
			itsHRMPrimerModule = new HRMPrimerModule();
		
		return itsHRMPrimerModule;
	}

	/**
	 * ProjectModule is built like every other module here, with a no-argument constructor on first
	 * request.
	 */
	public static ProjectModule getProjectModule()
	{
		if (itsProjectModule == null)
			itsProjectModule = new ProjectModule();
		
		return itsProjectModule;
	}

	public static SnpModule getSnpModuleInstance()
	{
		if (itsSnpModule == null)
			itsSnpModule = new SnpModule();
		
		return itsSnpModule;
	}

	/**
	 * Despite the shared name, this getter returns the pp database AmpliconModule, while
	 * getAmpliconModuleInstance returns the primer database one. Assigning the result of the wrong
	 * getter to the other type fails to compile, because the classes are unrelated.
	 */
	public static com.braderen.pp.database.AmpliconModule getAmpliconModule()
	{
		if (itsPPAmpliconModule == null)
			itsPPAmpliconModule = new com.braderen.pp.database.AmpliconModule();
		
		return itsPPAmpliconModule;
	}

	/**
	 * Returns the primer database AmpliconModule, which is a separate object from the pp one held
	 * in itsPPAmpliconModule.
	 */
	public static AmpliconModule getAmpliconModuleInstance()
	{
		if (itsAmpliconModule == null)
			itsAmpliconModule = new AmpliconModule();
		
		return itsAmpliconModule;
	}

	public static TaqManParameterModule getTaqManParameterModule()
	{
		if (itsTaqManParameterModule == null)
			itsTaqManParameterModule = new TaqManParameterModule();
		
		return itsTaqManParameterModule;
	}

	public static AlphaProbeModule getAlphaProbeModuleInstance()
	{
		if (itsAlphaProbeModule == null)
			itsAlphaProbeModule = new AlphaProbeModule();
		
		return itsAlphaProbeModule;
	}

	public static TaggedPrimerModule getTaggedPrimerModuleInstance()
	{
		if (itsTaggedPrimerModule == null)
			itsTaggedPrimerModule = new TaggedPrimerModule();
		
		return itsTaggedPrimerModule;
	}

	public static LAMPPrimerModule getLAMPPrimerModule()
	{
		if (itsLAMPPrimerModule == null)
			itsLAMPPrimerModule = new LAMPPrimerModule();
		
		return itsLAMPPrimerModule;
	}

	/**
	 * SearchParamsModule comes from this package, like RConditionModule, and is shared like every
	 * other module.
	 */
	public static SearchParamsModule getSearchParamsModule()
	{
		if (itsSearchParamsModule == null)
			itsSearchParamsModule = new SearchParamsModule();
		
		return itsSearchParamsModule;
	}

	public static InvitroPrimerModule getInvitroPrimerModuleInstance()
	{
		if (itsInvitroPrimerModule == null)
			itsInvitroPrimerModule = new InvitroPrimerModule();
		
		return itsInvitroPrimerModule;
	}

	/**
	 * FRETParameterModule, BeaconParameterModule, ScorpionParameterModule and
	 * MethylTaqManParameterModule each have their own field, so each parameter module is built
	 * only when its own getter is first called.
	 */
	public static FRETParameterModule getFRETParameterModule()
	{
		if (itsFRETParameterModule == null)
			itsFRETParameterModule = new FRETParameterModule();
		
		return itsFRETParameterModule;
	}

	public static BeaconParameterModule getBeaconParameterModule()
	{
		if (itsBeaconParameterModule == null)
			itsBeaconParameterModule = new BeaconParameterModule();
		
		return itsBeaconParameterModule;
	}

	public static SequencingPrimerModule getSequencingPrimerModuleInstance()
	{
		if (itsSequencingPrimerModule == null)
			itsSequencingPrimerModule = new SequencingPrimerModule();
		
		return itsSequencingPrimerModule;
	}

	public static ScorpionParameterModule getScorpionParameterModule()
	{
		if (itsScorpionParameterModule == null)
			itsScorpionParameterModule = new ScorpionParameterModule();
		
		return itsScorpionParameterModule;
	}

	public static MethylTaqManParameterModule getMethylTaqManParameterModule()
	{
		if (itsMethylTaqManParameterModule == null)
			itsMethylTaqManParameterModule = new MethylTaqManParameterModule();
		
		return itsMethylTaqManParameterModule;
	}

	/**
	 * TaqManMultiplexModule is unrelated to the PPlexMultiplexModule of the pp package, and each
	 * has its own field.
	 */
	public static TaqManMultiplexModule getTaqManMultiplexModuleInstance()
	{
		if (itsTaqManMultiplexModule == null)
			itsTaqManMultiplexModule = new TaqManMultiplexModule();
		
		return itsTaqManMultiplexModule;
	}

	/**
	 * MethylTaqManModule, MethylTaqManPrimerModule and MethylTaqManParameterModule are three
	 * separate objects behind three separate getters.
	 */
	public static MethylTaqManModule getMethylTaqManModuleInstance()
	{
		if (itsMethylTaqManModule == null)
			itsMethylTaqManModule = new MethylTaqManModule();
		
		return itsMethylTaqManModule;
	}

	public static MethylTaqManPrimerModule getMethylTaqManPrimerModule()
	{
		if (itsMethylTaqManPrimerModule == null)
			itsMethylTaqManPrimerModule = new MethylTaqManPrimerModule();
		
		return itsMethylTaqManPrimerModule;
	}

	/**
	 * ScorpionPrimerModule is a separate object from the ScorpionModule returned by
	 * getScorpBeaconModuleInstance.
	 */
	public static ScorpionPrimerModule getScorpionPrimerModuleInstance()
	{
		if (itsScorpionPrimerModule == null)
			itsScorpionPrimerModule = new ScorpionPrimerModule();
		
		return itsScorpionPrimerModule;
	}

	/**
	 * The name says ScorpBeacon, but the getter builds and returns a ScorpionModule. Callers that
	 * want the BeaconModule must use getBeaconModuleInstance.
	 */
	public static ScorpionModule getScorpBeaconModuleInstance()
	{
		if (itsScorpBeaconModule == null)
			itsScorpBeaconModule = new ScorpionModule();
		
		// Like every getter here, returns the same ScorpionModule on each call once it has been
		// built.
		return itsScorpBeaconModule;
	}
}
