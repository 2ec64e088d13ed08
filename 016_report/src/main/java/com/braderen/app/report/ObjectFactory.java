/*
 * Acts as the JAXB context and object factory for the report content model. A static block fills
 * two shared maps: one pairs each content interface with its implementation class name, the other
 * pairs the two root element names with the interfaces they bind to. Both maps and this class go
 * into one static GrammarInfo, which the only constructor hands to DefaultJAXBContextImpl, so
 * every instance shares one registry. newInstance, getProperty and setProperty forward unchanged,
 * while the 32 create methods build implementations with new and bypass the maps, so a new type
 * needs a map entry and a create method naming the same class.
 */
package com.braderen.app.report;

import com.braderen.app.report.impl.runtime.DefaultJAXBContextImpl;
import com.braderen.app.report.impl.runtime.GrammarInfo;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;

/**
 * Keeps no instance state of its own; everything beyond the create methods comes from
 * DefaultJAXBContextImpl configured with grammarInfo.
 */
public class ObjectFactory extends DefaultJAXBContextImpl {


	/**
	 * Keyed by a content interface's Class and valued by its implementation class name as a dotted
	 * String; raw types, so the compiler checks neither side. It is static and shared, written
	 * only inside the static block below, and a second put for the same interface would silently
	 * replace the first name.
	 */
	private static HashMap defaultImplementations = new HashMap();
	/**
	 * Maps element QNames to the interface each element binds to; the static block adds exactly
	 * two entries, ReportRoot and AppReport, and a repeated QName would overwrite the earlier
	 * binding.
	 */
	private static HashMap rootTagMap = new HashMap();
	/**
	 * Static initializers run in textual order, so this GrammarInfoImpl is built while both maps
	 * are still empty and the static block fills them only afterwards. It is passed the map
	 * objects themselves, and the entries are later added to those same objects, not to copies;
	 * assigning new maps to these fields later would leave the instances it was given untouched.
	 */
	public final static GrammarInfo grammarInfo = new com.braderen.app.report.impl.runtime.GrammarInfoImpl(rootTagMap, defaultImplementations,com.braderen.app.report.ObjectFactory.class);
	/**
	 * Public constant holding the JAXBVersion class object, fixed at class initialization.
	 */
	public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);

	// Maps each content interface to the name of its implementation class.
	static {
		// Each put pairs an interface's Class with the fully qualified name of its implementation;
		// HashMap keeps no order, so the order of these lines means nothing. The 32 keys are all
		// distinct and match the create methods one to one; for example, AdvProductParamsType here
		// pairs with
		// createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypeAdvProductParamsType,
		// which constructs the same implementation class.
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvProductParamsType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.AdvProductParamsTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ParameterType.class), "com.braderen.app.report.impl.ParameterTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.class), "com.braderen.app.report.impl.ReportRootTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.PrimerParamsType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.PrimerParamsTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.SequenceType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.BlastSearchParametersType.CompleteSeqBlastParamType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.BlastSearchParametersTypeImpl.CompleteSeqBlastParamTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.MultiplexSetType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.MultiplexSetTypeImpl");
		defaultImplementations.put((com.braderen.app.report.PropertyType.class), "com.braderen.app.report.impl.PropertyTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.ProductParamsType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.ProductParamsTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl");
		// ReportRoot and ReportRootType get separate implementation classes, ReportRootImpl and
		// ReportRootTypeImpl, even though ReportRoot extends ReportRootType.
		defaultImplementations.put((com.braderen.app.report.ReportRoot.class), "com.braderen.app.report.impl.ReportRootImpl");
		defaultImplementations.put((com.braderen.app.report.AppReport.class), "com.braderen.app.report.impl.AppReportImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.SequenceType.FeaturesType.FeatureType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.FeaturesTypeImpl.FeatureTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.SequenceType.FeaturesType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.FeaturesTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl");
		defaultImplementations.put((com.braderen.app.report.PrimerType.class), "com.braderen.app.report.impl.PrimerTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.HeaderType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.HeaderTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.SearchOptionsType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.SearchOptionsTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.SearchParametersType.ReactionConditionsType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SearchParametersTypeImpl.ReactionConditionsTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvPrimerParamsType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.AdvPrimerParamsTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerPairType.AmpliconType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerPairTypeImpl.AmpliconTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ProbeType.class), "com.braderen.app.report.impl.ProbeTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.SequenceType.OligosType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.OligosTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.BlastSearchParametersType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.BlastSearchParametersTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.FooterType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.FooterTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.ProbesType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.ProbesTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.ProbesType.SearchParametersType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.ProbesTypeImpl.SearchParametersTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.ProbesType.SearchParametersType.ProbeSearchParamsType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.ProbesTypeImpl.SearchParametersTypeImpl.ProbeSearchParamsTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.SearchParametersType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SearchParametersTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerPairType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerPairTypeImpl");
		defaultImplementations.put((com.braderen.app.report.ReportRootType.AppReportType.SequenceType.OligosType.OligoType.class), "com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.OligosTypeImpl.OligoTypeImpl");
		// Binds the root element name ReportRoot to the ReportRoot interface, which also extends
		// javax.xml.bind.Element, rather than to the plain ReportRootType content interface.
		rootTagMap.put(new javax.xml.namespace.QName("", "ReportRoot"), com.braderen.app.report.ReportRoot.class);
		// A single application report is also written and read as a document of its own.
		rootTagMap.put(new javax.xml.namespace.QName("", "AppReport"), com.braderen.app.report.AppReport.class);
		
	}
	
	/**
	 * A constructor can only run after class initialization has finished, so the static block has
	 * already filled the maps grammarInfo was built over. Every instance passes the same static
	 * grammarInfo.
	 */
	public ObjectFactory() {
		super(grammarInfo);
	}
	
	/**
	 * Adds nothing to the inherited method; the object returned for javaContentInterface and any
	 * JAXBException come entirely from DefaultJAXBContextImpl.
	 */
	public java.lang.Object newInstance(java.lang.Class javaContentInterface)
		throws JAXBException {
		return super.newInstance(javaContentInterface);
	}
	
	/**
	 * Forwards name unchanged; the superclass decides which property names are recognised and when
	 * PropertyException is thrown.
	 */
	public Object getProperty(java.lang.String name)
		throws PropertyException {
		return super.getProperty(name);
	}
	
	/**
	 * Forwards name and value unchanged to the superclass, which decides whether the pair is
	 * accepted.
	 */
	public void setProperty(java.lang.String name, java.lang.Object value)
		throws PropertyException {
		super.setProperty(name, value);
	}
	


	/**
	 * Each create method calls the implementation constructor directly, not through
	 * defaultImplementations or newInstance, so renaming an implementation class means changing
	 * both this body and its map entry. Nested types get method names that join their enclosing
	 * interface names, which keeps same-named types such as the two SearchParametersType
	 * interfaces apart.
	 */
	public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvProductParamsType createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypeAdvProductParamsType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.AdvProductParamsTypeImpl();
	}

	/**
	 * ParameterType and PropertyType have matching members but separate implementations, so an
	 * object of one cannot be used where the other is expected.
	 */
	public com.braderen.app.report.ParameterType createParameterType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ParameterTypeImpl();
	}

	/**
	 * Returns the content type without the Element marker; createReportRoot gives the element form
	 * of the same content.
	 */
	public com.braderen.app.report.ReportRootType createReportRootType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl();
	}

	public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.PrimerParamsType createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypePrimerParamsType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.PrimerParamsTypeImpl();
	}

	public com.braderen.app.report.ReportRootType.AppReportType.SequenceType createReportRootTypeAppReportTypeSequenceType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl();
	}

	public com.braderen.app.report.ReportRootType.AppReportType.BlastSearchParametersType.CompleteSeqBlastParamType createReportRootTypeAppReportTypeBlastSearchParametersTypeCompleteSeqBlastParamType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.BlastSearchParametersTypeImpl.CompleteSeqBlastParamTypeImpl();
	}

	public com.braderen.app.report.ReportRootType.AppReportType.MultiplexSetType createReportRootTypeAppReportTypeMultiplexSetType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.MultiplexSetTypeImpl();
	}

	public com.braderen.app.report.PropertyType createPropertyType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.PropertyTypeImpl();
	}

	public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.ProductParamsType createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypeProductParamsType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.ProductParamsTypeImpl();
	}

	public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType createReportRootTypeAppReportTypePrimerPairsType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl();
	}

	/**
	 * ReportRootImpl stands behind the ReportRoot interface, which extends both
	 * javax.xml.bind.Element and ReportRootType and is the type bound to the ReportRoot root
	 * element name.
	 */
	public com.braderen.app.report.ReportRoot createReportRoot()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootImpl();
	}

	/**
	 * Returns the AppReport element: one application report that can be marshalled on its own.
	 */
	public com.braderen.app.report.AppReport createAppReport()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.AppReportImpl();
	}

	public com.braderen.app.report.ReportRootType.AppReportType.SequenceType.FeaturesType.FeatureType createReportRootTypeAppReportTypeSequenceTypeFeaturesTypeFeatureType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.FeaturesTypeImpl.FeatureTypeImpl();
	}

	public com.braderen.app.report.ReportRootType.AppReportType.SequenceType.FeaturesType createReportRootTypeAppReportTypeSequenceTypeFeaturesType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.FeaturesTypeImpl();
	}

	/**
	 * PrimerSearchParamsType only holds five parameter groups; each group comes from its own
	 * create method here and is stored through its own setter on PrimerSearchParamsType.
	 */
	public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl();
	}

	/**
	 * Returns the nested AppReportType content interface; createAppReport returns the distinct
	 * AppReport type, which has its own implementation class and root element name.
	 */
	public com.braderen.app.report.ReportRootType.AppReportType createReportRootTypeAppReportType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl();
	}

	public com.braderen.app.report.PrimerType createPrimerType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.PrimerTypeImpl();
	}

	public com.braderen.app.report.ReportRootType.AppReportType.HeaderType createReportRootTypeAppReportTypeHeaderType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.HeaderTypeImpl();
	}

	public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.SearchOptionsType createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypeSearchOptionsType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.SearchOptionsTypeImpl();
	}

	public com.braderen.app.report.ReportRootType.AppReportType.SearchParametersType.ReactionConditionsType createReportRootTypeAppReportTypeSearchParametersTypeReactionConditionsType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SearchParametersTypeImpl.ReactionConditionsTypeImpl();
	}

	public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvPrimerParamsType createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypeAdvPrimerParamsType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.AdvPrimerParamsTypeImpl();
	}

	/**
	 * AmpliconType hangs off a single PrimerPairType through setAmplicon and holds a title and a
	 * property list.
	 */
	public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerPairType.AmpliconType createReportRootTypeAppReportTypePrimerPairsTypePrimerPairTypeAmpliconType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerPairTypeImpl.AmpliconTypeImpl();
	}

	/**
	 * ProbeType and PrimerType declare the same members, a title and a property list, but are
	 * created and implemented separately.
	 */
	public com.braderen.app.report.ProbeType createProbeType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ProbeTypeImpl();
	}

	public com.braderen.app.report.ReportRootType.AppReportType.SequenceType.OligosType createReportRootTypeAppReportTypeSequenceTypeOligosType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.OligosTypeImpl();
	}

	public com.braderen.app.report.ReportRootType.AppReportType.BlastSearchParametersType createReportRootTypeAppReportTypeBlastSearchParametersType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.BlastSearchParametersTypeImpl();
	}

	public com.braderen.app.report.ReportRootType.AppReportType.FooterType createReportRootTypeAppReportTypeFooterType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.FooterTypeImpl();
	}

	public com.braderen.app.report.ReportRootType.AppReportType.ProbesType createReportRootTypeAppReportTypeProbesType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.ProbesTypeImpl();
	}

	/**
	 * Builds the SearchParametersType nested in ProbesType, which holds ProbeSearchParamsType. It
	 * is a different interface from the one made by
	 * createReportRootTypeAppReportTypeSearchParametersType.
	 */
	public com.braderen.app.report.ReportRootType.AppReportType.ProbesType.SearchParametersType createReportRootTypeAppReportTypeProbesTypeSearchParametersType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.ProbesTypeImpl.SearchParametersTypeImpl();
	}

	public com.braderen.app.report.ReportRootType.AppReportType.ProbesType.SearchParametersType.ProbeSearchParamsType createReportRootTypeAppReportTypeProbesTypeSearchParametersTypeProbeSearchParamsType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.ProbesTypeImpl.SearchParametersTypeImpl.ProbeSearchParamsTypeImpl();
	}

	/**
	 * Builds the SearchParametersType nested directly in AppReportType, whose only child is
	 * ReactionConditionsType.
	 */
	public com.braderen.app.report.ReportRootType.AppReportType.SearchParametersType createReportRootTypeAppReportTypeSearchParametersType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SearchParametersTypeImpl();
	}

	public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerPairType createReportRootTypeAppReportTypePrimerPairsTypePrimerPairType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerPairTypeImpl();
	}

	/**
	 * OligosType has no setter for getOligo, so the only member it offers for holding entries is
	 * that raw List.
	 */
	public com.braderen.app.report.ReportRootType.AppReportType.SequenceType.OligosType.OligoType createReportRootTypeAppReportTypeSequenceTypeOligosTypeOligoType()
		throws JAXBException
	{
		return new com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.OligosTypeImpl.OligoTypeImpl();
	}

}
