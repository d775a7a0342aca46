/*
 * Wraps a cell biology view together with the sprite bench it returns at construction, and exposes
 * the view's name plus the bench's clock, start state, grid and time bounds as getter and setter
 * pairs over boxed Double and Boolean values. Each setter unboxes its argument and forwards it, so
 * a null argument fails with a NullPointerException, and each getter boxes the current value.
 */
package calvotor;

import anima.SpriteBench;

/** 
 *    Exposes the name of a cell biology view and the settings of its
 *    sprite bench as boxed get/set property pairs.
 */

public class SpriteBenchConfig {
  
  private SpriteBench bench = null;
  private CellBioView cellbio = null;
  
  public SpriteBenchConfig(CellBioView _cellBio) {
    cellbio = _cellBio;
    // The bench is fetched once here, and every later call goes to this same reference.
    bench = cellbio.getSpriteBench();
  }

  public void _setName_(String _name) {
    cellbio.setName(_name);
  }
  
  public String _getName_() {
    return (cellbio.getName());
  }
  
  public String toString() {
    return (cellbio.getName());
  }
  
  public Double _getCurrentSeconds_() {
    return new Double(bench.getCurrentSeconds());
  }
  
  public void _setCurrentSeconds_(Double _value) {
    bench.setCurrentTime(_value.doubleValue());
  }
  
  public void _setStart_(Boolean _start) {
    // start() is called only while the bench is not yet started; after that, running is expressed
    // solely through the increment, 1.0 for true and 0.0 for false.
    if (!bench.isStarted()) bench.start();
    if (_start.booleanValue()) {
      bench.setIncrement(1.0);
    } else bench.setIncrement(0.0);
  }
  
  public Boolean _getStart_() {
    if (bench.getIncrement() > 0) {
      return new Boolean(true);
    }
    return new Boolean(false);
  }
  
  public void _setGridVisible_(Boolean _boolean) {
    bench.setGridVisible(_boolean.booleanValue());
  }
  
  public Boolean _getGridVisible_() {
    return new Boolean(bench.getGridVisible());
  }
  
  public void _setStartDelay_(Double _seconds) {
    bench.setStartDelay(_seconds.doubleValue());
  }
  
  public Double _getStartDelay_() {
    return new Double(bench.getStartDelay());
  }

  public void _setMinSeconds_(Double _minSeconds ) {
    bench.setMinSeconds(_minSeconds.doubleValue());
  }  
  
  public Double _getMinSeconds_() {
    return new Double(bench.getMinSeconds());
  }
  
  public void _setMaxSeconds_(Double _maxSeconds ) {
    bench.setMaxSeconds(_maxSeconds.doubleValue());
  }  
  
  public Double _getMaxSeconds_() {
    return new Double(bench.getMaxSeconds());
  }  
}
