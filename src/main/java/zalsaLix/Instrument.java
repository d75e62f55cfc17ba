package zalsaLix;

import app.error.InstrumentException;
import comm.Comm;
import comm.GPIBComm;
import comm.SerialComm;
import comm.TCPComm;
import comm.TimeStampedMessage;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import org.jfree.data.time.Millisecond;

/**
 * Base for instrument models. Subclasses supply init, the interface and baud rate lists and the
 * model class. The constructor fixes how the *IDN? reply is checked and cut.
 */
public abstract class Instrument {

   protected List measurements = new ArrayList();
   protected List parameters = new ArrayList();
   protected Comm comm;
   protected String idn;
   /**
    * Selects one combined query per read instead of one query per selected channel.
    */
   protected boolean multipleQuery;
   protected final int modelOffset;
   protected final int modelLength;
   protected final String modelName;

   /**
    * modelName must appear after "MODEL" in the *IDN? reply. modelOffset and modelLength select
    * the stored identity, so offset 5 and length 3 keep characters 5 to 7.
    */
   protected Instrument(String modelName, int modelOffset, int modelLength) {
      this.modelName = modelName;
      this.modelOffset = modelOffset;
      this.modelLength = modelLength;
   }


   /**
    * Get a list of every parameter that can be displayed and selected for display.
    * @return List of every selectable parameter.
    */
   public List getParameters() {
      return parameters;
   }

   public Comm getComm() {
      return comm;
   }

   public void sendCommand(String cmd) throws UnsupportedEncodingException {
      comm.write(cmd);
   }

   /**
    * Sends the reset command; the instrument answers nothing.
    */
   public void reset() throws UnsupportedEncodingException {
      sendCommand("*RST");
   }

   public TimeStampedMessage query(String query) throws IOException {
      return comm.query(query);
   }

   /**
    * Read all of the current parameter measurements from the controller.
    * @return A list of Samples, one for each selected parameter
    * @throws IOException
    */
   public List readMeasurements() throws IOException {
      List samples;
      if (multipleQuery) {
         samples = queryMultiple(this.parameters);
      } else {
         samples = querySingle(this.parameters);
      }

      return samples;
   }

    /**
     * One round trip covers all selected channels, and every sample shares the reply's timestamp.
     */
    private List queryMultiple(List parameters) throws IOException {
        List samples = new ArrayList();
        String queryString = buildQueryString(parameters);
        // query
        TimeStampedMessage tsMessage = query(queryString);
        String[] pieces = tsMessage.getMessage().split(";");
        // split up the query into parts to verify correctness
        String[] queries = queryString.split(";");
        // verify correctness
        if (pieces.length == queries.length) {
            // The query string ends with ";", and String.split drops trailing empty strings, so
            // "A?;B?;" counts as two queries. Reply fields pair with selected channels in list
            // order.
            int i = 0;
            for (Channel channel : (List<Channel>) parameters) {
                if (channel.isSelected()) {
                    samples.add(new Sample(tsMessage.getTimestamp(), pieces[i], channel));
                    ++i;
                }
            }
        } else {
            Logger.getLogger(RecordingController.class.getName()).log(Level.SEVERE,
                    "Number of parameters in multiple query response did not match number of parameters queried."
                            + " Query string: {0}Query response: {1}", new Object[]{queryString, tsMessage.getMessage()});
            throw new IOException("Number of parameters in multiple query response did not match number of parameters queried.");
        }

        return samples;
    }

    /**
     * Sends one query per selected channel, so n selected channels cost n round trips.
     */
    private List querySingle(List parameters) throws IOException {
        List samples = new ArrayList();
        Millisecond timestamp = null;
        for (Channel param : (List<Channel>) parameters) {
            if (param.isSelected()) {
                TimeStampedMessage tsMsg = query(param.getQueryString());
                // all samples share the timestamp of the first response
                if (timestamp == null) {
                    timestamp = tsMsg.getTimestamp();
                }
                samples.add(new Sample(timestamp, tsMsg.getMessage(), param));
            }
        }
        return samples;
    }

   /**
    * Special string formatting for sending multiple query commands to the controller
    * at once.
    * @param parameters
    * @return
    */
    private String buildQueryString(List parameters) {
        StringBuilder queryString = new StringBuilder();

        for (Channel param : (List<Channel>) parameters) {
            if (param.isSelected()){
               queryString.append(param.getQueryString());
               queryString.append(";");
            }
        }
        // deletes an empty range, so the trailing separator stays
        queryString.delete(queryString.length(), queryString.length());

        return queryString.toString();
    }

   /**
    * Request the Input type of an INTYPE
    * @param query
    * @return
    * @throws IOException
    */
   protected String queryInputType(String query) throws IOException {
      // The unit code is the fifth comma-separated field (index 4). A non-numeric field propagates
      // NumberFormatException.
      String message = comm.query("INTYPE? " + query).getMessage();
      String[] pieces = message.split(",");
      return Unit.toString(Integer.parseInt(pieces[4]));
   }

   /**
    * Get a list of all of the measurement readings.
    * @return
    */
   public List getMeasurements() {
      return measurements;
   }

   /**
    * Connect with an instrument. The argument should already be set up to connect with an instrument.
    * This function will perform setup and initialization tasks on the instrument before finishing up.
    * @param comm
    * @throws InstrumentException
    */
   public void connect(Comm comm) throws InstrumentException {
      // comm must be set first, because queryIdentity reads this field.
      this.comm = comm;
      // verify that we are allowed to talk to this instrument and that
      // the communication system is up and running.
      idn = queryIdentity();
      // An init failure closes comm and is reported as InstrumentException. Preferences load only
      // after init succeeds.
      try {
         init();
      } catch (IOException ex) {
         Logger.getLogger(Instrument.class.getName()).log(Level.SEVERE, null, ex);
         comm.close();
         throw new InstrumentException("Could not communicate with host instrument.\n");
      }
      // Restore previously saved parameter selections.
      loadPreferences();
   }

   /**
    * Perform any necessary setup on the controller before we can use it for data recording.
    * @throws IOException
    */
   abstract protected void init() throws IOException;

   @Override
   abstract public String toString();

   /**
    * Get the identification string of this instrument.
    * @return Identification string of the instrument.
    */
   public String getIdentity() {
      return idn;
   }

   public String queryOutputMode(int id) throws IOException {
      String queryStr = "OUTMODE? " + Integer.toString(id);
      TimeStampedMessage response = comm.query(queryStr);
      String[] pieces = response.getMessage().split(",");
      int sInputType;
      try {
         sInputType = Integer.parseInt(pieces[1]);
      } catch (NumberFormatException e) {
         throw new IOException("OUTMODE query response is corrupt. Response: " + response.getMessage());
      }
      // Nonzero codes are named through InputType before the INTYPE? query. Codes outside 1 to 8
      // throw AssertionError there.
      int units;
      if (sInputType == 0) {
         // input type 0 maps to unit code 1
         units = 1;
      } else {
         queryStr = "INTYPE? " + InputType.toString(sInputType);
         response = comm.query(queryStr);
         pieces = response.getMessage().split(",");
         try {
            units = Integer.parseInt(pieces[4]);
         } catch (NumberFormatException e) {
            throw new IOException("INTYPE query response is corrupt. Response: " + pieces[4]);
         }
      }
      return Unit.toString(units);
   }

   /**
    * The second field of the CSET? reply is read as the unit code.
    */
   public String queryCset(int id) throws IOException {
      String queryStr = "CSET? " + Integer.toString(id);
      TimeStampedMessage response = comm.query(queryStr);
      String[] pieces = response.getMessage().split(",");
      Integer subunit;
      try {
         subunit = Integer.parseInt(pieces[1]);
      } catch (NumberFormatException e) {
         throw new IOException("CSET query response is corrupt. Response: " + response.getMessage());
      }
      return Unit.toString(subunit);
   }

   /**
    *
    * @param id Output command number
    *
    * @return Abbreviated unit name of the output channel.
    * @throws IOException
    */
   public String queryOutputUnit(int id) throws IOException {
      // Unlike queryOutputMode, the second OUTMODE? field is sent to INTYPE? unchanged, and the
      // sixth field (index 5) gives the unit code for the abbreviation.
      String queryStr = "OUTMODE? " + Integer.toString(id);
      String response = comm.query(queryStr).getMessage();
      String[] pieces = response.split(",");
      queryStr = "INTYPE? " + pieces[1];
      response = comm.query(queryStr).getMessage();
      pieces = response.split(",");
      int units;
      try {
         units = Integer.parseInt(pieces[5]);
      } catch (NumberFormatException e) {
         throw new IOException("INTYPE query response is corrupt. Response: " + pieces[5]);
      }
      return UnitAbbreviation.toString(units);
   }

   /**
    * Restore the saved selection state of every parameter. Parameters without a saved
    * state are deselected.
    */
   public void loadPreferences() {
      // The node name is Class.toString, which is "class " followed by the full class name. Keys
      // are parameter names, so savePreferences must use the same node.
      Preferences prefs = Preferences.userRoot().node(this.getModelClass().toString());

      for (Channel parameter : (List<Channel>) parameters) {
         parameter.setSelected(prefs.getBoolean(parameter.getName(), false));
      }
   }

   /**
    * Save the selection state of every parameter so it can be restored later.
    */
   public void savePreferences() {
      Preferences prefs = Preferences.userRoot().node(this.getModelClass().toString());

      for (Channel parameter : (List<Channel>) parameters) {
         prefs.putBoolean(parameter.getName(), parameter.isSelected());
      }
   }

   /**
    * Query the instrument for an identification string and verify that it
    * conforms to our expectations.
    * @return Instrument identification string.
    * @throws InstrumentException Exception if the instrument could not be recognized.
    */
   protected String queryIdentity() throws InstrumentException {
      String idString = "";

      try {
         idString = comm.query("*IDN?").getMessage();
      } catch (IOException ex) {
         Logger.getLogger(Instrument.class.getName()).log(Level.SEVERE, null, ex);
         // inform the user of likely solutions
         String possibleCauses = "";

         // The hints depend on the concrete Comm type, and other types get no hints.
         if (comm instanceof TCPComm) {
            possibleCauses = "Possible causes include: \n\n"
                    + "1)Port 7777 blocked.\n"
                    + "2)Exceeded max number of socket connections on instrument. \n"
                    + "3)Ethernet cable unplugged. \n"
                    + "4)Ethernet connection lost.";
         } else if (comm instanceof SerialComm) {
            possibleCauses = "Possible causes include: \n\n"
                    + "1) Incorrect  port number.\n"
                    + "2) Incorrect baud. \n"
                    + "3) Cable unplugged. \n";
         } else if (comm instanceof GPIBComm) {
            possibleCauses = GPIBComm.possibleCauses;
         }
         throw new InstrumentException("Communication failure.\n" + possibleCauses);
      }
      // give up if we got something unexpected
      if (!idString.contains("MODEL" + modelName)) {
         throw new InstrumentException("Instrument not recognized as a Model" + modelName + ".\n"
                 + "IDN string: " + idString);
      }

      // return only the model part of the identification string.
      return idString.substring(modelOffset, modelOffset + modelLength);
   }

   abstract public List getSupportedInterfaces();

   abstract public List getBaudRates();

   /**
    * Get the class that identifies this model, used as the preferences node.
    * @return Model class
    */
   abstract public Class getModelClass();
}
