/*
 * Holds style asset lists that Gson parses from a JSON string returned by NativeLib.loadAssets;
 * getAssets builds a fresh instance on each call.
 */
package com.dalmenix.relight.enlight.model

import com.dalmenix.relight.NativeLib

import com.google.gson.Gson

class Assets {
    var colors: List<*> = ArrayList<Any?>()
    var texturesNoise: List<*> = ArrayList<Any?>()
    var names: List<String> = ArrayList<String>()
    var textures: List<Texture> = ArrayList()
    var shuffleStyles: List<*> = ArrayList<Any?>()
    var colorArrayCollections: List<*> = ArrayList<Any?>()

    companion object {

        fun getAssets(): Assets {
                // Throws NullPointerException if the native call returns null.
                val json: String = NativeLib.loadAssets()!!
                val jsonParser = Gson()
                return jsonParser.fromJson(json, Assets::class.java)
        }
    }
}
