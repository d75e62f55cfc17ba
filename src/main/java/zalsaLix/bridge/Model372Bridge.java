/*
 * Describes a resistance bridge with fixed inputs A and 1, a scanner-dependent set of further
 * inputs, two heater channels, one analog output and a PID control panel. The constructor
 * registers the control panel in the inherited measurements list. init fills parameters from
 * instrument replies and finishes by initialising that panel, so the panel is set up only after
 * every channel exists.
 */
package zalsaLix.bridge;

import zalsaLix.Channel;
import zalsaLix.ChannelFactory;
import zalsaLix.Instrument;
import zalsaLix.QueryUnit;
import zalsaLix.pid.Model372ControlPanel;

import comm.Comm.RemoteInterfaceEnum;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unchecked")
public class Model372Bridge extends Instrument {
    
	public static final List supportedInterfaces = Arrays.asList(new RemoteInterfaceEnum[]{RemoteInterfaceEnum.ETHERNET, 
			RemoteInterfaceEnum.SERIAL, RemoteInterfaceEnum.GPIB });
    public static final List baudRates = Arrays.asList(new String [] {"57600"});
    /**
     * Created during field initialisation with this bridge, before the constructor body runs and
     * adds it to measurements.
     */
    private Model372ControlPanel controlPanel = new Model372ControlPanel(this);
    
    public Model372Bridge() {
        super("372", 14, 7);
        measurements.add(controlPanel);
        multipleQuery = true;
    }

    @Override
    public void init() throws IOException {
    	
    	// inputs A and 1 are always present, so add them separately
    	
    	Channel resistanceInput = ChannelFactory.createKelvinSensorInput("A");
    	resistanceInput.setName("Input A");
    	resistanceInput.selectUnit("Sensor");
    	parameters.add(resistanceInput);
    	
    	resistanceInput = ChannelFactory.createKelvinSensorInput("1");
    	resistanceInput.setName("Input 1");
    	resistanceInput.selectUnit("Sensor");
    	parameters.add(resistanceInput);
    	
    	int maxChannel = 1;
		
    	// A reply of 1 gives inputs up to 8 and 2 gives inputs up to 16; any other number keeps
    	// maxChannel at 1, so the loop below adds nothing. A non-numeric reply throws
    	// NumberFormatException out of init.
    	int scannerOption = Integer.parseInt(comm.query("CALOPT?").getMessage());
		if (scannerOption == 1) {
			maxChannel = 8;
		}
		else if (scannerOption == 2) {
			maxChannel = 16;
		}
		
		for (int i = 2; i <= maxChannel; i++) {
			Channel res = ChannelFactory.createKelvinSensorInput(Integer.toString(i));
			res.setName("Input " + Integer.toString(i));
			res.selectUnit("Sensor");
			parameters.add(res);
		}
    	
        // sample heater and sample heater %
        List qlist = new ArrayList();
        
        // Each heater is a plain Channel with one QueryUnit: the sample heater is read by HTR? and
        // the warmup heater by AOUT? 1.
        qlist.add(new QueryUnit("Heater %", "HTR?"));
        
        Channel heater = new Channel("Sample Heater", qlist);
        
        parameters.add(heater);
        
        // warmup heater and warmup heater % 
        qlist = new ArrayList();
        qlist.add(new QueryUnit("Heater %", "AOUT? 1"));
        
        heater = new Channel("Warmup Heater ", qlist);
        parameters.add(heater);
    	
    	parameters.add(ChannelFactory.createAnalogOutChannel("2"));
    	
    	// add the pid control panel
    	
    	controlPanel.init();
    	
    }

	@Override
	public String toString() {
		return "Model 372 A/C Resistance Bridge";
	}
	
	@Override
	public List getSupportedInterfaces() {
		return supportedInterfaces;
	}
	
	@Override
	public List getBaudRates() {
		return baudRates;
	}

	@Override
	public Class getModelClass() {
		return this.getClass();
	}

}
