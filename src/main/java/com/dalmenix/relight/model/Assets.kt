/*
 * Holds asset lists that Gson fills from a JSON string supplied by NativeLib, and getAssets
 * performs the whole load-and-parse in one call.
 */
package com.dalmenix.relight.model

import com.dalmenix.relight.NativeLib

import com.google.gson.Gson

class Assets {
    /**
     * Gson builds this class through its no-argument constructor, so any list whose key is absent
     * from the JSON keeps its empty default.
     */
    public var textures: List<Texture> = mutableListOf()
    public var texturesNoise: List<*> = mutableListOf<Any?>()
    public var shuffleStyles: List<*> = mutableListOf<Any?>()
    public var colors: List<*> = mutableListOf<Any?>()
    public var colorArrayCollections: List<*> = mutableListOf<Any?>()
    public var names: List<String> = mutableListOf()

    companion object {
        public final fun getAssets(): Assets {
            // The assets JSON comes from the native library.
            val source = NativeLib.loadAssets()
            // The !! throws NullPointerException when the native library returns null, before Gson
            // runs.
            return Gson()
                .fromJson(source!!, Assets::class.java)
        }
    }
}
