/*
 * Runs SQL against a MySQL database reached through a JNDI data source and hands results back as
 * arrays of strings. connect sets conn and a first Statement. setSelect, setSelectForUpdate and
 * setSQL replace stmt, results and rsmd and size rowValue, after which setNextRow and getRowValues
 * walk the rows one at a time. update and delete change the current row of results, which needs
 * the updatable result set that setSelectForUpdate opens. SQL errors are logged through JsrSysout
 * and returned as zero, false or status strings rather than thrown.
 */
package com.velnofen.web;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

public class JsrSQL     {

  static final String COPYRIGHT="Copyright 1998-2003, Acme Software.  See: www.acme.example/copyright.";
  static final String DBHOST   ="localhost";
  /**
   * Set by connect; stays null if the JNDI lookup fails, and getTables then tries to connect
   * again.
   */
  Connection     conn;
  public JsrSQL() {
    super();
  }

  public JsrSQL(String dbName) {
    super();
    setDataBaseName(dbName);
  }

  String         dataBaseName = "";
  Statement      stmt;
  ResultSet      results;
	ResultSetMetaData rsmd;
	static   JsrUtil       u=new JsrUtil();
  JsrSysout      sysout = new JsrSysout();
	JsrLineIn      in  = new JsrLineIn();
	JsrLineOut     out = new JsrLineOut();

  String         sql = "";
  /**
   * Static, so the table list from getTables is shared by all instances.
   */
  static int     tableNum = 0;
  static String[]tableName;
  int            tableRow   = 0;
  int            rowCount = 0;
  int            numberOfColumns = 0;
  String       	 type;
	int						 i = 0;
	int				     firstParen=0;
	int				     lastParen=0;
  String[]       fieldName;
  String[]       fieldType;
  String[]       fieldLen;
  /**
   * Row buffer sized by setSelect, setSQL or getFields; getRowValues refills and returns this same
   * array, and update compares new values against it.
   */
  String[]       rowValue;
  /**
   * True while update is adding a row; getString then falls back to the cached rowValue entry
   * instead of a blank.
   */
  boolean        newRow = false;
  String[]       colNames;
  int[]          displaySizes;
  /**
   * Set by setSelectForUpdate and cleared by the next setSelect, so only that one statement is
   * scrollable and updatable.
   */
  boolean        forUpdate = false;

//------------------------------------------------------------------
 // The Database containing tables is passed to the constructor
  public void setDataBaseName(String dbName) {

    dataBaseName = dbName;
    connect(dataBaseName);
		}  // end-setDataBaseName

// -----------------------------------------------------------------

	public int setSelectForUpdate(String fromName) {
    forUpdate=true;
    return setSelect(fromName);
		}  // end-setSelectForUpdate

// -----------------------------------------------------------------

  public int setSelect(String fromName) {

		// Local count; the rowCount field is not changed here.
		int rowCount=0;

    try {
      if (forUpdate) {
        stmt = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
                                    ResultSet.CONCUR_UPDATABLE);
        forUpdate=false;
        }
      else
        stmt = conn.createStatement ( );

      // First determine how many rows
      sql = "SELECT COUNT(*) FROM " + fromName;
      // The count is read first on the same Statement. Running SELECT * on that Statement
      // afterwards closes this result set, as JDBC does when a Statement is reused. fromName is
      // inserted as-is after FROM.
      results = stmt.executeQuery(sql);
      if (results==null) {
        sysout.display(" setSelect: result set is NULL");
        rowCount=0;
        numberOfColumns=0;
        rowValue = new String[1];
        rowValue[0]="";
        }
      else {
        results.next();
	    	rowCount = results.getInt(1);

		  	// Now get rows from Table
        sql = "SELECT * FROM " + fromName;
		  	results = stmt.executeQuery(sql);

			  // for the metadata
	      rsmd = results.getMetaData();
				numberOfColumns = rsmd.getColumnCount();
        // One slot per column, the size that getRowValues and update iterate over.
        rowValue = new String[numberOfColumns];
        }
			sysout.display(" setSelect: " + sql);
      sysout.display(" " + rowCount + " rows " + numberOfColumns + " cols found in result set");

      }	// end-try

      catch (SQLException E) {
		  // On failure rowValue becomes a single empty string, so getRowValues and update still
		  // have an array to walk.
		  sysout.display(" setSelect: " + sql);
    	sysout.display(" exception: " + E.getMessage());
      rowCount=0;
      numberOfColumns=0;
      rowValue = new String[1];
      rowValue[0]="";
		  }  // end-catch

    return rowCount;
  	}  // end-setSelect

// -----------------------------------------------------------------

  public int setSQL(String fromSQL) {

    boolean areResults;
		int colCount=0;
    // When you don't know if it's going to be a query or an IUD
    areResults=false;
		try {
    	stmt    = conn.createStatement();
      // execute returns true only when the first result is a result set; an insert, update or
      // delete gives false and a column count of 0.
      areResults = stmt.execute(fromSQL);

      if (!areResults)	  {
        sysout.display(" setSQL: colCount==0" + " for " + fromSQL);
        colCount=0;
        numberOfColumns=0;
        rowValue = new String[1];
        rowValue[0]="";
  		  }
      else {
       results=stmt.getResultSet();
       rsmd = results.getMetaData();
       colCount = numberOfColumns = rsmd.getColumnCount();
       rowValue = new String[numberOfColumns];
  		  }

      sysout.display(" setSQL: " + fromSQL);
      sysout.display(" " + numberOfColumns + " cols found in result set");

      }	// end-try

    catch (SQLException E) {
    	sysout.display(" setSql: " + fromSQL);
    	sysout.display(" exception: " + E.getMessage());
      colCount=0;
      numberOfColumns=0;
      rowValue = new String[1];
      rowValue[0]="";
		  }  // end-catch

    return colCount;

		}  // end-setSQL



	// ******************************************************************

  public int setIUD(String fromSQL) {

		int rowCount = 0;
	  try {
  		stmt = conn.createStatement ( );
      sql=fromSQL;
		  rowCount = stmt.executeUpdate(sql);
      sysout.display(" setIUD: " + sql + " " + rowCount + " rows updated");
  		}	// end-try

		catch (SQLException E) {
    	sysout.display(" setIUD: " + sql);
    	sysout.display(" exception: " + E.getMessage());
      rowCount=0;
		  }  // end-catch

    return rowCount;
  	}  // end-setIUD

// ----------------------------------------------------------------

  public String[] getColNames() {
    // The names stay in colNames, which update reads in its messages, so call this after a select
    // and before update.
    colNames = new String[numberOfColumns];
    for (int i=0; i<numberOfColumns; i++)
      {
      // JDBC columns are numbered from 1, so slot i holds column i+1; a column that fails leaves
      // its slot null.
      try { colNames[i]  = rsmd.getColumnName(i+1);}
	    catch (SQLException E) {
        sysout.display(" getColumnName exception: " + E.getMessage());
		    }  // end-catch
      }
		return colNames;
  	}

// ----------------------------------------------------------------

  public int[] getColDisplaySize() {
    displaySizes = new int[numberOfColumns];
    for (int i=0; i<numberOfColumns; i++)
      {
      try { displaySizes[i]  = rsmd.getColumnDisplaySize(i+1);}
      catch (SQLException E) {
        sysout.display(" getColumnDisplaySize exception: " + E.getMessage());
        }  // end-catch
      }
    return displaySizes;
    }
//---------------------------------------------------------------------

  public boolean setNextRow() {
    boolean isNext= false;
		try {
	    // With no result set, next raises NullPointerException, which is caught below, so the
	    // method returns false.
	    isNext=results.next();
		  }

		catch (SQLException E) {
      sysout.display(" setNextRow SQL exception: " + E.getMessage());
		 }  // end-catch

    catch (NullPointerException E) {
      sysout.display(" setNextRow SQL result set is NULL: " + E.getMessage());
		 }  // end-catch

    return isNext;
  	}

//-----------------------------------------------------------------

  public String[] getRowValues() {
    // Each slot is filled through getString, so null columns become empty strings or *new*; the
    // same array comes back on every call and is overwritten by the next row.
    for (int k=0; k < rowValue.length; k++)
      rowValue[k] = getString(k+1);
		return rowValue;
  	}

// -----------------------------------------------------------------

  public String delete(String[] newRowValue) {

    String status = "****";
    sysout.display("Deleting Row *ID=" + newRowValue[0]);
    // Removes the row the cursor is on; newRowValue[0] only appears in the log. Success gives ****
    // row deleted!!!, and a failure gives SQL: plus the message.
    try {results.deleteRow();
      }     // end-try

    catch (SQLException E) {
       sysout.display(" deleteRow() SQL exception: " + E.getMessage());
       status = "SQL: " + E.getMessage();
       }  // end-catch
    if (status.equals("****"))
        status += " row deleted!!!"; // Else status contains error message
    return status;
    }    // end-delete
// ----------------------------------------------------------------

  public String update(String[] newRowValue) {

    String status     = "****";
    newRow            = false; 
    int    fieldsChanged  = 0;  // Number of fields changed from original value 

    // If adding a new row
    if (newRowValue[1] != null && newRowValue[1].equals("*new*")) {
      // A second value of *new*, which getString returns for an empty column 2, marks an insert
      // and moves the cursor to the insert row.
      try {results.moveToInsertRow();}
      catch (SQLException E) {
        sysout.display(" moveToInsertRow " + E.getMessage());
      }
      sysout.display("JsrSQL: Assume addition");
      newRow=true;
      }
    // Now update fields
    for (int k=0; k < rowValue.length; k++) {
      // If different then update
      if (newRow || !rowValue[k].equals(newRowValue[k])) {
        // For an insert every column counts as changed; otherwise only columns whose new value
        // differs from the last row read.
        fieldsChanged++;
        try    {
          sysout.display("Updating " + colNames[k] + " to: " + newRowValue[k] +
                         " from: " + rowValue[k]);
          results.updateString(k+1,newRowValue[k]);
          // The cache is updated so that getString can return this value while the cursor is on
          // the insert row.
          rowValue[k]=newRowValue[k];
          }  // end-try
        catch (Exception E) {
          sysout.display(" update(" + (k+1) + ") SQL exception: " + E.getMessage());
          status = "SQL: " + E.getMessage();
          } // end-catch
          }  // end-if
        }    // end-for
    // Column 2 is stamped only if every field update succeeded and at least one field changed.
    if (status.equals("****") && fieldsChanged > 0) {
      sysout.display("Updating Row *ID=" + newRowValue[0]);
      try {
        // Set last updated date-time
        rowValue[1]=u.getDateTime().substring(0,16); 
        // Column 2 gets the first 16 characters of the JsrUtil date-time string as its last-update
        // value.
        results.updateString(2,rowValue[1]);
        if (newRow) {
          results.insertRow();
          results.last(); // Move to last record which should be the new one
          }
        else 
          results.updateRow();
          }     // end-try
      catch (SQLException E) {
        sysout.display(" updateRow() SQL exception: " + E.getMessage());
        status = "SQL: " + E.getMessage();
			  }  // end-catch
      catch (Exception E) {
        sysout.display(" updateRow() Exception: " + E.getMessage());
        status = "***: " + E.getMessage();
        }
      }    // end-if
    // Two changed fields and no errors give **** 2 fields were changed.; any error leaves a status
    // that starts with SQL: or ***:.
    if (status.equals("****"))
        status = status + " " + fieldsChanged + " fields were changed.";
    return status;
    }    // end-update

// ----------------------------------------------------------------

  public String getString(int colNum) {
	String fixResult;

  try {
      fixResult = results.getString(colNum);
      }
  catch (SQLException E) {
      // While adding a row, a failed read falls back to the value cached in rowValue for that
      // column.
      if (newRow)  // Use original value if new row
          fixResult = rowValue[colNum-1];
      else {
          fixResult = "";
          // Column 2 reads as *new* when it cannot be read or is null, and update takes that as
          // the marker for adding a row.
          if (colNum==2)
            fixResult = "*new*";
          }
       }

  // A null column value is returned as empty
  if (fixResult == null) {
	  fixResult = "";
    if (colNum==2)
      fixResult = "*new*";
      }
  return fixResult;
  }   // --- End-getString

// ----------------------------------------------------------------

  public String getString(String colName) {
	String fixResult;

  try {
	  fixResult = results.getString(colName);
      }
  catch (SQLException E) {
      // The lookup by name follows the same rule for the column LastUpdate.
      fixResult = "";
      // If adding new row then must be made by write-up
      if (colName.equals("LastUpdate"))
          fixResult = "*new*";
       }

  // A null column value is returned as empty
  if (fixResult == null) {
	  fixResult = "";
    if (colName.equals("LastUpdate"))
      fixResult = "*new*";
      }
  return fixResult;
  }   // --- End-getString

// ----------------------------------------------------------------

  private void connect (String dbName) {

  // Register the JDBC driver for MySQL.
  try {
    // Loads the JDBC driver class by name; a failure is only logged, and the JNDI lookup is still
    // tried.
    Class.forName("org.gjt.mm.mysql.Driver");
  	}
	catch (Exception E) {
		sysout.display(" Unable to load driver");
		E.printStackTrace();
		}

	try {
    // sql holds a label for the current step, so an error message shows whether the lookup or the
    // USE statement failed.
    sql="Connection to jdbc/MySql:";

    // Procedure to make JNDI connection
    Context myContext = new InitialContext();
    Context envContext  = (Context)myContext.lookup("java:comp/env");
    DataSource ds = (DataSource)envContext.lookup("jdbc/MySql");
    conn = ds.getConnection();
    // stmt is reused by getFields and getTables, which run on whatever Statement it holds at the
    // time.
    stmt = conn.createStatement();
    sql="USE " + dbName;
    stmt.execute(sql);
    sysout.display(sql + ": connection to jdbc/MySql established.");
    }

  catch (SQLException E) {
    sysout.display(sql + ": connect SQL exception: " + E.getMessage());
    }

  catch (Exception eOther) {
    sysout.display(sql + ": connect Other exception: " + eOther.getMessage());
    }
	
  }   // ---------- end-connect

// ----------------------------------------------------------------

  public void close() {

  try {
    // Closed in reverse order of creation; an exception on one means the ones after it are not
    // closed.
    if (results != null) results.close();
    if (stmt    != null) stmt.close();
    if (conn    != null) conn.close();
    }

  catch (SQLException E) {
      sysout.display(" close SQL exception: " + E.getMessage());
      }
  catch (NullPointerException E) {
    sysout.display(" close SQL result set is NULL: " + E.getMessage());
    }
  }
  
// -----------------------------------------------------------------

  // Use describe to read all field in the table
  public int getFields(String tableName) {

    int i=0;
	
    try {
      // fieldNames and Types are now in arrays
      sql = "DESCRIBE " + tableName;
      sysout.display(" getFields executeQuery: " + sql);
      // DESCRIBE runs twice: once to count the fields and size the arrays, and once to fill them.
      results = stmt.executeQuery(sql);

	    tableRow = 0;
      while ( results.next() )
         tableRow++;

	  fieldName = new String[tableRow];
	  fieldType = new String[tableRow];
	  fieldLen  = new String[tableRow];
	  rowValue  = new String[tableRow];  
   
    // re-Read for actual processing
    results   = stmt.executeQuery(sql);
    i = 0;
    while ( results.next() )
      {
      fieldName[i] = getString(1);
      type         = getString(2);
      // varchar(40) splits into varchar and 40, decimal(10,2) gives the length 10,2, and int with
      // no parentheses keeps its type with an empty length.
      firstParen   = type.indexOf("(");
      lastParen    = type.indexOf(")");
      if (firstParen > 0 && lastParen > firstParen)
        {
        fieldLen[i]  = type.substring(firstParen+1,lastParen);
        fieldType[i] = type.substring(0,firstParen);
        }
      else
        {
        fieldLen[i]  = ""; 
        fieldType[i] = type;
        }

	  i++;
	  }  // end-while 
    }  // end-try

      catch (SQLException E) {
      sysout.display(" getFields SQL exception: " + E.getMessage());
      }  // end-catch
	// If the query fails before counting, the count left by an earlier call is returned.
	return tableRow;
  }  // end-getFields

// -----------------------------------------------------------------

  public String[] getNames() {
      return fieldName;
  }  // end-getNames

// -----------------------------------------------------------------

  //-----------------------------------------------------------------------

  // Read all tablenames in the database
  public String[] getTables(String dbName) {

    if (conn == null)
      connect(dbName);

    try {
      sql = "SHOW TABLES";
      sysout.display(" get Tables executeQuery: " + sql);
      results     = stmt.executeQuery(sql);

	    tableNum  = 0;
      while ( results.next() )
         tableNum++;
      sysout.display("# Tables in " + dbName + ": " + tableNum);

      tableName = new String[tableNum];
	  
      // Re-Open query
      results   = stmt.executeQuery(sql);
  
      i = 0;
	  while ( results.next() ) {
		// Only the first letter is upper-cased, so orders is shown as Orders.
		tableName[i] = getString(1);

		// Set initial cap make them look like objects
		tableName[i]=tableName[i].substring(0,1).toUpperCase() +
					   tableName[i].substring(1);
		sysout.display("" + (i+1) + " " + tableName[i]);
		i++;
	  	}  // end-while
      }  // end-try

    catch (SQLException E) {
      sysout.display(" getTables SQL exception: " + E.getMessage());
      }  // end-catch
 
	return tableName;
  }  // end-getTables

  //-----------------------------------------------------------------------

 }  // --- End-Class JsrSQL
