/*
 * Named pair of untyped color lists, both empty until assigned.
 */
package com.dalmenix.relight.enlight.model

class ColorArrayCollection {
    var name: String? = null
    var colors: List<*> = ArrayList<Any?>()
    var colorArray: List<*> = ArrayList<Any?>()
}
