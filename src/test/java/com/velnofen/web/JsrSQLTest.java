/*
 * Exercises JsrSQL against a MySQL database named test: connecting by name, listing tables and
 * fields, reading rows with nulls, running raw statements, and editing, adding and deleting rows.
 * Failing calls return 0 and log a line, read back through JsrSysout.
 */
package com.velnofen.web;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Runs against database test through the JNDI stand-in; each test gets a fresh table jsrtest.
class JsrSQLTest {

  JsrSQL    sql;
  JsrSysout log = new JsrSysout();

  @BeforeEach
  void makeTable() {
    sql = new JsrSQL("test");
    sql.setIUD("DROP TABLE IF EXISTS jsrtest");
    sql.setIUD("CREATE TABLE jsrtest (ID INT AUTO_INCREMENT PRIMARY KEY, LastUpdate VARCHAR(16), Name VARCHAR(40))");
    // Row 1 is filled in and row 2 is NULL apart from its ID, so the read tests cover both cases.
    sql.setIUD("INSERT INTO jsrtest (LastUpdate, Name) VALUES ('2020-01-01 00:00', 'apple'), (NULL, NULL)");
  }

  @AfterEach
  void dropTable() {
    sql.setIUD("DROP TABLE IF EXISTS jsrtest");
    sql.close();
  }

  @Test
  void connectsByNameAndLogsMissingDatabase() {
    new JsrSQL().setDataBaseName("test");
    // setDataBaseName on an instance built without a name is expected to connect, as the logged
    // USE line shows.
    assertTrue(log.getLast(1).contains("USE test: connection to jdbc/MySql established."));
    new JsrSQL("noSuchDb").close();
    assertTrue(log.getLast(1).contains("USE noSuchDb: connect SQL exception"));
  }

  @Test
  void listsTablesWithInitialCapital() {
    // Table names are expected with the first letter raised to a capital, so jsrtest lists as
    // Jsrtest.
    assertTrue(java.util.Arrays.asList(sql.getTables("test")).contains("Jsrtest"));
    JsrSQL fresh = new JsrSQL();  // connects for itself, whatever other instances listed before
    assertTrue(java.util.Arrays.asList(fresh.getTables("test")).contains("Jsrtest"));
    fresh.close();
  }

  @Test
  void describesTable() {
    assertEquals(3, sql.getFields("jsrtest"));
    assertArrayEquals(new String[] {"ID", "LastUpdate", "Name"}, sql.getNames());
    // fieldType and fieldLen are zero-based and split VARCHAR(40) into the type varchar and the
    // length 40.
    assertEquals("varchar", sql.fieldType[2]);
    assertEquals("40", sql.fieldLen[2]);
  }

  @Test
  void readsRowsAndNulls() {
    assertEquals(2, sql.setSelect("jsrtest"));
    assertArrayEquals(new String[] {"ID", "LastUpdate", "Name"}, sql.getColNames());
    assertEquals(40, sql.getColDisplaySize()[2]);
    assertTrue(sql.setNextRow());
    assertArrayEquals(new String[] {"1", "2020-01-01 00:00", "apple"}, sql.getRowValues());
    assertEquals("2020-01-01 00:00", sql.getString("LastUpdate"));
    assertTrue(sql.setNextRow());
    // getString counts columns from 1, so 2 is LastUpdate; a NULL LastUpdate reads as *new* while
    // a NULL Name reads as an empty string.
    assertEquals("*new*", sql.getString(2));
    assertEquals("*new*", sql.getString("LastUpdate"));
    assertEquals("", sql.getString(3));
    assertEquals("", sql.getString("Name"));
    assertFalse(sql.setNextRow());
  }

  @Test
  void runsQueryOrStatement() {
    // setSQL is expected to return 1 for the two-row query and 0 for the update even though it
    // changes a row, unlike setIUD, which returns the affected count.
    assertEquals(1, sql.setSQL("SELECT Name FROM jsrtest ORDER BY ID"));
    assertTrue(sql.setNextRow());
    assertEquals("apple", sql.getString(1));
    assertEquals(0, sql.setSQL("UPDATE jsrtest SET Name='pear' WHERE ID=2"));
    assertEquals(1, sql.setIUD("DELETE FROM jsrtest WHERE Name='pear'"));
    assertEquals(1, sql.setSelect("jsrtest"));
  }

  @Test
  void badSqlGivesZeroAndIsLogged() {
    assertEquals(0, sql.setSelect("noSuchTable"));
    assertTrue(log.getLast(1).contains("exception:"));
    assertEquals(0, sql.setSQL("SELEC 1"));
    assertTrue(log.getLast(1).contains("exception:"));
    assertEquals(0, sql.setIUD("DELETE FROM noSuchTable"));
    assertTrue(log.getLast(1).contains("exception:"));
  }

  @Test
  void editsAddsAndDeletesRows() {
    sql.setSelectForUpdate("jsrtest");
    sql.setNextRow();
    String[] values = sql.getRowValues().clone();
    sql.getColNames();
    values[2] = "banana";
    // Only the Name edit is counted, yet the checks below show LastUpdate was restamped too; the
    // second update, with an empty ID and *new* LastUpdate, adds a third row.
    assertEquals("**** 1 fields were changed.", sql.update(values));
    assertEquals("**** 3 fields were changed.", sql.update(new String[] {"", "*new*", "cherry"}));

    sql.setSelect("jsrtest");
    sql.setNextRow();
    String[] row = sql.getRowValues();
    assertEquals("banana", row[2]);
    assertTrue(row[1].matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d") && !row[1].equals("2020-01-01 00:00"), row[1]);
    sql.setNextRow();
    sql.setNextRow();
    assertEquals("cherry", sql.getString("Name"));
    // Only the date part is compared, since the two updates may stamp different minutes.
    assertEquals(row[1].substring(0, 10), sql.getString("LastUpdate").substring(0, 10));

    assertEquals(3, sql.setSelectForUpdate("jsrtest"));
    sql.setNextRow();
    assertEquals("**** row deleted!!!", sql.delete(sql.getRowValues()));
    assertEquals(2, sql.setSelect("jsrtest"));
  }

  @Test
  void closeReleasesConnection() {
    sql.close();
    // A closed instance returns 0; a new one is made so dropTable can still run.
    assertEquals(0, sql.setIUD("DELETE FROM jsrtest"));
    sql = new JsrSQL("test");
  }
}
