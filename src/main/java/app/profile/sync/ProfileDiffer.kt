/*
 * Works out which profile attributes differ between an updated user profile and the stored one,
 * and returns only the changed keys with their new values. Each entry of the updated profile's
 * property map goes to three key-specific helpers, for personal, attribution and channel fields.
 * Each helper compares the value against the matching typed field of the old profile through one
 * shared comparison. A second pass diffs the whole map as custom properties, compares lists
 * without regard to order and drops standard profile keys before merging.
 */
package app.profile.sync

import app.rx.analytics.ProfileKey
import app.events.model.UserProfile
import java.util.Locale

class ProfileDiffer {

  // returns map with changed attributes only.
  fun getChangedProperties(
      seldeLixUpdatedUserProfile: UserProfile,
      existingProfile: UserProfile?): HashMap<String, Any?> {
    // Each helper acts only when the key equals one of its own ProfileKey entries and ignores
    // every other key, so passing every key to all three helpers is harmless.
    val changedProperties = HashMap<String, Any?>()
    val modifiedPropertiesMap = seldeLixUpdatedUserProfile.properties
    for ((key, newValue) in modifiedPropertiesMap) {
      putPersonalIfChanged(key, changedProperties, newValue, existingProfile)
      putAttributionIfChanged(key, changedProperties, newValue, existingProfile)
      putChannelIfChanged(key, changedProperties, newValue, existingProfile)
    }

    /* Special checks for custom properties, which cannot be handled by using key, for all three
       possiblities:
       1. Same key, same value => no diff
       2. Same key, different value => diff
       3. Key does not exist => diff*/
    changedProperties.putAll(diffCustomProperties(seldeLixUpdatedUserProfile, existingProfile))
    // diffCustomProperties strips every ProfileKey key, so the putAll above cannot overwrite a
    // standard-key result computed in the loop.
    return changedProperties
  }

  private fun putPersonalIfChanged(
      key: String,
      map: HashMap<String, Any?>,
      value: Any?,
      profile: UserProfile?) {
    if (key == ProfileKey.FIRST_NAME.key) {
      putIfValueChanged(key, value, profile?.firstName, map)
    } else if (key == ProfileKey.LAST_NAME.key) {
      putIfValueChanged(key, value, profile?.lastName, map)
    } else if (key == ProfileKey.GENDER.key) {
      putIfValueChanged(key, value, profile?.gender, map)
    } else if (key == ProfileKey.DATE_OF_BIRTH.key) {
      putIfValueChanged(key, value, profile?.dateOfBirth, map)
    } else if (key == ProfileKey.AGE.key) {
      putIfValueChanged(key, value, profile?.age, map)
    } else if (key == ProfileKey.ADDRESS.key) {
      putIfValueChanged(key, value, profile?.address, map)
    } else if (key == ProfileKey.PIN_CODE.key) {
      putIfValueChanged(key, value, profile?.pinCode, map)
    } else if (key == ProfileKey.EMAIL_ID.key) {
      putIfValueChanged(key, value, profile?.emailId, map)
    } else if (key == ProfileKey.MOBILE_NUMBER.key) {
      putIfValueChanged(key, value, profile?.mobileNumber, map)
    }
  }

  /**
   * Records the key only on a change. Strings are compared case-insensitively under Locale.ROOT,
   * so "Alice" against "alice" records nothing. Int and Boolean compare by equality. A null new
   * value over a non-null old value records the key with null. If the types differ, or the new
   * value is of another type, nothing is recorded while an old value exists.
   */
  private fun putIfValueChanged(
      key: String,
      value: Any?,
      oldValue: Any?,
      map: HashMap<String, Any?>) {
    if (oldValue != null) {
      when (value) {
        is String ->
          if (oldValue is String && value.lowercase(Locale.ROOT) != oldValue.lowercase(Locale.ROOT)) {
            map[key] = value
          }
        is Int ->
          if (oldValue is Int && value != oldValue) {
            map[key] = value
          }
        is Boolean ->
          if (oldValue is Boolean && value != oldValue) {
            map[key] = value
          }
        null -> {
          map[key] = null
        }
      }
    } else {
      // With no old value, any non-null new value counts as changed, while null over null records
      // nothing.
      if (value != null) {
        map[key] = value
      }
    }
  }

  private fun putAttributionIfChanged(
      key: String,
      map: HashMap<String, Any?>,
      value: Any?,
      existingProfile: UserProfile?) {
    if (key == ProfileKey.ACQUISITION_SOURCE.key) {
      putIfValueChanged(key, value, existingProfile?.acquisitionSource, map)
    } else if (key == ProfileKey.APP_STORE.key) {
      putIfValueChanged(key, value, existingProfile?.appStore, map)
    } else if (key == ProfileKey.UTM_SOURCE.key) {
      putIfValueChanged(key, value, existingProfile?.utmSource, map)
    } else if (key == ProfileKey.UTM_MEDIUM.key) {
      putIfValueChanged(key, value, existingProfile?.utmMedium, map)
    } else if (key == ProfileKey.UTM_CAMPAIGN.key) {
      putIfValueChanged(key, value, existingProfile?.utmCampaign, map)
    } else if (key == ProfileKey.UTM_CONTENT.key) {
      putIfValueChanged(key, value, existingProfile?.utmContent, map)
    }
  }

  private fun putChannelIfChanged(
      key: String,
      map: HashMap<String, Any?>,
      value: Any?,
      existingProfile: UserProfile?) {
    if (key == ProfileKey.DISABLE_SMS.key) {
      putIfValueChanged(key, value, existingProfile?.disableSms, map)
    } else if (key == ProfileKey.DISABLE_EMAIL.key) {
      putIfValueChanged(key, value, existingProfile?.disableEmail, map)
    } else if (key == ProfileKey.DISABLE_PUSH.key) {
      putIfValueChanged(key, value, existingProfile?.disablePush, map)
    } else if (key == ProfileKey.GCM_ID.key) {
      putIfValueChanged(key, value, existingProfile?.gcmId, map)
    } else if (key == ProfileKey.FCM_ID.key) {
      putIfValueChanged(key, value, existingProfile?.fcmId, map)
    } else if (key == ProfileKey.UA_CHANNEL_ID.key) {
      putIfValueChanged(key, value, existingProfile?.uaChannelId, map)
    } else if (key == ProfileKey.CARRIER.key) {
      putIfValueChanged(key, value, existingProfile?.carrier, map)
    }
  }

  /**
   * Records the new list unless the old value is a list of the same size with the same elements in
   * any order; a null or non-list old value always counts as a change.
   */
  @Suppress("UNCHECKED_CAST")
  private fun putIfListChanged(
      key: String,
      value: List<Any?>,
      oldValue: Any?,
      map: HashMap<String, Any?>) {
    if (oldValue != null) {
      if (oldValue is List<*>) {
        if ((oldValue as List<Any?>).size != value.size) {
          map[key] = value
        } else if (!containsSameElements(oldValue, value)) {
          map[key] = value
        }
      } else {
        map[key] = value
      }
    } else {
      map[key] = value
    }
  }

  /**
   * This comparison requires only the elements to be same irrespective of order. Ex. category =
   * [tech, food, reading] is same as [ reading, food, tech]
   */
  private fun containsSameElements(list1: List<Any?>, list2: List<Any?>): Boolean {
    if (list1.size == list2.size) {
      // Checks only that each element of list1 occurs somewhere in list2; with equal sizes this
      // counts as a match.
      for (element in list1) {
        if (!list2.contains(element)) {
          return false
        }
      }
    } else {
      return false
    }
    return true
  }

  @Suppress("UNCHECKED_CAST")
  private fun diffCustomProperties(
      seldeLixUpdatedUserProfile: UserProfile,
      oldProfile: UserProfile?): HashMap<String, Any?> {
    val map = HashMap<String, Any?>()
    for ((key, value) in seldeLixUpdatedUserProfile.properties) {
      // A key missing from an existing, non-null property map is recorded as new, even with a null
      // value. If the old profile or its map is null, the comparison branch runs with a null old
      // value.
      if (oldProfile != null && oldProfile.properties != null && !oldProfile.properties.containsKey(
              key)) {
        // 3. new custom key
        map[key] = value
      } else {
        // 1. Same key, same value => no diff
        // 2. Same key, different value => diff
        val oldValue = oldProfile?.properties?.get(key)
        if (value is List<*>) {
          putIfListChanged(key, value as List<Any?>, oldValue, map)
        } else {
          // Non-list custom values use plain equality, so strings that differ only in case count
          // as a change here, unlike standard fields.
          if (value == oldValue) {
            continue
          } else {
            map[key] = value
          }
        }
      }
    }
    // remove all default profile keys from the custom properties.
    for (profileKey in ProfileKey.values()) {
      // The loop above also visited standard keys, which the typed-field helpers already diff, so
      // removing them leaves only custom properties.
      if (map.containsKey(profileKey.key)) {
        map.remove(profileKey.key)
      }
    }
    return map
  }
}
