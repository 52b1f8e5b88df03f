/*
 * Stores up to 100 name-value pairs in two parallel arrays, searched linearly by exact name.
 * setValue replaces an existing value or appends a new pair, and getValue returns an empty string
 * for an unknown name.
 */
package com.velnofen.web;

public class JsrUser     {

  static final String COPYRIGHT="Copyright 1998-2000, Acme Software.  See: www.acme.example/copyright.";
  JsrSysout sysout = new JsrSysout();
  
  static final int MAXV=100;
  String[] valueName;
  String[] value;
  int      vLen=0;
  int      i=0;
  
//- Initialize object ---------------------------------------
 
 public JsrUser() {
    valueName=new String[MAXV];
    value=new String[MAXV];
	}  
 
//- set a value-----------------------------------------
 
  public void setValue(String vName, String v) {
      i=0;
      while (i < vLen)
        {
        if (vName.equals(valueName[i]))
          { value[i]=v;
          break;
          }
        i++;
        }
      sysout.display("JsrUser--add:i =" + i + " vLen=" + vLen + "/" + vName + "=" + v);  
      // i reaches vLen only when no name matched, so the pair is appended at the end.
      if (i==vLen) {
        valueName[i]=vName;
        value[i]=v; 
        vLen++;
        }
	}  
 
 
 //- get a value-----------------------------------------
 
  public String getValue(String vName) {
      i=0;
      while (i < vLen)
        {
        if (vName.equals(valueName[i]))
          return value[i];
        i++;
        }
      return "";
	}  
 
}   // --- End-Class JsrUser
