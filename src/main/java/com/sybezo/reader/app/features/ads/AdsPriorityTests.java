/*
 * Holds five short codes and five strings that join all of them with "|", each a rotation of the
 * order DFP, FB, DFPFLB, CTN, PH, so every code leads exactly one string.
 */
package com.sybezo.reader.app.features.ads;

public interface AdsPriorityTests {

	String CTN = "CTN";

	String DFP = "DFP";

	String FB = "FB";

	String PH = "PH";

	String DFPFLB = "DFPFLB";

	String DFP_FB_DFPFLB_CTN_PH = DFP + "|" + FB + "|" + DFPFLB + "|" + CTN
			+ "|" + PH;

	String CTN_PH_DFP_FB_DFPFLB = CTN + "|" + PH + "|" + DFP + "|" + FB + "|"
			+ DFPFLB;

	String DFPFLB_CTN_PH_DFP_FB = DFPFLB + "|" + CTN + "|" + PH + "|" + DFP
			+ "|" + FB;

	String FB_DFPFLB_CTN_PH_DFP = FB + "|" + DFPFLB + "|" + CTN + "|" + PH + "|" 
			+ DFP;

	String PH_DFP_FB_DFPFLB_CTN = PH + "|" + DFP + "|" + FB + "|" + DFPFLB + "|" 
			+ CTN;
}
