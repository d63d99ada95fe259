/*
 * Parses the compiler command line into a fixed table of Config entries, one per recognised
 * option. The constructor runs parseArgs once over the arguments. parseArgs matches each dash
 * argument to a Config by prefix and collects that option's values, either from the same argument
 * or from the ones after it. It records a non-dash argument as the model file, and only one is
 * allowed. Each value array is then trimmed to its used length, and callers read the results
 * through isSet, getValue and getValues.
 */
package com.zensatec.compiler.driver;

import com.zensatec.compiler.driver.exceptions.SyntaxException;
import com.zensatec.runtime.util.ArrayIterator;

/**
 * Command line parser for the compiler driver.
 */
public class ArgumentParser {
	/**
	 * Describes one option and holds its state after parsing. With concat set, the value is the
	 * rest of the same argument, so -Iinc gives inc; otherwise values are taken from the following
	 * arguments, up to maxArgs. numberArgs counts the stored values, found marks that the option
	 * was seen, and exclusions names options that may not appear with it.
	 */
	public class Config {
		public String option;
		public boolean concat;
		public boolean caseSensitive;
		public int minArgs;
		public int maxArgs;
		public int numberArgs;
		public boolean found;
		public String[] list;
		public String[] exclusions;

		public String getOption() {
			return option;
		}

		public void setOption(String option) {
			this.option = option;
		}

		public boolean isConcat() {
			return concat;
		}

		public void setConcat(boolean concat) {
			this.concat = concat;
		}

		public boolean isCaseSensitive() {
			return caseSensitive;
		}

		public void setCaseSensitive(boolean caseSensitive) {
			this.caseSensitive = caseSensitive;
		}

		public int getMinArgs() {
			return minArgs;
		}

		public void setMinArgs(int minArgs) {
			this.minArgs = minArgs;
		}

		public int getMaxArgs() {
			return maxArgs;
		}

		public void setMaxArgs(int maxArgs) {
			this.maxArgs = maxArgs;
		}

		public int getNumberArgs() {
			return numberArgs;
		}

		public void setNumberArgs(int numberArgs) {
			this.numberArgs = numberArgs;
		}

		public boolean isFound() {
			return found;
		}

		public void setFound(boolean found) {
			this.found = found;
		}

		public String[] getList() {
			return list;
		}

		/**
		 * Appends one value. The first call allocates maxArgs slots, and numberArgs is the next
		 * free index.
		 */
		public void setList(String entry) {
			if (list == null) {
				list = new String[maxArgs];
				list[0] = entry;
				numberArgs++;
			} else {
				list[numberArgs++] = entry;
			}
		}

		public String[] getExclusions() {
			return exclusions;
		}

		public void setExclusions(String[] exclusions) {
			this.exclusions = exclusions;
		}

		public Config(String option, boolean concat, boolean caseSensitive, int minArgs, int maxArgs, String[] exclusions) {
			this.option = option;
			this.concat = concat;
			this.caseSensitive = caseSensitive;
			this.minArgs = minArgs;
			this.maxArgs = maxArgs;
			this.exclusions = exclusions;
			numberArgs = 0;
			found = false;
			list = null;
		}

	}

	public static final String usage = "Usage: CloudC model [ -HhostUrl " + "-Iinclude -Ddefine -WworkDir -OoutDir -SsrcDir " + "-TtmplDir -pPackage -Pproject.xml -wait minutes .... ]";

	/**
	 * Order matters because getConfig returns the first entry whose name is a prefix of the key.
	 * For -wait, entry W does not match because it is case-sensitive, so wait is reached. U takes
	 * exactly two following values, P and t exclude each other, and debug, license and force take
	 * no values.
	 */
	public final Config[] options = { new Config("NAME", true, false, 1, 1, null), new Config("U", false, false, 2, 2, null), new Config("H", true, true, 0, 1, null), new Config("O", true, true, 0, 1, null),
			new Config("S", true, true, 0, 1, null), new Config("W", true, true, 0, 1, null), new Config("T", true, true, 0, 1, null), new Config("p", true, true, 0, 1, null), new Config("P", true, true, 0, 100, new String[] { "t" }),
			new Config("I", true, true, 0, 100, null), new Config("D", true, true, 0, 100, null), new Config("t", false, true, 1, 100, new String[] { "P" }), new Config("wait", false, true, 1, 1, null),
			new Config("debug", false, false, 0, 0, null), new Config("license", false, false, 0, 0, null), new Config("force", false, false, 0, 0, null), new Config("ignoreFields", false, true, 1, 1, null) };

	public ArgumentParser(String[] args) throws SyntaxException {
		ArrayIterator arguments = new ArrayIterator(args);
		// With no arguments at all, the usage text is printed and the process exits with status 0.
		if (!(arguments.hasNext())) {
			System.out.println(usage);
			System.exit(0);
		}
		parseArgs(arguments);
		/*
		 * Shrink each option's list to the number of values actually set.
		 */
		String[] newlist = null;
		// For example, two -I options leave a 100-slot list holding two values, which is copied
		// into a two-element array.
		for (int ii = 0; ii < options.length; ii++) {
			if (options[ii].list != null) {
				if (options[ii].list.length != options[ii].numberArgs) {
					newlist = new String[options[ii].numberArgs];
					System.arraycopy(options[ii].list, 0, newlist, 0, options[ii].numberArgs);
					options[ii].list = newlist;
				}
			}
		}
	}

	public boolean isSet(String key) {
		return getConfig(key).found;
	}

	/**
	 * Returns only the first stored value.
	 */
	public String getValue(String key) {
		return getConfig(key).list[0];
	}

	public String[] getValues(String key) {
		return getConfig(key).getList();
	}

	public Config getConfig(String key) {
		for (int ii = 0; ii < options.length; ii++) {
			if (key.length() >= options[ii].option.length()) {
				if (options[ii].caseSensitive) {
					if (options[ii].option.equals(key.substring(0, options[ii].option.length()))) {
						return options[ii];
					}
				} else {
					if (options[ii].option.equalsIgnoreCase(key.substring(0, options[ii].option.length()))) {
						return options[ii];
					}
				}
			}
		}
		return null;
	}

	private void parseArgs(ArrayIterator arguments) throws SyntaxException {
		boolean again = false;
		outer: do {
			String option = (String) arguments.current();
			if (option.charAt(0) == '-') {
				Config config = this.getConfig(option.substring(1, option.length()));
				if (config == null) {
					throw new SyntaxException("CloudC Error: Invalid option \"" + option + "\"", usage);
				}
				// A repeated option is rejected only once it already holds maxArgs values. A
				// second -debug fails at once because its maximum is 0, while -I may repeat up to
				// 100 times.
				if (config.found && config.numberArgs >= config.maxArgs) {
					throw new SyntaxException("CloudC Error: Option " + option + " defined too many times? ", usage);
				}
				config.setFound(true);
				checkExclusions(config);
				if (!config.concat) {
					while (config.numberArgs < config.maxArgs && arguments.hasNext()) {
						String additional = (String) (arguments.next());
						// A dash argument ends the value list early. The continue jumps to the
						// loop test with that argument still current, and again is true, so it is
						// handled in the next pass.
						if (additional.charAt(0) == '-') {
							// the next option is now current; process it in the next pass
							again = true;
							continue outer;
						}
						config.setList(additional);
					}
				} else {
					config.setList(option.substring(1 + config.option.length()));
				}

			} else {
				Config config = this.getConfig("NAME");
				if (config.found) {
					throw new SyntaxException("CloudC Error: Multiple input files specified. " + "\"" + option + "\" and \"" + config.list[0] + "\"", usage);
				}
				config.setFound(true);
				config.setList(option);
			}
			if (arguments.hasNext()) {
				arguments.next();
				again = true;
			} else
				again = false;

		} while (again);
		// Minimum counts are checked only for options that were seen: -t given with no name fails,
		// but an absent -t does not.
		for (int ii = 0; ii < options.length; ii++) {
			if (options[ii].found && options[ii].numberArgs < options[ii].minArgs) {
				throw new SyntaxException("CloudC Error: Option -" + options[ii].option + " needs " + options[ii].minArgs + " value(s)? ", usage);
			}
		}
		if (!this.isSet("NAME")) {
			throw new SyntaxException("CloudC Error: Model file not specified! " + "\"", usage);
		}

	}

	/**
	 * Called right after the option is marked found. It throws if any option in its exclusion list
	 * was already seen, so -P and -t fail together in either order.
	 */
	private void checkExclusions(Config config) throws SyntaxException {
		String[] exclusions = config.getExclusions();
		if (exclusions == null)
			return;
		for (int ii = 0; ii < exclusions.length; ii++) {
			if (this.isSet(exclusions[ii])) {
				throw new SyntaxException("CloudC Error: The following options are mutually exclusive " + "\"" + config.option + "\"" + " and " + "\"" + exclusions[ii] + "\"", usage);
			}
		}
	}

}
