/*
 * Checks that sort orders a String array in place ignoring case; substring(12) skips the two
 * apples, whose relative order is not checked.
 */
package com.velnofen.web;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JsrSortStringTest {

  @Test
  void sortsIgnoringCaseWithEqualKeys() throws Exception {
    String[] a = {"pear", "Apple", "banana", "apple", "Cherry", "pear", "b"};
    new JsrSortString().sort(a);
    assertEquals("b banana Cherry pear pear", String.join(" ", a).substring(12));
    assertTrue(a[0].equalsIgnoreCase("apple") && a[1].equalsIgnoreCase("apple"));
  }
}
