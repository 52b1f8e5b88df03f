/*
 * Checks that JsrUser.setValue replaces the value of an existing key and that getValue returns an
 * empty string for an unknown key.
 */
package com.velnofen.web;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JsrUserTest {

  @Test
  void setsReplacesAndGetsValues() {
    JsrUser user = new JsrUser();
    user.setValue("name", "Ann");
    user.setValue("city", "Oslo");
    user.setValue("name", "Bob");
    assertEquals("Bob", user.getValue("name"));
    assertEquals("Oslo", user.getValue("city"));
    assertEquals("", user.getValue("zip"));
  }
}
