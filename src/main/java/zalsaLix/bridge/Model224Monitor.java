package zalsaLix.bridge;

import zalsaLix.Channel;
import zalsaLix.ChannelFactory;
import zalsaLix.Instrument;

import comm.Comm;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Monitor with inputs A to D over Ethernet, serial or GPIB; C and D may each expand into five
 * inputs.
 */
public class Model224Monitor extends Instrument {

    public static final List commInterfaces = Arrays.asList(new Comm.RemoteInterfaceEnum[]{
        Comm.RemoteInterfaceEnum.ETHERNET,
        Comm.RemoteInterfaceEnum.SERIAL,
        Comm.RemoteInterfaceEnum.GPIB
    });

    public static final List baudRates = Arrays.asList(new String[]{
        "57600"
    });

    public Model224Monitor() {
        super("224", 14, 7);
		this.multipleQuery = true;
    }

    /**
     * Builds inputs in a fixed order: A, B, then C or C1 to C5, then D or D1 to D5, giving 4, 8 or
     * 12 channels. Each name is read from the instrument and trimmed, and its unit comes from
     * queryInputType. An IOException stops init partway and leaves the channels already added in
     * parameters.
     */
    @Override
    public void init() throws IOException {
        Channel ch;
        ch = ChannelFactory.createTemperatureInput("A");
        ch.setName(comm.query("INNAME? A").getMessage().trim());
        ch.selectUnit(queryInputType("A"));
        this.parameters.add(ch);
        ch = ChannelFactory.createTemperatureInput("B");
        ch.setName(this.comm.query("INNAME? B").getMessage().trim());
        ch.selectUnit(queryInputType("B"));
        this.parameters.add(ch);
        // Only the exact reply "3" to CALOPT? 1 replaces input C with C1 to C5.
        if (!this.comm.query("CALOPT? 1").getMessage().equals("3")) {
            ch = ChannelFactory.createTemperatureInput("C");
            ch.setName(this.comm.query("INNAME? C").getMessage().trim());
            ch.selectUnit(queryInputType("C"));
            this.parameters.add(ch);
        } else {
            ch = ChannelFactory.createTemperatureInput("C1");
            ch.setName(this.comm.query("INNAME? C1").getMessage().trim());
            ch.selectUnit(queryInputType("C1"));
            this.parameters.add(ch);
            ch = ChannelFactory.createTemperatureInput("C2");
            ch.setName(this.comm.query("INNAME? C2").getMessage().trim());
            ch.selectUnit(queryInputType("C2"));
            this.parameters.add(ch);
            ch = ChannelFactory.createTemperatureInput("C3");
            ch.setName(this.comm.query("INNAME? C3").getMessage().trim());
            ch.selectUnit(queryInputType("C3"));
            this.parameters.add(ch);
            ch = ChannelFactory.createTemperatureInput("C4");
            ch.setName(this.comm.query("INNAME? C4").getMessage().trim());
            ch.selectUnit(queryInputType("C4"));
            this.parameters.add(ch);
            ch = ChannelFactory.createTemperatureInput("C5");
            ch.setName(this.comm.query("INNAME? C5").getMessage().trim());
            ch.selectUnit(queryInputType("C5"));
            this.parameters.add(ch);
        }
        // CALOPT? 0 decides between D and D1 to D5, independently of the choice for C.
        if (!this.comm.query("CALOPT? 0").getMessage().equals("3")) {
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
    }

    @Override
    public String toString() {
        return "Model 224 Temperature Monitor";
    }

    /**
     * Despite the name, returns the supported remote interfaces.
     */
    @Override
    public List getSupportedInterfaces() {
        return commInterfaces;
    }

    /**
     * Despite the name, returns the baud rate list, fixed at 57600.
     */
    @Override
    public List getBaudRates() {
        return baudRates;
    }

    @Override
    public Class getModelClass() {
        return this.getClass();
    }
}
