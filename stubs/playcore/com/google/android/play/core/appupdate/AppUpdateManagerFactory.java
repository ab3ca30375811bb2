// Stand-in for Play Core (com.google.android.play:core 1.x, not served by the registry). There is no app store
// here: the manager it makes always answers that no update is available, starts no flow and installs nothing.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new NoStoreUpdateManager();
    }

    private static final class NoStoreUpdateManager implements AppUpdateManager {
        private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

        @Override
        public Task<AppUpdateInfo> getAppUpdateInfo() {
            return new Task<>(new AppUpdateInfo(AppUpdateInfo.UPDATE_NOT_AVAILABLE, AppUpdateInfo.INSTALL_STATUS_UNKNOWN));
        }

        @Override
        public void registerListener(InstallStateUpdatedListener listener) {
            // Listeners are kept but never called in this stub, since no install ever runs; the
            // real manager sends them each install state change.
            listeners.add(listener);
        }

        @Override
        public void unregisterListener(InstallStateUpdatedListener listener) {
            listeners.remove(listener);
        }

        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode) {
            return false;
        }

        @Override
        public Task<Void> completeUpdate() {
            return new Task<>(null);
        }
    }
}
