/*
 * Drives one running perlinTerrain sketch from JUnit and checks its drawing, panning and
 * rescaling. Helpers wait on frameCount so each assertion sees fields that draw has already
 * updated. Mouse fields set by one test persist until the next call to mouse.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;
import processing.core.PApplet;

public class perlinTerrainTest {
  /**
   * One instance serves every test, started once in start().
   */
  static perlinTerrain sketch = new perlinTerrain();
  int shaded;

  @BeforeClass public static void start() throws Exception {
    PApplet.runSketch(new String[] {"perlinTerrain"}, sketch);
    frames(3);
  }

  static void frames(int n) throws Exception {
    // Polls every 5 ms with no timeout, so a sketch that stops drawing hangs the test.
    int end = sketch.frameCount + n;
    while (sketch.frameCount < end) Thread.sleep(5);
  }

  static void mouse(int x, int y, boolean pressed) throws Exception {
    sketch.mouseX = x;
    sketch.mouseY = y;
    sketch.mousePressed = pressed;
    // Two frames let draw read the new mouse values before the caller snapshots fields.
    frames(2);
  }

  // counts the lower half's pixels that are not the white background
  public void post() {
    sketch.loadPixels();
    shaded = 0;
    // The pixel array is row-major, so pixels.length / 2 is the first pixel of the lower half.
    for (int i = sketch.pixels.length / 2; i < sketch.pixels.length; i++) {
      if (sketch.pixels[i] != 0xffffffff) shaded++;
    }
  }

  @Test public void drawsShadedTerrain() throws Exception {
    assertEquals(400, sketch.width);
    sketch.registerMethod("post", this);
    frames(2);
    sketch.unregisterMethod("post", this);
    assertEquals(0xffffffff, sketch.pixels[0]);
    // 45% of all pixels is 90% of the lower half's pixels.
    assertTrue(shaded > sketch.pixels.length * 0.45);
  }

  @Test public void pansWithMouseUp() throws Exception {
    mouse(0, 200, false);
    float xoff = sketch.xoff, yoff = sketch.yoff;
    frames(2);
    assertTrue(sketch.xoff > xoff);
    assertEquals(yoff, sketch.yoff, 0);
    // With a 400-pixel width, x = 200 is the centre, where the checks below expect panning to
    // stop.
    mouse(200, 200, false);
    xoff = sketch.xoff;
    frames(2);
    assertEquals(xoff, sketch.xoff, 0);
  }

  @Test public void rescalesWithMouseHeld() throws Exception {
    mouse(0, 200, true);
    float scale = sketch.currScale, xoff = sketch.xoff;
    frames(2);
    assertTrue(sketch.currScale > scale);
    assertEquals(xoff, sketch.xoff, 0);
  }
}
