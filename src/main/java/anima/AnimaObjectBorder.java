package anima;

import zalveria.Grid;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import util.ApplicationResources;

import views.ComponentGraphics2DContext;

import widgets.StringChoice;

/** Contains information about an object border. Such as border type, stroke type,
 * Stroke paint, etc. */
public class AnimaObjectBorder implements Serializable{
    /**
     * These tables map BasicStroke cap and join constants to the names shown in a StringChoice.
     * findChoiceIndex and findStringChoice convert between the two.
     */
    public static final Hashtable endCaps=new Hashtable();
    static {
        endCaps.put(new Integer(BasicStroke.CAP_BUTT),"CAP_BUTT");
        endCaps.put(new Integer(BasicStroke.CAP_SQUARE),"CAP_SQUARE");
        endCaps.put(new Integer(BasicStroke.CAP_ROUND),"CAP_ROUND");
    }

    public static final Hashtable join=new Hashtable();
    static {
        join.put(new Integer(BasicStroke.JOIN_BEVEL),"JOIN_BEVEL");
        join.put(new Integer(BasicStroke.JOIN_MITER),"JOIN_MITER");
        join.put(new Integer(BasicStroke.JOIN_ROUND),"JOIN_ROUND");
    }
    
    private Grid borderGrid=new Grid();
    private Color borderColor=Color.GRAY;
    private int CAP=BasicStroke.CAP_ROUND;
    private int JOIN=BasicStroke.JOIN_MITER;
    /**
     * Dash pattern in world units. buildStroke converts each entry to screen units for every
     * stroke it builds.
     */
    float[] dash1={12};
    private Stroke borderStroke=null;
    private Paint borderPaint=new Color(40, 90, 120);
    private double worldStrokeWidth=1;
    private int strokeWidth=1;
    private int currentChoice=BasicStroke.CAP_ROUND;
    private int currentJoinChoice=BasicStroke.JOIN_MITER;
    private float dashPhase=0;

    static class MyBasicStroke extends BasicStroke implements Serializable{
    	private final AnimaObjectBorder outer;
    	MyBasicStroke(AnimaObjectBorder outer, float width,
                                      						  int cap,
                                      						  int join,
			              float miterlimit,
                                      						  float[] dash,
                                      						  float dash_phase){
    		this.outer=outer;
    	}
    }


    /**
     * BasicStroke rejects a miter limit below 1, so buildStroke raises lower values to 1.
     */
    private float miterlimit=1;
    
    public AnimaObjectBorder(){

    }

    public AnimaObjectBorder(float _width, float _dashLength){
        // A non-positive dash length is ignored, which keeps the default pattern of {12}.
        setDash(_dashLength);
        setStrokeWidth(_width);
    }

    /**
     * Return a stroke that represents the stroke of this object. Note if it is
     * to be used as a stroke for a transformed coordinate system, it
     * will not represent the true border of the object. The world grid
     * must have screen coordinates that correspond to the world coordinates
     * that the borders grid contains. Note that the grid's width and height
     * must always reflect the scaled width and shown in the graphics system.
     * @param _graphics
     * @param _context
     * @return the stroke set with setStoke, else one built from the current border settings.
     */
    public Stroke buildStroke(Graphics2D _graphics, ComponentGraphics2DContext _context){
        // A stroke set with setStoke is the border's own and is used as it is.
        if(borderStroke!=null) return borderStroke;
        // Note the border's grid must always be dependent on the world grid.
        Grid coords=_context.getGrid();
        // The border grid is created from the context grid only when it is absent; otherwise
        // updateGrid keeps it in step.
        if(borderGrid==null){
            borderGrid=new Grid(coords.getxmin(), coords.getymin(),
                    coords.getxmax(), coords.getymax());
            borderGrid.setWidth(coords.getWidth());
            borderGrid.setHeight(coords.getHeight());
            borderGrid.rescale();
        }
        coords.screenWidth(worldStrokeWidth);
        float[] dash2=new float[dash1.length];
        // Non-positive entries are changed to 0.01 in the stored pattern as well, so the change
        // persists past this call.
        for(int d=0;d<dash1.length;d++){
            if(dash1[d]<=0) dash1[d]=0.01f;
            dash2[d]=(float)coords.screenWidth(dash1[d]);
        }
        // An empty pattern, for example after _setDash_ found no numbers, becomes {1}, because
        // BasicStroke rejects an empty dash array.
        if(dash2.length<=0){
            dash2=new float[]{1};
        }else{
            // If the conversion gives zero or less for the first entry, it becomes 0.002, so the
            // pattern is never all zeros.
            if(dash2[0]<=0) dash2[0]=0.002f;
        }

        // first get a stroke.
        strokeWidth=borderGrid.screenWidth(worldStrokeWidth);
        // The width is an int in screen units, so a thin world width can round to 0. It is then
        // forced to at least 1 pixel.
        if(strokeWidth<=0) strokeWidth=1;
        if(miterlimit<1){
        	miterlimit=1;
        }
        return new BasicStroke(strokeWidth, currentChoice, currentJoinChoice, miterlimit, dash2, dashPhase);
    }

    /**
     * A Color comes back only when the paint is a plain Color. Any other paint falls back to
     * borderColor, which stays GRAY because nothing in this class changes it.
     */
    public Color _getBorderColor_(){
        if(borderPaint instanceof Color){
            return (Color)borderPaint;
        }
        return borderColor;
    }

    public void _setBorderColor_(Color _color){
        borderPaint=_color;
    }

    private void setStrokeWidth(double _width){
      worldStrokeWidth=_width;
    }

    public void _setStrokeWidth_(Double _width){
      worldStrokeWidth=_width.doubleValue();
    }

    public void _setName_(String _name){
        // intentionally does nothing.
    }

    public String _getName_(){
        // fixed placeholder name.
        return "name: ";
    }

    public Double _getStrokeWidth_(){
      return new Double(worldStrokeWidth);
    }

    public void _setEndType_(StringChoice _c){
        String t=_c.getChoice();
        // A null or empty choice leaves the cap unchanged. An unknown name gives 0, which is
        // BasicStroke.CAP_BUTT.
        if(t!=null && t.length()>0){
            currentChoice=findChoiceIndex(t,endCaps);
        }
    }

    public Float _getDashPhase_(){
        return new Float(dashPhase);
    }

    public void _setDashPhase_(Float _dashPhase){
        dashPhase=_dashPhase.floatValue();
    }

    public void _setMiterLimit_(Float _m){
       miterlimit=_m.floatValue();
    }
    
    public Float _getMiterLimit_(){
       return new Float(miterlimit);
    }
    
    /**
     * Matches names without regard to case. Returns 0 when no name matches, which is CAP_BUTT for
     * caps and JOIN_MITER for joins.
     */
    private int findChoiceIndex(String _string,Hashtable _table){
        Enumeration keyse=_table.keys();
        while(keyse.hasMoreElements()){
            Object key=keyse.nextElement();
            Object val=_table.get(key);
            if(val.toString().equalsIgnoreCase(_string)){
                if(key instanceof Integer){
                    Integer inte=(Integer)key;
                    return inte.intValue();
                }
            }
        }
        return 0;
    }

    /** Returns the string representation of the integer (type) if it is
     * in _table.
     * @param _index the integer which specifies the choice of end cap for the string.
     * @param _table is the hashtable which is a map from choices (indices) to string values. Such
     *  choices as CAP_ROUND, CAP_SQUARE for example.
     * @return the string which represents the choice.
     */
    private String findStringChoice(int _index, Hashtable _table){
        Integer _integer=new Integer(_index);
        Object object=_table.get(_integer);
        if(object!=null && object instanceof String){
            return (String)object;
        }
        return null;
    }

    public void _setJoinType_(StringChoice _choice){
    	String t=_choice.getChoice();
        // An unknown join name gives 0, which is BasicStroke.JOIN_MITER.
        if(t!=null && t.length()>0){
            currentJoinChoice=findChoiceIndex(t,join);
        }
    }
    public StringChoice _getJoinType_(){
    	return new StringChoice(findStringChoice(currentJoinChoice,join),join);
    }
    
    
    public StringChoice _getEndType_(){
        return new StringChoice(findStringChoice(currentChoice, endCaps),endCaps);
    }

    /** Set the dash. The dash is used as the pattern for the line.
     * Example: if there is a single value, then the entire line is dashed.
     * If there is 100 on then 80 off then 50 on then 50 off, then there
     * are going to be dashes, 100 pixels long, with a gap between them of 80.
     * Then followed by another dash of 50 followed by a space of 50 which then
     * starts the pattern over again.
     * @param _value
     */
    public void setDash(float _value){
        // A non-positive value is ignored, keeping the previous pattern.
        if(_value<=0) return;
        dash1=new float[1];
        dash1[0]=_value;
    }

    /** value should be an ordered set of two numbers. If the
     * first number is the length of the dash. The second number
     * is an optional space. Other numbers in the _da string should be allowed. These
     * are ie: add a short dot after the first dash, then the longer dash.
     * @param _da
     */
    public void _setDash_(String _da){
        // Parses a comma-separated list; for example "10, 5" gives {10.0, 5.0}. Tokens that do not
        // parse are printed and skipped, so "10,x,5" gives {10.0, 5.0}. If nothing parses, the
        // pattern becomes empty.
        try{
            StringTokenizer str=new StringTokenizer(_da, ",");
            Vector numbers=new Vector();
            while(str.hasMoreTokens()){
                String temp=str.nextToken();
                if(temp!=null && temp.length()>0){
                    temp=temp.trim();
                    try {
                        numbers.addElement(new Float(temp));
                    }catch(NumberFormatException _ne){
                        _ne.printStackTrace();
                    }
                }
            }
            dash1=new float[numbers.size()];
            for(int i=0;i<numbers.size();i++){
                float f=((Float)numbers.elementAt(i)).floatValue();
                dash1[i]=f;
            }

        }catch(Exception _e){
            _e.printStackTrace();
        }
    }

    /**
     * The reverse of _setDash_: {10, 5} gives "10.0,5.0", and an absent or empty pattern gives
     * "0".
     */
    public String _getDash_(){
        String temp="0";
        if(dash1!=null && dash1.length>0){
            for(int i=0;i<dash1.length;i++){
                if(i==0){
                    temp=""+dash1[i];
                }else{
                    temp+=dash1[i];
                }
                if(i+1<dash1.length){
                    temp+=",";
                }
            }
        }else{
            return temp;
        }
        return temp;
    }

    /** Note update this instance's grid along with the grid which
     * is supposed to reflect the true dimensions of the object. (The other
     * grid is to be used just as a border interpreter in case of a scale change.)
     * @param coords
     */
    public void updateGrid(Grid coords){
        // Copies the size and bounds first; rescale comes last so the screen mapping reflects all
        // of them.
        borderGrid.setWidth(coords.getWidth());
        borderGrid.setHeight(coords.getHeight());
        borderGrid.setxmax(coords.getxmax());
        borderGrid.setymax(coords.getymax());
        borderGrid.setymin(coords.getymin());
        borderGrid.setxmin(coords.getxmin());
        borderGrid.rescale();
    }

    /** Builds a paint for the given paths. Note that only a real scale can cause the paint
     * to change. If it is a color then doesn't matter.
     * @param _context is the context whose grid will be used as the paints
     * base coordinate system. (ie: the grid is the important component).
     * @return the paint instance ready to be used.
     */
    public Paint buildPaint(ComponentGraphics2DContext _context){
        Grid coords=_context.getGrid();
        // Creates the border grid the same way buildStroke does. The paint itself is returned as
        // stored.
        if(borderGrid==null){
            borderGrid=new Grid(coords.getxmin(), coords.getymin(),
                    coords.getxmax(), coords.getymax());
            borderGrid.setWidth(coords.getWidth());
            borderGrid.setHeight(coords.getHeight());
            borderGrid.rescale();
        }
        return borderPaint;
    }

    public void setPaint(Paint _paint){
        borderPaint=_paint;
    }

    public Paint getPaint(){
        return borderPaint;
    }

    public void setStoke(Stroke _stroke){
        borderStroke=_stroke;
    }

    public AnimaObjectBorder copy() throws Exception{
        // Any exception from deepCopy passes straight to the caller.
        return (AnimaObjectBorder)ApplicationResources.deepCopy(this);
    }

  public String getName(){
    return "Object Border";
  }
};
