/*
 * The app's native library "relight" (com.dalmenix.relight.NativeLib): the editor's GLSL shaders,
 * the filter assets (colours, textures, shuffle styles) as JSON, and the check that the library
 * runs inside this app.
 */
#include <jni.h>
#include <string.h>

#define APP_PACKAGE "com.dalmenix.relight"

/*
 * Vertex stage. The quad's texture coordinates span -1..1 with y negated against the vertices
 * (BaseFilterRenderer.texCoords); they become 0..1 image coordinates with v = 0 at the image's top,
 * so the default y-flipped projection shows the photo upright. textureTransform moves the noise
 * texture over the image.
 */
static const char *VERTEX_SHADER =
    "attribute vec2 vertexAttribPosition;\n"
    "attribute vec2 vertexAttribTexCoord0;\n"
    "uniform mat4 projectionViewTransform;\n"
    "uniform mat4 textureTransform;\n"
    "varying vec2 imageCoord;\n"
    "varying vec2 noiseCoord;\n"
    "void main() {\n"
    "    imageCoord = vec2(vertexAttribTexCoord0.x * 0.5 + 0.5, 0.5 - vertexAttribTexCoord0.y * 0.5);\n"
    "    noiseCoord = (textureTransform * vec4(imageCoord, 0.0, 1.0)).xy;\n"
    "    gl_Position = projectionViewTransform * vec4(vertexAttribPosition, 0.0, 1.0);\n"
    "}\n";

/*
 * Fragment stage. Each of the three light points (points, in image fractions, y down) lights the
 * photo with its colour, fading with distance over pointRadius. A point's light is the mix of
 * seven blends of the colour with the photo, weighted by that point's intensities. filterStrength
 * sets how much of the light shows. A noise texture (noise_texture) is screened over the result
 * with textureStrength, inverted by textureInvert, inside the lights or (textureOutside) outside.
 */
static const char *FRAGMENT_SHADER =
    "precision mediump float;\n"
    "varying vec2 imageCoord;\n"
    "varying vec2 noiseCoord;\n"
    "uniform sampler2D image_texture;\n"
    "uniform sampler2D noise_texture;\n"
    "uniform vec2 points[3];\n"
    "uniform vec3 colors[3];\n"
    "uniform float pointRadius;\n"
    "uniform float filterStrength;\n"
    "uniform float overlayIntensity[3];\n"
    "uniform float multiplyIntensity[3];\n"
    "uniform float brightnessIntensity[3];\n"
    "uniform float contrastIntensity[3];\n"
    "uniform float additiveIntensity[3];\n"
    "uniform float differenceIntensity[3];\n"
    "uniform float saturationIntensity[3];\n"
    "uniform float textureStrength;\n"
    "uniform float textureInvert;\n"
    "uniform float textureOutside;\n"
    "const vec3 LUMA = vec3(0.299, 0.587, 0.114);\n"
    "vec3 overlayBlend(vec3 base, vec3 blend) {\n"
    "    vec3 low = 2.0 * base * blend;\n"
    "    vec3 high = 1.0 - 2.0 * (1.0 - base) * (1.0 - blend);\n"
    "    return mix(low, high, step(0.5, base));\n"
    "}\n"
    "void main() {\n"
    "    vec4 photo = texture2D(image_texture, imageCoord);\n"
    "    vec3 base = photo.rgb;\n"
    "    vec3 result = base;\n"
    "    float lit = 0.0;\n"
    "    float radius = max(pointRadius, 0.01) * 0.6;\n"
    "    for (int i = 0; i < 3; i++) {\n"
    "        vec3 c = clamp(colors[i], 0.0, 1.0);\n"
    "        float d = distance(imageCoord, points[i]) / radius;\n"
    "        float w = exp(-d * d);\n"
    "        lit = max(lit, w);\n"
    "        float luma = dot(base, LUMA);\n"
    "        vec3 light = base;\n"
    "        light = mix(light, overlayBlend(light, c), clamp(overlayIntensity[i], 0.0, 1.0));\n"
    "        light = mix(light, light * c, clamp(multiplyIntensity[i], 0.0, 1.0));\n"
    "        light = light + c * 0.5 * brightnessIntensity[i];\n"
    "        light = mix(light, (light - 0.5) * 1.5 + 0.5, clamp(contrastIntensity[i], 0.0, 1.0));\n"
    "        light = light + c * additiveIntensity[i];\n"
    "        light = mix(light, abs(light - c), clamp(differenceIntensity[i], 0.0, 1.0));\n"
    "        light = mix(vec3(luma), light, 1.0 + saturationIntensity[i]);\n"
    "        result = mix(result, clamp(light, 0.0, 1.0), clamp(w * filterStrength, 0.0, 1.0));\n"
    "    }\n"
    "    vec3 noise = texture2D(noise_texture, noiseCoord).rgb;\n"
    "    noise = mix(noise, 1.0 - noise, step(0.5, textureInvert));\n"
    "    float region = mix(lit, 1.0 - lit, step(0.5, textureOutside));\n"
    "    vec3 screened = 1.0 - (1.0 - result) * (1.0 - noise);\n"
    "    result = mix(result, screened, clamp(textureStrength * region, 0.0, 1.0));\n"
    "    gl_FragColor = vec4(result, photo.a);\n"
    "}\n";

/*
 * The filter assets (enlight/model/Assets.kt): colours for shuffled points, the textures under
 * assets/textures/<name>.png, and the shuffle styles with their point settings.
 */
static const char *ASSETS_JSON =
    "{"
    "\"colors\":[\"#FF6F61\",\"#FFB74D\",\"#FFD54F\",\"#81C784\",\"#4DD0E1\",\"#64B5F6\",\"#9575CD\",\"#F06292\"],"
    "\"texturesNoise\":[\"grain\"],"
    "\"names\":[\"Glow\",\"Neon\",\"Sunset\",\"Moody\"],"
    "\"textures\":["
        "{\"name\":\"bokeh\",\"isDisableTextureMovement\":false},"
        "{\"name\":\"leak\",\"isDisableTextureMovement\":false},"
        "{\"name\":\"prism\",\"isDisableTextureMovement\":false},"
        "{\"name\":\"dust\",\"isDisableTextureMovement\":false},"
        "{\"name\":\"grain\",\"isDisableTextureMovement\":true}"
    "],"
    "\"shuffleStyles\":["
        "{\"name\":\"Glow\",\"textureChance\":5,\"textureOutside\":0,"
         "\"colorArray\":[\"#FFB74D\",\"#FFD54F\",\"#FF8A65\"],"
         "\"pointSettings\":["
            "{\"multiplyIntensity\":0.0,\"brightnessIntensity\":0.6,\"contrastIntensity\":0.0,\"additiveIntensity\":0.3,\"differenceIntensity\":0.0,\"saturationIntensity\":0.0},"
            "{\"multiplyIntensity\":0.2,\"brightnessIntensity\":0.4,\"contrastIntensity\":0.2,\"additiveIntensity\":0.2,\"differenceIntensity\":0.0,\"saturationIntensity\":1.0}"
         "]},"
        "{\"name\":\"Neon\",\"textureChance\":8,\"textureOutside\":1,"
         "\"colorArray\":[\"#E040FB\",\"#40C4FF\",\"#69F0AE\",\"#FF4081\"],"
         "\"pointSettings\":["
            "{\"multiplyIntensity\":0.6,\"brightnessIntensity\":0.2,\"contrastIntensity\":0.4,\"additiveIntensity\":0.4,\"differenceIntensity\":0.0,\"saturationIntensity\":1.0},"
            "{\"multiplyIntensity\":0.3,\"brightnessIntensity\":0.0,\"contrastIntensity\":0.6,\"additiveIntensity\":0.6,\"differenceIntensity\":0.1,\"saturationIntensity\":0.0}"
         "]},"
        "{\"name\":\"Sunset\",\"textureChance\":10,\"textureOutside\":0,"
         "\"colorArray\":[],"
         "\"pointSettings\":["
            "{\"multiplyIntensity\":0.8,\"brightnessIntensity\":0.3,\"contrastIntensity\":0.1,\"additiveIntensity\":0.1,\"differenceIntensity\":0.0,\"saturationIntensity\":0.0},"
            "{\"multiplyIntensity\":0.4,\"brightnessIntensity\":0.5,\"contrastIntensity\":0.0,\"additiveIntensity\":0.2,\"differenceIntensity\":0.0,\"saturationIntensity\":1.0}"
         "]},"
        "{\"name\":\"Moody\",\"textureChance\":12,\"textureOutside\":1,"
         "\"colorArray\":[\"#5C6BC0\",\"#26A69A\",\"#8D6E63\"],"
         "\"pointSettings\":["
            "{\"multiplyIntensity\":1.0,\"brightnessIntensity\":0.0,\"contrastIntensity\":0.5,\"additiveIntensity\":0.0,\"differenceIntensity\":0.2,\"saturationIntensity\":0.0}"
         "]}"
    "],"
    "\"colorArrayCollections\":["
        "{\"name\":\"Warm\",\"colors\":[\"#FF6F61\",\"#FFB74D\",\"#FFD54F\"],\"colorArray\":[\"#FF6F61\",\"#FFB74D\",\"#FFD54F\"]},"
        "{\"name\":\"Cool\",\"colors\":[\"#4DD0E1\",\"#64B5F6\",\"#9575CD\"],\"colorArray\":[\"#4DD0E1\",\"#64B5F6\",\"#9575CD\"]}"
    "]"
    "}";

/* True when application is this app (its package name is the app's). */
JNIEXPORT jboolean JNICALL
Java_com_dalmenix_relight_NativeLib_isAvailable(JNIEnv *env, jobject thiz, jobject application) {
    (void) thiz;
    if (application == NULL) {
        return JNI_FALSE;
    }
    jclass type = (*env)->GetObjectClass(env, application);
    jmethodID getPackageName = (*env)->GetMethodID(env, type, "getPackageName", "()Ljava/lang/String;");
    if (getPackageName == NULL) {
        (*env)->ExceptionClear(env);
        return JNI_FALSE;
    }
    jstring name = (jstring) (*env)->CallObjectMethod(env, application, getPackageName);
    if ((*env)->ExceptionCheck(env) || name == NULL) {
        (*env)->ExceptionClear(env);
        return JNI_FALSE;
    }
    const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
    jboolean available = chars != NULL && strcmp(chars, APP_PACKAGE) == 0 ? JNI_TRUE : JNI_FALSE;
    if (chars != NULL) {
        (*env)->ReleaseStringUTFChars(env, name, chars);
    }
    return available;
}

JNIEXPORT jstring JNICALL
Java_com_dalmenix_relight_NativeLib_loadVS(JNIEnv *env, jobject thiz) {
    (void) thiz;
    return (*env)->NewStringUTF(env, VERTEX_SHADER);
}

JNIEXPORT jstring JNICALL
Java_com_dalmenix_relight_NativeLib_loadFS(JNIEnv *env, jobject thiz) {
    (void) thiz;
    return (*env)->NewStringUTF(env, FRAGMENT_SHADER);
}

JNIEXPORT jstring JNICALL
Java_com_dalmenix_relight_NativeLib_loadAssets(JNIEnv *env, jobject thiz) {
    (void) thiz;
    return (*env)->NewStringUTF(env, ASSETS_JSON);
}
