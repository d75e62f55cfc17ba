package zalsaLix;

import java.util.ArrayList;
import java.util.List;

/**
 * Each query string is the command, a space, and the channel text; the first unit listed becomes
 * the default.
 */
public class ChannelFactory {

    public static Channel createTemperatureInput(String channelStr) {
        List units = new ArrayList();
        // Example: channel "A" gives the name "Input A" and the default query "KRDG? A".
        units.add(new QueryUnit("Kelvin", "KRDG? " + channelStr));
        units.add(new QueryUnit("Celsius", "CRDG? " + channelStr));
        units.add(new QueryUnit("Sensor", "SRDG? " + channelStr));

        return new Channel("Input " + channelStr, units);
    }

    public static Channel createKelvinSensorInput(String channelStr) {
        List units = new ArrayList();
        units.add(new QueryUnit("Kelvin", "RDGK? " + channelStr));
        units.add(new QueryUnit("Sensor", "RDGR? " + channelStr));

        return new Channel("Input " + channelStr, units);
    }

    /**
     * The unit label is supplied by the caller, and "SETP?" is the only query.
     */
    public static Channel createSetpoint(String channelStr, String unit) {
        List units = new ArrayList();
        units.add(new QueryUnit(unit, "SETP? " + channelStr));

        return new Channel("Setpoint " + channelStr, units);
    }

    /**
     * Sends "HTR?" with no channel argument; createHeaterChannel adds one.
     */
    public static Channel createHeater() {
        List units = new ArrayList();
        units.add(new QueryUnit("Heater %", "HTR?"));

        return new Channel("Heater", units);
    }

    public static Channel createHeaterChannel(String channelStr) {
        List units = new ArrayList();
        units.add(new QueryUnit("Heater %", "HTR? " + channelStr));

        return new Channel("Heater " + channelStr, units);
    }

    /**
     * Sends "AOUT?" with no channel argument; createAnalogOutChannel adds one.
     */
    public static Channel createAnalogOut() {
        List units = new ArrayList();
        units.add(new QueryUnit("Analog Out %", "AOUT?"));

        return new Channel("Analog Out", units);
    }

    public static Channel createAnalogOutChannel(String channelStr) {
        List units = new ArrayList();
        units.add(new QueryUnit("Analog Out %", "AOUT? " + channelStr));

        return new Channel("Analog Out " + channelStr, units);
    }
}
