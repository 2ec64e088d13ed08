package com.braderen.pp.aspe.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ASPE search parameters of the evaluate screen: the ASPE targets the user typed, one entry per
 * sequence in the order of the sequences ("" where none was given).
 */
public class EvalASPEParameters extends ASPESearchParameters implements Serializable
{
   /**
    * Not kept on serialization, as the probe lists of EvalCaptureProbeParameters.
    */
   private transient List itsASPEList = new ArrayList();

   public EvalASPEParameters()
   {
   }

   public EvalASPEParameters(EvalASPEParameters parms)
   {
      super(parms);
   }

   public void setASPEList(List aspeList)
   {
      itsASPEList = aspeList;
   }

   public List getASPEList()
   {
      return itsASPEList;
   }
}
