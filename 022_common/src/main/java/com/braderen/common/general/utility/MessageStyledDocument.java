/*
 * Keeps a rolling log of messages in a styled document, appending each at the end under a normal,
 * error or exception attribute set and recording its length so the oldest can be cut from the
 * front once 300 are held.
 */
package com.braderen.common.general.utility;

import java.util.LinkedList;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;

/**
 StyledDocument implementation for Message ListView
 */
public class MessageStyledDocument
    extends DefaultStyledDocument  {

  private SimpleAttributeSet itsNormalMessageAttrSet ;
  private SimpleAttributeSet itsExceptionMessageAttrSet ;
  private SimpleAttributeSet itsErrorMessageAttrSet ;
  private LinkedList itsMsgLengthList ;
  final int MAX_MASSEGES = 300 ;

  public MessageStyledDocument() {
    itsNormalMessageAttrSet = new SimpleAttributeSet() ;
    itsExceptionMessageAttrSet = new SimpleAttributeSet() ;
    itsErrorMessageAttrSet = new SimpleAttributeSet() ;
    itsMsgLengthList = new LinkedList() ;
  }

  public void clear() {
    try {
      // End offset minus one is the text length, since the document keeps one implicit trailing
      // newline; removing that length empties the text.
      remove(0, getEndPosition().getOffset() - 1) ;
      itsMsgLengthList.clear() ;
    } catch(BadLocationException e) {
      e.printStackTrace() ;
    }
  }

  /** Inserts a normal MSG */
  public void insertNormalMsg(String content) {
    try {
      // computeNextMsgOffset runs before the insert, so trimming the oldest message happens before
      // the end offset is read.
      insertString(computeNextMsgOffset(), content, itsNormalMessageAttrSet) ;
      // Recorded after the insert, so a failed insert leaves no length entry.
      itsMsgLengthList.addLast(new Integer(content.length())) ;
    } catch(BadLocationException e) {
      e.printStackTrace() ;
    }
  }

  /** Inserts an error MSG */
  public void insertErrorMsg(String content) {
    try {
      insertString(computeNextMsgOffset(), content, itsErrorMessageAttrSet) ;
      itsMsgLengthList.addLast(new Integer(content.length())) ;
    } catch(BadLocationException e) {
      e.printStackTrace() ;
    }
  }

  /** Inserts an exception MSG */
  public void insertExceptionMsg(String content) {
    try {
      insertString(computeNextMsgOffset(), content, itsExceptionMessageAttrSet) ;
      itsMsgLengthList.addLast(new Integer(content.length())) ;
    } catch(BadLocationException e) {
      e.printStackTrace() ;
    }
  }

  /** Computes the next MSG's insertion offset*/
  private int computeNextMsgOffset() throws BadLocationException {
    // With 300 lengths held, the first message is removed from offset 0; if it was "abc" then
    // remove(0,3), and the new entry brings the count back to 300, so it never exceeds the cap.
    if(itsMsgLengthList.size() == MAX_MASSEGES) {
      remove(0,  ((Integer)itsMsgLengthList.removeFirst()).intValue()) ;
    }
    return getEndPosition().getOffset() - 1 ;
  }

  /** Gives a string representation of the document */
  public String toString() {
    return new StringBuilder("NormalMessageAttrSet ").append(itsNormalMessageAttrSet).append(" ").
        append("ExceptionMessageAttrSet ").append(itsExceptionMessageAttrSet.toString()).append(" ").
        append("ErrorMessageAttrSet ").append(itsErrorMessageAttrSet.toString()).append(" ").
	append("MsgLengthList ").append(itsMsgLengthList).toString() ;
  }

  public static void main(String[] arg) {
    new MessageStyledDocument() ;
  }
}
