/**
 * Each frame draws a numSegments by numSegments grid of noise heights, panned by mouse position
 * and rescaled while the mouse is held.
 */
public class perlinTerrain extends BApplet {

  float  noise_offset = 0;
  int xyScale = 8, zScale = 200;
  float currScale = 0.1f;
  /**
   * With xyScale 8, 50 segments span 400 pixels, matching the window width.
   */
  int numSegments = 50; // change width / xyScale for something else
  float xoff = 0, yoff = 0;
  
  public void setup(){
    size(400, 400);
    noiseDetail(2);
    noStroke();
  }
  
  public void loop() {
    background(255);

    noise_offset += 0.1f;
    
    // if we're dragging the mouse, change the scale
    if(mousePressed) {
      // Eases currScale toward a target set by mouse x, closing 1% of the gap per frame; at mouseX
      // = 0 with width 400 the target is 2.
      currScale += ((width/2 - mouseX) * 0.01f - currScale) * 0.01f;
    }
    // otherwise drag the terrain
    else {
      float rad = atan2(height/2 - mouseY, width/2 - mouseX);
      float norm = sqrt(sq(width/2 - mouseX) + sq(height/2 - mouseY));
      // Speed grows with cursor distance from center, so a cursor at the center stops panning.
      float multiplier = norm * currScale * 0.01f;

      xoff += multiplier * cos(rad);
      yoff += multiplier * sin(rad);
    }
    
    translate(-20, height / 2.5f, -90); // move to center of screen
    rotateX(PI / 3);

    for (int y = 0; y < numSegments; y++){
      beginShape(QUADS);
      for (int x = 0; x < numSegments; x++){
        float z = noise(xoff + x * currScale, yoff + y * currScale, currScale);
        // Red exceeds 255 for most z and clamps, while green and blue fade with row depth.
        fill(z * 300 + 255 - y * 8, max(255-y*8, 0), max(255-y*16, 0));
        vertex(x * xyScale, y * xyScale, z * zScale); // first vertex, top left
        z = noise(xoff + x * currScale, yoff + (y + 1) * currScale, currScale);
        vertex(x * xyScale, (y + 1) * xyScale, z * zScale); // next vertex, bottom left
        z = noise(xoff + (x + 1) * currScale, yoff + (y + 1) * currScale, currScale);
        vertex((x + 1) * xyScale, (y + 1) * xyScale, z * zScale); // next vertex, bottom right
        z = noise(xoff + (x + 1) * currScale, yoff + y * currScale, currScale);
        vertex((x + 1) * xyScale, y * xyScale, z * zScale); // next vertex, top right
      }
      endShape();
    }
  }

}
