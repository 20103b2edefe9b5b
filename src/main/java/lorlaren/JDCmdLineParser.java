/*
 * Dispatches an argument array to registered commands: each "-name" argument runs every command
 * registered under that name, and the non-dash arguments after it become that command's
 * parameters. Parsing stops with false at an unknown flag, at an argument that comes before any
 * flag, or at the first command that returns false.
 */
package lorlaren;

import java.util.ArrayList;
import java.util.List;

public class JDCmdLineParser {
	private List<JDCmdLineCommmand> cmdList = new ArrayList<JDCmdLineCommmand>();

	public void addCmd(JDCmdLineCommmand cmd) {
		cmdList.add(cmd);

	}

	public boolean runMainCmds(String[] args) {
		int cmdParamCounter;

		String[] paramArray;

		boolean res = true;

		for (int idx = 0; idx < args.length;) {
			final String arg = args[idx];
			if (arg.startsWith("-")) {
				boolean isProcessed = false;
				// Step past the flag so idx points at its first parameter.
				idx++;
				for (JDCmdLineCommmand cmd : cmdList) {
					if (cmd.getCmd().equals(arg.substring(1))) {
						cmdParamCounter = 0;

						// parameters of a command run up to the next "-" argument
						for (int i = idx; i < args.length
								&& !args[i].startsWith("-"); i++) {
							cmdParamCounter++;
						}
						paramArray = new String[cmdParamCounter];

						for (int i = 0; i < cmdParamCounter; i++) {
							paramArray[i] = args[idx + i];
						}
						res = cmd.run(paramArray);
						if (!res) {
							return false;
						}

						// Skip the consumed parameters; a second command with the same name then
						// counts from the next flag and gets none.
						idx += cmdParamCounter;
						isProcessed = true;

					}
				}

				if (!isProcessed) {
					System.out.println("unknown command:" + arg);
					return false;
				}

			} else {
				System.out.println("unknown param:" + arg);
				return false;
			}

		}

		return true;
	}

	/**
	 * Sample run: help gets no parameters, setcfgname gets the three trailing strings, and
	 * res=true is printed.
	 */
	public static void main(String[] args) {
		String[] myargs = new String[] { "-help", "-setcfgname", "mfucker111",
				"asdf", "kkoko" };

		JDCmdLineParser prs = new JDCmdLineParser();
		prs.addCmd(new JDCmdLineCommmand("help") {

			@Override
			public boolean run(String[] params) {
				System.out.println(this.cmd);
				for (String string : params) {
					System.out.println("param:" + string);
				}
				return true;
			}
		});

		prs.addCmd(new JDCmdLineCommmand("setcfgname") {

			@Override
			public boolean run(String[] params) {
				System.out.println(this.cmd);
				for (String string : params) {
					System.out.println("param:" + string);
				}
				return true;
			}
		});

		boolean res = prs.runMainCmds(myargs);
		System.out.println("res=" + res);
	}
}
