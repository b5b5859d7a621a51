package fendavio

import android.opengl.GLES20
import android.util.Log

/**
 * A linked GL program. Each attribute is bound to its index in attributes, so callers find an
 * attribute's location with attributes.indexOf(name). Must be created on the GL thread.
 */
class ShaderProgram(vertexSource: String, fragmentSource: String, val attributes: List<String>) {
    var programId: Int = 0
        private set
    private val uniforms = HashMap<String, Int>()

    init {
        val vertexShader = GlUtils.loadShader(GLES20.GL_VERTEX_SHADER, vertexSource)
        val fragmentShader = GlUtils.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
        val program = GLES20.glCreateProgram()
        if (program != 0 && vertexShader != 0 && fragmentShader != 0) {
            GLES20.glAttachShader(program, vertexShader)
            GLES20.glAttachShader(program, fragmentShader)
            attributes.forEachIndexed { index, name -> GLES20.glBindAttribLocation(program, index, name) }
            GLES20.glLinkProgram(program)
            val linked = IntArray(1)
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0)
            if (linked[0] == GLES20.GL_TRUE) {
                programId = program
            } else {
                Log.e("ShaderProgram", "Could not link program: " + GLES20.glGetProgramInfoLog(program))
                GLES20.glDeleteProgram(program)
            }
        }
    }

    /** The uniform's location, looked up once per name. */
    fun uniformLocation(name: String): Int =
        uniforms.getOrPut(name) { GLES20.glGetUniformLocation(programId, name) }
}
