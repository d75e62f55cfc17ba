/*
 * A placeholder Instrument with no inputs that performs no communication. Commands are dropped,
 * every query answers with a fixed "No Instrument!" message, and identity lookups return "n/a".
 */
package zalsaLix.bridge;

import zalsaLix.Instrument;

import comm.Comm.RemoteInterfaceEnum;
import comm.TimeStampedMessage;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unchecked")
public class NoInstrument extends Instrument {
    
	public static final List supportedInterfaces = 
		Arrays.asList(new RemoteInterfaceEnum[]{RemoteInterfaceEnum.SERIAL});
	public static final List baudRates = Arrays.asList(new String [] {"none"});
    
    public NoInstrument() {
        super("No Instrument", 0, 0);
    }

    @Override
    protected void init() {
    	// init is not meant to run for this type; calling it throws UnsupportedOperationException.
    	throw new UnsupportedOperationException("Not supported yet.");
    }

	@Override
	public void sendCommand(String cmd) {}
	
	@Override
	public TimeStampedMessage query(String qry) {
		// A new message is built on each call without any I/O, so callers always get a non-null
		// reply.
		return new TimeStampedMessage("No Instrument!");
	}
	
	@Override
	public String toString() {
		return "No Instrument";
	}

	@Override
    protected String queryIdentity() {
		return "n/a";
    }

	@Override
    public String getIdentity() {
		return "n/a";
    }

	@SuppressWarnings("unchecked")
	@Override
	public List getSupportedInterfaces() {
		return supportedInterfaces;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List getBaudRates() {
		return baudRates;
	}

	@Override
	public Class getModelClass() {
		return this.getClass();
	}


}
