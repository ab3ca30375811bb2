/*
 * Plays one stream URL as an Android service: intents reaching onStartCommand are decoded by
 * handleIntent into play, pause, resume, stop or notification commands. Each of these updates
 * PlayerStatus, the foreground notification, the Wi-Fi lock and the listener stored under
 * "LISTENER_KEY_PLAYER_ACTIVITY". The player lives in a static field that is created lazily,
 * shared with is_current_media_playing and cleared by stopMusic. Pauses are recorded per reason in
 * _pausedFor, and resumeMusic continues only once every reason is cleared. Audio focus changes,
 * noisy-output and Bluetooth-disconnect broadcasts, and a screen-off timer raise pauses through
 * PlayerCommandsManager. onCreate must run before any command, because it builds the notification
 * helper and Wi-Fi lock that the commands use.
 */
package com.sybezo.reader.app.features.player.framework;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tagmanager.DataLayer;
import com.sybelix.errors.SharedErrors;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.features.player.DummyActivity;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class GaanaMusicService extends Service {
    private static final String TAG = "GaanaMusicService";
    /**
     * Delay in milliseconds before the screen-off pause fires: 1800000 / 60000 = 30 minutes.
     */
    public static final long PAUSE_INTERVAL = 1800000l;
    /**
     * One flag per pause reason, indexed by reason.toInt() - 1, so only reasons whose toInt() is 1
     * or 2 have a slot.
     */
    private final boolean[] _pausedFor = {false, false};
    private final IBinder _myBinder = new GaanaMusicServiceBinder();
    /**
     * Created on the thread that builds the service, so runnables posted from the Timer thread run
     * back on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Static, so every service instance and the static is_current_media_playing see the same
     * player; stopMusic and onDestroy set it back to null.
     */
    private static GaanaMediaPlayer _currentMediaPlayer;
    private NotificationHelper _myNotificationHelper;
    private WifiManager.WifiLock _myWifiLock;
    private Timer mTimer;
    private String mComingFrom;

    private String mediaURI;
    private String mDeeplinkValue;
    private DataLayer mDataLayer;

    /**
     * Registered by setup under "LISTENER_KEY_MUSIC_SERVICE" and removed by stopMusic and
     * onDestroy; only preparation and errors are acted on.
     */
    private PlayerCallbacksListener _playerCallbacksListener = new PlayerCallbacksListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            PlayerStatus.updateState(GaanaMusicService.this, PlayerStatus.PlayerStates.PLAYING);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
        }

        @Override
        public void onInfo(MediaPlayer mp, int what, int extra) {
        }

        @Override
        public void onError(MediaPlayer mp, int what, int extra) {
            // Only the what code -1000 stops playback, and it does so without calling onPlayerStop
            // on the activity listener; other errors are left alone here.
            if (what == -1000) {
                stopMusic(false);
            }
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
        }
    };
    // Ducks, pauses or resumes playback as audio focus changes
    private final AudioManager.OnAudioFocusChangeListener _audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {

                case AudioManager.AUDIOFOCUS_GAIN:
                    // A paused player gets full volume back, and a resume is requested with
                    // AUDIO_FOCUS_LOSS, the same reason the transient-loss case pauses with.
                    if (PlayerStatus.getCurrentState(GaanaMusicService.this).isPaused()) {
                        setVolume(_currentMediaPlayer, 1.0f, 1.0f);
                        PlayerCommandsManager.resume(GaanaMusicService.this, PlayerConstants.PauseReasons.AUDIO_FOCUS_LOSS);
                    } else if (PlayerStatus.getCurrentState(GaanaMusicService.this).isPlaying()) {
                        setVolume(_currentMediaPlayer, 1.0f, 1.0f);
                    }
                    break;

                // Ducking drops both channels to 10% volume and keeps playing; the GAIN case
                // restores 1.0.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: // -3
                    if (PlayerStatus.getCurrentState(GaanaMusicService.this).isPlaying()) {
                        setVolume(_currentMediaPlayer, 0.1f, 0.1f);
                    }
                    break;
                // Loading counts as well as playing, so a stream that is still preparing is also
                // held back while focus is lost.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: // -2
                    if (PlayerStatus.getCurrentState(GaanaMusicService.this).isPlaying() || PlayerStatus.getCurrentState(GaanaMusicService.this).isLoading()) {
                        PlayerCommandsManager.pause(GaanaMusicService.this, PlayerConstants.PauseReasons.AUDIO_FOCUS_LOSS);
                    }
                    break;
                // A permanent loss pauses with MEDIA_BUTTON_TAP, the same reason a user tap uses,
                // instead of AUDIO_FOCUS_LOSS.
                case AudioManager.AUDIOFOCUS_LOSS: // -1
                    if (PlayerStatus.getCurrentState(GaanaMusicService.this).isPlaying() || PlayerStatus.getCurrentState(GaanaMusicService.this).isLoading()) {
                        PlayerCommandsManager.pause(GaanaMusicService.this, PlayerConstants.PauseReasons.MEDIA_BUTTON_TAP);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    // Receiver to handle BECOMING NOISY
    private final BroadcastReceiver _audioBecomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Fires on ACTION_AUDIO_BECOMING_NOISY, for example when headphones are unplugged, so
            // audio does not carry on through the speaker.
            if (PlayerStatus.getCurrentState(context).isPlaying() || PlayerStatus.getCurrentState(context).isLoading()) {
                PlayerCommandsManager.pause(GaanaMusicService.this, PlayerConstants.PauseReasons.MEDIA_BUTTON_TAP);
            }
        }
    };
    // Receiver to handle Bluetooth disconnects
    private final BroadcastReceiver _bluetoothDisconnectedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PlayerStatus.getCurrentState(context).isPlaying() || PlayerStatus.getCurrentState(context).isLoading()) {
                PlayerCommandsManager.pause(GaanaMusicService.this, PlayerConstants.PauseReasons.MEDIA_BUTTON_TAP);
            }
        }
    };
    /**
     * Screen off restarts a single 30-minute pause timer; screen on cancels it. Cancelling before
     * scheduling keeps at most one timer alive.
     */
    private final BroadcastReceiver _screenOnOFFReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(
                    Intent.ACTION_SCREEN_OFF)) {
                Log.i(TAG, "Screen went OFF-Schedule for pause after 30 mins");
                cancelTimer();
                scheduleTimer();
            } else if (intent.getAction().equals(
                    Intent.ACTION_SCREEN_ON)) {
                Log.i(TAG, "Screen went ON- Cancel all schedule");
                cancelTimer();
            }
        }

    };
    // Makes sure the song-unavailable toast is shown only once
    private boolean _isSongUnavailableAlertAlreadyShown = false;
    Timer timer;
    TimerTask timer_task;

    /**
     * Nulling mTimer after cancel makes repeated calls harmless, which stopMusic, onDestroy and
     * the screen receiver rely on.
     */
    private void cancelTimer() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private static GaanaMediaPlayer getCurrentMediaPlayer() {
        if (null == _currentMediaPlayer)
            _currentMediaPlayer = getNewMediaPlayer();
        return _currentMediaPlayer;
    }

    private static GaanaMediaPlayer getNewMediaPlayer() {
        // Stream type is set to STREAM_MUSIC, matching the stream that grabAudioFocus requests
        // focus for.
        GaanaMediaPlayer gaanaMediaPlayer = GaanaMediaPlayer.getInstance();
        gaanaMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        return gaanaMediaPlayer;
    }



    private void goToIdleState() {
        _myNotificationHelper.goToIdleState(true);
    }

    /**
     * On failure it shows a toast and calls stopMusic(true), which also stops the service, then
     * returns false. On success it registers MediaButtonIntentReceiver, so hardware media keys
     * reach this player.
     */
    private boolean grabAudioFocus() {
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        int result = am.requestAudioFocus(_audioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            // We could not get audio focus
            PlayerCommandsListener listener = PlayerCommandsManager.getPlayerCommandsListener
                    ("LISTENER_KEY_PLAYER_ACTIVITY");
            if (null != listener)
                listener.displayErrorToast("Unable to play music due to an ongoing call or another app blocking the audio output", Toast.LENGTH_LONG);
            stopMusic(true);
            return false;
        } else {
            am.registerMediaButtonEventReceiver(new ComponentName(this, MediaButtonIntentReceiver.class));
            return true;
        }

    }

    /**
     * A paused player is restarted in place; any other state goes through playMusic, which loads
     * the stream from the start.
     */
    private void grabAudioFocusAndResume() {
        if (grabAudioFocus()) {
            // Clear every pause reason before resuming
            for (int i = 0; i < _pausedFor.length; i++)
                _pausedFor[i] = false;
            if (PlayerStatus.getCurrentState(GaanaMusicService.this).isPaused()) {
                // While the song is still loading, the state stays LOADING; onPrepared moves it to
                // PLAYING later.
                if (false == _currentMediaPlayer.isLoadingSong()) {
                    try {
                        _currentMediaPlayer.start();
                    } catch (IllegalStateException ignore) {
                    }
                    PlayerStatus.updateState(this, PlayerStatus.PlayerStates.PLAYING);
                } else {
                    PlayerStatus.updateState(this, PlayerStatus.PlayerStates.LOADING);
                }
                _currentMediaPlayer.setIsPausedManually(false);
                try {
                    // The Wi-Fi lock is reference-counted by default, so releasing before
                    // acquiring keeps at most one hold however often resume runs.
                    if (_myWifiLock.isHeld()) {
                        _myWifiLock.release();
                    }
                    _myWifiLock.acquire();
                } catch (Exception e) {
                }
                setNotificationAndLockScreen();
                PlayerCommandsListener _myPlayerListener = PlayerCommandsManager.getPlayerCommandsListener("LISTENER_KEY_PLAYER_ACTIVITY");
                if (null != _myPlayerListener)
                    _myPlayerListener.onPlayerResume();
            } else {
                playMusic();
            }
        }
    }

    /**
     * Null intents, which START_STICKY restarts can deliver, and intents without extras are
     * ignored.
     */
    private void handleIntent(Intent _intentFromActivity) {
        if (_intentFromActivity != null && _intentFromActivity.getExtras() != null) {
            // If it is Radio service
            if (_intentFromActivity.getBooleanExtra("RADIO_TO_BE_STOPPED", false)) {
                stopMusic(true);
                stopSelf();
                return;
            }

            Bundle args = _intentFromActivity.getExtras();
            if (args.containsKey("EXTRA_PLAYER_COMMAND")) {
                Bundle bundle = _intentFromActivity.getExtras();
                if (bundle != null) {
                    mComingFrom = bundle.getString("CoomingFrom", "");
                    mDeeplinkValue = bundle.getString("Deeplink value", "");

                }
                // setup must run before the switch, because an earlier stopMusic nulls the player
                // and removes the callback listener.
                setup();
                PlayerCommandsListener _myPlayerListener = PlayerCommandsManager.getPlayerCommandsListener("LISTENER_KEY_PLAYER_ACTIVITY");
                // When the command extra is missing, NONE is used and the switch does nothing.
                PlayerConstants.PlayerCommands _playerAction =
                        PlayerConstants.PlayerCommands.fromInt(_intentFromActivity.getIntExtra("EXTRA_PLAYER_COMMAND",
                                PlayerConstants.PlayerCommands.NONE.toInt()));
                Log.d(TAG, "handleIntent: " + _playerAction);
                switch (_playerAction) {
                    case PLAY:
                        PlayerStatus.updateState(this, PlayerStatus.PlayerStates.LOADING);
                        grabAudioFocusAndResume();
                        break;
                    case STOP:
                        stopMusic(true);
                        break;
                    case PAUSE:
                        // A missing argument is read as -1 before fromInt; pauseMusic returns at
                        // once for an INVALID reason.
                        int pauseReason = _intentFromActivity.getIntExtra("EXTRA_PLAYER_COMMAND_ARG", -1);
                        pauseMusic(PlayerConstants.PauseReasons.fromInt(pauseReason));
                        break;
                    case PLAY_PAUSE:
                        // Toggles on the current state; loading counts as playing, so a toggle
                        // during loading pauses.
                        if (PlayerStatus.getCurrentState(this).isPlaying() || PlayerStatus.getCurrentState(this).isLoading()) {
                            pauseReason = _intentFromActivity.getIntExtra("EXTRA_PLAYER_COMMAND_ARG", -1);
                            pauseMusic(PlayerConstants.PauseReasons.fromInt(pauseReason));
                        } else {
                            int resumeReason = _intentFromActivity.getIntExtra("EXTRA_PLAYER_COMMAND_ARG", -1);
                            resumeMusic(PlayerConstants.PauseReasons.fromInt(resumeReason));
                        }
                        break;
                    case RESUME:
                        int resumeReason = _intentFromActivity.getIntExtra("EXTRA_PLAYER_COMMAND_ARG", -1);
                        resumeMusic(PlayerConstants.PauseReasons.fromInt(resumeReason));
                        break;
                    case HANDLE_ERROR:
                        String _error = _intentFromActivity.getStringExtra("EXTRA_ERROR_MSG");
                        SharedErrors.ErrorType _errorType = (SharedErrors.ErrorType)
                                _intentFromActivity.getSerializableExtra("EXTRA_ERROR_TYPE");
                        if (null != _myPlayerListener)
                            _myPlayerListener.displayErrorDialog(_error, _errorType);
                        // Stops without onPlayerStop, because the listener has just been shown the
                        // error dialog.
                        stopMusic(false);
                        break;
                    case UPDATE_NOTIFICATION:
                        setNotificationAndLockScreen();
                        break;
                    case REMOVE_NOTIFICATION:
                        removeNotification();
                        break;
                    default:
                        break;
                }

            }

        }
    }

    private void handleTrackIsNull() {
        removeNotification();
    }

    private void handleTrackNotPlayable() {
        if (_isSongUnavailableAlertAlreadyShown == false) {
            PlayerCommandsListener _myPlayerListener = PlayerCommandsManager.getPlayerCommandsListener("LISTENER_KEY_PLAYER_ACTIVITY");
            if (null != _myPlayerListener)
                _myPlayerListener.displayErrorToast("Song is not available for your device/location, " +
                        "moving to next available song in queue..", Toast.LENGTH_LONG);
            _isSongUnavailableAlertAlreadyShown = true;
        }
        removeNotification();
    }

    /**
     * Calling this creates a player if none exists, because getCurrentMediaPlayer allocates
     * lazily; any exception reads as not playing.
     */
    public static boolean is_current_media_playing() {

        try {
            if (getCurrentMediaPlayer().isPlaying())
                return true;
        } catch (Exception e) {
            return false;
        }

        return false;

    }

    /**
     * The reason's slot is set before pausing, so a later resume for a different reason leaves
     * playback paused. Example: a reason whose toInt() is 2 sets _pausedFor[1]. The manual-pause
     * flag is set for every reason, which sends setNotificationAndLockScreen into the idle
     * notification.
     */
    private void pauseMusic(PlayerConstants.PauseReasons reason) {
        Log.d(TAG, "pauseMusic: ");
        if (reason == PlayerConstants.PauseReasons.INVALID)
            return;
        _pausedFor[reason.toInt() - 1] = true;
        try {
            _currentMediaPlayer.pause();
        } catch (IllegalStateException ignore) {

        }
        _currentMediaPlayer.setIsPausedManually(true);
        PlayerStatus.updateState(GaanaMusicService.this, PlayerStatus.PlayerStates.PAUSED);
        try {
            if (_myWifiLock.isHeld()) {
                _myWifiLock.release();
            }
        } catch (Exception e) {
        }
        setNotificationAndLockScreen();
        PlayerCommandsListener _myPlayerListener = PlayerCommandsManager.getPlayerCommandsListener("LISTENER_KEY_PLAYER_ACTIVITY");
        if (null != _myPlayerListener)
            _myPlayerListener.onPlayerPause();
    }

    /**
     * The URL comes from the application object, not from the mediaURI field. A null or empty URL,
     * or a null player, shows the "Unable to play" dialog and returns. Partial wake mode keeps the
     * CPU running while the screen is off.
     */
    private void playMediaFromUri() {
        Log.d(TAG, "playMediaFromUri: ");
        String _streamURL = null;
        PlayerCommandsListener _myPlayerListener = PlayerCommandsManager.getPlayerCommandsListener("LISTENER_KEY_PLAYER_ACTIVITY");
        _streamURL = ((TOIApplication) TOIApplication.getAppContext()).getMediaUri();


        if (_streamURL == null || _streamURL.length() == 0) {
            if (null != _myPlayerListener)
                _myPlayerListener.displayErrorDialog("Unable to play", SharedErrors.ErrorType.OTHER);
            return;
        }

        try {
            if (_currentMediaPlayer == null) {
                if (null != _myPlayerListener)
                    _myPlayerListener.displayErrorDialog("Unable to play", SharedErrors.ErrorType.OTHER);
                return;
            }
            _currentMediaPlayer.setWakeMode(getApplicationContext(),
                    PowerManager.PARTIAL_WAKE_LOCK);
            _currentMediaPlayer.playMusic(this, _streamURL);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            if (null != _myPlayerListener)
                _myPlayerListener.displayErrorDialog("Unable to play", SharedErrors.ErrorType.OTHER);
        } catch (IOException e) {
            // An IOException is only logged, while other failures also show the dialog.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            if (null != _myPlayerListener)
                _myPlayerListener.displayErrorDialog("Unable to play", SharedErrors.ErrorType.OTHER);
        }
    }

    /**
     * Expects _currentMediaPlayer to be set, which setup ensures on the command path. Loading
     * flags, state and notification are updated, and the listener is told before the stream starts
     * preparing.
     */
    private void playMusic() {
        Log.d(TAG, "playMusic: ");
        try {
            // Any player that is still playing is stopped first, so the new stream does not
            // overlap the old one.
            if (!PlayerStatus.getCurrentState(this).isStopped()) {
                if (_currentMediaPlayer.isPlaying()) {
                    _currentMediaPlayer.stop();
                }
            }
        } catch (IllegalStateException ignore) {
        }

        PlayerCommandsListener _myPlayerListener = PlayerCommandsManager.getPlayerCommandsListener("LISTENER_KEY_PLAYER_ACTIVITY");
        _currentMediaPlayer.setIsPausedManually(false);
        _currentMediaPlayer.setIsLoadingSong(true);
        PlayerStatus.updateState(this, PlayerStatus.PlayerStates.LOADING);
        setNotificationAndLockScreen();

        try {
            if (_myWifiLock.isHeld()) {
                _myWifiLock.release();
            }
            _myWifiLock.acquire();
        } catch (Exception e) {
        }

        // notify the playeractivity about start of loading
        if (null != _myPlayerListener)
            _myPlayerListener.onPlayerPlay();
        playMediaFromUri();
    }

    private void removeNotification() {
        Log.d(TAG, "removeNotification: ");
        // Removing the foreground status with true also takes the notification down.
        stopForeground(true);
    }

    /**
     * Clears one reason and resumes only if no other slot is still set. Example: paused for both
     * reasons, a resume for one leaves the other set and returns; a second resume clears it and
     * reaches grabAudioFocusAndResume.
     */
    private void resumeMusic(PlayerConstants.PauseReasons reason) {
        Log.d(TAG, "resumeMusic: ");
        if (reason == PlayerConstants.PauseReasons.INVALID)
            return;
        _pausedFor[reason.toInt() - 1] = false;
        for (int i = 0; i < _pausedFor.length; i++)
            if (_pausedFor[i])
                return;

        grabAudioFocusAndResume();
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that was never registered,
     * so this can be called before the first registration and again in onDestroy.
     */
    private void safeUnregisterReceiver(BroadcastReceiver broadcastReceiver) {
        if(broadcastReceiver == null){
            return;
        }

        try {
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException ignore) {
        }
    }

    /**
     * One-shot task: after PAUSE_INTERVAL it runs once on the Timer's own thread.
     */
    private void scheduleTimer() {
        mTimer = new Timer();
        mTimer.schedule(new TimeDisplayTimerTask(), PAUSE_INTERVAL);
    }

    /**
     * Paused state or a manual pause shows the idle notification; otherwise the playing icon is
     * set. A missing player is recreated so the isPausedManually check cannot hit null.
     */
    private void setNotificationAndLockScreen() {
        Log.d(TAG, "setNotificationAndLockScreen: ");
        _myNotificationHelper.buildNotification();
        if (_currentMediaPlayer == null)
            _currentMediaPlayer = getNewMediaPlayer();
        if (PlayerStatus.getCurrentState(this).isPaused() || _currentMediaPlayer.isPausedManually()) {
            goToIdleState();
        } else {
            _myNotificationHelper.setIconImage();
        }
    }

    /**
     * Volume changes on a player in the wrong state throw IllegalStateException, which is
     * swallowed so focus callbacks cannot crash the service.
     */
    private void setVolume(MediaPlayer mp, float leftVolume, float rightVolume) {
        try {
            mp.setVolume(leftVolume, rightVolume);
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Safe to call repeatedly: the listener is stored under a fixed key, and a player is created
     * only when none exists.
     */
    private void setup() {

        PlayerCommandsManager.addPlayerCallbacksListener("LISTENER_KEY_MUSIC_SERVICE", _playerCallbacksListener);
        if (_currentMediaPlayer == null)
            _currentMediaPlayer = getNewMediaPlayer();


    }

    /**
     * Unregistering first stops a second call from registering the same receiver twice.
     */
    private void setupReceiver(BroadcastReceiver br, String intentFilterStr) {
        safeUnregisterReceiver(br);

        IntentFilter iFilter = new IntentFilter(intentFilterStr);
        registerReceiver(br, iFilter);
    }

    private void setupScreenReceiver() {
        safeUnregisterReceiver(_screenOnOFFReceiver);

        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(Intent.ACTION_SCREEN_ON);
        iFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(_screenOnOFFReceiver, iFilter);
    }

    /**
     * Tears down in order: focus, playback, player reference, timer, state, notification, Wi-Fi
     * lock, listeners, then the service itself. notifyListener is false on error paths that have
     * already informed the listener.
     */
    private void stopMusic(boolean notifyListener) {
        ((AudioManager)
                getSystemService(Service.AUDIO_SERVICE)).abandonAudioFocus(_audioFocusChangeListener);
        // Call this to avoid IllegalStateException when calling stop on non-initialized mp.
        try {
            if (_currentMediaPlayer != null && _currentMediaPlayer.isPlaying())
                _currentMediaPlayer.stop();
        } catch (IllegalStateException ignore) {
        }
        if (_currentMediaPlayer != null) {
            _currentMediaPlayer.setIsLoadingSong(false);
            _currentMediaPlayer = null;
        }
        cancelTimer();
        PlayerStatus.updateState(this, PlayerStatus.PlayerStates.STOPPED);
        removeNotification();
        try {
            if (_myWifiLock.isHeld()) {
                _myWifiLock.release();
            }
        } catch (Exception e) {
        }
        PlayerCommandsListener _myPlayerListener = PlayerCommandsManager.getPlayerCommandsListener("LISTENER_KEY_PLAYER_ACTIVITY");
        if (null != _myPlayerListener) {
            if (notifyListener) {
                _myPlayerListener.onPlayerStop();
            }
        }
        PlayerCommandsManager.removePlayerCallbacksListener("LISTENER_KEY_MUSIC_SERVICE");
        stopSelf();
    }

    /**
     * Both values come from the latest command intent and stay null until one arrives.
     */
    public String getComingFrom() {
        return mComingFrom;
    }

    public String getDeeplinkValue() {
        return mDeeplinkValue;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind: ");
        return this._myBinder;
    }

    /**
     * The notification helper and Wi-Fi lock are built before any command can arrive, since pause,
     * resume and stop use both without null checks.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");
        _myNotificationHelper = new NotificationHelper(this);
        WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        _myWifiLock = manager.createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");

        setup();
        setupReceiver(_audioBecomingNoisyReceiver, AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        setupReceiver(_bluetoothDisconnectedReceiver, BluetoothDevice.ACTION_ACL_DISCONNECTED);
        setupScreenReceiver();

    }

    /**
     * Unregisters every receiver, cancels the timer and releases the player if one is still held.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        safeUnregisterReceiver(_audioBecomingNoisyReceiver);
        safeUnregisterReceiver(_bluetoothDisconnectedReceiver);
        safeUnregisterReceiver(_screenOnOFFReceiver);
        cancelTimer();
        PlayerCommandsManager.removePlayerCallbacksListener("LISTENER_KEY_MUSIC_SERVICE");
        if (_currentMediaPlayer != null) {
            _currentMediaPlayer.release();
            _currentMediaPlayer = null;
        }

    }

    /**
     * START_STICKY lets the system restart the service with a null intent, which handleIntent
     * ignores.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");
        handleIntent(intent);
        return START_STICKY;
    }

    /**
     * When the app's task is removed, DummyActivity is started in a new task, because a service
     * has no task of its own.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Intent next = new Intent(this, DummyActivity.class);
        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(next);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG, "onUnbind: ");
        return super.onUnbind(intent);
    }

    /**
     * Gives clients bound in the same process direct access to the service instance.
     */
    public class GaanaMusicServiceBinder extends Binder {
        public GaanaMusicService getService() {
            return GaanaMusicService.this;
        }
    }

    /**
     * Runs on the Timer thread, so the pause is posted to mHandler and issued on the service's
     * thread with the MEDIA_BUTTON_TAP reason.
     */
    class TimeDisplayTimerTask extends TimerTask {

        @Override
        public void run() {

            mHandler.post(new Runnable() {

                @Override
                public void run() {

                    PlayerCommandsManager.pause(getApplicationContext(), PlayerConstants.PauseReasons.MEDIA_BUTTON_TAP);

                }
            });
        }

    }
}
