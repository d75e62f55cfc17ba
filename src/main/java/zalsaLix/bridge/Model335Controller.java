package zalsaLix.bridge;

import zalsaLix.Channel;
import zalsaLix.ChannelFactory;
import zalsaLix.Instrument;

import comm.Comm;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Two-input controller with two setpoints and two heater channels; baud rate fixed at 57600.
 */
public class Model335Controller extends Instrument {

    public static final List commInterfaces = Arrays.asList(new Comm.RemoteInterfaceEnum[]{
        Comm.RemoteInterfaceEnum.SERIAL,
        Comm.RemoteInterfaceEnum.GPIB
    });

    public static final List baudRates = Arrays.asList(new String[]{
        "57600"
    });
	private zalsaLix.pid.PidPanel controlPanel;

    public Model335Controller() {
        super("335", 14, 7);
		this.controlPanel = new zalsaLix.pid.PidPanel(this);
		this.measurements.add(controlPanel);
		this.multipleQuery = true;
    }

    /**
     * Names and units of A and B are read from the instrument; setpoints use queryOutputMode
     * rather than queryCset.
     */
    @Override
    public void init() throws IOException {
        Channel ch;
        ch = ChannelFactory.createTemperatureInput("A");
        ch.setName(this.comm.query("INNAME? A").getMessage().trim());
        ch.selectUnit(queryInputType("A"));
        this.parameters.add(ch);
        ch = ChannelFactory.createTemperatureInput("B");
        ch.setName(this.comm.query("INNAME? B").getMessage().trim());
        ch.selectUnit(queryInputType("B"));
        this.parameters.add(ch);
        this.parameters.add(ChannelFactory.createSetpoint("1", queryOutputMode(1)));
		this.parameters.add(ChannelFactory.createSetpoint("2", queryOutputMode(2)));
		this.parameters.add(ChannelFactory.createHeaterChannel("1"));
        this.parameters.add(ChannelFactory.createHeaterChannel("2"));
		// Runs only after all channels are added and every query has succeeded; an IOException
		// above skips it.
		this.controlPanel.init();
    }

    @Override
    public String toString() {
        return "Model 335 Temperature Controller";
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
