package com.velnofen.web;

// ---------------------------------------------------------------

/*
  JsrSysout keeps a rolling in-memory log for the Web.
*/

public class JsrSysout {

  static final String COPYRIGHT="Copyright 1998-2004, Acme Software.  See: www.acme.example/copyright.";

  static final int MAXLINE = 100;
  static int       l=0;
  static String[]  log = new String[MAXLINE+1];
  
  JsrUtil u = new JsrUtil();
 
  public JsrSysout() {
  } 

//------------------------------------------------------------------
//- return last number of lines of output
//------------------------------------------------------------------

  public String getLast(int iNum) {
  
    String line = "";
    int ll=l;
    for (int i=0; i < iNum; i+=1)
      {
      ll-=1;
      if (ll < 0) ll=MAXLINE;
      if (log[ll] != null)
        line=line+log[ll]+"<BR>"; 
      }
    return line;
    }


//------------------------------------------------------------------
//- main routine for display to sysout
//------------------------------------------------------------------

  public void display(String displayString) {
    synchronized (log) {  // log and l are shared by all pages
      log[l++]=u.getDateTimeAll() + ":" + displayString;
      if (l>MAXLINE) l=0;
      }
    }

//------------------------------------------------------------------
//- disable all the methods below-------------------------------
//------------------------------------------------------------------

  public void   setNoStop()                                {}
  public void   speedometer(String displayString)          {}
  public void   syslog(String fileName)                    {}
  public void   close()                                     {}
  public String accept(String display) { return "...invalid for Web"; }
  
  //-----------------------------------------

}   // --- End-Class JsrSysout
