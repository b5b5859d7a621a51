package com.dalmenix.relight.model

import com.dalmenix.relight.activity.ActivityMain

import r8.h_2

class Assets {
    public var textures: List<Texture> = mutableListOf()
    public var texturesNoise: List<*> = mutableListOf<Any?>()
    public var shuffleStyles: List<*> = mutableListOf<Any?>()
    public var colors: List<*> = mutableListOf<Any?>()
    public var colorArrayCollections: List<*> = mutableListOf<Any?>()
    public var names: List<String> = mutableListOf()

    companion object {
        public final fun getAssets(): Assets {
            // Throws NullPointerException unless S has already been set.
            val main = ActivityMain.S!!
            // When R is null, source stays null and the forced unwrap below throws
            // NullPointerException.
            val source = main.R?.let { ActivityMain.N(main.ASS, it) }
            return h_2()
                .b(Assets::class.java, source!!) as Assets
        }
    }
}
