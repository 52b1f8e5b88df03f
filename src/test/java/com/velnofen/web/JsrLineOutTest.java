/*
 * Checks that JsrLineOut appends each line to the file last named, given by write(name, line), by
 * a two-element array, or by setName before setLine, and that naming another file finishes the old
 * one so its lines read back complete. Failed opens must log and drop lines, never redirect them
 * to an earlier file.
 */
package com.velnofen.web;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JsrLineOutTest {

  @TempDir Path dir;

  List<String> read(String name) throws Exception {
    return Files.readAllLines(dir.resolve(name));
  }

  @Test
  void writesLinesAndClosesOnNewName() throws Exception {
    JsrLineOut out = new JsrLineOut();
    String a = dir.resolve("a.txt").toString();
    out.write(a, "one");
    out.write(new String[] {a, "two"});
    out.setName(a);
    out.setLine("three");
    out.write(dir.resolve("b.txt").toString(), "four");
    assertEquals(List.of("one", "two", "three"), read("a.txt"));
    out.setFlush(true);
    out.setLine("five");
    assertEquals(List.of("four", "five"), read("b.txt"));
    // This sequence expects close to return -2, while the noLog test below expects -1.
    assertEquals(-2, out.close());
  }

  @Test
  void noLogChangesFiles() throws Exception {
    JsrLineOut out = new JsrLineOut("noLog");
    out.write(dir.resolve("c.txt").toString(), "one");
    out.write(dir.resolve("d.txt").toString(), "two");
    assertEquals(-1, out.close());
    assertEquals(List.of("one"), read("c.txt"));
    assertEquals(List.of("two"), read("d.txt"));
    // The newest log line must still report the open with recNum=1, even under noLog.
    assertTrue(new JsrSysout().getLast(1).contains("JsrLineOut-open: recNum=1"));
  }

  @Test
  void blankNameIsLoggedAndWritesNothing() throws Exception {
    JsrLineOut out = new JsrLineOut("noLog");
    out.write("", "lost");
    assertTrue(new JsrSysout().getLast(1).contains("Open Output: Failed-Blank File Name!!!"));
    assertEquals(0, dir.toFile().list().length);
  }

  @Test
  void failedNameKeepsLinesOutOfOtherFiles() throws Exception {
    JsrLineOut out = new JsrLineOut("noLog");
    out.write(dir.resolve("e.txt").toString(), "one");
    out.write("", "lost");
    out.setLine("lost too");
    // A missing parent directory makes the open fail, so write and the following setLine both
    // return -1.
    assertEquals(-1, out.write(dir.resolve("none/f.txt").toString(), "lost"));
    assertEquals(-1, out.setLine("lost too"));
    assertEquals(List.of("one"), read("e.txt"));
  }
}
