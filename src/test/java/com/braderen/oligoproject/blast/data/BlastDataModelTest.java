package com.braderen.oligoproject.blast.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.Test;

public class BlastDataModelTest
{
  /** The sequence BLAST dialog's model (type 100) gives the search types and genomes of the data files. */
  @Test
  public void sequenceBlastReadsSearchTypesAndGenomesFromTheDataFiles()
  {
    BlastDataModel model = new BlastDataModel(100);

    assertArrayEquals(new String[] {"Human Genome BLAST", "Eukaryotic Genome BLAST", "nr BLAST",
        "Local Database BLAST", "Desktop BLAST"}, model.getSearchTypes());
    assertArrayEquals(new String[] {"Homo sapiens"}, model.getGenomeGroups("Human Genome BLAST"));
    assertEquals("Human", model.getDefaultGenome("Human Genome BLAST"));
    String[] dbs = model.genomeDBNames("Human Genome BLAST", 0, 0);
    assertArrayEquals(new String[] {"genome", "Ref RNA", "Build RNA", "Ab initio RNA"}, dbs);
    // Def_Db="Ref RNA" picks the second database
    assertEquals(1, model.getDefDbIndx("Human Genome BLAST", 0, 0));
    assertEquals("Ref RNA", model.getDataBase(model.getDefDbIndx("Human Genome BLAST", 0, 0)));
  }

  /** The project BLAST (type 107) reads MainBlastForPP.xml, not MainBlast.xml. */
  @Test
  public void projectBlastReadsMainBlastForPP() throws Exception
  {
    String userDir = System.getProperty("user.dir");
    File dir = Files.createTempDirectory("blastpp").toFile();
    File data = new File(dir, "data");
    data.mkdir();
    Files.copy(new File(userDir, "data/BlastGenomes.xml").toPath(), new File(data, "BlastGenomes.xml").toPath());
    String pp = new String(Files.readAllBytes(new File(userDir, "data/MainBlastForPP.xml").toPath()), "UTF-8");
    // keep only the nr BLAST group, so the searched types show which file was read
    pp = pp.replaceAll("(?m)^\\s*<GenomeGroup Adv_Id=\"[13]\">.*</GenomeGroup>\\s*$\\n?", "");
    Files.write(new File(data, "MainBlastForPP.xml").toPath(), pp.getBytes("UTF-8"));
    System.setProperty("user.dir", dir.getPath());
    try
    {
      BlastDataModel model = new BlastDataModel(107);
      assertArrayEquals(new String[] {"nr BLAST"}, model.getSearchTypes());
      assertEquals(107, model.getBlastFor());
    }
    finally
    {
      System.setProperty("user.dir", userDir);
    }
  }
}
