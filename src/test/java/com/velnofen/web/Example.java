package com.velnofen.web;

// Example: lists a database's tables, a table's fields and rows, and writes the rows to <table>.txt.
public class Example {

  public static void main(String[] args) {
    JsrSQL     sql = new JsrSQL(args[0]);
    JsrUtil    u   = new JsrUtil();
    JsrLineOut out = new JsrLineOut();

    System.out.println("Tables: " + String.join(" ", sql.getTables(args[0])));
    sql.getFields(args[1]);
    System.out.println("Fields: " + String.join(" ", sql.getNames()));

    sql.setSelect(args[1]);
    sql.getColNames();
    int[]    sizes = sql.getColDisplaySize();
    while (sql.setNextRow()) {
      String[] values = sql.getRowValues();
      String   line   = "";
      for (int k=0; k < values.length; k++)
        line += u.padRight(values[k], sizes[k]) + " ";
      System.out.println(line);
      out.write(args[1] + ".txt", line);
      }
    out.close();
    sql.close();
    System.out.println(new JsrSysout().getLast(100).replace("<BR>", "\n"));
    }  // end-main

  }  // --- End-Class Example
