package zalveria;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import anima.SpriteBench;

public class GridTest {

  @Test
  public void benchGridMapsTheWorldOntoItsPixelsWithYUp() {
    SpriteBench bench = new SpriteBench();
    bench.setBounds(0, 0, 200, 100);
    Grid grid = bench.getGrid();
    assertEquals(0, grid.X(0.0));
    assertEquals(200, grid.X(100.0));
    assertEquals(100, grid.Y(0.0));
    assertEquals(0, grid.Y(100.0));
    assertEquals(75, grid.Y(25.0));
    assertEquals(25.0, grid.Xwc(50), 1e-9);
    assertEquals(25.0, grid.Ywc(75), 1e-9);
    assertEquals(40, grid.screenWidth(20.0));
    assertEquals(-20, grid.screenHeight(-20.0));
    assertEquals(20.0, grid.worldWidth(40), 1e-9);
  }

  @Test
  public void insetsLeaveAMarginOnEachSide() {
    Grid grid = new Grid(-10.0, 0.0, 10.0, 50.0);
    grid.setBounds(5, 0, 44, 104);
    grid.setInset(2, 2);
    assertEquals(7, grid.X(-10.0));
    assertEquals(47, grid.X(10.0));
    assertEquals(2, grid.Y(50.0));
    assertEquals(102, grid.Y(0.0));
    assertEquals(0.0, grid.Xwc(27), 1e-9);
    assertEquals(10.0, grid.worldHeight(20), 1e-9);
  }
}
