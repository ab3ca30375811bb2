/*
 * Computes map fill colours and summary tallies for election results held in a DataHub, and reads
 * only the first entry of the hub's year data. Region keys are strings made of a two-character
 * state alias, one separator character and a numeric constituency number. Static lookups resolve
 * those keys to a State or Constituency, and getRegionColor chooses a fill by view level
 * (national, state or constituency) and by party or alliance view, folding names outside the
 * level's result list into an others label. Instance methods, reached through a lazily created
 * singleton, build per-party and per-alliance seat, gain, retain and vote-share figures for a
 * filtered set of constituencies or for the whole data. Several methods set the shared static
 * ElectionMapsView.OTHERS_LABEL to "OTH" when it is null, and many catch exceptions and return
 * null, 0 or grey instead of throwing.
 */
package com.sybezo.reader.app.features.election.v2.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.sybezo.reader.app.features.election.v2.maps.ElectionMapsView;
import com.sybezo.reader.app.features.election.v2.model.Alliance;
import com.sybezo.reader.app.features.election.v2.model.AllianceParty;
import com.sybezo.reader.app.features.election.v2.model.AllianceResult;
import com.sybezo.reader.app.features.election.v2.model.Constituency;
import com.sybezo.reader.app.features.election.v2.model.DataHub;
import com.sybezo.reader.app.features.election.v2.model.Party;
import com.sybezo.reader.app.features.election.v2.model.PartyResult;
import com.sybezo.reader.app.features.election.v2.model.State;
import com.sybezo.reader.app.features.election.v2.model.YearData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps no per-instance state; the instance methods read everything from the DataHub argument and
 * the static others label.
 */
public class DataHubManager {

    /**
     * The single shared instance; it stays null until the first getInstance call.
     */
    private static DataHubManager mDataHubManager = null;

    private DataHubManager() {

    }

    /**
     * Creates the instance on the first call; each later call returns that same object.
     */
    public static DataHubManager getInstance() {
        if (mDataHubManager == null) mDataHubManager = new DataHubManager();
        return mDataHubManager;
    }

    /**
     * Scales only the alpha channel and keeps red, green and blue as they are. Example: 0xFF336699
     * with factor 0.5 gives alpha round(255 × 0.5) = 128, so the result is 0x80336699.
     */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Maps a party to its alliance through the first year's alliance-party mapping. It returns ""
     * for a null hub, an empty party, missing year data, a missing mapping or no match.
     */
    public static String getAllianceName(DataHub dataHub, String party) {
        String alliance = "";
        if (dataHub == null || TextUtils.isEmpty(party)) return alliance;
        ArrayList<YearData> yearData = dataHub.getYearData();
        if (yearData == null || yearData.isEmpty()) return alliance;
        ArrayList<AllianceParty> allianceParties = yearData.get(0).getAlliancePartyMapping();
        if (allianceParties == null) return alliance;
        for (AllianceParty allianceParty : allianceParties) {
            // The match is exact and case-sensitive, and the first matching entry wins.
            if (allianceParty.getParty().equals(party)) {
                alliance = allianceParty.getAllianceName();
                break;
            }
        }
        return alliance;
    }

    /**
     * Returns allianceName when it appears in allianceResults, otherwise an others name. Example:
     * with OTHERS_LABEL "OTH" and results [A, B, OTH], "C" becomes "OTH" and "A" stays "A". An
     * empty name gives "".
     */
    public static String getAllianceNameAlParty(String allianceName, ArrayList<AllianceResult> allianceResults) {
        if (TextUtils.isEmpty(allianceName)) return "";
        boolean isStar = false;
        // Fallback used when no entry in the list carries the others label.
        String others = "OTH";
        for (AllianceResult result : allianceResults) {
            if (allianceName.equals(result.getName())) {
                isStar = true;
                break;
            } else {
                // Only an entry whose name equals the current others label is taken, so others
                // ends up as that label or stays "OTH".
                if (ElectionMapsView.OTHERS_LABEL != null && ElectionMapsView.OTHERS_LABEL.equals(result.getName())) {
                    others = result.getName();
                }
            }
        }
        if (!isStar) {
            allianceName = others;
        }
        return allianceName;
    }

    /**
     * A null constituency counts as in progress, because its party becomes "". A constituency also
     * counts while it has no leading party or its status is one of the two leading or trailing
     * codes.
     */
    public static boolean isCountingInProgress(Constituency cons) {
        String party = cons != null ? cons.getLeadingWonPartyName() : "";
        int status = cons != null ? cons.getStatus() : 0;
        return (TextUtils.isEmpty(party) || status == DataHubConstants.Status.STATUS_LEADING || status == DataHubConstants.Status.STATUS_TRAIL);
    }

    /**
     * Resolves a region key such as "XY_12" to alias "XY" and number 12. The character at index 2
     * is skipped whatever it is. A non-numeric tail makes parseInt throw NumberFormatException,
     * which is not caught here.
     */
    public static Constituency getConstituency(DataHub dataHub, String id) {
        if (TextUtils.isEmpty(id)) return null;
        String lcFip = id.substring(0, 2);
        int ecId = Integer.parseInt(id.substring(3));
        // A number of zero or below is logged and treated as having no constituency.
        if (ecId <= 0) {
            Log.d("map_svg", "getConstituency, return 0, " + id);
            return null;
        }
        for (State state : dataHub.getYearData().get(0).getStates()) {
            // The alias match is case-sensitive, unlike getCNSFromName and getStateName.
            if (state.getAliasName().equals(lcFip)) {
                for (Constituency constituency : state.getConstituency()) {
                    if (constituency.getEcid() == ecId) {
                        return constituency;
                    }
                }
                // The search stops at the first state whose alias matches, even when none of its
                // constituencies has the number.
                break;
            }
        }
        return null;
    }

    /**
     * Returns the ARGB fill for one map region, where 0 means no fill. constituency is the
     * region's own key; id is compared against it only in the constituency view. Views use the
     * first state and first constituency of the year data for their result lists.
     */
    public static int getRegionColor(DataHub dataHub, String id, String constituency, boolean isIncumbent, int level, int electionType, boolean isMapFilterApplied, Set<String> mapFilterIds) {
        if (TextUtils.isEmpty(constituency)) return 0;
        int ecId = 0;
        try {
            // A key whose tail is not a number leaves ecId at 0, which then takes the disputed
            // branch below.
            ecId = Integer.parseInt(constituency.substring(3));
        } catch (Exception e) {
        }
        if (ecId <= 0) {
            Log.d("map_svg", "getRegionColor, return 0, " + constituency);
            // getColor with default 0 gives no fill if the disputed colour constant does not
            // parse.
            return getColor(DataHubConstants.ELECTION_DISPUTED_REGION_COLOR, 0);
        }
        // When a filter is on, regions outside the filter set get no fill.
        if (isMapFilterApplied && mapFilterIds != null && !mapFilterIds.contains(constituency)) return 0;
        Constituency cons = getConstituency(dataHub, constituency);
        if (cons == null) return 0;
        // Outside the constituency view, a region with no leading party yet is left blank.
        if (level != DataHubConstants.VIEW_TYPE_CONSTITUENCY && TextUtils.isEmpty(cons.getLeadingWonPartyName())) return 0;
        // In the constituency view only the region whose number equals id's number is filled. The
        // state prefix is not compared. Unlike the key's parse, id's parse is not guarded and can
        // throw.
        if (level == DataHubConstants.VIEW_TYPE_CONSTITUENCY) {
            int ecid_con = Integer.parseInt(id.substring(3));
            if (ecid_con <= 0) {
                Log.d("map_svg", "getRegionColor, return 0, " + constituency);
                return getColor(DataHubConstants.ELECTION_DISPUTED_REGION_COLOR, 0);
            }
            if (ecId != ecid_con) return 0;
            int color = getPartyRegionColor(dataHub, constituency, cons.getLeadingWonPartyName());
            // A region with no party colour is shown in the no-result colour, but only when the
            // hub's getDpt value is above zero.
            if(color==0 && dataHub.getDpt()>0)
            {
                color = getColor(DataHubConstants.ELECTION_CONSTITUENCY_NO_RESULT_COLOR, 0);
            }
            return color;
        } else if (electionType == DataHubConstants.ALLIANCE_VIEW) {
            String alliance = getAllianceName(dataHub, cons.getLeadingWonPartyName());
            ArrayList<AllianceResult> allianceResults = null;
            // A missing list anywhere along the chain throws, is swallowed, and leaves
            // allianceResults null, so the region gets no fill.
            try {
                if (level == DataHubConstants.VIEW_TYPE_NATIONAL) {
                    allianceResults = dataHub.getYearData().get(0).getAllAlliancesResult();
                } else if (level == DataHubConstants.VIEW_TYPE_STATE) {
                    allianceResults = dataHub.getYearData().get(0).getStates().get(0).getAllianceResults();
                } else {
                    allianceResults = dataHub.getYearData().get(0).getStates().get(0).getConstituency().get(0).getAllianceResults();
                }
            } catch (Exception e) {
            }
            if (allianceResults == null || allianceResults.isEmpty()) return 0;
            alliance = getAllianceNameAlParty(alliance, allianceResults);
            return getAllianceRegionColor(dataHub, constituency, alliance);
        } else {

            // Party view: the leading party is folded to the others label when it is not among the
            // level's party results.
            ArrayList<PartyResult> partyResults = null;
            if (level == DataHubConstants.VIEW_TYPE_NATIONAL) {
                partyResults = dataHub.getYearData().get(0).getPartyResult();
            } else if (level == DataHubConstants.VIEW_TYPE_STATE) {
                partyResults = dataHub.getYearData().get(0).getStates().get(0).getPartyResults();
            } else {
                partyResults = dataHub.getYearData().get(0).getStates().get(0).getConstituency().get(0).getPartyResults();
            }
            if (partyResults == null || partyResults.isEmpty()) return 0;
            String partyName = getPartyNameStarPr(cons, partyResults);

            // Incumbent mode colours every region but shows whether the seat stayed with the same
            // party: full colour when the leading party equals the incumbent (case-sensitive),
            // half alpha otherwise.
            if (!isIncumbent) {
                return getPartyRegionColor(dataHub, constituency, partyName);
            } else {
                boolean isFullColorEnabled = cons.getLeadingWonPartyName().equals(cons.getIncumbentParty());
                boolean isLowAlphaColorEnabled = !isFullColorEnabled;
                int color = getPartyRegionColor(dataHub, constituency, partyName);
                return isFullColorEnabled ? color : isLowAlphaColorEnabled ? adjustAlpha(color, 0.5f) : 0;
            }
        }
    }

    /**
     * Same folding as getAllianceNameAlParty, for a constituency's leading party. cons must be
     * non-null, and the result is "" when it has no leading party.
     */
    public static String getPartyNameStarPr(Constituency cons, ArrayList<PartyResult> partyResults) {
        String partyName = cons.getLeadingWonPartyName();
        if (TextUtils.isEmpty(partyName)) return "";
        boolean isStar = false;
        String others = "OTH";
        for (PartyResult result : partyResults) {
            if (partyName.equals(result.getName())) {
                isStar = true;
                break;
            } else {
                if (ElectionMapsView.OTHERS_LABEL != null && ElectionMapsView.OTHERS_LABEL.equals(result.getName())) {
                    others = result.getName();
                }
            }
        }
        if (!isStar) {
            partyName = others;
        }
        return partyName;
    }

    /**
     * Returns the national or state alliance results capped at MAX_ALLIANCE_PARTY_NO entries.
     * Lists at or under the cap are returned as the hub's own list. Longer ones are copied, so
     * callers never hold a subList view backed by the hub. Other levels, or any exception, give
     * null.
     */
    public ArrayList<AllianceResult> getAllianceResult(DataHub dataHub, int level) {
        try {
            if (level == DataHubConstants.VIEW_TYPE_NATIONAL) {

                ArrayList<AllianceResult> arrayList = dataHub.getYearData().get(0).getAllAlliancesResult();
                if (arrayList == null) return null;
                if (arrayList.size() <= DataHubConstants.MAX_ALLIANCE_PARTY_NO) return arrayList;
                List<AllianceResult> list = arrayList.subList(0, DataHubConstants.MAX_ALLIANCE_PARTY_NO);
                ArrayList<AllianceResult> edittedList = new ArrayList<>();
                edittedList.addAll(list);
                return edittedList;
            } else if (level == DataHubConstants.VIEW_TYPE_STATE) {
                ArrayList<AllianceResult> arrayList = dataHub.getYearData().get(0).getStates().get(0).getAllianceResults();
                if (arrayList == null) return null;
                if (arrayList.size() <= DataHubConstants.MAX_ALLIANCE_PARTY_NO) return arrayList;
                List<AllianceResult> list = arrayList.subList(0, DataHubConstants.MAX_ALLIANCE_PARTY_NO);
                ArrayList<AllianceResult> edittedList = new ArrayList<>();
                edittedList.addAll(list);
                return edittedList;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * For each capped top alliance, builds a fresh AllianceResult with seats won and vote share
     * over the filtered constituencies only. Keys that don't resolve through getCNSFromName are
     * skipped. A null filter set, or any exception, makes the whole method return null; an empty
     * set gives 0 seats and 0 share for every row.
     */
    public List<AllianceResult> getTopAllianceResultListForFilter(DataHub dataHub, Set<String> filterCnsList, int level) {
        try {
            HashMap<String, Integer> gainHashMap = new HashMap<>();
            ArrayList<AllianceResult> topList = new ArrayList<>();
            HashMap<String, Integer> votesTotalHashMap = new HashMap<>();
            if (getAllianceResult(dataHub, level) != null) {
                // getAllianceResult is called a second time here to iterate, so it must return a
                // matching list on both calls.
                for (AllianceResult party : getAllianceResult(dataHub, level)) {
                    gainHashMap.put((party.getName()), 0);
                    votesTotalHashMap.put(party.getName(), 0);

                    // The total vote is summed again for each alliance, and it comes out the same
                    // every time, because it covers every resolved constituency.
                    int totalVote = 0;
                    for (String cns : filterCnsList) {
                        Constituency c = DataHubManager.getInstance().getCNSFromName(dataHub,cns);
                        if (c != null) {
                            // A constituency adds to the total even when it has no leading party
                            // yet; it then adds no seat or votes to any alliance.
                            totalVote = totalVote + c.getTotalVotes();
                            String wonPartyName = c.getLeadingWonPartyName();
                            if (wonPartyName != null) {

                                String wonAllianceName = getAllianceName(dataHub, wonPartyName);
                                if (ElectionMapsView.OTHERS_LABEL == null) {
                                    ElectionMapsView.OTHERS_LABEL = "OTH";
                                }

                                // For a named alliance, a seat counts when the constituency's
                                // leading party maps to that alliance, compared
                                // case-insensitively.
                                if (!party.getName().equalsIgnoreCase(ElectionMapsView.OTHERS_LABEL)) {
                                    if (wonAllianceName.equalsIgnoreCase(party.getName())) {
                                        int count = gainHashMap.get(party.getName());
                                        count = count + 1;
                                        gainHashMap.put(party.getName(), count);
                                    }
                                    int total = votesTotalHashMap.get(party.getName());
                                    int totalVotes = 0;
                                    // Votes come from this alliance's entry in the constituency's
                                    // own alliance results, and count as 0 when it has no such
                                    // entry.
                                    if (c.getAllianceResults() != null)
                                        for (AllianceResult p : c.getAllianceResults()) {
                                            if (p.getName().equalsIgnoreCase(party.getName())) {
                                                totalVotes = p.getTotalVotes();
                                                break;
                                            }
                                        }
                                    total = total + totalVotes;
                                    votesTotalHashMap.put(party.getName(), total);
                                } else {
                                    // For the others row, a seat counts when the winning alliance
                                    // is the others label or is not found in the capped top list.
                                    boolean isOther = isStarAllianceExcludeOther(dataHub, wonAllianceName, level);
                                    if (!isOther) {
                                        int count = gainHashMap.get(party.getName());
                                        count = count + 1;
                                        gainHashMap.put(party.getName(), count);
                                    }
                                    int total = votesTotalHashMap.get(party.getName());
                                    int totalVotes = 0;
                                    if (c.getAllianceResults() != null)
                                        for (AllianceResult p : c.getAllianceResults()) {
                                            if (p.getName().equalsIgnoreCase(party.getName())) {
                                                totalVotes = p.getTotalVotes();
                                                break;
                                            }
                                        }
                                    total = total + totalVotes;
                                    votesTotalHashMap.put(party.getName(), total);
                                }
                            }
                        }
                    }

                    int won = gainHashMap.get(party.getName());
                    int voteTotal = votesTotalHashMap.get(party.getName());
                    AllianceResult partyResult = new AllianceResult();
                    partyResult.setName(party.getName());
                    partyResult.setWonSeats(won);

                    // Vote share is a percentage of all votes in the filter. Example: totals 1000
                    // and 3000 with this alliance on 400 and 900 give 1300 / 4000 × 100 = 32.5. A
                    // zero total gives 0.
                    if (totalVote != 0) {
                        float votePer = ((float) voteTotal / (float) totalVote) * 100;
                        partyResult.setVoteShare(votePer);
                    } else {
                        partyResult.setVoteShare(0.0f);
                    }

                    topList.add(partyResult);
                }
            }
            return topList;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * For each party from getPartyResult at this level, builds a fresh PartyResult with seats won,
     * gain, retain and vote share over the filtered constituencies. A null party list or filter
     * set throws inside and the method returns null.
     */
    public List<PartyResult> getTopPartyResultListForFilter(DataHub dataHub, Set<String> filterCnsList, int level) {
        try {
            ArrayList<PartyResult> topList = new ArrayList<>();
            HashMap<String, Integer> gainHashMap = new HashMap<>();
            HashMap<String, Integer> retainHashMap = new HashMap<>();
            HashMap<String, Integer> votesTotalHashMap = new HashMap<>();

            for (PartyResult party : getPartyResult(dataHub, level)) {
                gainHashMap.put((party.getName()), 0);
                retainHashMap.put(party.getName(), 0);
                votesTotalHashMap.put(party.getName(), 0);
                int totalVote = 0;
                for (String cns : filterCnsList) {
                    Constituency c = DataHubManager.getInstance().getCNSFromName(dataHub,cns);
                    if (c != null) {
                        totalVote = totalVote + c.getTotalVotes();
                        String wonPartyName = c.getLeadingWonPartyName();
                        if (wonPartyName != null) {
                            if (ElectionMapsView.OTHERS_LABEL == null) {
                                ElectionMapsView.OTHERS_LABEL = "OTH";
                            }
                            if (!party.getName().equalsIgnoreCase(ElectionMapsView.OTHERS_LABEL)) {
                                // A seat counts only when this party is the constituency's leading
                                // party, compared case-insensitively.
                                if (party.getName().equalsIgnoreCase(wonPartyName)) {
                                    String incumbentParty = c.getIncumbentParty();
                                    // A win lands in the second tally when the seat has no
                                    // incumbent or the incumbent is a different party.
                                    if (incumbentParty == null || !wonPartyName.equalsIgnoreCase(incumbentParty)) {
                                        // Keys are looked up with party.getName(), the spelling
                                        // the maps were seeded with, since wonPartyName may
                                        // differ from it in case.
                                        int retain = retainHashMap.get(party.getName());
                                        retain = retain + 1;
                                        retainHashMap.put(party.getName(), retain);
                                    }
                                    int count = gainHashMap.get(party.getName());
                                    count = count + 1;
                                    gainHashMap.put(party.getName(), count);
                                }
                                int total = votesTotalHashMap.get(party.getName());
                                int totalVotes = 0;
                                if (c.getPartyResults() != null)
                                    for (PartyResult p : c.getPartyResults()) {
                                        if (p.getName().equalsIgnoreCase(party.getName())) {
                                            totalVotes = p.getTotalVote();
                                            break;
                                        }
                                    }
                                total = total + totalVotes;
                                votesTotalHashMap.put(party.getName(), total);
                            } else {
                                // For the others row, a seat counts when the winner is not in the
                                // level's full, uncapped party result list.
                                boolean isOther = isStarPartyExcludeOther(dataHub, wonPartyName, level);
                                if (!isOther) {
                                    String incumbentParty = c.getIncumbentParty();
                                    // An others win lands in the second tally when there is no
                                    // incumbent or the incumbent is a listed party.
                                    if (incumbentParty == null || (incumbentParty != null && isStarPartyExcludeOther(dataHub, incumbentParty, level))) {
                                        int retain = retainHashMap.get(party.getName());
                                        retain = retain + 1;
                                        retainHashMap.put(party.getName(), retain);
                                    }
                                    int count = gainHashMap.get(party.getName());
                                    count = count + 1;
                                    gainHashMap.put(party.getName(), count);
                                }
                                int total = votesTotalHashMap.get(party.getName());
                                int totalVotes = 0;
                                if (c.getPartyResults() != null)
                                    for (PartyResult p : c.getPartyResults()) {
                                        if (p.getName().equalsIgnoreCase(party.getName())) {
                                            totalVotes = p.getTotalVote();
                                            break;
                                        }
                                    }
                                total = total + totalVotes;
                                votesTotalHashMap.put(party.getName(), total);
                            }
                        }
                    }
                }
                // loss is the count of wins with no incumbent or a different incumbent; it becomes
                // the gain, and retain is what remains. Example: 5 wins of which 2 changed hands
                // give gain 2 and retain 3.
                int won = gainHashMap.get(party.getName());
                int loss = retainHashMap.get(party.getName());
                int voteTotal = votesTotalHashMap.get(party.getName());
                PartyResult partyResult = new PartyResult();
                partyResult.setName(party.getName());
                partyResult.setWonSeats(won);
                partyResult.setGain(loss);
                partyResult.setRetain(won - loss);
                // Same percentage rule as the alliance version: this party's summed votes over the
                // summed totals of every resolved constituency, or 0 when that total is 0.
                if (totalVote != 0) {
                    float votePer = ((float) voteTotal / (float) totalVote) * 100;
                    partyResult.setVoteShare(votePer);
                } else {
                    partyResult.setVoteShare(0.0f);
                }

                topList.add(partyResult);
            }
            return topList;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * The constituency view always counts as a single seat. The other two views read the first
     * year's total, or its first state's total; nothing is caught here.
     */
    public int getTotalSeats(DataHub dataHub, int level) {
        if (level == DataHubConstants.VIEW_TYPE_NATIONAL) {
            return dataHub.getYearData().get(0).getTotalSeats();
        } else if (level == DataHubConstants.VIEW_TYPE_STATE) {
            return dataHub.getYearData().get(0).getStates().get(0).getTotalSeats();
        } else {
            return 1;
        }
    }

    /**
     * Returns national or state party results capped at MAX_ALLIANCE_PARTY_NO, copying only when
     * it cuts. The constituency level goes to getCNSPartyResult. A null list throws on size() and
     * the method returns null.
     */
    public ArrayList<PartyResult> getPartyResult(DataHub dataHub, int level) {
        try {
            if (level == DataHubConstants.VIEW_TYPE_NATIONAL) {
                ArrayList<PartyResult> arrayList = dataHub.getYearData().get(0).getPartyResult();
                if (arrayList.size() <= DataHubConstants.MAX_ALLIANCE_PARTY_NO) return arrayList;
                List<PartyResult> list = arrayList.subList(0, DataHubConstants.MAX_ALLIANCE_PARTY_NO);
                ArrayList<PartyResult> edittedList = new ArrayList<>();
                edittedList.addAll(list);
                return edittedList;
            } else if (level == DataHubConstants.VIEW_TYPE_STATE) {
                ArrayList<PartyResult> arrayList = dataHub.getYearData().get(0).getStates().get(0).getPartyResults();
                if (arrayList.size() <= DataHubConstants.MAX_ALLIANCE_PARTY_NO) return arrayList;
                List<PartyResult> list = arrayList.subList(0, DataHubConstants.MAX_ALLIANCE_PARTY_NO);
                ArrayList<PartyResult> edittedList = new ArrayList<>();
                edittedList.addAll(list);
                return edittedList;
            } else {
                return getCNSPartyResult(dataHub);
            }
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Computes vote share for the first constituency's party results and writes it into those
     * stored PartyResult objects, so the hub data itself changes. Example: 250 of 1000 votes gives
     * 25.0, and a zero total gives 0. Every entry is updated before the list is capped to
     * MAX_ALLIANCE_PARTY_NO.
     */
    public ArrayList<PartyResult> getCNSPartyResult(DataHub dataHub) {
        try {
            ArrayList<PartyResult> arrayList = dataHub.getYearData().get(0).getStates().get(0).getConstituency().get(0).getPartyResults();
            int totalVotes = dataHub.getYearData().get(0).getStates().get(0).getConstituency().get(0).getTotalVotes();
            if (arrayList == null) return null;
            for (PartyResult partyResult : arrayList) {
                if (totalVotes != 0) {
                    float votePercent = 0;
                    votePercent = (float) (partyResult.getTotalVote() * 100) / totalVotes;
                    partyResult.setVoteShare(votePercent);
                } else {
                    partyResult.setVoteShare(0);
                }
            }
            if (arrayList.size() <= DataHubConstants.MAX_ALLIANCE_PARTY_NO) return arrayList;
            ArrayList<PartyResult> list = new ArrayList<>();
            list.addAll(arrayList.subList(0, DataHubConstants.MAX_ALLIANCE_PARTY_NO));
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the leading party for a region key, the disputed constant for a number of zero or
     * below, and "" when no constituency matches. The key is not null-checked, and a non-numeric
     * tail throws.
     */
    public static String getWinningParty(DataHub dataHub, String effId) {
        String lcFip = effId.substring(0, 2);
        int ecId = Integer.parseInt(effId.substring(3));
        if (ecId <= 0) {
            return DataHubConstants.ELECTION_DISPUTED;
        }
        Constituency matchedConstituency = null;
        for (State state : dataHub.getYearData().get(0).getStates()) {
            // The first state whose alias matches, case-sensitively, ends the search whether or
            // not a constituency inside it matched.
            if (state.getAliasName().equals(lcFip)) {
                for (Constituency constituency : state.getConstituency()) {
                    if (constituency.getEcid() == ecId) {
                        matchedConstituency = constituency;
                        break;
                    }
                }
                break;
            }
        }
        return matchedConstituency != null ? matchedConstituency.getLeadingWonPartyName() : "";
    }

    /**
     * Counts seats across every state where this party leads and the incumbent is the same party,
     * compared case-insensitively. For the others label it counts seats where both the winner and
     * the incumbent are outside the national party list. Any exception gives 0.
     */
    public int getTotalRetainByPartyforIndia(DataHub dataHub, String party) {
        try {
            HashMap<String, Integer> map = new HashMap<>();
            map.put(party, 0);
            for (int i = 0; i < dataHub.getYearData().get(0).getStates().size(); i++) {
                for (int j = 0; j < dataHub.getYearData().get(0).getStates().get(i).getConstituency().size(); j++) {
                    Constituency c = dataHub.getYearData().get(0).getStates().get(i).getConstituency().get(j);
                    String wonPartyName = c.getLeadingWonPartyName();
                    if (wonPartyName != null) {
                        // Sets the shared others label, so later readers of
                        // ElectionMapsView.OTHERS_LABEL see "OTH" if it was unset.
                        if (ElectionMapsView.OTHERS_LABEL == null) {
                            ElectionMapsView.OTHERS_LABEL = "OTH";
                        }
                        if (!party.equalsIgnoreCase(ElectionMapsView.OTHERS_LABEL)) {
                            if (wonPartyName.equalsIgnoreCase(party)) {
                                String incumbentParty = c.getIncumbentParty();
                                if (incumbentParty != null && incumbentParty.equalsIgnoreCase(wonPartyName)) {
                                    int count = map.get(party);
                                    count = count + 1;
                                    map.put(party, count);
                                }
                            }
                        } else {
                            boolean isOther = isStarPartyExcludeOther(dataHub, wonPartyName, DataHubConstants.VIEW_TYPE_NATIONAL);
                            if (!isOther) {
                                String incumbentParty = c.getIncumbentParty();
                                if (incumbentParty != null && !isStarPartyExcludeOther(dataHub, incumbentParty, DataHubConstants.VIEW_TYPE_NATIONAL)) {
                                    int count = map.get(party);
                                    count = count + 1;
                                    map.put(party, count);
                                }
                            }
                        }
                    }
                }
            }
            // The map holds only the one key seeded above, so both the summed path and the
            // listed-party path return that party's count.
            int total = 0;
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                if (!isStarParty(dataHub, entry.getKey(), DataHubConstants.VIEW_TYPE_NATIONAL)) {
                    total = total + entry.getValue();
                }
            }
            if (isStarParty(dataHub, party, DataHubConstants.VIEW_TYPE_NATIONAL)) {
                return map.get(party);
            }
            return total;
        } catch (Exception e) {
            return 0;
        }
    }


    /**
     * Tells whether a name appears, case-insensitively, in the first year's national or first
     * state's party results. Other levels leave the list empty and give false, and any exception
     * gives false.
     */
    private boolean isStarParty(DataHub dataHub, String party, int level) {
        try {
            ArrayList<PartyResult> partyResults = new ArrayList<>();
            if (level == DataHubConstants.VIEW_TYPE_NATIONAL) {
                partyResults = dataHub.getYearData().get(0).getPartyResult();
            } else if (level == DataHubConstants.VIEW_TYPE_STATE) {
                partyResults = dataHub.getYearData().get(0).getStates().get(0).getPartyResults();
            }
            boolean isStar = false;
            for (PartyResult result : partyResults) {
                if (result.getName().equalsIgnoreCase(party)) {
                    isStar = true;
                    break;
                }
            }
            return isStar;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Tells whether an alliance is in the capped top alliance list, treating the others label as
     * never listed. At the constituency level getAllianceResult returns null, the loop throws, and
     * the answer is false.
     */
    private boolean isStarAllianceExcludeOther(DataHub dataHub, String alliance, int level) {
        try {
            ArrayList<AllianceResult> allianceResults = new ArrayList<>();
            boolean isStar = false;
            if (ElectionMapsView.OTHERS_LABEL == null) {
                ElectionMapsView.OTHERS_LABEL = "OTH";
            }
            if (alliance.equalsIgnoreCase(ElectionMapsView.OTHERS_LABEL)) return isStar;

            allianceResults = getAllianceResult(dataHub, level);
            for (AllianceResult result : allianceResults) {
                if (result.getName().equalsIgnoreCase(alliance)) {
                    isStar = true;
                    break;
                }
            }
            return isStar;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Like isStarParty, but the others label is never counted as listed, and the party list is the
     * full, uncapped one for the level. A null party throws inside and gives false.
     */
    public boolean isStarPartyExcludeOther(DataHub dataHub, String party, int level) {
        try {
            ArrayList<PartyResult> partyResults = new ArrayList<>();
            boolean isStar = false;
            if (ElectionMapsView.OTHERS_LABEL == null) {
                ElectionMapsView.OTHERS_LABEL = "OTH";
            }
            if (party.equalsIgnoreCase(ElectionMapsView.OTHERS_LABEL)) return isStar;
            if (level == DataHubConstants.VIEW_TYPE_NATIONAL) {
                partyResults = dataHub.getYearData().get(0).getPartyResult();
            } else if (level == DataHubConstants.VIEW_TYPE_STATE) {
                partyResults = dataHub.getYearData().get(0).getStates().get(0).getPartyResults();
            }
            for (PartyResult result : partyResults) {
                if (result.getName().equalsIgnoreCase(party)) {
                    isStar = true;
                    break;
                }
            }
            return isStar;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Counts, in the first state of the year data, the seats this party leads where there is no
     * incumbent or the incumbent differs. For the others label it counts seats won by unlisted
     * parties whose incumbent is missing or is a listed party. Any exception gives 0.
     */
    public int getTotalGainByPartyForState(DataHub dataHub, String party) {
        try {
            HashMap<String, Integer> map = new HashMap<>();
            map.put(party, 0);
            for (int j = 0; j < dataHub.getYearData().get(0).getStates().get(0).getConstituency().size(); j++) {
                Constituency c = dataHub.getYearData().get(0).getStates().get(0).getConstituency().get(j);
                String wonPartyName = c.getLeadingWonPartyName();
                if (wonPartyName != null) {
                    if (ElectionMapsView.OTHERS_LABEL == null) {
                        ElectionMapsView.OTHERS_LABEL = "OTH";
                    }
                    if (!party.equalsIgnoreCase(ElectionMapsView.OTHERS_LABEL)) {
                        if (wonPartyName.equalsIgnoreCase(party)) {
                            String incumbentParty = c.getIncumbentParty();
                            if (incumbentParty == null || !incumbentParty.equalsIgnoreCase(wonPartyName)) {
                                int count = map.get(party);
                                count = count + 1;
                                map.put(party, count);
                            }
                        }
                    } else {
                        boolean isOther = isStarPartyExcludeOther(dataHub, wonPartyName, DataHubConstants.VIEW_TYPE_STATE);
                        if (!isOther) {
                            String incumbentParty = c.getIncumbentParty();
                            if (incumbentParty == null || (incumbentParty != null && isStarPartyExcludeOther(dataHub, incumbentParty, DataHubConstants.VIEW_TYPE_STATE))) {
                                int count = map.get(party);
                                count = count + 1;
                                map.put(party, count);
                            }
                        }
                    }
                }
            }

            return map.get(party);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * State-level counterpart of the national retain count: only seats whose incumbent matches the
     * winner, or for the others label, seats where both winner and incumbent are unlisted at state
     * level.
     */
    public int getTotalRetainByPartyForState(DataHub dataHub, String party) {
        try {
            HashMap<String, Integer> map = new HashMap<>();
            map.put(party, 0);
            for (int j = 0; j < dataHub.getYearData().get(0).getStates().get(0).getConstituency().size(); j++) {
                Constituency c = dataHub.getYearData().get(0).getStates().get(0).getConstituency().get(j);
                String wonPartyName = c.getLeadingWonPartyName();
                if (wonPartyName != null) {
                    if (ElectionMapsView.OTHERS_LABEL == null) {
                        ElectionMapsView.OTHERS_LABEL = "OTH";
                    }
                    if (!party.equalsIgnoreCase(ElectionMapsView.OTHERS_LABEL)) {
                        if (wonPartyName.equalsIgnoreCase(party)) {
                            String incumbentParty = c.getIncumbentParty();
                            if (incumbentParty != null && incumbentParty.equalsIgnoreCase(wonPartyName)) {
                                int count = map.get(party);
                                count = count + 1;
                                map.put(party, count);
                            }
                        }
                    } else {
                        boolean isOther = isStarPartyExcludeOther(dataHub, wonPartyName, DataHubConstants.VIEW_TYPE_STATE);
                        if (!isOther) {
                            String incumbentParty = c.getIncumbentParty();
                            if (incumbentParty != null && !isStarPartyExcludeOther(dataHub, incumbentParty, DataHubConstants.VIEW_TYPE_STATE)) {
                                int count = map.get(party);
                                count = count + 1;
                                map.put(party, count);
                            }
                        }
                    }
                }
            }
            return map.get(party);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * National counterpart of getTotalGainByPartyForState. It walks every constituency of every
     * state and checks listed parties against the national party list.
     */
    public int getTotalGainByPartyforIndia(DataHub dataHub, String party) {
        try {
            HashMap<String, Integer> map = new HashMap<>();
            map.put(party, 0);
            for (int i = 0; i < dataHub.getYearData().get(0).getStates().size(); i++) {
                for (int j = 0; j < dataHub.getYearData().get(0).getStates().get(i).getConstituency().size(); j++) {
                    Constituency c = dataHub.getYearData().get(0).getStates().get(i).getConstituency().get(j);
                    String wonPartyName = c.getLeadingWonPartyName();
                    if (wonPartyName != null) {
                        if (ElectionMapsView.OTHERS_LABEL == null) {
                            ElectionMapsView.OTHERS_LABEL = "OTH";
                        }
                        if (!party.equalsIgnoreCase(ElectionMapsView.OTHERS_LABEL)) {
                            if (wonPartyName.equalsIgnoreCase(party)) {
                                String incumbentParty = c.getIncumbentParty();
                                if (incumbentParty == null || !incumbentParty.equalsIgnoreCase(wonPartyName)) {
                                    int count = map.get(party);
                                    count = count + 1;
                                    map.put(party, count);
                                }
                            }
                        } else {
                            boolean isOther = isStarPartyExcludeOther(dataHub, wonPartyName, DataHubConstants.VIEW_TYPE_NATIONAL);
                            if (!isOther) {
                                String incumbentParty = c.getIncumbentParty();
                                if (incumbentParty == null || (incumbentParty != null && isStarPartyExcludeOther(dataHub, incumbentParty, DataHubConstants.VIEW_TYPE_NATIONAL))) {
                                    int count = map.get(party);
                                    count = count + 1;
                                    map.put(party, count);
                                }
                            }
                        }
                    }
                }
            }
            return map.get(party);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Resolves a party alias to its master-list colour, case-sensitively. An empty party falls
     * back to the region's winning party; for a number of zero or below that is the disputed
     * constant, which is then looked up as an alias. No party at all gives 0, and a missing or
     * malformed code gives grey.
     */
    private static int getPartyRegionColor(DataHub dataHub, String effId, String party) {
        if (TextUtils.isEmpty(party)) party = getWinningParty(dataHub, effId);
        if (TextUtils.isEmpty(party)) return 0;
        // "#" alone fails to parse, so an unmatched party falls back to grey
        String colorCode = "#";
        for (Party party1 : dataHub.getPartyMasterList()) {
            if (party1.getAliasName().equals(party)) {
                colorCode = party1.getColorCode();
                break;
            }
        }
        try {
            return Color.parseColor(colorCode != null ? colorCode : "#");
        } catch (IllegalArgumentException e) {
            Log.d("map_svg", "getPartyRegionColor, return 0, " + effId);
            return Color.parseColor("#888888");

        }
    }

    /**
     * Resolves an alliance to its master-list colour. An empty alliance falls back to the region's
     * winning party: the disputed result takes the disputed colour, no party gives 0, and
     * otherwise the party is mapped to its alliance. Unmatched, null or malformed codes give grey.
     */
    private static int getAllianceRegionColor(DataHub dataHub, String effId, String alliance) {
        if (TextUtils.isEmpty(alliance)) {
            String party = getWinningParty(dataHub, effId);
            if (DataHubConstants.ELECTION_DISPUTED.equals(party)) {
                return getColor(DataHubConstants.ELECTION_DISPUTED_REGION_COLOR, 0);
            } else if (TextUtils.isEmpty(party)) {
                return 0;
            }
            alliance = getAllianceName(dataHub, party);
        }
        // "#" alone fails to parse, so an unmatched alliance falls back to grey
        String colorCode = "#";
        for (Alliance a : dataHub.getAllianceMasterList()) {
            if (a.getAliasName().equals(alliance)) {
                colorCode = a.getColorCode();
                break;
            }
        }
        try {
            return Color.parseColor(colorCode != null ? colorCode : "#");
        } catch (IllegalArgumentException e) {
            Log.d("map_svg", "getAllianceRegionColor, return 0, " + effId);
            return Color.parseColor("#888888");

        }
    }

    /**
     * Resolves "XY_12" by splitting on underscores. Anything but exactly two parts gives null, so
     * "XY_12_3" is rejected. The state alias is matched case-insensitively, and an unknown state
     * or a non-numeric number is swallowed and also gives null.
     */
    public Constituency getCNSFromName(DataHub dataHub, String cns) {
        try {
            if (dataHub != null) {
                String[] constituencyDetails = cns.split("_");
                if (constituencyDetails == null || constituencyDetails.length != 2) return null;
                State selectedState = getStateFromAliasName(dataHub, constituencyDetails[0]);
                String ecIdStr = constituencyDetails[1];

                for (Constituency item : selectedState.getConstituency()) {
                    if (item.getEcid() == Integer.parseInt(ecIdStr)) {
                        return item;
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns the first state whose alias matches case-insensitively, or null when none matches or
     * the year data is missing.
     */
    public State getStateFromAliasName(DataHub dataHub, String aliasName) {
        try {
            for (State item : dataHub.getYearData().get(0).getStates()) {
                if (item.getAliasName().equalsIgnoreCase(aliasName)) {
                    return item;
                }
            }

        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Parses the party's colour after removing all whitespace, so "# FF0000" is read as "#FF0000".
     * The alias match is case-insensitive. No match, a null code or a parse failure give grey.
     */
    public int getPartyColor(DataHub dataHub, String party) {
        try {
            List<Party> partyColorList = dataHub.getPartyMasterList();
            for (int i = 0; i < partyColorList.size(); i++) {
                if (partyColorList.get(i).getAliasName().equalsIgnoreCase(party)) {
                    if (partyColorList.get(i).getColorCode() != null) {
                        return Color.parseColor(partyColorList.get(i).getColorCode().replaceAll("\\s+", ""));
                    } else {
                        return Color.parseColor("#888888");
                    }
                }
            }

        } catch (Exception e) {
            return Color.parseColor("#888888");
        }
        return Color.parseColor("#888888");
    }

    /**
     * Returns the alliance's colour string unparsed, matched case-insensitively. A missing master
     * list or an exception gives "#888888", while no match gives "#a9a9a9".
     */
    public String getColorCodeOfAlliance(DataHub dataHub, String alliance) {
        try {
            ArrayList<Alliance> allianceArrayList = dataHub.getAllianceMasterList();
            if (allianceArrayList == null) return "#888888";
            for (int i = 0; i < allianceArrayList.size(); i++) {
                if (allianceArrayList.get(i).getAliasName().equalsIgnoreCase(alliance)) {
                    return allianceArrayList.get(i).getColorCode();
                }
            }
            return "#a9a9a9";
        } catch (Exception e) {
            return "#888888";
        }
    }

    /**
     * Parses a colour string and falls back to grey, printing the stack trace, when parsing fails.
     */
    public int getColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Color.parseColor("#888888");
    }

    /**
     * Same as the one-argument getColor, but the caller chooses the fallback; getRegionColor
     * passes 0 so that a bad code means no fill.
     */
    public static int getColor(String colorCode, int defaultColor) {
        try {
            return Color.parseColor(colorCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultColor;
    }

    /**
     * Looks up a state's display name from the first two characters of a region key,
     * case-insensitively, returning "" when none matches.
     */
    public static String getStateName(DataHub dataHub, String id) {

        if (TextUtils.isEmpty(id)) return "";
        String stateFip = id.substring(0, 2);
        for (State item : dataHub.getYearData().get(0).getStates()) {
            if (stateFip.equalsIgnoreCase(item.getAliasName())) {
                return item.getName();
            }
        }
        return "";
    }

    /**
     * Returns a constituency's name from its region key, or "" if none matches. Unlike
     * getConstituency, it matches the alias case-insensitively and has no special case for a
     * number of zero or below.
     */
    public static String getConstituencyName(DataHub dataHub, String effId) {
        String lcFip = effId.substring(0, 2);
        int ecId = Integer.parseInt(effId.substring(3));
        for (State state : dataHub.getYearData().get(0).getStates()) {
            if (lcFip.equalsIgnoreCase(state.getAliasName())) {
                for (Constituency constituency : state.getConstituency()) {
                    if (ecId == constituency.getEcid()) {
                        return constituency.getConstituencyName();
                    }
                }
                break;
            }
        }
        return "";
    }
}
