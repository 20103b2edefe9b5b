/*
 * Named command-line action; run receives the arguments that follow its flag.
 */
package lorlaren;

public abstract class JDCmdLineCommmand {

	String cmd;

	public JDCmdLineCommmand(String cmd) {
		super();
		this.cmd = cmd;
	}

	public abstract boolean run(String[] params);

	public String getCmd() {
		return cmd;
	}

}
