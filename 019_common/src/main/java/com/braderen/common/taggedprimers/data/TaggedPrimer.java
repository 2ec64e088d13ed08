package com.braderen.common.taggedprimers.data;

import com.braderen.common.primer.data.Primer;

/**
 * A primer that carries a tag: the tag's name and the melting temperature of the tagged primer
 * come on top of the primer's own properties.
 */
public class TaggedPrimer extends Primer {

    private String itsTaggedName;

    private float itsTaggedTm;

    public TaggedPrimer() {
    }

    public String getTaggedName() {
        return itsTaggedName;
    }

    public void setTaggedName(String taggedName) {
        itsTaggedName = taggedName;
    }

    public float getTaggedTm() {
        return itsTaggedTm;
    }

    public void setTaggedTm(float taggedTm) {
        itsTaggedTm = taggedTm;
    }
}
