/*
 * Loads the query file from the classpath and checks how lookups of unknown names fail.
 * accessQuery and getTableDefinitions throw IllegalTagNameException with a message ending in the
 * missing name. getQuery with an unknown section returns an empty string instead of throwing.
 */
package com.braderen.oligoproject.general.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.braderen.common.general.exception.IllegalTagNameException;
import org.junit.Test;

public class QueryManagerTest
{
  @Test
  public void unknownQueryOrDefinitionIsRefusedWithItsTagName() throws Exception
  {
    QueryManager queries = new QueryManager(getClass().getClassLoader().getResourceAsStream("XMLFiles/beaconQueries.xml"));
    try {
      queries.accessQuery("SEQUENCE", "NO_SUCH_QRY");
      fail("missing query accepted");
    } catch (IllegalTagNameException e) {
      assertTrue(e.getMessage().endsWith("NO_SUCH_QRY"));
    }
    assertEquals("", queries.getQuery("NO_SUCH_SECTION", "ADD_PROPS_QRY"));
    try {
      queries.getTableDefinitions("NO_SUCH_DEFINITION");
      fail("missing table definition accepted");
    } catch (IllegalTagNameException e) {
      assertTrue(e.getMessage().endsWith("NO_SUCH_DEFINITION"));
    }
  }
}
