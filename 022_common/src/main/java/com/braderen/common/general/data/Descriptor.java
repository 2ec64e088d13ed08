/*
 * Holds five text fields describing one item, a header, a unit, a description, notes and a source,
 * filled by whichever constructor fits the arguments at hand. Fields a constructor does not take
 * are set to an empty string, and header and unit have no setters, so they are fixed once the
 * object is built.
 */
package com.braderen.common.general.data;

public class Descriptor
{
	String header = null;
	String unit = null;
    String description = "";
    String notes       = "";
	String source       = "";
	
	public Descriptor()
	{
		header = "";
		unit = "";
	}
	
	public Descriptor(String header)
	{
		this.header = header;
		unit = "";
	}
	
	public Descriptor(String header, String unit)
	{
		this.header = header;
		this.unit = unit;
	}

    public Descriptor(String header, String unit, String description, String notes, String source)
        {
                this.header = header;
                this.unit = unit;
                this.description = description;
                this.notes = notes;
		this.source = source;
        }

    /**
     * With three strings this overload reads them as description, notes and source, whereas two
     * strings select the header and unit constructor, so the argument count decides which fields
     * get filled.
     */
    public Descriptor(String description, String notes, String source)
        {
                this.header = "";
                this.unit = "";
                this.description = description;
                this.notes = notes;
                this.source = source;
        }
	
    public Descriptor(String header, String description, String notes, String source)
        {
                this.header = header;
                this.unit = "";
                this.description = description;
                this.notes = notes;
                this.source = source;
        }
	
	public String getHeader()
	{
		return header;
	}
	
	public String getUnit()
	{
		return unit;
	}
	
	public String toString()
	{
		// Only header and unit appear here; description, notes and source are left out.
		return "Header : "+header+"   Unit : "+unit;
	}
        public String getDescription() 
	{ 
		return description; 
	}

 	public String getNotes() 
	{ 
		return notes; 
	}

	public String getSource() 
	{ 
		return source; 
	}

        public void setDescription( String description) 
	{ 
		this.description = description; 
	}

        public void setNotes( String notes) 
	{ 
		this.notes = notes; 
	}

	public void setSource( String source) 
	{ 
		this.source = source; 
	}
	
}
