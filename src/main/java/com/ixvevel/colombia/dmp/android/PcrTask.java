/*
 * Runnable that reads the stored PCR flag and device ID from the ColombiaDMPPref preferences and
 * asks IdentifyDeviceTask to generate a PCR only when the current advertising ID has not already
 * been recorded or blocked. On success it records the ID and the USER_EXIST flag, and in every
 * case it has the task clean up its resources afterwards.
 */
package com.ixvevel.colombia.dmp.android;

import android.content.Context;

final class PcrTask implements Runnable {
  final IdentifyDeviceTask task;
  final Context context;

  PcrTask(IdentifyDeviceTask task, Context context) {
    this.task = task;
    this.context = context;
  }

  @Override
  public final void run() {
    try {
      String uuid = Utils.getAAID(context);

      // When the flag is BLOCKED, Utils.isPcrBlocked decides; otherwise the PCR counts as sent
      // only if the flag is USER_EXIST and the stored ID equals the current one, so a changed ID
      // leads to a new send.
      boolean pcrAlreadySent =
          (DmpConfigManager.PcrFlag.BLOCKED.getResponseVal().equals(Utils.getPreferences(context, "ColombiaDMPPref", "dmpPcrFlag"))
              ? Utils.isPcrBlocked(context)
              : (DmpConfigManager.PcrFlag.USER_EXIST.getResponseVal()
                  .equals(Utils.getPreferences(context, "ColombiaDMPPref", "dmpPcrFlag")))
                  && uuid.equals(Utils.getPreferences(context, "ColombiaDMPPref", "dmpUuid")));

      if (!pcrAlreadySent && this.task.generatePCR(uuid, this.context)) {
        // Written only after generatePCR returns true, so a failed send leaves the stored ID and
        // flag unchanged.
        Utils.setPreferences(context, "ColombiaDMPPref", "dmpUuid", uuid);
        Utils.setPreferences(context, "ColombiaDMPPref", "dmpPcrFlag", DmpConfigManager.PcrFlag.USER_EXIST.getResponseVal());
      }
    } catch (Throwable e) {
      // Failures are ignored; resources are still cleaned up below
    }

    this.task.cleanResources();
  }
}
