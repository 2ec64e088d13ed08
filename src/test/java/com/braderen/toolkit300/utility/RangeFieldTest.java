/*
 * Checks that IntegerField and FloatField refuse values outside their bounds with
 * TKOutOfRangeException, both when built and when set. It also checks that an integer field's
 * document drops non-digit characters.
 */
package com.braderen.toolkit300.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class RangeFieldTest
{
  @Test
  public void valueFieldsRejectValuesOutsideTheirRange() throws Exception
  {
    IntegerField intField = new IntegerField(50, 1, 100, 10);
    assertEquals(50, intField.getValue());
    try {
      new IntegerField(150, 1, 100, 10);
      fail("integer above maximum accepted");
    } catch (TKOutOfRangeException expected) {
    }

    FloatField floatField = new FloatField(0.5f, 0.0f, 1.0f, 0.2f, 6);
    try {
      floatField.setValue(1.5f);
      fail("float above maximum accepted");
    } catch (TKOutOfRangeException expected) {
    }
    // A rejected setValue leaves the earlier 0.5 in place.
    assertEquals(0.5f, floatField.getValue(), 0.0001f);
  }

  @Test
  public void integerFieldKeepsOnlyDigitsTyped() throws Exception
  {
    IntegerField field = new IntegerField(1, 100, false);
    // Inserting 4x2 at offset 0 must leave only 42 in the text.
    field.getDocument().insertString(0, "4x2", null);
    assertEquals("42", field.getText());
  }
}
