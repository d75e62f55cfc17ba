package zalsaLix.bridge;

import zalsaLix.Channel;
import zalsaLix.ChannelFactory;
import zalsaLix.Instrument;

import comm.Comm;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Four-input controller; D may expand into D1 to D5, giving 4 or 8 inputs plus 8 outputs.
 */
public class Model350Controller extends Instrument {

    public static final List commInterfaces = Arrays.asList(new Comm.RemoteInterfaceEnum[]{
        Comm.RemoteInterfaceEnum.ETHERNET,
        Comm.RemoteInterfaceEnum.SERIAL,
        Comm.RemoteInterfaceEnum.GPIB
    });

    public static final List baudRates = Arrays.asList(new String[]{
        "57600"
    });
	private zalsaLix.pid.Model350ControlPanel controlPanel;

    public Model350Controller() {
        super("350", 14, 7);
		this.controlPanel = new zalsaLix.pid.Model350ControlPanel(this);
		this.measurements.add(controlPanel);
		this.multipleQuery = true;
    }

    /**
     * Fixed order: inputs A to C, D or D1 to D5, setpoints 1 to 4, heaters 1 and 2, analog outputs
     * 3 and 4, so 12 or 16 channels. Each input name is read and trimmed, and its unit set from
     * queryInputType.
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
        ch = ChannelFactory.createTemperatureInput("C");
        ch.setName(this.comm.query("INNAME? C").getMessage().trim());
        ch.selectUnit(queryInputType("C"));
        this.parameters.add(ch);
        // CALOPT? takes no argument here; only the exact reply "3" selects D1 to D5.
        if (!this.comm.query("CALOPT?").getMessage().equals("3")) {
            ch = ChannelFactory.createTemperatureInput("D");
            ch.setName(this.comm.query("INNAME? D").getMessage().trim());
            ch.selectUnit(queryInputType("D"));
            this.parameters.add(ch);
        } else {
            ch = ChannelFactory.createTemperatureInput("D1");
            ch.setName(this.comm.query("INNAME? D1").getMessage().trim());
            ch.selectUnit(queryInputType("D1"));
            this.parameters.add(ch);
            ch = ChannelFactory.createTemperatureInput("D2");
            ch.setName(this.comm.query("INNAME? D2").getMessage().trim());
            ch.selectUnit(queryInputType("D2"));
            this.parameters.add(ch);
            ch = ChannelFactory.createTemperatureInput("D3");
            ch.setName(this.comm.query("INNAME? D3").getMessage().trim());
            ch.selectUnit(queryInputType("D3"));
            this.parameters.add(ch);
            ch = ChannelFactory.createTemperatureInput("D4");
            ch.setName(this.comm.query("INNAME? D4").getMessage().trim());
            ch.selectUnit(queryInputType("D4"));
            this.parameters.add(ch);
            ch = ChannelFactory.createTemperatureInput("D5");
            ch.setName(this.comm.query("INNAME? D5").getMessage().trim());
            ch.selectUnit(queryInputType("D5"));
            this.parameters.add(ch);
        }
        // All four setpoints take their mode from queryOutputMode.
        this.parameters.add(ChannelFactory.createSetpoint("1", queryOutputMode(1)));
		this.parameters.add(ChannelFactory.createSetpoint("2", queryOutputMode(2)));
		this.parameters.add(ChannelFactory.createSetpoint("3", queryOutputMode(3)));
		this.parameters.add(ChannelFactory.createSetpoint("4", queryOutputMode(4)));
        this.parameters.add(ChannelFactory.createHeaterChannel("1"));
        this.parameters.add(ChannelFactory.createHeaterChannel("2"));
		this.parameters.add(ChannelFactory.createAnalogOutChannel("3"));
		this.parameters.add(ChannelFactory.createAnalogOutChannel("4"));
		// Runs last, once the channel list is complete; any earlier IOException skips it and
		// leaves a partial list.
		this.controlPanel.init();
    }

    @Override
    public String toString() {
        return "Model 350 Temperature Controller";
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
