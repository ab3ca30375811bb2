/*
 * Groups the ad tag pairs that StreamManager parses from one key of the config feed's ads object
 * into pre-roll, mid-roll and post-roll lists.
 */
package in.slike.player.analytics.lite;

import in.slike.player.analytics.lite.utils.Tuple;

import java.io.Serializable;
import java.util.ArrayList;

public final class AdTagSet implements Serializable {
	public ArrayList<Tuple<String, String>> preRolls = new ArrayList<>();
	public ArrayList<Tuple<String, String>> midRolls = new ArrayList<>();
	public ArrayList<Tuple<String, String>> postRolls = new ArrayList<>();
}
