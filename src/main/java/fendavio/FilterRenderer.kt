package fendavio

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import com.dalmenix.relight.NativeLib
import com.dalmenix.relight.enlight.model.FilterState
import com.dalmenix.relight.enlight.model.Texture
import java.io.IOException
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * The relight renderer: BaseFilterRenderer draws the image through this class's shader program with
 * the filter state set here. The state is copied under lock, since the GL thread reads it while
 * the UI thread edits its own copy.
 */
class FilterRenderer(context: Context) : BaseFilterRenderer(context) {
    val lock = Any()
    var filterSettings = FilterState()
        private set
    var surfaceScale = 1f
    /** The textures that may be applied; their GL textures are made when first drawn. */
    var pendingTextures: ArrayList<Texture> = ArrayList()
    var shaderProgram: ShaderProgram? = null
    /** True while drawing for the screen. */
    var isPreview = true

    fun setFilterState(state: FilterState) {
        synchronized(lock) {
            filterSettings = FilterState(state)
        }
    }

    fun setSourceImage(uri: Uri) {
        setImageUri(uri)
    }

    /**
     * The texture named by the filter state, with its GL texture loaded from assets on first use
     * (GL thread). Null when no texture is set or it cannot be read.
     */
    fun currentTexture(): Texture? {
        val name = filterSettings.textureName ?: return null
        val texture = pendingTextures.firstOrNull { it.name == name } ?: return null
        if (texture.texture == null) {
            try {
                context.assets.open("textures/$name.png").use { input ->
                    val bitmap = BitmapFactory.decodeStream(input) ?: return null
                    texture.texture = GlTexture(bitmap)
                    bitmap.recycle()
                }
            } catch (e: IOException) {
                Log.e("FilterRenderer", "Cannot read texture $name", e)
                return null
            }
        }
        return texture
    }

    /** A new GL context: build the program, forget textures of the old context, reload the image. */
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig) {
        super.onSurfaceCreated(gl, config)
        shaderProgram = ShaderProgram(
            NativeLib.loadVS()!!, NativeLib.loadFS()!!,
            listOf("vertexAttribPosition", "vertexAttribTexCoord0")
        )
        for (texture in pendingTextures) {
            texture.texture = null
        }
        imageTexture = null
        viewport = null
    }
}
