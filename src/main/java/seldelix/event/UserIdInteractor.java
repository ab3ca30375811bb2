/*
 * Returns the stored user id, or, when the stored value is the empty string, generates a new id,
 * stores it in the settings store and emits the project id on the StringSubject. Once an id is
 * stored, later calls return it without generating or emitting.
 */
package seldelix.event;

import app.api.contracts.SettingsStore;
import app.api.contracts.TimedIdentifier;
import growth.state.StringSubject;

public final class UserIdInteractor {
  private final SettingsStore preferenceGateway;
  private final TimedIdentifier randomUniqueIdGateway;
  private final StringSubject userIdCreationCommunicator;

  public UserIdInteractor(SettingsStore preferenceGateway,
      TimedIdentifier randomUniqueIdGateway,
      StringSubject userIdCreationCommunicator) {
    this.preferenceGateway = preferenceGateway;
    this.randomUniqueIdGateway = randomUniqueIdGateway;
    this.userIdCreationCommunicator = userIdCreationCommunicator;
  }

  private final boolean isEmpty(String string) {
    // Only the zero-length string counts as empty; a value such as " " is returned as a stored id.
    return string.length() == 0;
  }

  private final String createAndStoreUserId(String projectID) {

    String id = randomUniqueIdGateway.getId();
    // The id is stored before the project id is emitted, so the emission happens after the
    // settings store already holds the new id.
    this.storeUserId(id);
    // Announce that a new user id was created for this project.
    userIdCreationCommunicator.getSubject().onNext(projectID);
    return id;
  }

  private final String getStoredUserId() {

    return this.preferenceGateway.getUserId();
  }

  private final void storeUserId(String userId) {

    this.preferenceGateway.setUserId(userId);
  }

  public final String getUserId(String projectCode) {

    String storedUserId = this.getStoredUserId();
    // For example, the first call with an empty store generates, stores and emits, and the second
    // call returns the same stored id.
    return this.isEmpty(storedUserId) ? this.createAndStoreUserId(projectCode) : storedUserId;
  }
}
