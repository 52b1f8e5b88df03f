/*
 * Writes text lines to one output file at a time and switches files whenever a different name is
 * given. write and setName go through open and close, and setLine appends to the current
 * BufferedWriter. recNum is the shared state: it counts lines written, is -1 after a failed open
 * or a blank name, and holds the negated count after close. Open and close messages go to the
 * JsrSysout web log unless the one-argument constructor turned display off.
 */
package com.velnofen.web;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class JsrLineOut {

  static final String COPYRIGHT="Copyright 1998-2000, Acme Software.  See: www.acme.example/copyright.";
  boolean				flushOn=false;
  /**
   * Zero right after open, -1 after a failed open or blank name, and the negated count after
   * close. setLine writes only while it is zero or more.
   */
  int             recNum=0;
  String          fileName="";
  /**
   * Name of the file last closed; setLine copies it back into fileName when a line arrives after
   * close.
   */
  String          lastName="";
  BufferedWriter outFile;
  JsrSysout       sysout;
  boolean         displayOn;
  JsrUtil         u= new JsrUtil();

//----------------------------------------------------------------------

  public JsrLineOut() {
    sysout = new JsrSysout();
    displayOn=true;
    }

// --------  No Display Constructor ---------------------------

   public JsrLineOut(String noLog)
     {
     sysout = new JsrSysout();
     displayOn=false;          // No log  no screen
     }

//----------------------------------------------------------------------

  // Open a file. 
  int open(String parmName)  {

    // If a open output is still occuring then close it
    if (recNum > 0)
      {
      sysout.display("JsrLineOut-open: recNum=" + recNum + " fileName=" + fileName + "!" +
                     " parmName=" + parmName + "!");
      close();
      }

    if (displayOn)
      sysout.display("Open  Output: " + parmName);

    fileName = parmName;
  
    recNum=0;
    try {
      // The writer buffers up to 1,000,000 characters, so lines reach the file only on close or
      // when setFlush(true) is on.
      outFile = new BufferedWriter(new OutputStreamWriter ( new FileOutputStream (fileName) ),1000000);
    }  // end-try

    catch(IOException eIO) {
      System.out.println("I/OError! " + fileName);
      recNum=-1;
    }  // end-catch IO

    return recNum;
  }  // end-open

// -----------------------------------------------------------

  public int close()  {
	  // If was closed, return and do nothing
	  if (fileName.length()==0) return -1;

    if (recNum > 0)  {
      if (displayOn)
        sysout.display("Close Output: " + u.padLeft(recNum,10) + " Records: " + fileName +
          "                          ");
		  try {
        outFile.close();
			}  // end-try

      catch(IOException eIO) {
        System.out.println("I/OError! " + fileName);
			}  // end-catch IO

      catch(Exception eX) {
        System.out.println("JsrLineOut--Close Exception: " + eX + " on file: " + fileName);
        recNum=9999;
			}  // end-catch
    	}  // end-if
    // The count is negated, so close returns -42 after 42 lines, and setLine then skips writing
    // until the next open.
    recNum=-recNum;
    lastName=fileName;
    fileName="";
    return recNum;
  	}  // end-close

// -----------------------------------------------------------------

  public void setName(String parmName) {

   if (parmName.length()==0) {
      sysout.display("Open Output: Failed-Blank File Name!!!");
      close();
      recNum=-1;
      return;
      }

    // The same name as the open file keeps appending; any other name goes to open, which closes
    // the old file first if lines were written.
    if (!parmName.equals(fileName))
      open(parmName);
  	}  // end-setName

// -----------------------------------------------------------------

  public int setLine(String parmLine) {
	// Could have gotten an Exception
    if (recNum >= 0) {
      if (fileName.equals(""))
        fileName=lastName;
      try {
        outFile.write(parmLine); outFile.newLine();
        if (flushOn)
           outFile.flush();
        // Only a successful write advances the count, so the returned value is the number of lines
        // actually written.
        recNum++;
				}  // end-try

     catch(IOException eIO) {
       System.out.println("I/OError! " + fileName);
      }  // end-catch IO

			catch(Exception eX) {
        System.out.println("JsrLineOut--setLine Exception: " + eX + " on file: " + fileName);
        System.out.println("JsrLineOut--setLine: " + parmLine);
			}  // end-catch
		}  // end-if
    return recNum;
  	}  // end-setLine

  // -----------------------------------------------------------------
  // To have minimum buffering
  public void setFlush(boolean parmTF) {
    flushOn = parmTF;
    }
  // -----------------------------------------------------------------

  public int write(String parmName, String parmLine) {
    setName(parmName);
	  return setLine(parmLine);
  	}  // end-write

// -----------------------------------------------------------------

  public int write(String[] nameRecord) {
    setName(nameRecord[0]);
    // Element 0 holds the file name and element 1 the line.
    return setLine(nameRecord[1]);
  	}  // end-write
  }
