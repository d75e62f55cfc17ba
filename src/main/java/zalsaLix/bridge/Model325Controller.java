package zalsaLix.bridge;

import zalsaLix.Channel;
import zalsaLix.ChannelFactory;
import zalsaLix.Instrument;

import comm.Comm;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Two-input controller with two setpoints and two heater channels, over serial or GPIB.
 */
public class Model325Controller extends Instrument {

    public static final List commInterfaces = Arrays.asList(new Comm.RemoteInterfaceEnum[]{
        Comm.RemoteInterfaceEnum.SERIAL,
        Comm.RemoteInterfaceEnum.GPIB
    });

    public static final List baudRates = Arrays.asList(new String[]{
        "9600", "19200", "38400", "57600"
    });
	private zalsaLix.pid.PidControlPanel controlPanel;

    /**
     * The PID panel is registered in measurements at construction, before init runs.
     */
    public Model325Controller() {
        super("325", 15, 6);
		this.controlPanel = new zalsaLix.pid.PidControlPanel(this);
		this.measurements.add(controlPanel);
		this.multipleQuery = false;
    }

    /**
     * Inputs keep factory names and units; only the setpoints read from the instrument, so a
     * failed queryCset leaves A and B already added. Order: A, B, setpoints 1 and 2, heaters 1 and
     * 2.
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
		this.parameters.add(ChannelFactory.createHeaterChannel("1"));
        this.parameters.add(ChannelFactory.createHeaterChannel("2"));
    }

    @Override
    public String toString() {
        return "Model 325 Temperature Controller";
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
