package redeem;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's redeem-code server, which can't be reached here. It holds no codes, so
 * every code it is asked about is unknown and brings no reward.
 */
public class RedeemServer {
	private Map<String, Integer> mCodes = new HashMap<String, Integer>();

	/**
	 * @return the gold that the code gives, 0 for a code it does not know
	 */
	public int redeem(String code) {
		Integer gold = mCodes.remove(code);
		return gold == null ? 0 : gold;
	}
}
