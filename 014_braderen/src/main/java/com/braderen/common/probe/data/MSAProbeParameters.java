package com.braderen.common.probe.data;

/**
 * This class holds user and predefined parameters which are respect
 * for MSA.
 */
public class MSAProbeParameters extends ProbeParameters {

    static final long serialVersionUID = 855207211399554068L;

  public MSAProbeParameters() {
      super();
      // The same four options are cleared after either constructor, so a copy of a parameter
      // object never keeps multiplex, template structure or cross-homology avoidance.
      isMultiplex = false;
      isAvoidTemplateStruct = false;
      isAvoidCHomology = false;
      isAvoidCHomologyChBxSelected = false;
  }


    public MSAProbeParameters(ProbeParameters obj){
		super(obj);
        isMultiplex = false;
        isAvoidTemplateStruct = false;
        isAvoidCHomology = false;
        isAvoidCHomologyChBxSelected = false;
	}

}
