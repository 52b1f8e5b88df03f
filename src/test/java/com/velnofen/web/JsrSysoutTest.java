/*
 * Checks JsrSysout: display stamps each line with date and time, getLast(n) returns the newest n
 * lines first joined by <BR>, and the store keeps 100 lines shared across instances.
 */
package com.velnofen.web;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

class JsrSysoutTest {

  JsrSysout log = new JsrSysout();

  @Test
  void stampsLinesAndGivesNewestFirst() {
    log.display("first");
    log.display("second");
    String[] lines = log.getLast(2).split("<BR>");
    assertTrue(lines[0].matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d:second"), lines[0]);
    assertTrue(lines[1].endsWith(":first"));
    // accept is expected to refuse input with this fixed message.
    assertEquals("...invalid for Web", log.accept("?"));
  }

  @Test
  void keepsLastHundredLinesAcrossWrap() {
    for (int i = 0; i < 150; i++)
      log.display("line" + i);
    String[] lines = log.getLast(100).split("<BR>");
    assertEquals(100, lines.length);
    assertTrue(lines[0].endsWith(":line149"));
    assertTrue(lines[99].endsWith(":line50"));
  }

  /**
   * Four threads write 80000 lines through separate instances; the shared store must still give
   * back exactly 100 lines.
   */
  @Test
  void takesLinesFromPagesAtOnce() throws Exception {
    ExecutorService pages = Executors.newFixedThreadPool(4);
    Callable<Object> page = () -> {
      for (int i = 0; i < 20000; i++)
        new JsrSysout().display("page");
      return null;
      };
    for (Future<Object> done : pages.invokeAll(Collections.nCopies(4, page)))
      done.get();
    pages.shutdown();
    assertEquals(100, log.getLast(100).split("<BR>").length);
  }
}
