/*
 * Routes player commands to the player service and keeps process-wide registries of player
 * listeners. Each public command helper maps to one PlayerCommands value and one of three private
 * sendCommand overloads. Each overload builds an Intent aimed at the service, carrying the command
 * id in EXTRA_PLAYER_COMMAND plus either an int argument, a Bundle of extras, or an error message
 * and type. The listener maps are static HashMaps keyed by caller-chosen strings, so registrations
 * persist until removed under the same key.
 */
package com.sybezo.reader.app.features.player.framework;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sybelix.errors.SharedErrors;

import java.util.HashMap;

public class PlayerCommandsManager {
    /**
     * Static, so a listener stays reachable after its caller is done until
     * removePlayerCallbacksListener is called with its key.
     */
    private static final HashMap<String, PlayerCallbacksListener> _playerCallbacksListeners = new HashMap<>();
    private static final HashMap<String, PlayerCommandsListener> _playerCommandsListeners = new HashMap<>();

    public static void addPlayerCallbacksListener(final String key, final PlayerCallbacksListener context) {
        // If Key already exists, then delete existing and add new
        if (_playerCallbacksListeners.containsKey(key)) {
            // Delete Key - Listener pair
            _playerCallbacksListeners.remove(key);
        }
        // Add Key - Listener pair
        _playerCallbacksListeners.put(key, context);
    }

    public static void addPlayerCommandsListener(final String key, final PlayerCommandsListener context) {
        // If Key already exists, then delete existing and add new
        if (_playerCommandsListeners.containsKey(key)) {
            // Delete Key - Listener pair
            _playerCommandsListeners.remove(key);
        }
        // Add Key - Listener pair
        _playerCommandsListeners.put(key, context);
    }

    /**
     * Returns null when nothing is registered under the key.
     */
    public static PlayerCallbacksListener getPlayerCallbacksListener(final String key) {
        return _playerCallbacksListeners.get(key);
    }

    /**
     * Hands out the live map itself, so changes made through it alter the registry.
     */
    public static HashMap<String, PlayerCallbacksListener> getPlayerCallbacksListeners() {
        return _playerCallbacksListeners;
    }

    public static PlayerCommandsListener getPlayerCommandsListener(final String key) {
        return _playerCommandsListeners.get(key);
    }

    /**
     * An instance method, unlike the other members, yet it returns the same static map.
     */
    public HashMap<String, PlayerCommandsListener> getPlayerCommandsListeners() {
        return _playerCommandsListeners;
    }

    public static void handleError(final Context context, final String errorMsg, final SharedErrors.ErrorType errorType) {
        sendCommand(context, PlayerConstants.PlayerCommands.HANDLE_ERROR, errorMsg, errorType);
    }

    /**
     * The reason travels as its int code in EXTRA_PLAYER_COMMAND_ARG; a null reason throws before
     * any Intent is sent.
     */
    public static void pause(final Context context, final PlayerConstants.PauseReasons pauseReason) {
        sendCommand(context, PlayerConstants.PlayerCommands.PAUSE, pauseReason.toInt());
    }

    public static void play(final Context context, final Bundle playerInitializationBundle) {
        sendCommand(context, PlayerConstants.PlayerCommands.PLAY, playerInitializationBundle);
    }

    public static void playNext(final Context context) {
        // A null argument fits only the Bundle overload of sendCommand, whose null check then
        // sends the bare command id.
        sendCommand(context, PlayerConstants.PlayerCommands.PLAY_NEXT, null);
    }

    public static void playPause(final Context context, final PlayerConstants.PauseReasons pauseReason) {
        sendCommand(context, PlayerConstants.PlayerCommands.PLAY_PAUSE, pauseReason.toInt());
    }

    public static void playPrevious(final Context context, final Bundle playerInitializationBundle) {
        sendCommand(context, PlayerConstants.PlayerCommands.PLAY_PREVIOUS, playerInitializationBundle);
    }

    public static void playStop(final Context context, final Bundle playerInitializationBundle) {
        sendCommand(context, PlayerConstants.PlayerCommands.PLAY_STOP, playerInitializationBundle);
    }

    public static void removeNotification(final Context context, final Bundle playerInitializationBundle) {
        sendCommand(context, PlayerConstants.PlayerCommands.REMOVE_NOTIFICATION, playerInitializationBundle);
    }

    public static void removePlayerCallbacksListener(final String key) {
        _playerCallbacksListeners.remove(key);
    }

    public static void removePlayerCommandsListener(final String key) {
        _playerCommandsListeners.remove(key);
    }

    public static void resume(final Context context, final PlayerConstants.PauseReasons pauseReason) {
        sendCommand(context, PlayerConstants.PlayerCommands.RESUME, pauseReason.toInt());
    }

    public static void seekTo(final Context context, final int msec) {
        // The offset shares EXTRA_PLAYER_COMMAND_ARG with pause reasons, so the argument's meaning
        // depends on the command id.
        sendCommand(context, PlayerConstants.PlayerCommands.SEEK_TO, msec);
    }

    /**
     * On Android O and later, startForegroundService requires the started service to call
     * startForeground shortly afterwards, as NotificationHelper.buildNotification does.
     */
    private static void sendCommand(final Context context, final PlayerConstants.PlayerCommands playerCommand, final int pauseReason) {
        Intent commandIntent = new Intent(context, GaanaMusicService.class);
        commandIntent.putExtra("EXTRA_PLAYER_COMMAND", playerCommand.toInt());
        commandIntent.putExtra("EXTRA_PLAYER_COMMAND_ARG", pauseReason);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(commandIntent);
        } else {
            context.startService(commandIntent);
        }
    }

    private static void sendCommand(final Context context, final PlayerConstants.PlayerCommands playerCommand, final Bundle extrasBundle) {
        Intent commandIntent = new Intent(context, GaanaMusicService.class);
        commandIntent.putExtra("EXTRA_PLAYER_COMMAND", playerCommand.toInt());

        if (extrasBundle != null) {
            // Merged after the command id, so a bundle entry under EXTRA_PLAYER_COMMAND would
            // replace it.
            commandIntent.putExtras(extrasBundle);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(commandIntent);
        } else {
            context.startService(commandIntent);
        }
    }

    /**
     * Called only by handleError; the message and type travel as separate extras so the service
     * can rebuild the error.
     */
    private static void sendCommand(final Context context, final PlayerConstants.PlayerCommands playerCommand, final String errorMsg, final SharedErrors.ErrorType errorType) {
        Intent commandIntent = new Intent(context, GaanaMusicService.class);
        commandIntent.putExtra("EXTRA_PLAYER_COMMAND", playerCommand.toInt());
        commandIntent.putExtra("EXTRA_ERROR_MSG", errorMsg);
        commandIntent.putExtra("EXTRA_ERROR_TYPE", errorType);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(commandIntent);
        } else {
            context.startService(commandIntent);
        }
    }

    /**
     * STOP is a different command from the PLAY_STOP that playStop sends.
     */
    public static void stop(final Context context, final Bundle playerInitializationBundle) {
        sendCommand(context, PlayerConstants.PlayerCommands.STOP, playerInitializationBundle);
    }

    public static void updateNotification(final Context context, final Bundle playerInitializationBundle) {
        sendCommand(context, PlayerConstants.PlayerCommands.UPDATE_NOTIFICATION, playerInitializationBundle);
    }
}
