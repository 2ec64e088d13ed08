/*
 * Builds a renderer for each ImageData in the list on every paint and keeps the renderers in an
 * array for mouse handling. draw picks the renderer class and colours by type code, stores the
 * renderer at the entry's index and draws it at once. MouseMotionHandler turns a mouse position
 * into a 1-based base number and hands it to every stored renderer, falling back to a plain "N bp"
 * tool tip when none claims it. Both mouse methods read the array the last draw built, so draw
 * must run before them.
 */
package com.braderen.oligoproject.seqview;

import com.braderen.toolkit300.IToolkitConstants;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Iterator;
import java.util.List;

public class ViewHandler {

    private final Color SENSE_PROBE_COLOR = new Color(117, 78, 171);
    private final Color ANTISENSE_PROBE_COLOR = new Color(237,73,204);
    private final Color SNP_COLOR =new Color(0,128,0);
    private List itsImageDataList;
    private ISeqView itsISeqView;
    private Object[] itsOligoImageArray;
    

    public ViewHandler(ISeqView seqView, List imageDataList) {
      itsImageDataList = imageDataList;
      itsISeqView = seqView;
    }
    
    public void draw(Graphics g) {
      // The array is rebuilt on each call, so the stored renderers reflect the list and layout of
      // the latest paint.
      itsOligoImageArray = new Object[itsImageDataList.size()];
      Iterator iter = itsImageDataList.iterator();
      int k = 0;
      while (iter.hasNext()) {
        ViewRenderer renderer = null;
        ImageData   data = (ImageData)iter.next();
        // PROBE, BEACON, TAQMAN, FRET and ASPE entries share one renderer and colour pair; SNP
        // entries reuse those colours with the mutation renderer.
        switch(data.getType()) {
    			case ImageData.PRIMER:
    				renderer = new PrimerViewRenderer(itsISeqView,data, IToolkitConstants.SENSE_COLOR, new Color(174, 4, 38));
    				itsOligoImageArray[k] = renderer;
    				break;
    			case ImageData.PROBE:
    				renderer = new ProbeViewRenderer(itsISeqView, data, SENSE_PROBE_COLOR, ANTISENSE_PROBE_COLOR);
    				itsOligoImageArray[k] = renderer;
    				break;
    			case ImageData.BEACON:
    				renderer = new ProbeViewRenderer(itsISeqView, data, SENSE_PROBE_COLOR, ANTISENSE_PROBE_COLOR);
    				itsOligoImageArray[k] = renderer;
    				break;
    			case ImageData.TAQMAN:
    				renderer = new ProbeViewRenderer(itsISeqView, data, SENSE_PROBE_COLOR, ANTISENSE_PROBE_COLOR);
    				itsOligoImageArray[k] = renderer;
    				break;
    			case ImageData.FRET:
    				renderer = new ProbeViewRenderer(itsISeqView, data, SENSE_PROBE_COLOR, ANTISENSE_PROBE_COLOR);
    				itsOligoImageArray[k] = renderer;
    				break;
    			case ImageData.SNP:
    				renderer = new MutationViewRenderer(itsISeqView, data, SENSE_PROBE_COLOR, ANTISENSE_PROBE_COLOR);
    				itsOligoImageArray[k] = renderer;
            break;
    			case ImageData.AMPLICON:
            break;
    			case ImageData.AMP_PRIMER:
    			  Color senseColor = new Color(11, 111, 11);
    			  Color antiSenseColor = new Color(174, 74, 174);
    			  renderer = new PrimerViewRenderer(itsISeqView, data, senseColor, antiSenseColor);
            itsOligoImageArray[k] = renderer;    				
            break;
    			case ImageData.ASPE:
    				renderer = new ProbeViewRenderer(itsISeqView, data, SENSE_PROBE_COLOR, ANTISENSE_PROBE_COLOR);
    				itsOligoImageArray[k] = renderer;
    				break;
        }
        renderer.draw(g);
        k++;
      }
    }
    
    public void MouseMotionHandler(int mouseX, int mouseY) {
        BaseIndices mapper = itsISeqView.viewToModel(mouseX,mouseY);
        int modelIndex = mapper.getBaseIndex();
        // A negative index leaves the tool tip unchanged, while an index beyond the sequence
        // length clears the view's tool tip.
        if (modelIndex < 0) {
            return;
        } else  if (modelIndex > itsISeqView.getBasesLength()) {
             itsISeqView.setToolTipTextForView(null);
             return;
        }
        
        mapper = itsISeqView.viewToModel(mouseX, mouseY);  
        // A line number of -1 from the mapping clears the tool tip string.
        if (mapper.getLineNumber() == -1) {
             itsISeqView.setToolTipString(null);
             return;
        }    
        modelIndex    = mapper.getBaseIndex();
        // Converts to a 1-based base number capped at the sequence length. Example: in a 100-base
        // sequence, index 99 gives 100, and index 100 also gives 100.
        int baseIndex = modelIndex + 1;
        if (baseIndex > itsISeqView.getBasesLength()) {
          baseIndex = itsISeqView.getBasesLength();
        }
        
        for (int i = 0; i < itsOligoImageArray.length; i++) { 
            // Pass the current base position to each renderer so it can update the tool tip.
            ViewRenderer curImage = (ViewRenderer)itsOligoImageArray[i];
            curImage.setBasePos( baseIndex );
            itsISeqView.setToolTipString(itsISeqView.getToolTipText());
          }
          // Check if any of the image uses the tooltip or not. If someone uses that will return true.  
          if (! isToolTipUsedByAnyImage() ) {
            itsISeqView.setToolTipTextForView( baseIndex + " bp" );
          }
    }
    
    /**
     * Stops at the first renderer that reports using the tool tip, and returns false when the
     * array is empty.
     */
    public boolean isToolTipUsedByAnyImage() {
      for (int i = 0; i < itsOligoImageArray.length; i++) { 
        ViewRenderer curImage = (ViewRenderer)itsOligoImageArray[i];
        if (curImage.isToolTipUsed()) {
          return true;
        }
      }
      return false;
    }
}
