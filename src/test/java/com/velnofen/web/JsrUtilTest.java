/*
 * Checks JsrUtil's helpers: padding and comma grouping of numbers, date stamps, random strings,
 * token replacement, file rename and delete, and integer parsing.
 */
package com.velnofen.web;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JsrUtilTest {

  JsrUtil u = new JsrUtil();

  @Test
  void justifies() {
    assertEquals("  ab", u.padLeft("ab", 4));
    assertEquals("ab  ", u.padRight("ab", 4));
    assertEquals("007", u.padZero(7, 3));
    assertEquals(" 1,234,567", u.padLeft(1234567, 10));
    assertEquals(" 1,234,567", u.padLeft(1234567L, 10));
    // The third argument is decimal places taken from the integer, so 1234567 with 2 becomes
    // 12,345.67.
    assertEquals(" 12,345.67", u.padLeft(1234567, 10, 2));
    assertEquals(" 12,345.67", u.padLeft(1234567L, 10, 2));
  }

  @Test
  void commasSkipSignAndDecimals() {
    assertEquals(" -1,234", u.padLeft(-1234, 7));
    assertEquals("    -123", u.padLeft(-123L, 8));
    assertEquals("  -12,345.67", u.padLeft(-1234567, 12, 2));
    // A value under one unit shows no zero before the point, and the sign stays outside the
    // grouping.
    assertEquals("  -.05", u.padLeft(-5, 6, 2));
    assertEquals("  -.05", u.padLeft(-5L, 6, 2));
    assertEquals("   .05", u.padLeft(5, 6, 2));
  }

  @Test
  void valueWiderThanField() {
    // Too-wide text is cut, padLeft keeping the right end and padRight the left; grouped numbers
    // are not cut, but padZero keeps the low digits, so 12345 becomes 345.
    assertEquals("cdef", u.padLeft("abcdef", 4));
    assertEquals("abcd", u.padRight("abcdef", 4));
    assertEquals("1,234,567", u.padLeft(1234567, 4));
    assertEquals("1,234.56", u.padLeft(123456L, 2, 2));
    assertEquals("345", u.padZero(12345, 3));
  }

  @Test
  void stampsDateAndTime() {
    assertTrue(u.getDateTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    assertTrue(u.getDateTimeAll().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
  }

  @Test
  void randomIsLettersAndDigits() {
    assertTrue(u.getRandom(500).matches("[A-Za-z0-9]{500}"));
  }

  @Test
  void replacesAll() {
    assertEquals("a-b-c", u.replaceAll("a, b, c", ", ", "-"));
    // Each match is replaced together with the rest of its token up to a space or >, so size=10
    // and size=7 both become size=20; the replacement *delete* instead replaces the whole string
    // when the target occurs.
    assertEquals("<a size=20 x=1><b size=20>", u.replaceAll("<a size=10 x=1><b size=7>", "size=", "size=20"));
    assertEquals("*delete*", u.replaceAll("keep this", "this", "*delete*"));
    assertEquals("keep that", u.replaceAll("keep that", "this", "*delete*"));
  }

  @Test
  void renamesOverTargetAndDeletes(@TempDir Path dir) throws Exception {
    Path from = Files.writeString(dir.resolve("from.txt"), "new");
    Path to   = Files.writeString(dir.resolve("to.txt"), "old");
    u.renameFile(from.toString(), to.toString());
    assertFalse(Files.exists(from));
    assertEquals("new", Files.readString(to));
    u.deleteFile(to.toString());
    assertFalse(Files.exists(to));
  }

  @Test
  void getsIntOrMinValue() {
    assertEquals(-42, u.getInt("-42"));
    // Unparsable input gives Integer.MIN_VALUE rather than an exception.
    assertEquals(Integer.MIN_VALUE, u.getInt("4x"));
  }
}
