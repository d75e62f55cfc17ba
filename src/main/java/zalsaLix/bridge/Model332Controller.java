package zalsaLix.bridge;

/**
 * Same channels, interfaces and baud rates as the 331; its constructor leaves heaterControl out of
 * measurements.
 */
public class Model332Controller extends Model331Controller {

	public Model332Controller() {
		super("332", 15, 6);
	}

	@Override
	public String toString() {
        return "Model 332 Temperature Controller";
    }
}
