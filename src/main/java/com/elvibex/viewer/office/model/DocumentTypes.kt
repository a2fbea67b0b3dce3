/*
 * Plain mutable holder that pairs an Int image value with a title and a file total.
 */
package com.elvibex.viewer.office.model

class DocumentTypes(
var image : Int,
var title :String,
var totalFiles:Int
)
