package pl.braronex.physics;

/**
 * Keeps a value as three preferences, res, op1 and op2, that must satisfy res == op1 + op2.
 */
public final class ChecksumStore {
	private static String secondKey = "basd";
	private static String thirdKey = "cdxs";
	private static int cachedValue;
	private static String firstKey;

	static {
		firstKey = "adsa";
	}

	/**
	 * Public method for getting value. Will return 0 if value was not verified.
	 */
	public static int getValue() {
		int res;

		if (verify()) {
			res = cachedValue;
		} else {
			res = 0;
		}

		return res;
	}

	/**
	 * Moves the low 16 bits up and the high 16 bits down (with sign extension) and adds them.
	 */
	private static int swapHalves(int x) {
		// Example: 5 becomes 327680, and 327680 becomes 5 again.
		return ((x & 0xFFFF) << 16) + ((x & 0xFFFF0000) >> 16);
	}

	/**
	 * Triplets are stored as:
	 * result
	 * op1 op2
	 */
	public static void store(int res, int op1, int op2) {
		op1 = swapHalves(op1);
		op2 = swapHalves(op2);
		res = swapHalves(res);

		// Values are written and flushed one at a time, res last.
		PrefsStore.writePref(secondKey, String.valueOf(op1));
		PrefsStore.writePref(thirdKey, String.valueOf(op2));
		PrefsStore.writePref(firstKey, String.valueOf(res));
	}

	/**
	 * Does silent reset to zero when the stored values do not verify.
	 */
	public static void resetIfInvalid() {
		int op1,op2,res;

		if (!verify()) {
			// swapHalves(0) is 0, so this stores 0 = 0 + 0, which passes verify.
			op1 = swapHalves(0);
			op2 = swapHalves(0);
			res = swapHalves(0);

			PrefsStore.writePref(secondKey, String.valueOf(op1));
			PrefsStore.writePref(thirdKey, String.valueOf(op2));
			PrefsStore.writePref(firstKey, String.valueOf(res));
		}
	}

	/**
	 * Pure function - checks whether res equals op1 + op2.
	 */
	public static boolean sumMatches(int res, int op1, int op2) {
		// Uses int addition, so an overflowing sum wraps around.
		return res == op1 + op2;
	}

	private static boolean verify() {
		boolean result = false;

		String op1str = PrefsStore.readPref(secondKey);
		String op2str = PrefsStore.readPref(thirdKey);
		String resstr = PrefsStore.readPref(firstKey);
		// A missing preference reads as an empty string, which fails the check. Non-numeric text
		// makes parseInt throw.
		if (op1str != null && !op1str.equals("")
				&& op2str != null && !op2str.equals("")
				&& resstr != null && !resstr.equals("")) {

			int op1 = swapHalves(Integer.parseInt(op1str));
			int op2 = swapHalves(Integer.parseInt(op2str));
			int res = swapHalves(Integer.parseInt(resstr));

			// Cached even when the sum does not match. getValue then returns 0 instead.
			cachedValue = res;

			if (sumMatches(res, op1, op2)) {
				result = true;
			}
		}

		return result;
	}
}
