/*
 * Orders and matches keys by the text of prefix followed by suffix.
 */
package com.braderen.common.blast.data;

public class CompositeKey implements Comparable
{
  private String prefix;
  private String suffix;
  
  public CompositeKey(String prefix, String suffix)
  {
    this.prefix = prefix;
    this.suffix = suffix;
  }

  public int compareTo(Object obj)
  {
    String key1 = prefix + suffix;

    CompositeKey composite = (CompositeKey) obj;
    String key2 = composite.prefix + composite.suffix;
    // The argument's text is compared to this one's, so sorting runs in descending order: "b"+"x"
    // sorts before "a"+"z".
    return key2.compareTo(key1);
  }

  public String toString()
  {
    return prefix + suffix;
  }

  public boolean equals(Object obj)
  {
    String key1 = prefix + suffix;

    CompositeKey composite = (CompositeKey) obj;
    String key2 = composite.prefix + composite.suffix;
    return key1.equals(key2);
  }

  public int hashCode()
  {
    return prefix.hashCode() + suffix.hashCode();
  }
}
