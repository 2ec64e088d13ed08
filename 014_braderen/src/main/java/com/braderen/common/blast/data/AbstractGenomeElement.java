package com.braderen.common.blast.data;

/**
 * Base of the genome entries that GenomeTreeParser reads from the BLAST genome tree source; the
 * entry itself (GenomeElement) holds its name, taxid and flags.
 */
public abstract class AbstractGenomeElement {

}
