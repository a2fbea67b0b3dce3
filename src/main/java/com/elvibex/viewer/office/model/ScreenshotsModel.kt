/*
 * Plain mutable holder that groups one item's name, Uri, path string and filename.
 */
package com.elvibex.viewer.office.model

import android.net.Uri

class ScreenshotsModel(
    var name: String,
    var uri: Uri,
    var path: String,
    var filename: String
)
