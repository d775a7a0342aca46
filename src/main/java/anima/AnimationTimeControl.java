/*
 * Builds a horizontal control strip that drives a SpriteBench clock: a start field, a slider
 * between start and stop seconds, a stop field and a Start/Stop button. The button runs the bench
 * by setting its increment to 1.0 and pauses it with 0. The bench reports each time change through
 * updateTime, and the slider reports drags through setGridSliderValue, which pauses the bench and
 * sets its time. The button's label acts as the shared running flag: typed bounds, slider moves
 * and the button all write it, and updateTime reads it.
 */
package anima;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import widgets.GridSliderListener;
import widgets.MyGridSliderPanel;

public class AnimationTimeControl extends JPanel 
	implements TimeIncrementListener, GridSliderListener{

	private SpriteBench bench = null;
	private MyGridSliderPanel time_slider = null;
	/**
	 * Copied into the bench's min seconds and the slider minimum each time the start field parses.
	 */
	private double startTime = 0;
	/**
	 * Sent to the bench as max seconds and to the slider as its maximum at build time and again
	 * whenever the stop field parses.
	 */
	private double stopTime = 30;
        /**
         * Its label doubles as the run state: "Stop" means the bench is running, "Start" means it
         * is paused.
         */
        private JButton start_stop = new JButton("Start");

	public AnimationTimeControl(SpriteBench _bench){
		this.bench = _bench;
		this.setBackground(Color.black);
		this.setForeground(Color.white);
		buildTimeSlider();
	}
	
	private void buildTimeSlider(){
		bench.getGrid();
		time_slider = new MyGridSliderPanel(startTime,stopTime,startTime);
		time_slider.addGridSliderListener(this);
		setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
		// The strip opens paused, which matches the button's initial Start label.
		bench.setIncrement(0);
		
		
		bench.setMaxSeconds(stopTime);
		time_slider.setMaximum(stopTime);
		// The slider starts at the bench's current time rather than at startTime.
		time_slider.setValue(bench.getTime());
		
		JPanel start_text = new JPanel();
		start_text.setBackground(Color.black);
		start_text.setForeground(Color.white);
		JLabel stat_label = new JLabel("Start");
		stat_label.setForeground(Color.white);
		start_text.add(stat_label);
		JTextField start_textField = new JTextField("");
		start_textField.setPreferredSize(new Dimension(90,20));
		start_text.add(start_textField);
		
		JPanel stop_text = new JPanel();
		stop_text.setBackground(Color.black);
		stop_text.setForeground(Color.white);
		JLabel stop_label = new JLabel("Stop");
		stop_label.setForeground(Color.white);
		stop_text.add(stop_label);
		JTextField stop_textField = new JTextField("");
		stop_textField.setPreferredSize(new Dimension(90,20));
		stop_text.add(stop_textField);
		
		
		// From here the bench calls updateTime, which moves the slider only while running.
		bench.addTimeIncrementListener(this);
		
		// The initial texts are set before the document listeners are attached, so filling the
		// fields does not pause the bench or reset its bounds.
		start_textField.setText(""+startTime);
		stop_textField.setText(""+stopTime);
		
		// Each edit reparses the whole field. Partial or empty text such as "" or "-" throws and
		// is ignored, so the last valid startTime stays in force. A valid start pauses the bench and
		// moves the slider and the clock to it.
		start_textField.getDocument().addDocumentListener(new DocumentListener(){
			public void insertUpdate(DocumentEvent event){
				Document source = event.getDocument();
				try{
				     String temp = source.getText(0,source.getLength());;
					if(temp !=null){
						temp = temp.trim();
						startTime = new Double(temp).doubleValue();
						bench.setIncrement(0);
						bench.setMinSeconds(startTime);
						time_slider.setMinimum(startTime);
						time_slider.setValue(startTime);
						setGridSliderValue(startTime);
					}
				}catch(Exception _e){}	
		
			}
			public void removeUpdate(DocumentEvent event){
				Document source = event.getDocument();
				try{
				     String temp = source.getText(0,source.getLength());;
					if(temp !=null){
						temp = temp.trim();
						startTime = new Double(temp).doubleValue();
						bench.setIncrement(0);
						bench.setMinSeconds(startTime);
						time_slider.setMinimum(startTime);
						time_slider.setValue(startTime);
						setGridSliderValue(startTime);
					}
				}catch(Exception _e){}	
	
			}
			public void changedUpdate(DocumentEvent event){
				Document source = event.getDocument();
				try{
				     String temp = source.getText(0,source.getLength());;
					if(temp !=null){
						temp = temp.trim();
						startTime = new Double(temp).doubleValue();
						bench.setIncrement(0);
						bench.setMinSeconds(startTime);
						time_slider.setMinimum(startTime);
						time_slider.setValue(startTime);
						setGridSliderValue(startTime);
					}
				}catch(Exception _e){}		
			}
		});
	
		// Same parsing rule as the start field. The bench pauses, the button reads Start again, and
		// after the bounds change the slider is moved back to the bench's current time.
		stop_textField.getDocument().addDocumentListener(new DocumentListener(){
			public void insertUpdate(DocumentEvent event){
				Document source = event.getDocument();
				try{
				     String temp = source.getText(0,source.getLength());;
					if(temp !=null){
						temp = temp.trim();
						stopTime = new Double(temp).doubleValue();
						bench.setIncrement(0);
						start_stop.setText("Start");
						bench.setMaxSeconds(stopTime);
						time_slider.setMaximum(stopTime);
						// The slider is moved after its maximum changes so the thumb shows the
						// bench time within the new range.
						time_slider.setValue(bench.getTime());
					}
				}catch(Exception _e){}	
		
			}
			public void removeUpdate(DocumentEvent event){
				Document source = event.getDocument();
				try{
				     String temp = source.getText(0,source.getLength());;
					if(temp !=null){
						temp = temp.trim();
						stopTime = new Double(temp).doubleValue();
						bench.setIncrement(0);
						start_stop.setText("Start");
						bench.setMaxSeconds(stopTime);
						time_slider.setMaximum(stopTime);
						time_slider.setValue(bench.getTime());
					}
				}catch(Exception _e){}	
	
			}
			public void changedUpdate(DocumentEvent event){
					util.Log.living(" input method time : "+bench.getTime());
				Document source = event.getDocument();
				try{
				     String temp = source.getText(0,source.getLength());;
					if(temp !=null){
						temp = temp.trim();
						stopTime = new Double(temp).doubleValue();
						bench.setIncrement(0);
						start_stop.setText("Start");
						bench.setMaxSeconds(stopTime);
						time_slider.setMaximum(stopTime);
						time_slider.setValue(bench.getTime());
					    util.Log.living(" time : "+bench.getTime());
			
					}
				}catch(Exception _e){}		
			}
		});
		
		this.add(start_text);
		this.add(time_slider);
		this.add(stop_text);
		this.add(start_stop);
		
		start_stop.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event){
					JButton but = (JButton) event.getSource();
					// Clicking Start sets the label to Stop and an increment of 1.0; clicking Stop
					// restores Start and an increment of 0. A label with any other text does
					// nothing.
					if(but.getLabel().equalsIgnoreCase("Start")){
						but.setLabel("Stop");	
						bench.setIncrement(1.0);
								
					}
					else if(but.getLabel().equalsIgnoreCase("Stop")){
						but.setLabel("Start");	
						bench.setIncrement(0);
					}
			}
		
		});
			
		
	}
	/**
	 * Update the views time.
	 */
	public void setGridSliderValue(double _value){
		// Called by the slider with a time in seconds. Resetting the label to Start and zeroing
		// the increment pause the clock, so updateTime then ignores ticks and the time set here is
		// not overwritten by a running animation.
		this.start_stop.setText("Start");
		this.bench.setIncrement(0.0);
		bench.setTime(_value);
	}
	/**
	 * Set the slider to the intervals time.
	 */
	public void updateTime(double _seconds){
		// While paused (label Start), ticks are ignored, so the slider stays where the user left
		// it. While running, each tick moves the thumb to the bench time; for example, 12.0
		// seconds puts it at 12 on a 0 to 30 scale.
		if(start_stop.getText().equalsIgnoreCase("Start")){
			return;
		}
		else{
			time_slider.setValue(_seconds);
			time_slider.repaint();
		}
	}
	
	
}
