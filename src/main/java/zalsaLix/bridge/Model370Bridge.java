/*
 * Describes a resistance bridge that always offers input 1, probes the instrument during init for
 * extra scanner inputs, and then adds a heater and two analog outputs to the inherited parameters
 * list. The static lists answer the interface and baud-rate queries of the Instrument base class.
 */
package zalsaLix.bridge;

import zalsaLix.Channel;
import zalsaLix.ChannelFactory;
import zalsaLix.Instrument;

import comm.Comm.RemoteInterfaceEnum;
import comm.TimeStampedMessage;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unchecked")
public class Model370Bridge extends Instrument {
    
	public static final List supportedInterfaces = Arrays.asList(new RemoteInterfaceEnum[]{RemoteInterfaceEnum.SERIAL, RemoteInterfaceEnum.GPIB});
    public static final List baudRates = Arrays.asList(new String [] {"300", "1200", "9600"});
    
    public Model370Bridge() {
        super("370", 14, 6);
        multipleQuery = false;
    }

    @Override
    public void init() throws IOException {
    	
    	// first input is always present, so add it separately
    	
    	Channel resistanceInput = ChannelFactory.createKelvinSensorInput("1");
    	resistanceInput.setName("Input 1");
    	resistanceInput.selectUnit("Sensor");
    	parameters.add(resistanceInput);
    	
    	// If scanner option installed, add other channels
    	
    	TimeStampedMessage tsm = comm.query("POKEM? 0651");
    	// Extra inputs are added only when the first reply is exactly "31"; any other reply leaves
    	// input 1 as the only sensor channel.
    	if (tsm.getMessage().equals("31")) {
    		
    		int maxCHannel = 16;
    		// A second "31" reply lowers the top input from 16 to 8, so with both replies "31"
    		// inputs 2 through 8 are added, seven more channels.
    		if (comm.query("POKEM? 0652").getMessage().equals("31"))
    			maxCHannel = 8;
    		
    		for (int i = 2; i <= maxCHannel; i++) {
    			Channel res = ChannelFactory.createKelvinSensorInput(Integer.toString(i));
    			res.setName("Input " + Integer.toString(i));
    			res.selectUnit("Sensor");
    			parameters.add(res);
    		}
    	}
    	
    	// The heater and analog outputs are appended after all sensor inputs, so their positions
    	// in parameters shift with the number of inputs found.
    	parameters.add(ChannelFactory.createHeater());
    	parameters.add(ChannelFactory.createAnalogOutChannel("1"));
    	parameters.add(ChannelFactory.createAnalogOutChannel("2"));
    	
    }

	@Override
	public String toString() {
		return "Model 370 A/C Resistance Bridge";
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
