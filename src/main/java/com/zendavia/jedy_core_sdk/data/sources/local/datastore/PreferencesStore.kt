/*
 * Exposes one process-wide Preferences DataStore on Context, stored in app_preferences.pb through
 * PreferencesSerializer.
 */
package com.zendavia.jedy_core_sdk.data.sources.local.datastore

import android.content.Context
import androidx.datastore.dataStore

val Context.preferencesDataStore by dataStore(
    fileName = "app_preferences.pb",
    serializer = PreferencesSerializer
)
