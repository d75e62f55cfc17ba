package zalsaLix.bridge;

import zalsaLix.Channel;
import zalsaLix.ChannelFactory;
import zalsaLix.Instrument;

import comm.Comm;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Two inputs, two setpoints, one heater and one analog output, over serial or GPIB.
 */
public class Model331Controller extends Instrument {

    public static final List commInterfaces = Arrays.asList(new Comm.RemoteInterfaceEnum[]{
        Comm.RemoteInterfaceEnum.SERIAL,
        Comm.RemoteInterfaceEnum.GPIB
    });

    public static final List baudRates = Arrays.asList(new String[]{
        "300", "1200", "9600"
    });
	private zalsaLix.pid.Model331ControlPanel heaterControl;

    public Model331Controller() {
        super("331", 15, 6);
		this.heaterControl = new zalsaLix.pid.Model331ControlPanel(this);
		this.measurements.add(heaterControl);
		this.multipleQuery = false;
    }
    
    /**
     * Unlike the no-argument constructor, this neither adds heaterControl to measurements nor sets
     * multipleQuery.
     */
    public Model331Controller(String modelName, int modelOffset, int modelLength) {
        super(modelName, modelOffset, modelLength);
		this.heaterControl = new zalsaLix.pid.Model331ControlPanel(this);
    }

    /**
     * Order: A, B, setpoints 1 and 2, heater, analog output; setpoints come from queryCset, so an
     * open connection is needed.
     */
    @Override
    public void init() throws IOException {
        Channel ch;
        ch = ChannelFactory.createTemperatureInput("A");
        this.parameters.add(ch);
        ch = ChannelFactory.createTemperatureInput("B");
        this.parameters.add(ch);
        this.parameters.add(ChannelFactory.createSetpoint("1", queryCset(1)));
		this.parameters.add(ChannelFactory.createSetpoint("2", queryCset(2)));
		this.parameters.add(ChannelFactory.createHeater());
		this.parameters.add(ChannelFactory.createAnalogOut());
    }

    @Override
    public String toString() {
        return "Model 331 Temperature Controller";
    }

    @Override
    public List getSupportedInterfaces() {
        return commInterfaces;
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
