/*
 * Holds a shuffle style's name, untyped point settings and color lists, and texture chance and
 * outside values as integers. Its toString prints every field, in declaration order.
 */
package com.dalmenix.relight.enlight.model

import java.util.ArrayList

class ShuffleStyle {
    var name: String? = null
    var pointSettings: List<*> = ArrayList<Any?>()
    var textureChance: Int = 0
    var textureOutside: Int = 0
    var colorArray: List<*> = ArrayList<Any?>()

    override fun toString(): String {
        return "ShuffleStyle{" +
                "name='" + name + '\'' +
                ", pointSettings=" + pointSettings +
                ", textureChance=" + textureChance +
                ", textureOutside=" + textureOutside +
                ", colorArray=" + colorArray +
                '}'
    }
}
