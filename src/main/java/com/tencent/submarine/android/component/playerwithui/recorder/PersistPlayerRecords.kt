/*
 * Wraps the record list as the single JSON object stored on disk.
 */
package com.tencent.submarine.android.component.playerwithui.recorder

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
data class PersistPlayerRecords(
    val playerRecordsList: ArrayList<PlayerRecordItem>
)
