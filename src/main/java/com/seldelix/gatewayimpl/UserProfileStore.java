/*
 * Stores one encoded UserProfile per project code at <filesDir>/SeldeLix/Profile/<code>/Profile
 * and reads it back. saveProfile creates the folders and file as needed, then writes the bytes
 * from the ProfileCodec's encode. loadProfile reads the whole file and passes the bytes to the
 * same codec's decode, so encode and decode must agree on one format. Apart from the null-argument
 * checks, which throw, neither method throws: save reports failure as false, and load wraps it in
 * a failed ResponseModel.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;

import app.api.contracts.ProfileCodec;
import app.api.contracts.ProfileRepository;
import app.events.model.UserProfile;
import app.model.detail.ResponseModel;

import io.reactivex.Scheduler;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

public final class UserProfileStore implements ProfileRepository {

    private final Context profileContext;
    /**
     * The same codec encodes on save and decodes on load, so replacing it changes the format of
     * every existing profile file.
     */
    private final ProfileCodec profileBufferGateway;


    public UserProfileStore(Context context, ProfileCodec userProfileBufferGateway, Scheduler backgroundThreadScheduler) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(userProfileBufferGateway, "userProfileBufferGateway");
        Intrinsics.checkParameterIsNotNull(backgroundThreadScheduler, "backgroundThreadScheduler");
        this.profileContext = context;
        this.profileBufferGateway = userProfileBufferGateway;
    }

    /**
     * The project code becomes a path segment, so "abc" maps to SeldeLix/Profile/abc under
     * getFilesDir().
     */
    private final String profileDirPath(String projectCode) {
        return "SeldeLix/Profile/" + projectCode;
    }

    @Override
    public boolean saveProfile(String projectCode, UserProfile userProfile) {
        Intrinsics.checkParameterIsNotNull(projectCode, "projectCode");
        Intrinsics.checkParameterIsNotNull(userProfile, "userProfile");
        try {
            // If the folders cannot be made, createNewFile or the stream below throws and the
            // outer catch returns false.
            File profileDir = new File(profileContext.getFilesDir(), profileDirPath(projectCode));
            if (!profileDir.exists()) {
                profileDir.mkdirs();
            }
            File profileFile = new File(profileDir, profileFileName());
            if (!profileFile.exists()) {
                profileFile.createNewFile();
            }
            // The stream opens in overwrite mode, so any earlier profile for this project code is
            // replaced from here on.
            FileOutputStream fileOutputStream = new FileOutputStream(profileFile);
            try {
                fileOutputStream.write(profileBufferGateway.encode(userProfile));
            } catch (Exception ignored) {
                // a failed write is not saved; the stream is closed below
                ignored.printStackTrace();
                return false;
            } finally {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // False is returned when creating the directory, file or stream, or encoding or writing, throws.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public ResponseModel<UserProfile.UserProfileBuilder> loadProfile(String projectCode) {
        Intrinsics.checkParameterIsNotNull(projectCode, "projectCode");
        try {
            File profileDir = new File(profileContext.getFilesDir(), profileDirPath(projectCode));
            File profileFile = new File(profileDir, profileFileName());
            if (profileFile.exists()) {
                RandomAccessFile randomAccessFile = new RandomAccessFile(profileFile, "r");
                // The whole file is read into memory at its current length; an empty file gives a
                // zero-length array, which is still passed to decode.
                byte[] data = new byte[(int) randomAccessFile.length()];
                randomAccessFile.readFully(data);
                randomAccessFile.close();
                // Success carries the decoded builder and no error; a decode exception skips this
                // line and reaches the outer catch instead.
                ResponseModel<UserProfile.UserProfileBuilder> response = ResponseModel.create(true, profileBufferGateway.decode(data), null);
                Intrinsics.checkExpressionValueIsNotNull(response, "ResponseModel.createResp…tUserProfile(data), null)");
                return response;
            }
            // A missing file is a failed response carrying ProfileEmptyException, e.g. "no user
            // profile found for abc." for code "abc".
            return ResponseModel.create(false, null, new ProfileEmptyException("no user profile found for " + projectCode + '.'));
        } catch (Exception e) {
            // Any exception from opening, reading or decoding becomes a failed response carrying
            // that exception, with no data.
            ResponseModel<UserProfile.UserProfileBuilder> response = ResponseModel.create(false, null, e);
            Intrinsics.checkExpressionValueIsNotNull(response, "ResponseModel.create(false, null, e)");
            return response;
        }
    }

    /**
     * The name is fixed, so each project folder holds at most one profile file.
     */
    private final String profileFileName() {
        return "Profile";
    }
}
