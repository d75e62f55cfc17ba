package zalsaLix.bridge;

import zalsaLix.ChannelFactory;
import zalsaLix.Instrument;

import comm.Comm;

import java.util.Arrays;
import java.util.List;

/**
 * Eight-input monitor reachable over serial or GPIB only.
 */
public class Model218Monitor extends Instrument {

    public static final List commInterfaces = Arrays.asList(new Comm.RemoteInterfaceEnum[]{
        Comm.RemoteInterfaceEnum.SERIAL,
        Comm.RemoteInterfaceEnum.GPIB
    });

    public static final List baudRates = Arrays.asList(new String[]{
        "300", "1200", "9600"
    });

    public Model218Monitor() {
        super("218", 15, 6);
        this.multipleQuery=false;
    }

    /**
     * Adds inputs 1 to 8 without querying the instrument, so names and units stay as the factory
     * creates them.
     */
    @Override
    public void init() {
        this.parameters.add(ChannelFactory.createTemperatureInput("1"));
        this.parameters.add(ChannelFactory.createTemperatureInput("2"));
        this.parameters.add(ChannelFactory.createTemperatureInput("3"));
        this.parameters.add(ChannelFactory.createTemperatureInput("4"));
        this.parameters.add(ChannelFactory.createTemperatureInput("5"));
        this.parameters.add(ChannelFactory.createTemperatureInput("6"));
        this.parameters.add(ChannelFactory.createTemperatureInput("7"));
        this.parameters.add(ChannelFactory.createTemperatureInput("8"));
    }

    @Override
    public String toString() {
        return "Model 218 Temperature Monitor";
    }

    /**
     * Despite the name, returns the supported remote interfaces.
     */
    @Override
    public List getSupportedInterfaces() {
        return commInterfaces;
    }

    /**
     * Despite the name, returns the selectable baud rates, 300 to 9600.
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
