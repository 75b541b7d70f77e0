/*
 * Converts Preferences to and from Protocol Buffers bytes so a Jetpack DataStore can persist it,
 * calling readFrom when loading the file and writeTo when saving.
 */
package com.zendavia.jedy_core_sdk.data.sources.local.datastore

import androidx.annotation.Keep
import androidx.datastore.core.Serializer
import com.zendavia.jedy_core_sdk.data.models.Preferences
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromByteArray
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import java.io.InputStream
import java.io.OutputStream

@Keep
@OptIn(ExperimentalSerializationApi::class)
object PreferencesSerializer : Serializer<Preferences> {

    /**
     * The getter builds a fresh empty Preferences on each access, which DataStore uses when no
     * file exists yet.
     */
    override val defaultValue: Preferences
        get() = Preferences()

    override suspend fun readFrom(stream: InputStream): Preferences {
        // Reads the whole stream into memory first; malformed bytes make decoding throw.
        return ProtoBuf.decodeFromByteArray<Preferences>(
            bytes = stream.readBytes()
        )
    }

    override suspend fun writeTo(preferences: Preferences, stream: OutputStream) {

        stream.write(
            ProtoBuf.encodeToByteArray<Preferences>(
                value = preferences
            )
        )
    }
}
