import processing.core.PApplet;
import processing.core.PGraphics;

/**
 * Stand-in for early Processing's BApplet, which no registry serves: it hands on to
 * processing.core.PApplet and adds only what the old class did differently.
 */
public class BApplet extends PApplet {

  // PApplet takes size() only in settings(), so run setup() once here on scratch graphics
  public void settings() {
    g = new PGraphics();
    setup();
  }

  // BApplet's window drew in 3D
  public void size(int w, int h) {
    size(w, h, P3D);
  }

  // BApplet called loop() each frame
  public void draw() {
    loop();
  }
}
