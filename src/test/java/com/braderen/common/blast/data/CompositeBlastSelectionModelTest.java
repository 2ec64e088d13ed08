package com.braderen.common.blast.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class CompositeBlastSelectionModelTest
{
  @Test
  public void applyingOneGroupRollsTheOthersBackToTheSavedSelection()
  {
    CompositeBlastSelectionModel composite =
        new CompositeBlastSelectionModel(new String[] { "Human Genome BLAST", "Local Database BLAST" });
    BlastSelectionModel human = (BlastSelectionModel) composite.getSupportedGenomeGrpMap().get("Human Genome BLAST");
    BlastSelectionModel local = (BlastSelectionModel) composite.getSupportedGenomeGrpMap().get("Local Database BLAST");
    local.setGenomeName("mydb");
    AdvanceParameter options = new AdvanceParameter();
    options.setExpect("10");
    local.setAdvParam(options);
    composite.saveLastSelection();

    // unsaved edits in the local group, then the user applies the human group
    local.setGenomeName("otherdb");
    local.getGenomeAdvParamMap().put("mydb", null);
    options.setExpect("0.001");
    human.setGenomeName("Homo sapiens");
    composite.updateAllBlastParam(human, "Human Genome BLAST");

    BlastSelectionModel restored = (BlastSelectionModel) composite.getSupportedGenomeGrpMap().get("Local Database BLAST");
    assertEquals("mydb", restored.getGenomeName());
    assertEquals("10", restored.getAdvParam().getExpect());
    assertSame(human, composite.getSupportedGenomeGrpMap().get("Human Genome BLAST"));
    assertEquals("Human Genome BLAST", composite.getLastSelectedGenomeGrp());
  }
}
