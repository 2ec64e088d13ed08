/*
 * Holds eight OligoCandidate pieces of a duplex, along with a start energy, an end energy and a
 * size. The pieces form a leading end, a first group of three, a second group of three and a
 * trailing end. All of it is plain state set through setters; the candidates start null and the
 * numbers start at zero. getLeftEnergy and getRightEnergy each add the scores of one group of
 * three, and toString prints all eight pieces in layout order.
 */
package com.braderen.common.oligo.data;

public class DuplexEnergy {
    private OligoCandidate leadingEnd = null;
    private OligoCandidate leftStem = null;
    private OligoCandidate leftLoop = null;
    private OligoCandidate rightStem = null;
    private OligoCandidate trailingEnd = null;
    private OligoCandidate innerStem = null;
    private OligoCandidate innerLoop = null;
    private OligoCandidate outerStem = null;
    private float startEnergy = 0.0f;
    private float endEnergy = 0.0f;
    private int size = 0;

    public DuplexEnergy() {
    }

    public int getSize() {
        return size;
    }
    public void setSize(int size) {
        this.size = size;
    }

    public float getStartEnergy() {
        return startEnergy;
    }

    public void setStartEnergy(float startEnergy) {
        this.startEnergy = startEnergy;
    }

    public float getEndEnergy() {
        return endEnergy;
    }

    public void setEndEnergy(float endEnergy) {
        this.endEnergy = endEnergy;
    }

    public OligoCandidate getLeadingEnd() {
        return leadingEnd;
    }

    public void setLeadingEnd(OligoCandidate left1) {
        leadingEnd = left1;
    }

    public OligoCandidate getLeftStem() {
        return leftStem;
    }

    public void setLeftStem(OligoCandidate left2) {
        leftStem = left2;
    }

    public OligoCandidate getLeftLoop() {
        return leftLoop;
    }

    public void setLeftLoop(OligoCandidate left3) {
        leftLoop = left3;
    }

    public OligoCandidate getRightStem() {
        return rightStem;
    }

    public void setRightStem(OligoCandidate right1) {
        rightStem = right1;
    }

    public OligoCandidate getTrailingEnd() {
        return trailingEnd;
    }

    public void setTrailingEnd(OligoCandidate right2) {
        trailingEnd = right2;
    }

    public OligoCandidate getInnerStem() {
        return innerStem;
    }

    public void setInnerStem(OligoCandidate innerLeft) {
        innerStem = innerLeft;
    }

    public OligoCandidate getInnerLoop() {
        return innerLoop;
    }

    public void setInnerLoop(OligoCandidate innerRight) {
        innerLoop = innerRight;
    }

    public OligoCandidate getOuterStem() {
        return outerStem;
    }

    public void setOuterStem(OligoCandidate outerStem) {
        this.outerStem = outerStem;
    }

    /**
     * Adds the scores of leftStem, leftLoop and rightStem and leaves the leading end out. It
     * throws NullPointerException if any of the three has not been set, because those fields start
     * null.
     */
    public float getLeftEnergy() {
        return leftStem.score + leftLoop.score + rightStem.score;
    }

    /**
     * Adds the scores of innerStem, innerLoop and outerStem and leaves the trailing end out. All
     * three must be set first, since unset fields are null.
     */
    public float getRightEnergy() {
        return innerStem.score + innerLoop.score + outerStem.score;
    }

    /**
     * Prints the second group in reverse, outerStem then innerLoop then innerStem, between
     * rightStem and trailingEnd; any unset piece prints as null.
     */
    public String toString() {
        return leadingEnd + " " + leftStem + " " + leftLoop + " " + rightStem + " " + outerStem  + " "   + innerLoop + " " + innerStem + " " + trailingEnd;
    }
}
